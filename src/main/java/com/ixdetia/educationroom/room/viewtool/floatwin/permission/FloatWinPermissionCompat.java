/*
 * Checks and requests the permission to draw floating windows. check uses the system overlay
 * setting on Android 6.0 and later and reports the permission as held below that.
 * getVivoFloatPermissionStatus asks two vivo content providers for this package's record and falls
 * back to check when neither returns one. apply opens the overlay settings page on 6.0 and later
 * and the app details page otherwise.
 */
package com.ixdetia.educationroom.room.viewtool.floatwin.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.ixdetia.educationroom.util.LogAarUtil;

/**
 * 悬浮窗权限的检查与申请
 */
public class FloatWinPermissionCompat {

    private static final String TAG_LOG = FloatWinPermissionCompat.class.getSimpleName();

    /**
     * vivo i管家记录悬浮窗权限的两个内容提供者
     */
    private static final String VIVO_FLOAT_URI = "content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp";
    private static final String VIVO_FLOAT_URI_OLD = "content://com.vivo.permissionmanager.provider.permission/float_window_apps";

    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile FloatWinPermissionCompat instance;

    private FloatWinPermissionCompat() {
    }

    public static FloatWinPermissionCompat getInstance() {
        if (instance == null) {
            synchronized (FloatWinPermissionCompat.class) {
                if (instance == null) {
                    instance = new FloatWinPermissionCompat();
                }
            }
        }
        return instance;
    }

    /**
     * 是否已有悬浮窗权限（6.0以下安装时即授予）
     */
    public boolean check(Context context) {
        // A null context counts as no permission.
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        // Below 6.0 the permission is granted at install, so it is reported as held.
        return true;
    }

    /**
     * vivo手机的悬浮窗权限状态，0 为允许，其他为禁止
     */
    public int getVivoFloatPermissionStatus(Context context) {
        // A null context counts as forbidden (1).
        if (context == null) {
            return 1;
        }
        String packageName = context.getPackageName();
        // The newer provider is tried first; its mode column is used with its name as it stands.
        Integer status = queryVivoStatus(context, VIVO_FLOAT_URI, "pkgname", "currentlmode", packageName);
        // null means no usable record, which sends the lookup on to the older provider.
        if (status == null) {
            status = queryVivoStatus(context, VIVO_FLOAT_URI_OLD, "pkgname", "currentmode", packageName);
        }
        if (status == null) {
            // 查不到i管家的记录时按系统权限判断
            status = check(context) ? 0 : 1;
        }
        return status;
    }

    /**
     * Returns the mode from the first row whose key column equals the package name, or null when
     * the provider, the row or the column is missing or the query fails.
     */
    private Integer queryVivoStatus(Context context, String uri, String keyColumn, String modeColumn, String packageName) {
        Cursor cursor = null;
        try {
            // The package name is passed as a selection argument rather than joined into the where
            // clause.
            cursor = context.getContentResolver().query(Uri.parse(uri), null,
                    keyColumn + " = ?", new String[]{packageName}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(modeColumn);
                // getColumnIndex returns -1 for a missing column, and that case falls through to
                // null.
                if (index >= 0) {
                    return cursor.getInt(index);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing provider or denied access, is logged at info level
            // and yields null.
            LogAarUtil.i(TAG_LOG, "queryVivoStatus : " + e.getMessage());
        } finally {
            // Closed in finally, so the cursor is released on every path, including the early
            // return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 打开系统的悬浮窗权限设置页
     */
    public void apply(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } else {
            // Below 6.0 the only page offered is the app details screen.
            appLication(activity);
        }
    }

    /**
     * 打开本应用的应用详情页（vivo等需在此处手动开启悬浮窗）
     */
    public void appLication(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        // NEW_TASK starts the settings page in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Wrapped so that a device without this settings screen logs the error instead of
            // crashing the caller.
            activity.startActivity(intent);
        } catch (Exception e) {
            LogAarUtil.e(TAG_LOG, "appLication : " + e.getMessage());
        }
    }
}
