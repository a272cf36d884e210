/*
 * Wraps one of two toast types behind one API, choosing EToast only when app notifications are off
 * and the context is an Activity, and CustomToast otherwise. The notification check is cached in a
 * static shared by all instances. The String constructor re-checks on every call, while the int
 * constructor checks only while the cache is unset and then reuses it. show, cancel and setText
 * forward by instanceof, so if construction failed and nothing was stored, they do nothing.
 */
package com.ixdetia.educationroom.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Toast {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    /**
     * Holds either an EToast or a CustomToast, or null if creation threw.
     */
    private Object mToast; // EToast or CustomToast
    // -1: notification permission not checked yet
    private static int checkNotification = -1;
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    // make  toast
    private Toast(Context context, String msg, int duration) {
        try {
            // The result is stored as 0 for enabled and 1 for disabled, which also primes the
            // cache for the int constructor.
            checkNotification = isNotificationEnabled(context) ? 0 : 1;
            if (checkNotification == 1 && context instanceof Activity) {
                mToast = EToast.makeText(context, msg, duration);
            } else {
                mToast = CustomToast.makeCustomText(context, msg, duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // make  toast
    private Toast(Context context, int msgId, int duration) {
        // -1 means unchecked. After the first check, later calls skip the AppOps lookup even if
        // the permission has changed since.
        if (checkNotification == -1) {
            checkNotification = isNotificationEnabled(context) ? 0 : 1;
        }
        if (checkNotification == 1 && context instanceof Activity) {
            mToast = EToast.makeText(context, msgId, duration);
        } else {
            mToast = CustomToast.makeCustomText(context, msgId, duration);
        }
    }

    public static Toast makeText(Context context, String msg,
                                 int duration) {
        return new Toast(context, msg, duration);
    }

    public static Toast makeText(Context context, int msgId, int duration) {
        return new Toast(context, msgId, duration);
    }

    public void show() {
        if (mToast instanceof EToast) {
            ((EToast) mToast).show();
        } else if (mToast instanceof CustomToast) {
            ((CustomToast) mToast).show();
        }
    }

    public void cancel() {
        if (mToast instanceof EToast) {
            ((EToast) mToast).cancel();
        } else if (mToast instanceof CustomToast) {
            ((CustomToast) mToast).cancel();
        }
    }

    public void setText(int msgId) {
        if (mToast instanceof EToast) {
            ((EToast) mToast).setText(msgId);
        } else if (mToast instanceof CustomToast) {
            ((CustomToast) mToast).setText(msgId);
        }
    }

    public void setText(CharSequence str) {
        if (mToast instanceof EToast) {
            ((EToast) mToast).setText(str);
        } else if (mToast instanceof CustomToast) {
            ((CustomToast) mToast).setText(str);
        }
    }

    /**
     * Below KitKat it reports enabled without checking. Otherwise it calls
     * AppOpsManager.checkOpNoThrow through reflection with the post-notification op code, the
     * app's uid and the package name. Only MODE_ALLOWED counts as enabled.
     */
    private static boolean isNotificationEnabled(Context context) {
        int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.KITKAT) {
            return true;
        }

        AppOpsManager mAppOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(
                    CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The op code is a static field, so the object passed to get is ignored.
            int value = (Integer) opValue.get(Integer.class);
            return (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection failure falls through to true, which selects CustomToast.
        return true;
    }
}
