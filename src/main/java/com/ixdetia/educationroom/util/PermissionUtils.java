/*
 * Drives the permission flow before entering the room, across Activity callbacks that must be
 * forwarded here. checkPermission stores the caller's PermissionUtilsInter in a static field. It
 * then reports that everything is granted, or shows a rationale dialog, or requests the missing
 * permissions at once. onRequestPermissionsResults rechecks with the stored interface and shows an
 * app-settings dialog if anything is still missing, and onActivityResults rechecks after the user
 * returns from settings. Each new checkPermission replaces the stored interface, and both result
 * callbacks return false before the first call.
 */
package com.ixdetia.educationroom.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ixdetia.educationroom.bean.PermissionVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入教室前申请权限: 缺少的权限先说明理由再申请; 被永久拒绝时引导到应用设置.
 */
public class PermissionUtils {

    /** 申请权限的请求码 */
    public static final int REQUEST_CODE_PERMISSIONS = 0x1101;
    /** 打开应用设置的请求码 */
    public static final int REQUEST_CODE_APP_SETTING = 0x1102;

    /** 最近一次申请的权限及提示 */
    private static PermissionUtilsInter sPermissionInter;

    private PermissionUtils() {
    }

    /**
     * 申请权限时使用的提示框与权限列表; 提示框返回 null 时使用默认提示框
     */
    public interface PermissionUtilsInter {

        /**
         * A custom rationale builder is used only when getTipDialog returns null. The tool then
         * sets it non-cancelable and puts its own confirm and cancel buttons on it.
         */
        AlertDialog.Builder getTipAlertDialog();

        /**
         * A custom rationale dialog takes priority over the builder, and permissions are requested
         * when it is dismissed.
         */
        Dialog getTipDialog();

        /**
         * A custom settings dialog takes priority and is only shown; no listener is attached here,
         * so opening settings is left to the dialog.
         */
        Dialog getTipAppSettingDialog();

        AlertDialog.Builder getTipAppSettingAlertDialog();

        /**
         * Each entry pairs a permission name with its tip text; a null list counts as nothing to
         * request.
         */
        List<PermissionVideoBean> getApplyPermissions();
    }

