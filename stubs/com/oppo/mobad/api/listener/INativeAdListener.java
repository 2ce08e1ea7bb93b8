// Stand-in for the ads SDK's native-ad listener.
package com.oppo.mobad.api.listener;

import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeAdListener {
	void onAdSuccess(List<INativeAdData> iNativeAdDataList);

	void onAdFailed(NativeAdError nativeAdError);

	void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData);
}
