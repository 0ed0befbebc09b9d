/*
 * Checks LandSplashActivity's lifecycle and key handling, and PermissionUtil's checks and
 * requests, on Robolectric-built activities. The splash tests vary how far the activity is driven
 * (setup, create only, or create and start) and whether the network is up. Together they show the
 * splash finishes once its ad is dismissed or absent, but waits for resume after a dismissal. The
 * permission test grants phone state and then location, step by step, and checks what each request
 * asks for.
 */
package com.brabeno.gamesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.brabeno.gamesdk.vivoads.LandSplashActivity;
import com.brabeno.gamesdk.vivoads.PermissionUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The splash activity and the permission helpers.
 */
public class SplashAndPermissionTest extends SdkTestBase {

    @Test
    public void splashFinishesOnceItsAdIsDismissed() {
        LandSplashActivity splash = Robolectric.buildActivity(LandSplashActivity.class).setup().get();
        // idle delivers the ad's dismissal posted during setup, after which the splash must be
        // finishing.
        idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithNoAdFinishesAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The activity is only created, never resumed, yet with no network the splash finishes
        // anyway, unlike the dismissal case below.
        LandSplashActivity splash = Robolectric.buildActivity(LandSplashActivity.class).create().get();
        idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dismissalBeforeResumeWaitsForTheResume() {
        ActivityController<LandSplashActivity> controller = Robolectric.buildActivity(LandSplashActivity.class).create().start();
        idle();
        assertFalse(controller.get().isFinishing());
        // The dismissal delivered while the activity was started but not resumed is held, and
        // resume alone finishes the activity without another idle.
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void splashConsumesBackAndHomeAndCountsStarts() {
        ActivityController<LandSplashActivity> controller = Robolectric.buildActivity(LandSplashActivity.class).create();
        LandSplashActivity splash = controller.get();
        // needStatistics(true) holds only before onStart has run; needStatistics(false) holds
        // after the first start and turns false after a stop and restart.
        assertTrue(splash.needStatistics(true));
        controller.start();
        assertFalse(splash.needStatistics(true));
        assertTrue(splash.needStatistics(false));
        controller.stop().restart();
        assertFalse(splash.needStatistics(false));

        // Both Back and Home are consumed, so the player cannot leave the splash with these keys.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }

    @Test
    public void necessaryMeansPhoneStateAndRequestsAskOnlyForWhatIsMissing() {
        // Nothing is granted at first, so both checks fail; once phone state is granted both pass,
        // so it is the only necessary permission.
        assertFalse(PermissionUtil.hasNecessaryPermissions(activity));
        assertFalse(PermissionUtil.checkNecessaryPermissions(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(PermissionUtil.hasNecessaryPermissions(activity));
        assertTrue(PermissionUtil.checkNecessaryPermissions(activity));
        // The array form checks every listed permission, and location is still missing.
        assertFalse(PermissionUtil.checkNecessaryPermissions(activity,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION}));

        String[] missing = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        // Called twice with nothing changed in between; the last request asks only for the two
        // permissions still missing, since phone state is granted.
        PermissionUtil.checkAndRequestPermissions(activity, 5);
        PermissionUtil.checkAndRequestPermissions(activity, 5);
        assertArrayEquals(missing, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION}, 6);
        // requestPermissions drops the already granted phone state and asks for location alone.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 7);
        // With every listed permission granted nothing is requested, so the last recorded request
        // still carries code 6.
        assertEquals(6, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
