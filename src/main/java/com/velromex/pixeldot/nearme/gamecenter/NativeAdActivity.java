/*
 * Shows one native ad on its own screen, started from MainActivity. onCreate sets a layout found
 * by name, wires the close button to finish and starts loading. onAdSuccess keeps the first
 * returned ad, and showAd fills the app-download layout with its image, logo, title and
 * description and routes clicks back to the ad data. If loading fails, it posts an interstitial
 * request to MainActivity's handler and closes itself.
 */
package com.velromex.pixeldot.nearme.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.oppo.mobad.api.ad.NativeAd;
import com.oppo.mobad.api.listener.INativeAdListener;
import com.oppo.mobad.api.params.INativeAdData;
import com.oppo.mobad.api.params.INativeAdFile;
import com.oppo.mobad.api.params.NativeAdError;

import java.util.List;

/**
 * 原生广告界面
 */
public class NativeAdActivity extends Activity implements INativeAdListener {

	public static final String ARG_INFO = "com.velromex.penrun.nearme.gamecenter.NativeAdActivity.info";

	private static final String TAG = "OppoAds";
	// 原生接口对象
	private NativeAd mNativeAd;
	// 数据对象
	private INativeAdData mINativeAdData;

	// 应用下载类型广告图片或文字等广告内容信息布局
	private ViewGroup mAppDownloadAdView;
	// 网站导流类型广告图片或文字等广告内容信息布局
	private ViewGroup mWebSiteAdView;
	// 使用aquery辅助类加载图片或文字
	private AQuery mAQuery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resources are resolved by name at runtime through getIdentifier, which returns 0 when
		// the name is absent from this package.
		int layoutId = getResources().getIdentifier("activity_native_ad",
				"layout", getPackageName());
		setContentView(layoutId);

		getIntent().getStringExtra(ARG_INFO);
		initView();

		loadAd();
	}

	private void initView() {
		mAQuery = new AQuery(this);
		mAppDownloadAdView = findViewById(getResourceId("app_layout",
				"id"));
		mWebSiteAdView = findViewById(getResourceId(
				"website_ad_layout", "id"));
		// The close control only finishes the activity, and onDestroy then releases the NativeAd.
		mAQuery.id(getResourceId("close","id")).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(TAG,"close nativeAd.");

				NativeAdActivity.this.finish();
			}
		});
	}

	/**
	 * Every view and layout id in this activity is looked up through this helper by resource name
	 * and type.
	 */
	private int getResourceId(String name, String type) {
		return getResources().getIdentifier(name, type, getPackageName());
	}

	private void loadAd() {
		// 创建NativeAd实例
		mNativeAd = new NativeAd(this, Constants.NATIVE_POS_ID, this);
		// 加载广告
		mNativeAd.loadAd();
	}

	public void showAd() {

		// Nothing is drawn unless data has arrived and is still valid, so an expired ad leaves the
		// layout untouched.
		if (mINativeAdData != null && mINativeAdData.isAdValid()) {
			Log.e(TAG, "show native ad!!");
			mAppDownloadAdView.setVisibility(View.VISIBLE);
			// Only the app-download layout is used, and the website layout is always hidden.
			mWebSiteAdView.setVisibility(View.GONE);

			// The first image file serves as the icon. If the list is null or empty, the icon view
			// is left unchanged.
			if (mINativeAdData.getImgFiles() != null
					&& mINativeAdData.getImgFiles().size() > 0) {
				INativeAdFile iNativeAdFile = mINativeAdData.getImgFiles().get(0);
				// AQuery's image(url, memCache, fileCache) is called with the memory cache off and
				// the file cache on.
				mAQuery.id(getResourceId("app_icon_view", "id")).image(iNativeAdFile.getUrl(),
						false, true);
			}

			if (mINativeAdData.getLogoFile() != null) {
				mAQuery.id(getResourceId("app_ad_logo", "id"))
						.image(mINativeAdData.getLogoFile().getUrl(), false, true);
			}

			// A null title or description is shown as empty text instead of being passed to the
			// view.
			mAQuery.id(getResourceId("app_title_view", "id")).text(
					mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
			mAQuery.id(getResourceId("app_desc_view", "id")).text(
					mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

			// The whole layout, the background and the install button all forward their clicks to
			// onAdClick with the clicked view.
			mAppDownloadAdView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.e(TAG, "mAppDownloadAdView native ad!!");
					mINativeAdData.onAdClick(view);
				}
			});

			mAQuery.id(getResourceId("app_bg", "id")).clicked(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.e(TAG, "app_bg native ad!!");
					mINativeAdData.onAdClick(view);
				}
			});

			mAQuery.id(getResourceId("install_btn", "id")).clicked(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.e(TAG, "install_btn native ad!!");
					mINativeAdData.onAdClick(view);
				}
			});

			// The impression is reported only after the views are filled and wired.
			mINativeAdData.onAdShow(mAppDownloadAdView);
		}

	}

	@Override
	public void onAdSuccess(List<INativeAdData> iNativeAdDataList) {
		// Only the first ad in the list is used. A null or empty list logs nothing and leaves the
		// screen blank.
		if (iNativeAdDataList != null && iNativeAdDataList.size() > 0) {
			mINativeAdData = iNativeAdDataList.get(0);
			this.showAd();
			Log.e(TAG, "加载原生广告成功");
		}
	}

	@Override
	public void onAdFailed(NativeAdError nativeAdError) {
		Log.e(TAG, "加载原生广告失败,错误码：" + nativeAdError.toString());
		// As a fallback, an interstitial is requested through MainActivity's handler and this
		// screen is closed.
		Message msg = Message.obtain();
		// 原生广告失败时改为展示插屏广告
		msg.what = MainActivity.MSG_SHOW_INTER;
		// 发送消息到主线程
		MainActivity.mHandler.sendMessage(msg);
		finish();
	}

	@Override
	public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
		Log.e(TAG, "调用原生广告统计方法出错,错误码：" + nativeAdError.toString());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mNativeAd is null only if the activity is destroyed before loadAd runs.
		if (mNativeAd != null) {
			mNativeAd.destroyAd();
		}
	}
}
