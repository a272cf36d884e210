// Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer 2.x), not served here: only what the app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Debug logging switch of the player.
 */
public class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    private static boolean debug;

    public static void enable() {
        debug = true;
    }

    public static void printfLog(String message) {
        if (debug && message != null) {
            Log.i(TAG, message);
        }
    }
}
