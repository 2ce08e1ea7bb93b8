// Stand-in for the ads SDK's rewarded video: no ad network on this host, so a load answers at once
// (see MobAdManager) and a shown video plays to its end at once, never closed early; each video plays once.
package com.oppo.mobad.api.ad;

import android.content.Context;
import android.util.Log;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {

	private final String posId;
	private final IRewardVideoAdListener listener;
	private boolean loaded;

	public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAd(RewardVideoAdParams params) {
		Log.i("MobAd", "RewardVideoAd " + posId + " load, timeout " + params.fetchTimeout + " ms");
		loaded = !MobAdManager.noFill;
		if (loaded) {
			listener.onAdSuccess();
		} else {
			listener.onAdFailed("no fill");
		}
	}

	public void showAd() {
		if (!loaded) {
			listener.onVideoPlayError("no video loaded");
			return;
		}
		Log.i("MobAd", "RewardVideoAd " + posId + " show");
		loaded = false;
		listener.onVideoPlayStart();
		listener.onVideoPlayComplete();
	}

	public void destroyAd() {
		Log.i("MobAd", "RewardVideoAd " + posId + " destroy");
	}
}
