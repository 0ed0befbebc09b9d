/*
 * Receives lifecycle, input and ad calls for a Unity activity and passes each one to a platform
 * implementation. The constructor loads the class GameSDKImpl by name through reflection, hands it
 * the activity, and keeps it as the only delegate. Each IGameAPI method then forwards its
 * arguments unchanged and returns the delegate's result. Which platform code runs is therefore
 * decided by the GameSDKImpl class that is packaged, not by a compile-time reference.
 */
package com.brabeno.gamesdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.brabeno.gamesdk.base.interfaces.IAppListener;
import com.brabeno.gamesdk.base.interfaces.IGameAPI;

public class GameSDK implements IGameAPI {

    /**
     * Stays null when reflective loading fails; every forwarding method below then throws
     * NullPointerException, since none of them checks it.
     */
    private BaseGameSDK baseGameSDK;

    public GameSDK(Activity unityActivity) {
        try {
            // Class.newInstance needs a public no-argument constructor, which GameSDKImpl gets
            // implicitly; a loaded class that is not a BaseGameSDK makes the cast throw
            // ClassCastException, which the catch below does not cover.
            baseGameSDK = (BaseGameSDK) Class.forName("com.brabeno.gamesdk.GameSDKImpl").newInstance();
            baseGameSDK.setUnityActivity(unityActivity);

        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            // Failures are only logged, so construction still succeeds and the problem shows up
            // later, on the first forwarded call.
            e.printStackTrace();
            Log.e("debug", e.getMessage());
        }
    }

    /**
     * Older form that picks the implementation from a sub-package: a type of "abc" loads
     * com.brabeno.gamesdk.abc.GameSDKImpl, while the one-argument constructor always uses
     * com.brabeno.gamesdk.GameSDKImpl.
     */
    @Deprecated
    public GameSDK(String type, Activity unityActivity) {
        try {
            baseGameSDK =
                    (BaseGameSDK) Class.forName("com.brabeno.gamesdk." + type + ".GameSDKImpl").newInstance();
            baseGameSDK.setUnityActivity(unityActivity);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            Log.e("debug", e.getMessage());
        }
    }

    @Override
    public void onAppInit(Application application) {
        baseGameSDK.onAppInit(application);
    }

    @Override
    public void onAppStart(IAppListener appListener) {
        // The listener is passed through as is; the delegate decides when onSuccess or onFailure
        // fires.
        baseGameSDK.onAppStart(appListener);
    }

    @Override
    public void onAppExit() {
        baseGameSDK.onAppExit();
    }

    @Override
    public void onAdsInit() {
        baseGameSDK.onAdsInit();
    }

    @Override
    public void showBannerAd() {
        baseGameSDK.showBannerAd();
    }

    @Override
    public void showRewardAd() {
        baseGameSDK.showRewardAd();
    }

    @Override
    public void showFullScreenAd() {
        baseGameSDK.showFullScreenAd();
    }

    @Override
    public void showInterstitialAd() {
        baseGameSDK.showInterstitialAd();
    }

    @Override
    public void loadRewardAd() {
        baseGameSDK.loadRewardAd();
    }

    @Override
    public void loadFullScreenAd() {
        baseGameSDK.loadFullScreenAd();
    }

    @Override
    public void loadInterstitialAd() {
        baseGameSDK.loadInterstitialAd();
    }

    @Override
    public boolean isFullScreenAdReady() {
        return baseGameSDK.isFullScreenAdReady();
    }

    @Override
    public void loadBannerAd() {
        baseGameSDK.loadBannerAd();
    }

    @Override
    public boolean isBannerAdReady() {
        return baseGameSDK.isBannerAdReady();
    }

    @Override
    public boolean isRewardAdReady() {
        return baseGameSDK.isRewardAdReady();
    }

    @Override
    public boolean isInterstitialAdReady() {
        return baseGameSDK.isInterstitialAdReady();
    }

    @Override
    public void hideBannerAd() {
        baseGameSDK.hideBannerAd();
    }

    @Override
    public void showFeedAd() {
        baseGameSDK.showFeedAd();
    }

    @Override
    public void hideFeedAd() {
        baseGameSDK.hideFeedAd();
    }

    @Override
    public void showInFeedAd() {
        baseGameSDK.showInFeedAd();
    }

    @Override
    public void hideInFeedAd() {
        baseGameSDK.hideInFeedAd();
    }

    @Override
    public void reportEvent(String eventCode) {
        baseGameSDK.reportEvent(eventCode);
    }

    @Override
    public void onCreate() {
        baseGameSDK.onCreate();
    }

    @Override
    public void onResume() {
        baseGameSDK.onResume();
    }

    @Override
    public void onPause() {
        baseGameSDK.onPause();
    }

    @Override
    public void onStop() {
        baseGameSDK.onStop();
    }

    @Override
    public void onDestroy() {
        baseGameSDK.onDestroy();
    }

    @Override
    public void onStart() {
        baseGameSDK.onStart();
    }

    @Override
    public void onRestart() {
        baseGameSDK.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        baseGameSDK.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        baseGameSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for every request code are forwarded; the delegate filters by its own code.
        baseGameSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        baseGameSDK.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        baseGameSDK.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return baseGameSDK.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate's boolean decides whether the key counts as handled; in GameSDKImpl, back
        // returns true on both down and up.
        return baseGameSDK.onKeyDown(keyCode, event);
    }
}
