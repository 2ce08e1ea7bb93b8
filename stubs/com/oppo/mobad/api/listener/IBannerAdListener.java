// Stand-in for the ads SDK's banner listener.
package com.oppo.mobad.api.listener;

public interface IBannerAdListener {
	void onAdShow();

	void onAdFailed(String msg);

	void onAdReady();

	void onAdClick();

	void onAdClose();
}
