// Stand-in for the game-centre SDK: there is no billing service on this host, so a payment answers
// unpaid; only a test's own call to answerNextPay sets another answer, for the next payment alone.
// An exit is confirmed at once.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {

	public static final int PAID = 0;
	public static final int UNPAID = 1010;
	public static final int CANCELLED = 1004;

	private static GameCenterSDK instance;
	private static int nextAnswer = UNPAID;

	public static void init(String appSecret, Context context) {
		Log.i("GameCenter", "init");
		instance = new GameCenterSDK();
	}

	public static GameCenterSDK getInstance() {
		return instance;
	}

	public static void answerNextPay(int resultCode) {
		nextAnswer = resultCode;
	}

	public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
		int answer = nextAnswer;
		nextAnswer = UNPAID;
		Log.i("GameCenter", "pay " + payInfo + ": answer " + answer);
		if (answer == PAID) {
			callback.onSuccess("paid");
		} else {
			callback.onFailure(answer == CANCELLED ? "cancelled" : "unpaid: no billing service on this host", answer);
		}
	}

	public void onExit(Activity activity, GameExitCallback callback) {
		Log.i("GameCenter", "exit confirmed");
		callback.exitGame();
	}
}
