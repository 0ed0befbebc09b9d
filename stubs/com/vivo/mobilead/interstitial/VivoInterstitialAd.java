/*
 * Checks connectivity when load is called, then on the main thread either marks the ad ready and
 * reports it or reports a failure. showAd does nothing unless ready, clears the flag so each load
 * allows one show, and posts a dialog that reports show, ad clicks and close; params are ignored.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's interstitial (ad service, not rebuilt here). A load is filled
 * while the device is online; a shown ad is a plain dialog with an ad area and a close button.
 * Every answer comes later on the main thread.
 */
public class VivoInterstitialAd {

    private final Activity activity;
    private final IAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        final boolean online = online(activity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    ready = true;
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(new VivoAdError("no network connection"));
                }
            }
        });
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(activity);
                LinearLayout content = new LinearLayout(activity);
                content.setOrientation(LinearLayout.VERTICAL);
                TextView area = new TextView(activity);
                area.setText("AD");
                area.setTextColor(Color.WHITE);
                area.setBackgroundColor(0xFF6A1B9A);
                area.setGravity(Gravity.CENTER);
                area.setPadding(200, 200, 200, 200);
                area.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                Button close = new Button(activity);
                close.setText("Close");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        listener.onAdClosed();
                    }
                });
                content.addView(area);
                content.addView(close);
                dialog.setContentView(content);
                dialog.show();
                listener.onAdShow();
            }
        });
    }

    private static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
