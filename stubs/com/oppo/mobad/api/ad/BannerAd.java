// Stand-in for the ads SDK's banner: no ad network on this host, so the banner is a plain coloured
// view with a word on it, and a load answers at once (see MobAdManager).
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.IBannerAdListener;

public class BannerAd {

	private final String posId;
	private final TextView adView;
	private IBannerAdListener listener;

	public BannerAd(Activity activity, String posId) {
		this.posId = posId;
		adView = new TextView(activity);
		adView.setText("Banner ad");
		adView.setTextColor(Color.WHITE);
		adView.setBackgroundColor(0xFF1565C0);
		adView.setPadding(32, 8, 32, 8);
	}

	public void setAdListener(IBannerAdListener listener) {
		this.listener = listener;
	}

	public View getAdView() {
		return adView;
	}

	public void loadAd() {
		Log.i("MobAd", "BannerAd " + posId + " load");
		if (MobAdManager.noFill) {
			listener.onAdFailed("no fill");
			return;
		}
		listener.onAdReady();
		Log.i("MobAd", "BannerAd " + posId + " show");
		listener.onAdShow();
	}

	public void destroyAd() {
		Log.i("MobAd", "BannerAd " + posId + " destroy");
	}
}
