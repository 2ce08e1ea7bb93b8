/*
 * Holds the app id, secret and ad placement ids that MyApplication, MainActivity and
 * NativeAdActivity pass to the SDKs when they initialize or create each ad object.
 */
package com.velromex.pixeldot.nearme.gamecenter;

public final class Constants {

    // 欧珀广告APPID
    public static final String APP_ID = "YOUR_APP_ID";
    // 欧珀广告Secret
    public static final String appSecret = "YOUR_APP_SECRET";
    // banner广告资源位ID
    public static final String BANNER_POS_ID = "28129";
    // 插屏广告资源位ID
    public static final String INTERSTITIAL_POS_ID = "28132";
    // 原生广告资源位ID
    public static final String NATIVE_POS_ID = "28135";
    // 激励视频广告资源位ID
    public static final String REWARD_VIDEO_POS_ID = "28136";
    // 开屏广告资源位ID
    public static final String SPLASH_POS_ID = "28134";

}
