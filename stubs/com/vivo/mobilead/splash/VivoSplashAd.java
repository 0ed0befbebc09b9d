package com.vivo.mobilead.splash;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

/**
 * Stand-in for the vivo ad SDK's splash (ad service, not rebuilt here). Online, a load presents
 * the ad and dismisses it; offline it reports no ad. Answers come later on the main thread, and
 * close() stops what is still to come.
 */
public class VivoSplashAd {

    private final Activity activity;
    private final SplashAdListener listener;
    private boolean closed;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        final boolean online = online(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (closed) return;
                if (online) {
                    listener.onADPresent();
                    listener.onADDismissed();
                } else {
                    listener.onNoAD(new AdError("no network connection"));
                }
            }
        });
    }

    public void close() {
        closed = true;
    }

    private static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
