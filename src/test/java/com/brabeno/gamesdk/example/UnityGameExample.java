/*
 * Runs the whole game flow once as a script and prints each step. The activity creates GameSDK in
 * onCreate and forwards permission results, key events and destruction to it. play then makes the
 * calls the C# side would make and the clicks a player would. After each step the main looper is
 * run, and any Unity messages logged since the previous step are printed, tracked by the unitySeen
 * index.
 */
package com.brabeno.gamesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brabeno.gamesdk.R;
import com.brabeno.gamesdk.base.GameSDK;
import com.brabeno.gamesdk.base.interfaces.IAppListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The example: plays Unity's part (the game's activity and its C# calls) and a player's, and
 * prints what happens. Not a test: it asserts nothing. Run: mvn -B test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    /** Stands for the game's Unity activity: it creates the SDK and forwards what the SDK needs. */
    public static class UnityGameActivity extends Activity {
        /**
         * Package-private so that play can reach the SDK the activity created.
         */
        GameSDK sdk;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sdk = new GameSDK(this);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The SDK acts only on the results it is handed, so the activity must pass every
            // answer through.
            sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // The SDK sees the key first, and the default Activity handling runs only if the SDK
            // does not consume it; this is how Back opens the SDK's exit confirmation instead of
            // closing the activity.
            return sdk.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            return sdk.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
        }

        @Override
        protected void onDestroy() {
            // The SDK releases its ads before the activity's own teardown.
            sdk.onDestroy();
            super.onDestroy();
        }
    }

    /**
     * Index in the Unity log of the next entry not yet printed; it only grows, so each message is
     * printed once.
     */
    private int unitySeen;

    @Test
    public void play() {
        UnityGameActivity game = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
        final GameSDK sdk = game.sdk;

        // C#: onAppStart; the player agrees in the privacy dialog.
        sdk.onAppStart(new IAppListener() {
            @Override
            public void onSuccess() {
                System.out.println("privacy: agreed, onSuccess");
            }

            @Override
            public void onFailure(Object o) {
                System.out.println("privacy: refused, onFailure: " + o);
            }
        });
        // Accepting calls onSuccess and sets off the SDK's permission request, which is read
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_okBtn).performClick();

        // The player grants what was asked for.
        String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        // The permissions are granted in the shadow as well, so later permission checks agree with
        // the result array built next.
        shadowOf(game.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        for (int i = 0; i < asked.length; i++) granted[i] = PackageManager.PERMISSION_GRANTED;
        // Code 100 is the request code the SDK asked with, so the answer is acted on rather than
        // ignored.
        game.onRequestPermissionsResult(100, asked, granted);
        System.out.println("permissions granted: " + String.join(", ", asked));
        step("permissions answered");

        // C#: the ads.
        sdk.onAdsInit();
        // These calls only queue their results; nothing is ready until step runs the looper, which
        // is why readiness is printed after it.
        sdk.showBannerAd();
        sdk.loadRewardAd();
        sdk.loadInterstitialAd();
        step("banner shown, reward video and interstitial loaded");
        System.out.println("ready: banner " + sdk.isBannerAdReady() + ", reward " + sdk.isRewardAdReady()
                + ", interstitial " + sdk.isInterstitialAdReady());
        // Guarded by readiness, so a failed load skips the show instead of turning it into a fresh
        // load.
        if (sdk.isRewardAdReady()) sdk.showRewardAd();
        step("reward video watched");
        if (sdk.isInterstitialAdReady()) sdk.showInterstitialAd();
        step("interstitial shown");
        // The interstitial is shown in a dialog, and child 1 of its content view is the close
        // control.
        ViewGroup ad = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ad.getChildAt(0)).getChildAt(1).performClick();
        step("interstitial closed");

        // The player presses Back and confirms the exit.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The positive button confirms the exit, which finishes the activity once step has run the
        // looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        step("exit confirmed");
        System.out.println("activity finished: " + game.isFinishing());
    }

    /** Lets the main thread run, then prints the step and every new message Unity received. */
    private void step(String what) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + what);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Starts from unitySeen and also steps past non-INFO entries, so those are skipped for
        // good.
        for (; unitySeen < logs.size(); unitySeen++) {
            if (logs.get(unitySeen).type == Log.INFO) System.out.println("  Unity <- " + logs.get(unitySeen).msg);
        }
    }
}
