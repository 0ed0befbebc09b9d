/*
 * Splash ad screen that builds splash parameters, loads the ad on creation, and finishes itself
 * once the ad is dismissed or none is available. The canJump flag ties the ad callbacks to onPause
 * and onResume. A dismissal while the screen is in the background therefore finishes it only when
 * the screen returns. Back and home key presses are swallowed.
 */
package com.brabeno.gamesdk.vivoads;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VOpenLog;

public class BaseSplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    public boolean canJump = false;
    protected SplashAdParams.Builder builder;
    protected VivoSplashAd vivoSplashAd;
    private int mStartedCount = 0;
    long start;


    @Override
    protected void doInit() {
        // fetchSplashAd must run first, because loadAd builds from the builder it creates.
        fetchSplashAd(this);
        loadAd(this, mSplashAdListener);
    }

    private SplashAdListener mSplashAdListener = new SplashAdListener() {

        @Override
        public void onADPresent() {
            VOpenLog.d(TAG, "onADPresent");
            Log.e(TAG, (System.currentTimeMillis() - start) + "");
        }

        @Override
        public void onADClicked() {
            VOpenLog.d(TAG, "onADClicked");
        }

        @Override
        public void onADDismissed() {
            VOpenLog.d(TAG, "onADDismissed");
            // In the foreground (canJump is true after onResume), this finishes at once. If the
            // screen is paused, next only sets canJump, and the following onResume calls next
            // again to finish.
            next();
        }

        @Override
        public void onNoAD(AdError adError) {

            VOpenLog.d(TAG, "onNoAD:" + adError.getErrorMsg());
            // With no ad, any splash object is closed and the screen finishes without waiting for
            // the lifecycle handshake.
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            toNextActivity();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;
    }


    protected void fetchSplashAd(Activity context) {
        String posId = AdsConfig.SPLASH_ID;
        builder = new SplashAdParams.Builder(posId);
        builder.setFetchTimeout(4500);
        builder.setAppTitle(AdsConfig.APP_TITLE);
        builder.setAppDesc(AdsConfig.APP_DESC);
        builder.setSplashOrientation(1); //竖屏
    }

    protected void loadAd(Activity context, SplashAdListener adListener) {
        vivoSplashAd = new VivoSplashAd(context, adListener, builder.build());
        vivoSplashAd.loadAd();
        // Start time for the elapsed-millis log in onADPresent.
        start = System.currentTimeMillis();
    }

    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause blocks an immediate finish, so a dismissal arriving now is deferred to onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean needStatistics(boolean isStop) {
        if (isStop) {
            // Trace: before any onStart the count is 0, so both forms return true. After the first
            // onStart it is 1, so needStatistics(true) is false and needStatistics(false) is still
            // true. From the second onStart on, both return false.
            return mStartedCount < 1;
        } else {
            return mStartedCount < 2;
        }
    }
}