    /**
     * 检查权限, 缺少时开始申请
     *
     * @return 全部权限都已获得
     */
    public static boolean checkPermission(Activity activity, PermissionUtilsInter permissionInter) {
        // Stored before the check so the later result callbacks can rebuild the denied list with
        // the same interface.
        sPermissionInter = permissionInter;
        List<PermissionVideoBean> denied = getDeniedPermissions(activity, permissionInter);
        if (denied.isEmpty()) {
            return true;
        }
        // The rationale dialog is shown if at least one denied permission has
        // shouldShowRequestPermissionRationale true, which means the user denied it before without
        // choosing not to be asked again. On a first request all are false and the system prompt
        // appears directly.
        boolean showRationale = false;
        for (PermissionVideoBean bean : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, bean.getPermission())) {
                showRationale = true;
                break;
            }
        }
        if (showRationale) {
            showTipDialog(activity, permissionInter, denied);
        } else {
            requestPermissions(activity, denied);
        }
        // false means the flow is still running; the caller learns the final outcome from
        // onRequestPermissionsResults or onActivityResults.
        return false;
    }

    /**
     * 处理权限申请的结果
     *
     * @return 全部权限都已获得
     */
    public static boolean onRequestPermissionsResults(Activity activity, int requestCode, String[] permissions,
                                                      int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSIONS || sPermissionInter == null) {
            return false;
        }
        // The permissions and grantResults arrays are not read; the grants are rechecked from the
        // system. Any permission still denied leads to the settings dialog, whether or not "don't
        // ask again" was chosen.
        List<PermissionVideoBean> denied = getDeniedPermissions(activity, sPermissionInter);
        if (denied.isEmpty()) {
            return true;
        }
        showAppSettingDialog(activity, sPermissionInter, denied);
        return false;
    }

    /**
     * 从应用设置返回后重新检查
     *
     * @return 全部权限都已获得
     */
    public static boolean onActivityResults(Activity activity, int requestCode) {
        if (requestCode != REQUEST_CODE_APP_SETTING || sPermissionInter == null) {
            return false;
        }
        // Only reports the state; no dialog is shown again if permissions are still missing.
        return getDeniedPermissions(activity, sPermissionInter).isEmpty();
    }

    private static List<PermissionVideoBean> getDeniedPermissions(Activity activity,
                                                                  PermissionUtilsInter permissionInter) {
        List<PermissionVideoBean> denied = new ArrayList<>();
        // Below Android 6.0 permissions are granted at install time, so the list is empty and
        // checkPermission returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || permissionInter == null
                || permissionInter.getApplyPermissions() == null) {
            return denied;
        }
        for (PermissionVideoBean bean : permissionInter.getApplyPermissions()) {
            if (isScopedStoragePermission(bean.getPermission())) {
                // 分区存储后, 应用自己的外部目录不再需要存储权限, 系统也不再授予
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, bean.getPermission())
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(bean);
            }
        }
        return denied;
    }

    private static boolean isScopedStoragePermission(String permission) {
        // On Android 10 and above the read and write external storage permissions are skipped, so
        // a list holding only these counts as fully granted there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission));
    }

    private static void requestPermissions(Activity activity, List<PermissionVideoBean> denied) {
        // Copies the permission names into the array in list order.
        String[] permissions = new String[denied.size()];
        for (int i = 0; i < denied.size(); i++) {
            permissions[i] = denied.get(i).getPermission();
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSIONS);
    }

    /**
     * One tip per line, in list order; a null tip is appended as the text "null" by StringBuilder.
     */
    private static String getTips(List<PermissionVideoBean> denied) {
        StringBuilder tips = new StringBuilder();
        for (PermissionVideoBean bean : denied) {
            if (tips.length() > 0) {
                tips.append('\n');
            }
            tips.append(bean.getTip());
        }
        return tips.toString();
    }

    private static void showTipDialog(Activity activity, PermissionUtilsInter permissionInter,
                                      List<PermissionVideoBean> denied) {
        Dialog dialog = permissionInter.getTipDialog();
        if (dialog != null) {
            // Permissions are requested only after the custom dialog is dismissed, whatever way it
            // is dismissed.
            dialog.setOnDismissListener(d -> requestPermissions(activity, denied));
            dialog.show();
            return;
        }
        AlertDialog.Builder builder = permissionInter.getTipAlertDialog();
        if (builder == null) {
            builder = new AlertDialog.Builder(activity)
                    .setTitle("权限申请")
                    .setMessage(getTips(denied));
        }
        // Non-cancelable, so the user must pick a button: confirm requests the permissions and
        // cancel finishes the activity. These buttons replace any a custom builder set in the same
        // slots.
        builder.setCancelable(false)
                .setPositiveButton("确定", (d, which) -> requestPermissions(activity, denied))
                .setNegativeButton("取消", (d, which) -> activity.finish())
                .show();
    }

    private static void showAppSettingDialog(Activity activity, PermissionUtilsInter permissionInter,
                                             List<PermissionVideoBean> denied) {
        Dialog dialog = permissionInter.getTipAppSettingDialog();
        if (dialog != null) {
            dialog.show();
            return;
        }
        AlertDialog.Builder builder = permissionInter.getTipAppSettingAlertDialog();
        if (builder == null) {
            builder = new AlertDialog.Builder(activity)
                    .setTitle("权限申请")
                    .setMessage(getTips(denied) + "\n请在应用设置中打开以上权限");
        }
        builder.setCancelable(false)
                .setPositiveButton("去设置", (d, which) -> {
                    // Opens this app's details page in system settings; its result comes back with
                    // REQUEST_CODE_APP_SETTING, the code that onActivityResults checks for.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, REQUEST_CODE_APP_SETTING);
                })
                .setNegativeButton("取消", (d, which) -> activity.finish())
                .show();
    }
}
