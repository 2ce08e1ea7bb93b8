// Stand-in for Unity's UnityPlayer: no engine runs on this host, so a message to Unity is logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String gameObject, String method, String argument) {
		Log.i("Unity", "UnitySendMessage(" + gameObject + ", " + method + ", " + argument + ")");
	}
}
