// Stand-in for the game-centre SDK's AppUtil: this host can't end the app's process, so the
// game's activity is finished instead.
package com.nearme.game.sdk.common.util;

import android.app.Activity;

public class AppUtil {

	public static void exitGameProcess(Activity activity) {
		activity.finish();
	}
}
