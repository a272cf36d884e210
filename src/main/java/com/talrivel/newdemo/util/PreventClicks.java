package com.talrivel.newdemo.util;

import android.os.SystemClock;

/**
 * Keeps a button (such as "get verification code") from firing twice in a row. Note the sense, which its callers
 * rely on: {@link #isFastClick()} is true when the click may go ahead.
 */
public class PreventClicks {

    private static final long MIN_INTERVAL_MS = 1000;
    private static long lastClickTime;

    /** True when at least {@value #MIN_INTERVAL_MS} ms passed since the last accepted click (the click counts). */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
