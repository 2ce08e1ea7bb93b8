// Stand-in for the ads SDK's manager: there is no ad network on this host. Ads load at once on the
// caller's (main) thread; noFill, which only a test's own code sets, makes every load fail.
package com.oppo.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {

	public static volatile boolean noFill;

	private static final MobAdManager INSTANCE = new MobAdManager();

	public static MobAdManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context, String appId, InitParams initParams) {
		Log.i("MobAd", "init appId=" + appId + " debug=" + initParams.debug);
	}
}
