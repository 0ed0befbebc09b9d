/*
 * Checks the start path through GameSDK. Process creation sets ids on the union and ad SDKs. The
 * consent dialog leads either to onSuccess and a permission request or to onFailure. The
 * permission answer for request code 100 either initialises the SDKs or sends the player to app
 * settings, and exit asks for confirmation first. Outcomes are collected as text in one
 * StringBuilder, so a test can check both which callback ran and how often.
 */
package com.brabeno.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import com.brabeno.gamesdk.base.GameSDK;
import com.brabeno.gamesdk.base.interfaces.IAppListener;
import com.brabeno.gamesdk.vivoads.AdsConfig;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Process start-up, SDK creation, privacy consent, the permission answer and exit.
 */
public class GameStartTest extends SdkTestBase {

    /**
     * Each callback appends, so two successes read "successsuccess", and a failure carries its
     * message after "failure:".
     */
    private final StringBuilder outcome = new StringBuilder();
    private final IAppListener listener = new IAppListener() {
        @Override
        public void onSuccess() {
            outcome.append("success");
        }

        @Override
        public void onFailure(Object o) {
            outcome.append("failure:").append(o);
        }
    };

    @Test
    public void applicationStartInitialisesUnionAndAdSdks() throws Exception {
        VivoAdManager ads = VivoAdManager.getInstance();
        // The stand-ins' fields live on between tests: clear them and start the application again.
        setField(VivoUnionSDK.class, null, "appId", null);
        setField(VivoAdManager.class, ads, "mediaId", null);
        setField(VivoAdManager.class, ads, "hotSplashId", null);
        // Running the application's onCreate again repeats start-up, which must write back the ids
        // cleared above.
        activity.getApplication().onCreate();
        assertEquals(AdsConfig.APP_ID, getField(VivoUnionSDK.class, null, "appId"));
        assertEquals(AdsConfig.MEDIA_ID, getField(VivoAdManager.class, ads, "mediaId"));
        assertEquals(AdsConfig.SPLASH_ID, getField(VivoAdManager.class, ads, "hotSplashId"));
        assertEquals(2, getField(VivoAdManager.class, ads, "hotSplashOrientation"));
    }

    @Test
    public void gameSdkLoadsTheChannelAndForwardsCalls() throws Exception {
        // Reads GameSDK's private delegate to show that it built this package's GameSDKImpl, bound
        // to the given activity.
        Object impl = getField(GameSDK.class, sdk, "baseGameSDK");
        assertTrue(impl instanceof GameSDKImpl);
        assertSame(activity, ((GameSDKImpl) impl).getUnityActivity());
        // Back is consumed on key up; other keys are not consumed in either direction, so the
        // game's activity can fall through to its own handling.
        assertTrue(sdk.onKeyUp(KeyEvent.KEYCODE_BACK, null));
        assertFalse(sdk.onKeyUp(KeyEvent.KEYCODE_A, null));
        assertFalse(sdk.onKeyDown(KeyEvent.KEYCODE_A, null));
    }

    @Test
    public void agreeingAsksForPermissionsAndIsRemembered() {
        sdk.onAppStart(listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Because the dialog is not cancelable, Back cannot close it without an answer.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(activity.getString(R.string.protocol_title), text(dialog, R.id.dialog_title));
        assertEquals(activity.getString(R.string.protocol_content_text), text(dialog, R.id.center_content));
        assertEquals(activity.getString(R.string.privacy_link_text), text(dialog, R.id.link_content));
        assertEquals(activity.getString(R.string.cancel), text(dialog, R.id.base_cancelBtn));

        dialog.findViewById(R.id.link_content).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Only the scheme is checked, so the policy address can change without breaking this test.
        assertTrue(link.getData().toString().startsWith("https://"));

        dialog.findViewById(R.id.base_okBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("success", outcome.toString());
        // Acceptance leads straight to a permission request with code 100, the code that
        // onRequestPermissionsResult acts on, asking for these three permissions in this order.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // After the reset, a null latest dialog proves that the second start showed none: the
        // stored agreement makes it succeed at once.
        ShadowDialog.reset();
        sdk.onAppStart(listener);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("successsuccess", outcome.toString());
    }

    @Test
    public void refusingFailsWithTheTipAndAsksAgainNextTime() {
        sdk.onAppStart(listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.base_cancelBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("failure:" + activity.getString(R.string.privacy_tip), outcome.toString());
        // No permission request follows a refusal.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        sdk.onAppStart(listener);
        // The refusal was not stored, so the dialog is shown again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void grantedPhoneStateInitialisesAdAndUnionSdks() throws Exception {
        setField(VivoUnionSDK.class, null, "appId", null);
        setField(VivoAdManager.class, VivoAdManager.getInstance(), "mediaId", null);
        // The shadow grant and the grant array both say granted; the SDKs are then initialised and
        // the activity keeps running.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        sdk.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(AdsConfig.APP_ID, getField(VivoUnionSDK.class, null, "appId"));
        assertEquals(AdsConfig.MEDIA_ID, getField(VivoAdManager.class, VivoAdManager.getInstance(), "mediaId"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedPhoneStateOpensSettingsAndFinishesButOtherCodesAreIgnored() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Request code 7 is not the SDK's code, so this denial is ignored: nothing is started and
        // the activity stays open.
        sdk.onRequestPermissionsResult(7, permissions, denied);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        sdk.onRequestPermissionsResult(100, permissions, denied);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // With code 100, a denial opens this app's details page in system settings and finishes
        // the game.
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFinishesOnlyWhenConfirmed() {
        sdk.onAppExit();
        // Only the positive button finishes the activity; the negative one, in the next test,
        // leaves it running.
        clickExitButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensTheExitConfirmationAndCancelKeepsTheGame() {
        // Back on key down opens the same confirmation as onAppExit.
        assertTrue(sdk.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        clickExitButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
    }

    private static void clickExitButton(int which) {
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(which).performClick();
        // idle lets any work posted by the button run before the finishing state is checked.
        idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
