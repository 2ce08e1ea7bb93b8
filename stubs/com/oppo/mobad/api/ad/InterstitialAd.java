// Stand-in for the ads SDK's interstitial: no ad network on this host, so a load answers at once
// (see MobAdManager) and a shown ad closes at once.
package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {

	private final String posId;
	private IInterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Activity activity, String posId) {
		this.posId = posId;
	}

	public void setAdListener(IInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("MobAd", "InterstitialAd " + posId + " load");
		loaded = !MobAdManager.noFill;
		if (loaded) {
			listener.onAdReady();
		} else {
			listener.onAdFailed("no fill");
		}
	}

	public void showAd() {
		if (!loaded) {
			listener.onAdFailed("no ad loaded");
			return;
		}
		Log.i("MobAd", "InterstitialAd " + posId + " show");
		loaded = false;
		listener.onAdShow();
		listener.onAdClose();
	}

	public void destroyAd() {
		Log.i("MobAd", "InterstitialAd " + posId + " destroy");
	}
}
