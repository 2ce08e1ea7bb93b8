// Stand-in for the ads SDK's native-ad data.
package com.oppo.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
	String getTitle();

	String getDesc();

	List<INativeAdFile> getImgFiles();

	INativeAdFile getLogoFile();

	boolean isAdValid();

	void onAdShow(View view);

	void onAdClick(View view);
}
