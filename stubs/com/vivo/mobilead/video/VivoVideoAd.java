package com.vivo.mobilead.video;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;

/**
 * Stand-in for the vivo ad SDK's reward video (ad service, not rebuilt here). A load is filled
 * while the device is online; a shown video ends at once. Every answer comes later on the main
 * thread.
 */
public class VivoVideoAd {

    private final Activity activity;
    private final VideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        final boolean online = online(activity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    loaded = true;
                    listener.onAdLoad();
                } else {
                    listener.onAdFailed("no network connection");
                }
            }
        });
    }

    public void showAd(Activity activity) {
        if (!loaded) return;
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoStart();
                listener.onVideoCompletion();
                listener.onVideoCloseAfterComplete();
            }
        });
    }

    private static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
