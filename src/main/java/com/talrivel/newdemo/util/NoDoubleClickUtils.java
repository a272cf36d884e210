package com.talrivel.newdemo.util;

import android.os.SystemClock;

/**
 * Guards against double clicks: callers return when {@link #isFastClick()} is true.
 */
public class NoDoubleClickUtils {

    private static final long MIN_INTERVAL_MS = 800;
    private static long lastClickTime;

    /** True when this click follows the last accepted one within {@value #MIN_INTERVAL_MS} ms (to be ignored). */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
