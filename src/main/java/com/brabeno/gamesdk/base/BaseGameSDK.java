/*
 * Default implementation of IGameAPI that holds the Unity activity; the GameSDKImpl that GameSDK
 * loads overrides only what its platform needs. Hooks that are not overridden do nothing,
 * readiness checks report false, key handlers report the key as not handled, and exit simply
 * finishes the activity.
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

public class BaseGameSDK implements IGameAPI {

    /**
     * Set by GameSDK right after the implementation is created by reflection, and null until
     * setUnityActivity runs. It is protected so subclasses can reach it, though GameSDKImpl goes
     * through getUnityActivity.
     */
    protected Activity unityActivity;

    @Override
    public void onAppInit(Application application) {

    }

    @Override
    public void onAppStart(IAppListener appListener) {

    }

    @Override
    public void onAppExit() {
        // Fallback exit with no confirmation step; it throws NullPointerException if
        // setUnityActivity was never called.
        unityActivity.finish();
    }

    public void setUnityActivity(Activity activity) {
        Log.e("debug", "setUnityActivity : " + activity);
        this.unityActivity = activity;
    }

    public Activity getUnityActivity() {
        return unityActivity;
    }

    @Override
    public void onAdsInit() {

    }

    @Override
    public void showBannerAd() {

    }

    @Override
    public void showRewardAd() {

    }

    @Override
    public void showFullScreenAd() {

    }

    @Override
    public void showInterstitialAd() {

    }

    @Override
    public void loadRewardAd() {

    }

    @Override
    public void loadFullScreenAd() {

    }

    @Override
    public void loadInterstitialAd() {

    }

    /**
     * Each readiness check here returns false, so an ad type that a subclass does not support is
     * reported as never ready.
     */
    @Override
    public boolean isFullScreenAdReady() {
        return false;
    }

    @Override
    public void loadBannerAd() {

    }

    @Override
    public boolean isBannerAdReady() {
        return false;
    }

    @Override
    public boolean isRewardAdReady() {
        return false;
    }

    @Override
    public boolean isInterstitialAdReady() {
        return false;
    }

    @Override
    public void hideBannerAd() {

    }

    @Override
    public void showFeedAd() {

    }

    @Override
    public void hideFeedAd() {

    }

    @Override
    public void showInFeedAd() {

    }

    @Override
    public void hideInFeedAd() {

    }

    @Override
    public void reportEvent(String eventCode) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * False marks the key as not handled; GameSDK passes this value straight back to its caller.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
