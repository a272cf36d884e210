/*
 * Lists the storage, camera, microphone and phone-state permissions that video needs, each paired
 * with a description string from resources. It passes them to PermissionUtils.checkPermission
 * through an anonymous PermissionUtilsInter and returns that call's boolean result. An Activity is
 * required, so instances should come from create or the one-argument constructor.
 */
package com.ixdetia.educationroom.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.bean.PermissionVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取视频权限
 */
public class EnterViewUtil {
    private Activity mContext;

    public EnterViewUtil() {
    }

    public EnterViewUtil(Activity mContext) {
        this.mContext = mContext;
    }

    public static EnterViewUtil create(Activity context) {
        return new EnterViewUtil(context);
    }

    /**
     * This reads resources from mContext, so calling it on an instance built with the no-argument
     * constructor throws NullPointerException.
     */
    public boolean permissionInit() {
        List<PermissionVideoBean> mPermissionList = new ArrayList<>();
        mPermissionList.add(new PermissionVideoBean(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                mContext.getResources().getString(R.string.permission_write_external_storage)));
        mPermissionList.add(new PermissionVideoBean(Manifest.permission.CAMERA,
                mContext.getResources().getString(R.string.permission_camera)));
        mPermissionList.add(new PermissionVideoBean(Manifest.permission.RECORD_AUDIO,
                mContext.getResources().getString(R.string.permission_record_audio)));
        mPermissionList.add(new PermissionVideoBean(Manifest.permission.READ_PHONE_STATE,
                mContext.getResources().getString(R.string.permission_read_phone_state)));
        // The four dialog hooks all return null. Only getApplyPermissions supplies data, and it is
        // the same list that was built above.
        PermissionUtils.PermissionUtilsInter permissionsUtilsInfo = new PermissionUtils.PermissionUtilsInter() {

            @Override
            public AlertDialog.Builder getTipAlertDialog() {
                return null;
            }

            @Override
            public Dialog getTipDialog() {
                return null;
            }

            @Override
            public Dialog getTipAppSettingDialog() {
                return null;
            }

            @Override
            public AlertDialog.Builder getTipAppSettingAlertDialog() {
                return null;
            }

            @Override
            public List<PermissionVideoBean> getApplyPermissions() {
                return mPermissionList;
            }
        };
        return PermissionUtils.checkPermission(mContext, permissionsUtilsInfo);
    }
}
