/*
 * Bridges a Unity game to a native ad SDK and a game center SDK for banner, interstitial, native
 * and rewarded video ads, one-off payments and game exit. onCreate initializes the game SDK,
 * builds the banner, interstitial and reward video objects and starts their loads, keeping them
 * and the activity in static fields. Unity calls the static entry points, which only build a
 * Message and post it to mHandler, and handleMessage then runs the matching handle method. Results
 * return through UnityPlayer.UnitySendMessage, addressed to canvas for both rewards and payments,
 * and only showVideoAd sets canvas. onCreate must have run before any message is handled, because
 * the handlers dereference the static ad objects and activity.
 */
package com.velromex.pixeldot.nearme.gamecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.util.AppUtil;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.ad.NativeAd;
import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.listener.IBannerAdListener;
import com.oppo.mobad.api.listener.IInterstitialAdListener;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.params.RewardVideoAdParams;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Random;

/**
 * Also serves as the reward video listener. It is passed as this when the RewardVideoAd is built,
 * so the on* video callbacks below belong to that ad.
 */
public class MainActivity extends UnityPlayerActivity implements
		IRewardVideoAdListener {

	private static final String TAG = "OppoAds";

	// 游戏资源位数据
	private static RewardVideoAd mRewardVideoAd;
	private static BannerAd mBannerAd;
	private static InterstitialAd mInterstitialAd;
	private static NativeAd mNativeAd;

	/**
	 * Requested banner visibility. It starts true, is updated by setBannerVisible, and is
	 * reapplied in the banner's onAdShow because onCreate hides the view after loading.
	 */
	private static boolean isMain = true;

	/**
	 * videoType and canvas are stored by showVideoAd. The video callbacks send videoType back as
	 * the argument, and canvas names the Unity object that receives both video and payment
	 * messages.
	 */
	private static String videoType;
	private static String canvas;
	/**
	 * Set in onCreate, and used as the Context by the static handlers for toasts, payment, exit
	 * and starting NativeAdActivity.
	 */
	static Activity activity;//获取当前activity
	private FrameLayout mFrameLayout;
	/*
	 * 游戏支付和退出消息发送定义
	 */
	private static final int MSG_EXIT_GAME = 1001;
	private static final int MSG_DO_PAY = 1002;
	static final int MSG_SHOW_INTER = 1003;
	private static final int MSG_SHOW_HIDE_BANNER = 1004;
	private static final int MSG_SHOW_VIDEO = 1005;
	private static final int MSG_SHOW_NATIVE = 1006;


	/**
	 * Every Unity entry point funnels through this switch, so the SDK calls run on this handler's
	 * thread instead of the caller's. The pay amount and banner flag travel in the Message's
	 * Bundle under the keys "pay" and "BRET".
	 */
	static Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_EXIT_GAME:
				handlerExitGame();
				break;
			case MSG_DO_PAY:
				handlerDoPay(msg.getData().getInt("pay"));
				break;
			case MSG_SHOW_INTER:
				handleShowIntersAd();
				break;
			case MSG_SHOW_HIDE_BANNER:
				handleShowBanner(msg.getData().getBoolean("BRET"));
				break;
			case MSG_SHOW_VIDEO:
				handleShowVideoAd();
				break;
			case MSG_SHOW_NATIVE:
					new MainActivity().handleShowNativeAd();
				break;

			default:
				break;
			}
		}

	};

	private IInterstitialAdListener intersAdLis = new IInterstitialAdListener() {

		public void onAdShow() {

			Log.d("IInterstitialAdListener", "插屏广告展示 onAdShow ");
		}

		public void onAdFailed(String s) {

			Log.d("IInterstitialAdListener",
					"插屏广告加载失败 onAdFailed:errMsg=" + (s == null ? "" : s));
		}

		public void onAdReady() {

			Log.d("IInterstitialAdListener", "插屏广告加载成功 onAdReady");
		}

		public void onAdClick() {

			Log.d("IInterstitialAdListener", "进入插屏广告 onAdClick");
		}

		public void onAdClose() {

			Log.d("IInterstitialAdListener", "关闭插屏广告 onAdClose");
			// 非常重要：缓存新请求的广告数据
			mInterstitialAd.loadAd();
		}
	};

	private IBannerAdListener bannerAdLis = new IBannerAdListener() {

		public void onAdShow() {

			Log.d("IBannerAdListener", "Banner广告展示 onAdShow");
			// The view was made invisible right after loadAd in onCreate, so the banner becomes
			// visible here only if isMain is still true. For example, after
			// setBannerVisible(false), a later show keeps it hidden.
			handleShowBanner(isMain);

		}

		public void onAdFailed(String s) {

			Log.d("IBannerAdListener",
					"Banner广告展示失败 onAdFailed:errMsg=" + (s == null ? "" : s));

		}

		public void onAdReady() {

			Log.d("IBannerAdListener", "Banner广告准备好了 onAdReady");
		}

		public void onAdClick() {

			Log.d("IBannerAdListener", "进入Banner广告 onAdClick");
		}

		public void onAdClose() {

			Log.d("IBannerAdListener", "关闭Banner广告 onAdClose");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		activity = this;

		// The game SDK is initialized before any ad object is created, and it uses the secret
		// rather than the app id, which MyApplication passes to the ad SDK.
		GameCenterSDK.init(Constants.appSecret, this);
		// 创建Banner广告对象
		mBannerAd = new BannerAd(this, Constants.BANNER_POS_ID);
		// 设置Banner广告的监听器
		mBannerAd.setAdListener(bannerAdLis);
		// 加载到Banner对应的视图上
		View adView = mBannerAd.getAdView();
		if (adView != null) {
			FrameLayout.LayoutParams adLayout = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// Pins the banner at the top center of the content FrameLayout at its own size, over
			// the Unity view.
			adLayout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			mFrameLayout = getWindow().getDecorView().findViewById(
					android.R.id.content);
			mFrameLayout.addView(adView, adLayout);
		}
		// 加载广告
		mBannerAd.loadAd();
		// The banner is hidden immediately after the load request, so nothing appears until
		// onAdShow or setBannerVisible(true) sets it visible.
		if (adView != null) {
			adView.setVisibility(View.INVISIBLE);//关闭banner
			Log.d(TAG, "Banner setVisible");
		}
		
		// 创建插屏广告实例
		mInterstitialAd = new InterstitialAd(this, Constants.INTERSTITIAL_POS_ID);
		// 设置广告监听器
		mInterstitialAd.setAdListener(intersAdLis);
		// 加载广告
		mInterstitialAd.loadAd();

		// The reward video is created last, and initData immediately requests its first ad so that
		// a later showAd has something cached.
		initData();

	}

	private void initData() {
		// 初始化激励视频广告
		mRewardVideoAd = new RewardVideoAd(MainActivity.this,
				Constants.REWARD_VIDEO_POS_ID, this);
		// 加载视频广告
		loadVideo();
	}

	private void loadVideo() {
		// 视频广告，加载广告时设置超时时间(单位ms): 3000ms
		RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
				.setFetchTimeout(3000L).build();
		mRewardVideoAd.loadAd(rewardVideoAdParams);
		Log.e(TAG, "请求加载视频。");
	}

	/**********************************
	 * UnityFun
	 *********************************/

	/**
	 * 设置Banner是否显示
	 */
	public static void setBannerVisible(boolean bRet) {
		// isMain is written before the message is queued, so a banner onAdShow that fires in
		// between already sees the new value.
		isMain = bRet;
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_HIDE_BANNER;

		Bundle b = new Bundle();
		b.putBoolean("BRET", bRet);
		msg.setData(b);
		// 发送消息到主线程
		mHandler.sendMessage(msg);
	}

	/**
	 * Does nothing while the banner has no view. Otherwise it only toggles between VISIBLE and
	 * INVISIBLE, so the banner keeps its layout space.
	 */
	public static void handleShowBanner(boolean bRet) {
		View myView = mBannerAd.getAdView();
		if (myView != null) {
			if (bRet)
			{
				myView.setVisibility(View.VISIBLE);//显示
			}
			else
			{
				myView.setVisibility(View.INVISIBLE);//隐藏
			}
			
		}

	}

	/**
	 * Unity调用 显示插屏广告
	 */
	public static void showInterAd() {
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_INTER;

		// 发送消息到主线程
		mHandler.sendMessage(msg);
	}

	/**
	 * Shows whichever interstitial is cached. The listener's onAdClose requests the next one, so
	 * consecutive calls depend on that reload having finished.
	 */
	public static void handleShowIntersAd() {
		Log.d(TAG, "Start Show Inters");
		// 展示插屏广告
		mInterstitialAd.showAd();
	}

	public static void showNativeAd(String str) {
		Message msg =Message.obtain();
		msg.what = MSG_SHOW_NATIVE;
		//发送消息到主线程
		mHandler.sendMessage(msg);
	}

	/**
	 * Starts NativeAdActivity from the stored activity. If the native ad fails there, that
	 * activity posts MSG_SHOW_INTER back to mHandler.
	 */
	public void handleShowNativeAd() {

		Log.i(TAG, "HandlerNativeAd~~~~");
		Intent in = new Intent(activity, NativeAdActivity.class);
		activity.startActivity(in);
	}
	
	public static void showVideoAd(String type ,String _canvas)
	{
		// Both values are stored before the message is posted, so the completion or error callback
		// reports the type and target of this request.
		videoType = type;
		canvas = _canvas;

		Message msg = Message.obtain();
		msg.what = MSG_SHOW_VIDEO;
		//发送消息到主线程
		mHandler.sendMessage(msg);
	}

	public static void handleShowVideoAd() {
		Log.d(TAG, "Start Show video");
		mRewardVideoAd.showAd();
	}

	/**
	 * Unity调用，支付
	 *
	 */
	public static void doPay(int amount) {
		Message msg = Message.obtain();
		msg.what = MSG_DO_PAY;

		Bundle b = new Bundle();
		b.putInt("pay", amount);
		msg.setData(b);
		// 发送消息到主线程
		mHandler.sendMessage(msg);
	}

	/**
	 * 发起单机支付
	 *
	 * @param amount
	 */
	public static void handlerDoPay(int amount) {
		Log.e("pay", "Start Pay!!!");
		// The order id is a numeric sum before it becomes text, because long plus int is evaluated
		// first and only then is "" appended. For example, time 5000 plus random 42 gives "5042",
		// not "500042".
		PayInfo payInfo = new PayInfo(System.currentTimeMillis()
				+ (new Random().nextInt(1000)) + "", "", amount);
		// Only amounts 100 and 200 get a product name and description. Any other amount is sent
		// with those fields left unset.
		switch (amount) {
		case 100:
			payInfo.setProductDesc("购买" + "XXX");
			payInfo.setProductName("XXX");
			break;
		case 200:
			payInfo.setProductDesc("购买" + "###");
			payInfo.setProductName("###");
			break;
		default:
			break;
		}

		// 以回调的方式调起支付，实现SinglePayCallback接口中onSuccess，onFailure等方法分别对应充值成功，失败等操作结果
		GameCenterSDK.getInstance().doSinglePay(activity, payInfo,
				new SinglePayCallback() {
					// 充值成功
					public void onSuccess(String resultMsg) {
						Toast.makeText(activity, "支付成功，感谢支持！",
								Toast.LENGTH_SHORT).show();
						// On success the paid amount is sent as a string, for example "100", to
						// the paySuccess method of the canvas object. Failures only show a toast
						// and send nothing to Unity.
						UnityPlayer.UnitySendMessage(canvas, "paySuccess", String.valueOf(amount));
					}

					// 充值失败，1004 为取消支付
					public void onFailure(String resultMsg, int resultCode) {

						if (1004 != resultCode) {

							Toast.makeText(activity, "支付失败，请重试！",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity,
									"支付取消，欢迎下次再来！！", Toast.LENGTH_SHORT)
									.show();
						}
					}

					public void onCallCarrierPay(PayInfo payInfo,
							boolean bySelectSMSPay) {
					}
				});
	}

	/**
	 * Unity调用，退出游戏
	 */
	public static void exitMyGame() {
		Message msg = Message.obtain();
		msg.what = MSG_EXIT_GAME;
		mHandler.sendMessage(msg);
	}

	/**
	 * Hands exit to the game SDK, and the process is ended only if the SDK invokes exitGame.
	 */
	public static void handlerExitGame() {
		GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
			@Override
			public void exitGame() {
				AppUtil.exitGameProcess(activity);
			}
		});
	}

	/**************************************
	 * OPPO激活视频监听器实现广告开始
	 ***************************************/
	@Override
	public void onAdSuccess() {
		Log.d(TAG, "请求视频广告成功");
	}

	@Override
	public void onAdFailed(String msg) {
		Log.d(TAG, "请求视频失败：" + msg);
	}

	@Override
	public void onAdClick(long currentPosition) {
		Log.d(TAG, "视频广告被点击， 当前播放进度 = " + currentPosition + " 秒");
	}

	@Override
	public void onVideoPlayStart() {
		Log.d(TAG, "视频开始播放");
	}

	@Override
	public void onVideoPlayComplete() {
		Log.d(TAG, "视频播放完成，给用户发放奖励！！！");
		// The reward is reported to Unity only here, with the videoType from the last showVideoAd.
		// A new ad is then requested so that the next showAd has one cached.
		UnityPlayer.UnitySendMessage(canvas, "onVideoPlayComplete", videoType);
		// 非常重要：缓存新请求的广告数据
		loadVideo();
	}

	@Override
	public void onVideoPlayError(String msg) {
		Log.d(TAG, "视频播放错误， 错误信息： " + msg);
		// Errors are also reported to the same canvas object with videoType, and then trigger a
		// fresh load.
		UnityPlayer.UnitySendMessage(canvas, "onVideoPlayError", videoType);
		loadVideo();
	}

	@Override
	public void onVideoPlayClose(long currentPosition) {
		Log.d(TAG, "视频广告被关闭， 当前播放进度 = " + currentPosition + " 秒");
		// Closing the video requests another ad as well, so every path that ends playback leaves a
		// load in flight.
		loadVideo();
	}

	@Override
	public void onLandingPageOpen() {
		Log.e(TAG, "视频广告落地页打开.");
	}

	@Override
	public void onLandingPageClose() {
		Log.e(TAG, "视频落地页关闭");
	}

	/**************************************
	 * OPPO激活视频监听器实现广告结束
	 ***************************************/

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Releases each static ad object that exists, and the null checks skip any that were never
		// created.
		super.onDestroy();
		// 释放广告资源
		if (mBannerAd != null) {
			mBannerAd.destroyAd();
		}
		if (mInterstitialAd != null) {
			mInterstitialAd.destroyAd();
		}
		if (mNativeAd != null) {
			mNativeAd.destroyAd();
		}
		if (mRewardVideoAd != null) {
			mRewardVideoAd.destroyAd();
		}
	}


}
