package com.vivo.mobilead.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's banner (ad service, not rebuilt here). It loads on construction
 * and answers later on the main thread: filled while the device is online, failed otherwise.
 * Its view is a solid strip with the word AD and a small close control.
 */
public class VivoBannerAd {

    private final IAdListener listener;
    private final LinearLayout adView;
    private boolean destroyed;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        this.listener = listener;
        adView = new LinearLayout(activity);
        adView.setBackgroundColor(0xFF2E7D32);
        TextView strip = new TextView(activity);
        strip.setText("AD");
        strip.setTextColor(Color.WHITE);
        strip.setGravity(Gravity.CENTER);
        strip.setPadding(160, 24, 160, 24);
        strip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) listener.onAdClick();
            }
        });
        TextView close = new TextView(activity);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) listener.onAdClosed();
            }
        });
        adView.addView(strip);
        adView.addView(close);

        final boolean online = online(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                if (online) {
                    listener.onAdReady();
                    listener.onAdShow();
                } else {
                    listener.onAdFailed(new VivoAdError("no network connection"));
                }
            }
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        destroyed = true;
    }

    private static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
