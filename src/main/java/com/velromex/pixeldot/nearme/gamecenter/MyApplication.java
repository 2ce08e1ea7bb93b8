/*
 * Initializes the ad SDK with the app id from Constants and debug mode off, in
 * Application.onCreate, which runs before any activity creates ad objects.
 */
package com.velromex.pixeldot.nearme.gamecenter;

import android.app.Application;

import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化SDK
		initSdk();


	}

	/**
	 * 初始化SDK
	 */
	public void initSdk() {
		InitParams initParams = new InitParams.Builder().setDebug(false).build();
		MobAdManager.getInstance().init(this, Constants.APP_ID, initParams);
	}

}
