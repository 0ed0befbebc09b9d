/*
 * Contract a game host implements to receive Activity lifecycle, result, permission, configuration
 * and key events, report game events, and run app and ad SDK startup and exit hooks. It also
 * declares per-format ad calls. Reward, interstitial, full-screen and banner ads each have load,
 * show and a readiness query, and banner adds hide. Feed and in-feed ads expose only show and
 * hide, so callers cannot ask whether they are ready.
 */
package com.brabeno.gamesdk.base.interfaces;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * 游戏需要实现的API接口
 */
public interface IGameAPI {
    
    //与activity生命周期对应，如不需可留空
    void onCreate();
    void onStart();
    void onRestart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onSaveInstanceState(Bundle outState);
    void onNewIntent(Intent intent);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onConfigurationChanged(Configuration newConfig);
    boolean onKeyDown(int keyCode, KeyEvent event);
    boolean onKeyUp(int keyCode, KeyEvent event);
    //reported sdk about game event,eg:startGame,endGame,loginSuccess
    void reportEvent(String event);
    //render by game ,e.g:unity
    void onAppInit(Application application);
    void onAdsInit();
    void onAppStart(IAppListener listener);
    void onAppExit();


    /*---------------------ads---------------------*/
    void loadRewardAd();
    void showRewardAd();
    boolean isRewardAdReady();

    void loadInterstitialAd();
    void showInterstitialAd();
    boolean isInterstitialAdReady();

    void loadFullScreenAd();
    void showFullScreenAd();
    boolean isFullScreenAdReady();

    void loadBannerAd();
    void showBannerAd();
    void hideBannerAd();
    boolean isBannerAdReady();

    void showFeedAd();
    void hideFeedAd();

    void showInFeedAd();
    void hideInFeedAd();
}
