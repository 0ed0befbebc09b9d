/*
 * Connects the generic game API to the vivo union and ad SDKs for a Unity activity. Start-up runs
 * PrivacyCheck, then requests any permissions that PermissionUtil reports missing, and passes
 * success or failure on to the caller's listener. The permission answer comes back later through
 * onRequestPermissionsResult. That method either re-initialises the vivo SDKs or sends the user to
 * the app's settings screen and closes the game. Each ad call is forwarded to the AdsManager
 * instance for the current activity, and the back key is routed through the vivo exit dialog.
 */
package com.brabeno.gamesdk;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import com.brabeno.gamesdk.base.BaseGameSDK;
import com.brabeno.gamesdk.base.PrivacyCheck;
import com.brabeno.gamesdk.base.interfaces.IAppListener;
import com.brabeno.gamesdk.vivoads.AdsConfig;
import com.brabeno.gamesdk.vivoads.AdsManager;
import com.brabeno.gamesdk.vivoads.PermissionUtil;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class GameSDKImpl extends BaseGameSDK {

    /**
     * Request code sent with the permission request in onAppStart; onRequestPermissionsResult
     * ignores results that carry any other code.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    @Override
    public void onAppStart(final IAppListener appListener) {
        Log.e("Unity", "onAppStart");
        PrivacyCheck.check(getUnityActivity(), new IAppListener() {
            @Override
            public void onSuccess() {

                if (!PermissionUtil.hasNecessaryPermissions(getUnityActivity())) {
                    PermissionUtil.checkAndRequestPermissions(getUnityActivity(), REQUEST_PERMISSIONS_CODE);
                }

                // Runs right after the request is issued, without waiting for the user's answer,
                // so start-up continues while the permission dialog is open; the answer is handled
                // in onRequestPermissionsResult.
                appListener.onSuccess();
            }

            @Override
            public void onFailure(Object o) {
                appListener.onFailure(o);
            }
        });
    }

    @Override
    public void onAppExit() {
        Log.e("Unity", "onAppExit");
        // Exit is handed to VivoUnionSDK, which calls back with the user's choice; only a confirm
        // finishes the activity, and a cancel leaves the game running.
        VivoUnionSDK.exit(getUnityActivity(), new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                getUnityActivity().finish();
            }

            @Override
            public void onExitCancel() {

            }
        });
    }

    @Override
    public void onDestroy() {
        AdsManager.getInstance(getUnityActivity()).destroyAds();
    }

    @Override
    public void onAdsInit() {
        AdsManager.getInstance(getUnityActivity()).initAllAds();
    }

    @Override
    public void showBannerAd() {
        AdsManager.getInstance(getUnityActivity()).showBannerAd();
    }

    @Override
    public void hideBannerAd() {
        AdsManager.getInstance(getUnityActivity()).hideBannerAd();
    }

    @Override
    public void loadRewardAd() {
        AdsManager.getInstance(getUnityActivity()).loadRewardAd();
    }

    @Override
    public void showRewardAd() {
        AdsManager.getInstance(getUnityActivity()).showRewardAd();
    }

    @Override
    public void loadInterstitialAd() {
        AdsManager.getInstance(getUnityActivity()).loadInterstitialAd();
    }

    @Override
    public void showInterstitialAd() {
        AdsManager.getInstance(getUnityActivity()).showInterstitialAd();
    }

    @Override
    public boolean isBannerAdReady() {
        return AdsManager.getInstance(getUnityActivity()).isBannerAdReady();
    }

    @Override
    public boolean isRewardAdReady() {
        return AdsManager.getInstance(getUnityActivity()).isRewardAdReady();
    }

    @Override
    public boolean isInterstitialAdReady() {
        return AdsManager.getInstance(getUnityActivity()).isInterstitialAdReady();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and turned into the exit flow, so nothing else acts on it; other
        // keys fall through to the base class, which returns false.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onAppExit();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true for the back key-up marks the second half of the press as handled too.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode ==  REQUEST_PERMISSIONS_CODE) {
            if (PermissionUtil.hasNecessaryPermissions(getUnityActivity())) {
                // The ad SDK and union SDK are initialised here again, with the ids GameApplication
                // used at start-up, once the necessary permissions are held.
                VivoAdManager.getInstance().init(getUnityActivity().getApplication(), AdsConfig.MEDIA_ID);
                VivoUnionSDK.initSdk(getUnityActivity().getApplication(), AdsConfig.APP_ID, false);
            } else{
                // Without the permissions the game does not go on: the app's system details page
                // is opened so the user can grant them by hand, and the activity is finished.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getUnityActivity().getPackageName()));
                getUnityActivity().startActivity(intent);
                getUnityActivity().finish();
            }
        }
    }
}
