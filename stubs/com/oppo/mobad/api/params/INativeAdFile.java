// Stand-in for the ads SDK's native-ad file.
package com.oppo.mobad.api.params;

public interface INativeAdFile {
	String getUrl();
}
