package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's engine (not rebuilt here): UnitySendMessage only logs, under the tag
 * "Unity", the object, method and message the real engine would deliver.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
