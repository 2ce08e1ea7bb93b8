// Stand-in for the game-centre SDK's payment callback.
package com.nearme.game.sdk.callback;

import com.nearme.game.sdk.common.model.biz.PayInfo;

public interface SinglePayCallback {
	void onSuccess(String resultMsg);

	void onFailure(String resultMsg, int resultCode);

	void onCallCarrierPay(PayInfo payInfo, boolean bySelectSMSPay);
}
