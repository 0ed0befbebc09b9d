/*
 * Drives GameSDK's ad calls on a Robolectric activity and checks three things: the ready flags,
 * the views added to the activity's content, and the Unity messages captured from the log. Ad
 * results arrive on the main looper, so each test calls idle() before checking what a load
 * produced. Where a ready flag is asserted false right after a show call, readiness has been
 * cleared without waiting for the looper.
 */
package com.brabeno.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brabeno.gamesdk.vivoads.AdsManager;
import com.brabeno.gamesdk.vivoads.LandSplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.FutureTask;

/**
 * Ads start, banner, reward video, interstitial and release, with what Unity hears of each.
 */
public class AdsTest extends SdkTestBase {

    @Test
    public void firstStartOnlyRecordsItLaterStartsOpenTheSplash() {
        // The counts 1 and then 2 below show that each onAdsInit call adds one view to the
        // content, whether or not it is the first start.
        ViewGroup content = activity.findViewById(android.R.id.content);
        sdk.onAdsInit();
        idle();
        // The first call, with the first-start flag still at its default, starts no activity; the
        // second starts the splash for a result with request code 1.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(1, content.getChildCount());

        sdk.onAdsInit();
        idle();
        ShadowActivity.IntentForResult splash = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LandSplashActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(1, splash.requestCode);
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void bannerShowsWhenReadyAndReportsClickAndClose() {
        sdk.onAdsInit();
        idle();
        sdk.showBannerAd();
        // The banner becomes ready only once its posted load result has run, so readiness stays
        // false until idle().
        assertFalse(sdk.isBannerAdReady());
        idle();
        assertTrue(sdk.isBannerAdReady());
        FrameLayout container = bannerContainer();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Collections.singletonList("CSJBannerADMgr.OnADShow()"), unityMessages());

        // Child 0 of the ad view is the clickable strip and child 1 is the close control, in the
        // order the banner adds them.
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        adView.getChildAt(0).performClick();
        adView.getChildAt(1).performClick();
        idle();
        // Closing reports OnADComplete and then OnADClose; afterwards the container is emptied and
        // made INVISIBLE, not GONE.
        assertEquals(Arrays.asList("CSJBannerADMgr.OnADShow()", "CSJBannerADMgr.OnADClicked()",
                "CSJBannerADMgr.OnADComplete()", "CSJBannerADMgr.OnADClose()"), unityMessages());
        assertFalse(sdk.isBannerAdReady());
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerHiddenFromTheGameThreadIsDestroyedAndNotReady() throws Exception {
        sdk.onAdsInit();
        sdk.showBannerAd();
        idle();
        ViewGroup adView = (ViewGroup) bannerContainer().getChildAt(0);
        // The hide runs on another thread and get() waits for it, so the state checked after
        // idle() was set off from outside the main thread, as Unity's game thread would do.
        FutureTask<Void> hide = new FutureTask<>(() -> sdk.hideBannerAd(), null);
        new Thread(hide).start();
        hide.get();
        idle();
        assertFalse(sdk.isBannerAdReady());
        assertEquals(View.INVISIBLE, bannerContainer().getVisibility());
        // A click on the old view after the hide must reach no listener, so the list still holds
        // only the show.
        adView.getChildAt(0).performClick();
        assertEquals(Collections.singletonList("CSJBannerADMgr.OnADShow()"), unityMessages());
    }

    @Test
    public void rewardVideoShowBeforeReadyOnlyLoadsThenPlaysOnce() {
        // A show before any load acts as a load: the first call yields only TTADLoadOk, and the
        // second finds the ad ready and plays it.
        sdk.showRewardAd();
        idle();
        assertTrue(sdk.isRewardAdReady());
        assertEquals(Collections.singletonList("CSJRewardADMgr.TTADLoadOk()"), unityMessages());

        sdk.showRewardAd();
        // Readiness drops the moment show is called, before the playback messages arrive on idle.
        assertFalse(sdk.isRewardAdReady());
        idle();
        assertEquals(Arrays.asList("CSJRewardADMgr.TTADLoadOk()", "CSJRewardADMgr.TTADVideoShow()",
                "CSJRewardADMgr.TTADVideoComplete()", "CSJRewardADMgr.TTADVideoClose()"), unityMessages());
    }

    @Test
    public void interstitialLoadsShowsReportsClickAndCloses() {
        sdk.loadInterstitialAd();
        assertFalse(sdk.isInterstitialAdReady());
        idle();
        assertTrue(sdk.isInterstitialAdReady());
        sdk.showInterstitialAd();
        assertFalse(sdk.isInterstitialAdReady());
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The dialog's content frame holds one view: its first child is clicked as the ad and its
        // second as the close control, which dismisses the dialog.
        ViewGroup content = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(0).performClick();
        content.getChildAt(1).performClick();
        assertFalse(ad.isShowing());
        assertEquals(Arrays.asList("CSJFullscreenADMgr.TTFullADLoadOk()", "CSJFullscreenADMgr.TTFullADVideoShow()",
                "CSJFullscreenADMgr.TTFullADVideoClick()", "CSJFullscreenADMgr.TTFullADVideoClose()"), unityMessages());
    }

    @Test
    public void requestsWithoutNetworkReachUnityAsLoadFailures() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes both loads fail, and each failure reaches Unity in request
        // order, reward first.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        sdk.loadRewardAd();
        sdk.loadInterstitialAd();
        idle();
        assertFalse(sdk.isRewardAdReady());
        assertFalse(sdk.isInterstitialAdReady());
        assertEquals(Arrays.asList("CSJRewardADMgr.TTADLoadFail()", "CSJFullscreenADMgr.TTFullADLoadFail()"),
                unityMessages());
    }

    @Test
    public void destroyReleasesTheAdsHeld() {
        sdk.onAdsInit();
        sdk.showBannerAd();
        sdk.loadRewardAd();
        sdk.loadInterstitialAd();
        idle();
        ViewGroup adView = (ViewGroup) bannerContainer().getChildAt(0);
        sdk.onDestroy();
        assertFalse(sdk.isBannerAdReady());
        assertFalse(sdk.isRewardAdReady());
        assertFalse(sdk.isInterstitialAdReady());
        // Records the count heard so far, so the test can show that a click after onDestroy adds
        // nothing.
        int heard = unityMessages().size();
        adView.getChildAt(0).performClick();
        assertEquals(heard, unityMessages().size());
    }

    /**
     * Assumes the banner container is the last child added to the content view.
     */
    private FrameLayout bannerContainer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }
}
