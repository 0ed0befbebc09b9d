/*
 * Keeps one boolean across launches in the "gamesdk" preferences file, which PrivacyCheck also
 * uses under a different key; it reads true until a false has been written.
 */
package com.brabeno.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Start flags kept in SharedPreferences across launches.
 */
public class AppUtils {

    private static final String PREFS_NAME = "gamesdk";
    private static final String KEY_FIRST_START = "first_start";

    /**
     * True until setStarted(context, false) has been stored.
     */
    public static boolean firstStart(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_START, true);
    }

    public static void setStarted(Context context, boolean firstStart) {
        // The argument is stored as given, so passing true makes firstStart report a first start
        // again.
        prefs(context).edit().putBoolean(KEY_FIRST_START, firstStart).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
