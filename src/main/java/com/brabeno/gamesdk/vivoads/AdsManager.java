/*
 * Drives vivo banner, rewarded-video and interstitial ads for one Activity and forwards their
 * events as named messages through three Android2Unity senders. A single lazily created instance
 * holds the Activity and a top-anchored banner container. For each format it also holds the
 * current SDK ad object and a ready flag, which load callbacks set and show calls clear. Call
 * initAllAds or initAdSDK before any banner method, because that is where the banner container is
 * created. Each show displays only when its flag is ready; otherwise it starts a load, and the
 * caller learns of success by message and must call show again. The banner is the exception: it
 * reveals itself once ready.
 */
package com.brabeno.gamesdk.vivoads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brabeno.gamesdk.base.Android2Unity;
import com.brabeno.gamesdk.utils.AppUtils;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class AdsManager {

    private final static String TAG = AdsManager.class.getSimpleName();
    private static AdsManager mInstance = null;

    private Activity mActivity;

    private static final long REQUEST_ADS_INTERVAL = 30 * 1000; // 30s

    /**
     * Wall-clock millis of the latest loadRewardAd call, recorded when the load is issued.
     */
    private static long lastRewardVideoLoadTime;
    private static long lastInterstitialAdLoadTime;

    /**
     * Receiver names given to the three senders; the full-screen name serves the interstitial
     * sender.
     */
    private static String sBannerTAG = "CSJBannerADMgr";
    private static String sFullTAG   = "CSJFullscreenADMgr";
    private static String sRewardTAG = "CSJRewardADMgr";

    private Android2Unity bannerCallUnity;
    private Android2Unity rewardCallUnity;
    private Android2Unity interstitialCallUnity;

    /**
     * Private, so instances come only from getInstance.
     */
    private AdsManager(Activity activity) {
        this.mActivity = activity;
        bannerCallUnity = new Android2Unity(sBannerTAG);//消息接收器对象名
        rewardCallUnity = new Android2Unity(sRewardTAG);//消息接收器对象名
        interstitialCallUnity = new Android2Unity(sFullTAG);//消息接收器对象名
    }

    /**
     * The Activity argument is used only by the first call; later calls return the stored instance
     * whatever Activity they pass. The second null check inside the lock stops two racing first
     * callers from each building an instance.
     */
    public static AdsManager getInstance(Activity activity) {
        if (mInstance == null) {
            synchronized (AdsManager.class) {
                if (mInstance == null) {
                    mInstance = new AdsManager(activity);
                }
            }
        }
        return mInstance;
    }

    public void initAdSDK() {
        initBannerView();
    }

    /**
     * Starts the splash screen only when AppUtils.firstStart reports false; otherwise it calls
     * setStarted(mActivity, false) instead. The banner container is set up in both cases.
     */
    public void initAllAds() {
        if (!AppUtils.firstStart(mActivity)) {
            showSplashAd();
        } else {
            AppUtils.setStarted(mActivity, false);
        }
        initAdSDK();
    }

    private void showSplashAd() {
        // Request code 1 routes the splash screen's result to this Activity's onActivityResult.
        Intent intent = new Intent(mActivity, LandSplashActivity.class);
        mActivity.startActivityForResult(intent, 1);
    }

    /**
     * Assigned on the UI thread by initBannerView; every banner method touches it inside
     * runOnUiThread, so initBannerView must have been queued before them.
     */
    private FrameLayout mBannerContainer;

    private void initBannerView() {
        // addContentView must run on the UI thread. The container spans the full width, sits at
        // the top, and stays invisible until a banner is ready.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer = new FrameLayout(mActivity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP;
                mBannerContainer.setVisibility(View.INVISIBLE);
                mActivity.addContentView(mBannerContainer, layoutParams);
            }
        });
    }

    /**
     * Only the banner SDK object is destroyed. The reward and interstitial objects remain, but
     * their flags drop, so the next show for each takes its load path.
     */
    public void destroyAds() {
        if (mVivoBannerAd != null) {
            mVivoBannerAd.destroy();
        }
        bannerAdReady = rewardVideoAdReady = interstitialAdReady = false;
    }

    /**
     * Builds a fresh builder on each call, carrying the banner placement and the AdsConfig refresh
     * interval.
     */
    private BannerAdParams.Builder getBuilder() {
        BannerAdParams.Builder builder = new BannerAdParams.Builder(AdsConfig.BANNER_ID);
        builder.setRefreshIntervalSeconds(AdsConfig.BANNER_AD_TIME);
        return builder;
    }

    /**
     * Set by onAdReady; cleared by every load, hide and close.
     */
    private boolean bannerAdReady;
    private VivoBannerAd mVivoBannerAd;

    /**
     * Each call destroys any earlier VivoBannerAd, creates a new one and clears the ready flag;
     * the container becomes visible only when onAdReady arrives.
     */
    private void loadBannerAd() {
        Log.d(TAG, "loadBannerAd");
        bannerAdReady = false;
        if (mVivoBannerAd != null) {
            mVivoBannerAd.destroy();
        }
        // The listener turns SDK callbacks into bannerAdReady changes and into show, click and
        // close messages for the banner receiver.
        mVivoBannerAd = new VivoBannerAd(mActivity, getBuilder().build(), new IAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: Bottom");
                bannerCallUnity.sendMessage("OnADShow", "");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "reason: Bottom" + vivoAdError);
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady: Bottom");
                bannerAdReady = true;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBannerContainer.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick: Bottom");
                bannerCallUnity.sendMessage("OnADClicked", "");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "onAdClosed: Bottom");
                bannerCallUnity.sendMessage("OnADComplete", "");
                bannerCallUnity.sendMessage("OnADClose", "");
                // Closing tears the banner down through hideBannerAd, so the next showBannerAd
                // loads a new one.
                hideBannerAd();
            }
        });

        // The ad view is attached on the UI thread, and removeAllViews leaves only the newest ad
        // in the container. If getAdView returns null, the container stays empty.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View adView = mVivoBannerAd.getAdView();
                Log.d(TAG, "addView : " + adView);
                if (adView != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    mBannerContainer.removeAllViews();
                    mBannerContainer.addView(adView, layoutParams);
                }
            }
        });

    }

    /**
     * When ready, this only reveals the container. Otherwise it loads, and onAdReady makes the
     * container visible, so one call is enough in both cases.
     */
    public void showBannerAd() {
        Log.d(TAG, "showBannerAd");
        if (bannerAdReady) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerContainer.setVisibility(View.VISIBLE);
                }
            });
        } else {
            loadBannerAd();
        }
    }

    /**
     * Hiding also destroys the ad and clears the flag, so it is not a pause: a later showBannerAd
     * loads a new banner.
     */
    public void hideBannerAd() {
        Log.d(TAG, "hideBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer.setVisibility(View.INVISIBLE);
                mBannerContainer.removeAllViews();
            }
        });
        if (mVivoBannerAd != null) {
            mVivoBannerAd.destroy();
        }
        bannerAdReady = false;
    }

    public boolean isBannerAdReady() {
        Log.d(TAG, "isBannerAdReady : " + bannerAdReady);
        return bannerAdReady;
    }

    /**
     * True from onAdLoad until a show or a failed load. Each load replaces mVivoVideoAd with a new
     * object.
     */
    private boolean rewardVideoAdReady;
    private VivoVideoAd mVivoVideoAd;
    public void loadRewardAd() {
        Log.d(TAG, "LoadRewardVideo()");
        rewardVideoAdReady = false;

        VideoAdParams.Builder builder = new VideoAdParams.Builder(AdsConfig.REWARDVIDEO_ID);
        // Callbacks map SDK events to reward receiver messages. onVideoError, onFrequency,
        // onNetError and onRequestLimit only log and leave the ready flag unchanged.
        mVivoVideoAd = new VivoVideoAd(mActivity, builder.build(), new VideoAdListener() {
            @Override
            public void onAdLoad() {
                Log.v(TAG, "onAdLoad");
                rewardVideoAdReady = true;
                rewardCallUnity.sendMessage("TTADLoadOk", "");

            }

            @Override
            public void onAdFailed(String errorMsg) {
                Log.v(TAG, "onAdFailed");
                rewardVideoAdReady = false;
                rewardCallUnity.sendMessage("TTADLoadFail", "");
            }

            @Override
            public void onVideoStart() {
                Log.v(TAG, "onVideoStart");
                rewardCallUnity.sendMessage("TTADVideoShow", "");
            }

            @Override
            public void onVideoCompletion() {
                Log.v(TAG, "onVideoCompletion");
                rewardCallUnity.sendMessage("TTADVideoComplete", "");
            }

            @Override
            public void onVideoClose(int closeType) {
                Log.v(TAG, "onVideoClose");
                rewardCallUnity.sendMessage("TTADVideoClose", "");
            }

            // Both close callbacks send the same close message; whether the video finished is
            // signalled only by TTADVideoComplete.
            @Override
            public void onVideoCloseAfterComplete() {
                Log.v(TAG, "onVideoCloseAfterComplete");
                rewardCallUnity.sendMessage("TTADVideoClose", "");
            }

            @Override
            public void onVideoError(String errorMsg) {
                Log.v(TAG, "onVideoError");
            }

            @Override
            public void onFrequency() {
                Log.v(TAG, "onFrequency");
            }

            @Override
            public void onNetError(String errorMsg) {
                Log.v(TAG, "onNetError");
            }

            @Override
            public void onRequestLimit() {
                Log.v(TAG, "onRequestLimit");
            }
        });
        mVivoVideoAd.loadAd();
        lastRewardVideoLoadTime = System.currentTimeMillis();
    }

    /**
     * The flag is cleared right after showAd, so a second call without a new load goes to
     * loadRewardAd instead of replaying. When not ready, this only loads; the caller should wait
     * for TTADLoadOk and then call again.
     */
    public void showRewardAd() {
        Log.d(TAG, "showRewardAd");
        if (mVivoVideoAd != null && rewardVideoAdReady) {
            mVivoVideoAd.showAd(mActivity);
            rewardVideoAdReady = false;
        } else {
            loadRewardAd();
        }
    }


    /**
     * Set by onAdReady; cleared by each load and each show.
     */
    private boolean interstitialAdReady;
    private VivoInterstitialAd mVivoInterstitialAd;
    public void loadInterstitialAd() {
        Log.d(TAG, "loadInterstitialAd");
        interstitialAdReady = false;

        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(AdsConfig.INTERSTITIAL_ID);
        // Events go to the interstitial receiver under the TTFullAD message names.
        mVivoInterstitialAd = new VivoInterstitialAd(mActivity, builder.build(), new IAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "onAdShow");
                interstitialCallUnity.sendMessage("TTFullADVideoShow", "");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i(TAG, "reason: " + vivoAdError);
                interstitialCallUnity.sendMessage("TTFullADLoadFail", "");

            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "onAdReady");
                interstitialAdReady = true;
                interstitialCallUnity.sendMessage("TTFullADLoadOk", "");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
                interstitialCallUnity.sendMessage("TTFullADVideoClick", "");
            }

            @Override
            public void onAdClosed() {
                Log.i(TAG, "onAdClosed");
                interstitialCallUnity.sendMessage("TTFullADVideoClose", "");
            }
        });

        if (!interstitialAdReady) {
            mVivoInterstitialAd.load();
        }
    }

    /**
     * Follows the same show-or-load pattern as showRewardAd; a successful load is reported by
     * TTFullADLoadOk.
     */
    public void showInterstitialAd() {
        Log.d(TAG, "showInterstitialAd : " + interstitialAdReady);
        if (mVivoInterstitialAd != null && interstitialAdReady) {
            mVivoInterstitialAd.showAd();
            interstitialAdReady = false;
        } else {
            loadInterstitialAd();
        }
    }

    public boolean isRewardAdReady() {
        Log.d(TAG, "isRewardAdReady : " + rewardVideoAdReady);
        return rewardVideoAdReady;
    }

    public boolean isInterstitialAdReady() {
        Log.d(TAG, "isInterstitialAdReady : " + interstitialAdReady);
        return interstitialAdReady;
    }


}
