/*
 * Before each test, drops the AdsManager singleton, builds and starts a plain Activity with
 * Robolectric, and creates GameSDK on it. Helpers let tests run the main looper, read the Unity
 * messages that UnityPlayer logs under the tag "Unity", and read or write private fields by
 * reflection.
 */
package com.brabeno.gamesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.brabeno.gamesdk.base.GameSDK;
import com.brabeno.gamesdk.vivoads.AdsManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A started game Activity with the SDK created on it, as the Unity game does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected Activity activity;
    protected GameSDK sdk;

    @Before
    public void createGame() throws Exception {
        // AdsManager is a process-wide singleton: each test starts with a new one.
        setField(AdsManager.class, null, "mInstance", null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = new GameSDK(activity);
    }

    protected static void idle() {
        // Runs every task queued on the main looper that is due now; ad results posted by handlers
        // reach the tests only through this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Unity received, as "Object.Method(message)". */
    protected static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Only INFO entries count, the level at which UnitySendMessage logs.
            if (item.type == Log.INFO) messages.add(item.msg);
        }
        return messages;
    }

    protected static Object getField(Class<?> type, Object target, String name) throws Exception {
        // getDeclaredField finds only fields declared on the given class itself, not inherited
        // ones; pass null as target for static fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    protected static void setField(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
