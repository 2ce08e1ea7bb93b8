// Stand-in for the ads SDK's interstitial listener.
package com.oppo.mobad.api.listener;

public interface IInterstitialAdListener {
	void onAdShow();

	void onAdFailed(String msg);

	void onAdReady();

	void onAdClick();

	void onAdClose();
}
