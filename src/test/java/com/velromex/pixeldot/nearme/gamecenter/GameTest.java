/*
 * Robolectric tests that start the app and MainActivity as Android does, call MainActivity's
 * public static entry points as Unity would, and check what follows through log lines under the
 * "MobAd" and "Unity" tags, view state, finishing flags and toasts. MobAdManager.noFill and
 * GameCenterSDK's next payment answer are static and shared by every test, so each test sets them
 * as it needs and resetStandIns puts them back afterwards. After a call, the tests run the main
 * looper with idle() before asserting on its effects.
 */
package com.velromex.pixeldot.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nearme.game.sdk.GameCenterSDK;
import com.oppo.mobad.api.MobAdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the game, started as Android starts them and called as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Controller of the MainActivity last built by startGame; destroyingTheGameReleasesItsAds
	 * drives its later lifecycle steps through it.
	 */
	private ActivityController<MainActivity> game;

	/**
	 * Runs after every test, because the static flags would otherwise carry into the next test in
	 * the same JVM; UNPAID is the answer GameCenterSDK starts with.
	 */
	@After
	public void resetStandIns() {
		MobAdManager.noFill = false;
		GameCenterSDK.answerNextPay(GameCenterSDK.UNPAID);
	}

	private MainActivity startGame() {
		// setup() takes the activity through create, start and resume, so the views and ads set up
		// on start exist when the test continues.
		game = Robolectric.buildActivity(MainActivity.class).setup();
		return game.get();
	}

	private static void idle() {
		// Runs the tasks already posted to the main looper, so work that the static entry points
		// post has happened before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts exact matches rather than testing presence, so a test can tell one load from two:
	 * after one interstitial show, the "load" line is expected twice.
	 */
	private static long logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
	}

	/**
	 * Matches the line UnityPlayer.UnitySendMessage logs, so toUnity("Canvas, onVideoPlayComplete,
	 * coin") finds UnitySendMessage(Canvas, onVideoPlayComplete, coin).
	 */
	private static long toUnity(String message) {
		return logged("Unity", "UnitySendMessage(" + message + ")");
	}

	private static View view(Activity activity, String name) {
		return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}

	/**
	 * Robolectric only records the intent that showNativeAd starts; this checks that it targets
	 * NativeAdActivity and builds that activity itself from the same intent.
	 */
	private static Activity startNativeAdScreen() {
		MainActivity.showNativeAd("native");
		idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NativeAdActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(NativeAdActivity.class, intent).setup().get();
	}

	@Test
	public void appStartInitialisesTheAdsSdkWithTheAppId() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// Exactly one init line, with debug=false, is expected from application start alone,
		// before any activity is built.
		assertEquals(1, logged("MobAd", "init appId=" + Constants.APP_ID + " debug=false"));
	}

	@Test
	public void gameStartPutsTheHiddenBannerAtTheTopCentreAndLoadsTheAds() {
		FrameLayout content = startGame().findViewById(android.R.id.content);
		View banner = content.getChildAt(0);
		// The banner is expected to be the first child of the content frame, at top centre and
		// invisible until setBannerVisible(true).
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(1, logged("MobAd", "InterstitialAd " + Constants.INTERSTITIAL_POS_ID + " load"));
		assertEquals(1, logged("MobAd", "RewardVideoAd " + Constants.REWARD_VIDEO_POS_ID + " load, timeout 3000 ms"));
	}

	@Test
	public void bannerIsShownAndHidden() {
		FrameLayout content = startGame().findViewById(android.R.id.content);
		MainActivity.setBannerVisible(true);
		idle();
		assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
		MainActivity.setBannerVisible(false);
		idle();
		assertEquals(View.INVISIBLE, content.getChildAt(0).getVisibility());
	}

	@Test
	public void interstitialIsShownAndReloadedAfterItsClose() {
		startGame();
		MainActivity.showInterAd();
		idle();
		assertEquals(1, logged("MobAd", "InterstitialAd " + Constants.INTERSTITIAL_POS_ID + " show"));
		// Two loads: one at game start, and one expected after the close that
		// InterstitialAd.showAd reports right after the show.
		assertEquals(2, logged("MobAd", "InterstitialAd " + Constants.INTERSTITIAL_POS_ID + " load"));
	}

	@Test
	public void nativeAdShowsTheAdReportsAClickAndCloses() {
		startGame();
		Activity screen = startNativeAdScreen();
		assertEquals("Stand-in native ad", ((TextView) view(screen, "app_title_view")).getText().toString());
		assertEquals("Served by the ads stand-in on this machine.", ((TextView) view(screen, "app_desc_view")).getText().toString());
		view(screen, "install_btn").performClick();
		assertEquals(1, logged("MobAd", "NativeAd " + Constants.NATIVE_POS_ID + " click"));
		// A click on the install button must leave the screen open; only the close view finishes
		// it.
		assertFalse(screen.isFinishing());
		view(screen, "close").performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void nativeAdWithNoFillShowsTheInterstitialInstead() {
		startGame();
		// Set after startGame so the interstitial loaded at start succeeds, while the native ad
		// load on the new screen gets no fill.
		MobAdManager.noFill = true;
		Activity screen = startNativeAdScreen();
		idle();
		assertTrue(screen.isFinishing());
		assertEquals(1, logged("MobAd", "InterstitialAd " + Constants.INTERSTITIAL_POS_ID + " show"));
	}

	@Test
	public void rewardedVideoRewardsUnityAndIsReloaded() {
		startGame();
		MainActivity.showVideoAd("coin", "Canvas");
		idle();
		// Each loaded video plays only once, so the second reward succeeding shows that the game
		// loaded a new video after the first completed.
		assertEquals(1, toUnity("Canvas, onVideoPlayComplete, coin"));
		MainActivity.showVideoAd("life", "Canvas");
		idle();
		assertEquals(1, toUnity("Canvas, onVideoPlayComplete, life"));
	}

	@Test
	public void rewardedVideoWithNoFillReportsThePlayErrorAndIsReloaded() {
		// No fill only while the game starts, so the first video load fails; clearing it before
		// the show lets the reload after the error succeed.
		MobAdManager.noFill = true;
		startGame();
		MobAdManager.noFill = false;
		MainActivity.showVideoAd("coin", "Canvas");
		idle();
		assertEquals(1, toUnity("Canvas, onVideoPlayError, coin"));
		MainActivity.showVideoAd("life", "Canvas");
		idle();
		assertEquals(1, toUnity("Canvas, onVideoPlayComplete, life"));
	}

	@Test
	public void paymentIsUnpaidByDefaultAndReportsTheTestsAnswers() {
		startGame();
		// doPay takes no object name, yet the success message is expected under Canvas, the object
		// passed to showVideoAd just before.
		MainActivity.showVideoAd("coin", "Canvas");
		MainActivity.doPay(100);
		idle();
		assertEquals("支付失败，请重试！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, toUnity("Canvas, paySuccess, 100"));

		// answerNextPay holds for one payment only, because doSinglePay puts the answer back to
		// UNPAID once it has read it.
		GameCenterSDK.answerNextPay(GameCenterSDK.PAID);
		MainActivity.doPay(200);
		idle();
		assertEquals("支付成功，感谢支持！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, toUnity("Canvas, paySuccess, 200"));

		GameCenterSDK.answerNextPay(GameCenterSDK.CANCELLED);
		MainActivity.doPay(100);
		idle();
		assertEquals("支付取消，欢迎下次再来！！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitFinishesTheGame() {
		MainActivity activity = startGame();
		// onExit confirms the exit at once and AppUtil.exitGameProcess finishes the activity, so
		// finishing is what the test can see.
		MainActivity.exitMyGame();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyingTheGameReleasesItsAds() {
		startGame();
		// Goes through pause and stop before destroy, as Android does; each ad is expected to log
		// its destroy once.
		game.pause().stop().destroy();
		assertEquals(1, logged("MobAd", "BannerAd " + Constants.BANNER_POS_ID + " destroy"));
		assertEquals(1, logged("MobAd", "InterstitialAd " + Constants.INTERSTITIAL_POS_ID + " destroy"));
		assertEquals(1, logged("MobAd", "RewardVideoAd " + Constants.REWARD_VIDEO_POS_ID + " destroy"));
	}
}
