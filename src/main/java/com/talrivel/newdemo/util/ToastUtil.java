/*
 * Shows toasts through the application object from AppGlobals, so callers need no Context. Every
 * overload ends in show, which drops null or empty text.
 */
package com.talrivel.newdemo.util;

import android.app.AppGlobals;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short messages to the user, shown with the application's context.
 */
public class ToastUtil {

    public static void show(CharSequence message, int duration) {
        // Resource ids are resolved through the application's getText before reaching here, so an
        // empty string resource also shows nothing.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(AppGlobals.getInitialApplication(), message, duration).show();
        }
    }

    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    public static void showShort(int resId) {
        showShort(AppGlobals.getInitialApplication().getText(resId));
    }

    public static void showLong(int resId) {
        showLong(AppGlobals.getInitialApplication().getText(resId));
    }
}
