/*
 * Each call looks up the same private SharedPreferences file through the given context. Every put
 * edits one key and commits it at once, returning whether the write succeeded, and every get
 * returns a default when the key was never saved.
 */
package com.talrivel.newdemo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings and session (user id, token, switches), in one preferences file.
 */
public class PreferencesUtils {

    /**
     * All keys live under this one file name, so changing it would make every saved value read as
     * its default.
     */
    private static final String PREFERENCE_NAME = "newdemo";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit() writes on the calling thread and reports failure as false, so the caller learns
        // at once whether the value was stored.
        return preferences(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return preferences(context).edit().putInt(key, value).commit();
    }

    /** An int setting; a user id that was never saved reads as {@link Constant#USERDEFAULTID}. */
    public static int getInt(Context context, String key) {
        return getInt(context, key, Constant.USERDEFAULTID);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return preferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // A switch that was never saved reads as false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }
}
