/*
 * Compile-time constants for the vivo ad integration: SDK app and media IDs, per-format placement
 * IDs, splash title and description, and the banner refresh interval.
 */
package com.brabeno.gamesdk.vivoads;

public class AdsConfig {
    public static final String APP_ID = "YOUR_VIVO_APP_ID";
    public static final String MEDIA_ID = "YOUR_VIVO_MEDIA_ID";

    public static final String SPLASH_ID = "YOUR_SPLASH_POS_ID";
    public static final String REWARDVIDEO_ID = "YOUR_REWARDVIDEO_POS_ID";
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_POS_ID";

    public static final String BANNER_ID = "YOUR_BANNER_POS_ID";
    public static final String FEED_ID = ""; //信息流广告
    public static final String INFEED_ID = ""; //原生模板广告
    public static final String FULLVIDEO_ID = ""; //插屏视频广告就是全屏广告

    public static final String APP_TITLE = "";
    public static final String APP_DESC = "";


    /**
     * Seconds between banner refreshes, passed to setRefreshIntervalSeconds in
     * AdsManager.getBuilder.
     */
    public static final int BANNER_AD_TIME = 15;
}
