// Stand-in for Unity's player activity: the engine can't run on this host, so it is a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
