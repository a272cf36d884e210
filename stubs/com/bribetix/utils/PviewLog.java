// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.utils;

import android.util.Log;

/**
 * The SDK's log. Every kind of line goes to android.util.Log under the tag "TTT" or the given tag.
 */
public class PviewLog {

    private static final String TAG = "TTT";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Per-frame lines. */
    public static void wf(String msg) {
        Log.v(TAG, msg);
    }

    /** Encoder lines. */
    public static void fd(String tag, String msg) {
        Log.v(tag, msg);
    }

    /** Local preview lines. */
    public static void lp(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Local preview errors. */
    public static void lpe(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Render view lines. */
    public static void rv_d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Audio route lines. */
    public static void as_d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Memory lines. */
    public static void amd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
