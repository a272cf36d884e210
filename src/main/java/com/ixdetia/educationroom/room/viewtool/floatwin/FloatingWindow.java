/*
 * Manages a course's floating window through a FloatWindowManager. It checks the overlay
 * permission and asks the user to grant it, shows the window on the root view's next message-queue
 * turn, and forwards video and logo calls to the current float view. A tap on the window reopens
 * the classroom screen that matches the course type, and its close action dismisses the window.
 * Each forwarding method returns quietly when no float view exists, so calls made before showing
 * or after closing have no effect.
 */
package com.ixdetia.educationroom.room.viewtool.floatwin;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.room.live.LargeClassActivity;
import com.ixdetia.educationroom.room.live.StandardActivityTTT;
import com.ixdetia.educationroom.room.viewtool.floatwin.permission.FloatWinPermissionCompat;
import com.ixdetia.educationroom.room.viewtool.floatwin.permission.RomUtils;
import com.ixdetia.educationroom.room.viewtool.floatwin.view.FloatViewListener;
import com.ixdetia.educationroom.room.viewtool.floatwin.view.FloatWindowManager;
import com.ixdetia.educationroom.room.viewtool.floatwin.view.IFloatView;
import com.ixdetia.educationroom.util.LogAarUtil;

public class FloatingWindow {
    private FloatWindowManager floatWindowManager;// 悬浮窗工具类
    private Activity mActivity;
    private CourseInfo mCourseInfo;
    private View mRootView;

    private static final String PERMISSIONTYPEALL = "ALL_TYPE";
    private static final String PERMISSIONTYPEVIVO = "VIVO_TYPE";

    /**
     * Passed unchanged to FloatWindowManager.showFloatWindow.
     */
    private int floatWindowType = 12; // 悬浮窗样式
    private static final String TAG_LOG = FloatingWindow.class.getSimpleName();


    public FloatingWindow(Activity mActivity,View mRootView,CourseInfo mCourseInfo) {
        this.mActivity = mActivity;
        this.mCourseInfo= mCourseInfo;
        this.mRootView = mRootView;
        floatWindowManager = new FloatWindowManager();
    }

    public boolean isShowFloatWindow(){
       return floatWindowManager.isFloatWindowShowing();
    }

    /**
     * On vivo devices the vivo-specific status decides, and any nonzero value shows the vivo
     * dialog. On other devices a failed general check shows the general dialog. The first check's
     * result is only logged, on the vivo path.
     */
    public void checkPermission() {
        FloatWinPermissionCompat compatPermission = FloatWinPermissionCompat.getInstance();
        boolean check = compatPermission.check(mActivity);
        if (RomUtils.isVivo()) {   //单独设置vivo
            int floatPermissionStatus2 = compatPermission.getVivoFloatPermissionStatus(mActivity);
            if (floatPermissionStatus2 != 0) {
                alertDialogShow(PERMISSIONTYPEVIVO);
            }
            LogAarUtil.i(TAG_LOG, String.format(" checkPermission : %s floatPermissionStatus2 : %d", check, floatPermissionStatus2));
        } else {
            if (!FloatWinPermissionCompat.getInstance().check(mActivity)) {
                alertDialogShow(PERMISSIONTYPEALL);
            }
        }
    }

    /**
     * The type chosen by checkPermission decides which grant call the positive button makes, and
     * exceptions from apply are printed and swallowed. setCancelable(false) blocks dismissal by
     * back or an outside tap, so the user must press a button.
     */
    private void alertDialogShow(String type) {
        new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.float_window_apps))
                .setMessage(mActivity.getResources().getString(R.string.permission_float_window_apps))
                .setPositiveButton("开启", (dialog, which) -> {
                    if(type.equals(PERMISSIONTYPEALL)){
                        try {
                            FloatWinPermissionCompat.getInstance().apply(mActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if(type.equals(PERMISSIONTYPEVIVO)){
                        FloatWinPermissionCompat.getInstance().appLication(mActivity);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show().setCancelable(false);
    }

    /**
     * 延时显示悬浮窗
     */
    public void showFloatWindowDelay() {
        // Removing any pending runnable first means several calls before it runs still show the
        // window only once.
        if (mRootView != null) {
            mRootView.removeCallbacks(floatWindowRunnable);
            mRootView.post(floatWindowRunnable);
        }
    }

    private final Runnable floatWindowRunnable = new Runnable() {
        @Override
        public void run() { showFloatWindow(); }
    };

    public void showTeacherVideo() {

        IFloatView floatView = floatWindowManager.getFloatView();
        if (floatView == null) return;
    }

    public void hiddenTeacherVideo() {

        IFloatView floatView = floatWindowManager.getFloatView();
        if (floatView == null) return;
    }

    public void showLocalVideo(boolean isBanVideo) {
        IFloatView floatView = floatWindowManager.getFloatView();
        if (floatView == null) return;
        floatView.showLocalVideo(isBanVideo);
    }

    public void hiddenLocalVideo() {

        IFloatView floatView = floatWindowManager.getFloatView();
        if (floatView == null) return;
    }

    public void gotoRoom() {

        IFloatView floatView = floatWindowManager.getFloatView();
        if (floatView == null) return;

        floatView.gotoRoom();
    }

    /**
     * 显示logo
     */
    public void showLogo(){
        IFloatView floatView=null;
        if ( (floatView = floatWindowManager.getFloatView()) == null) return;

        floatView.showLogo();
    }

    /**
     * 显示悬浮窗
     */
    private void showFloatWindow() {
        // Closing first keeps a single window on screen. The click listener is attached afterwards
        // because it needs the float view the manager has just created.
        closeFloatWindow();
        floatWindowManager.showFloatWindow(mActivity, floatWindowType);
        //设置悬浮窗的点击操作
        addFloatWindowClickListener();
    }

    /**
     * 关闭悬浮窗
     */
    public void closeFloatWindow() {
        // This also cancels a show still waiting in the queue, so closing right after
        // showFloatWindowDelay leaves no window.
        if (mRootView != null) {
            mRootView.removeCallbacks(floatWindowRunnable);
        }
        if (floatWindowManager != null) {
            floatWindowManager.dismissFloatWindow();
        }
    }

    /**
     * 添加悬浮窗点击事件
     */
    private void addFloatWindowClickListener() {
        IFloatView floatView = floatWindowManager.getFloatView();
        if (floatView == null) return;

        floatView.setFloatViewListener(new FloatViewListener() {
            @Override
            public void onClick() {
                // Type 0 opens LargeClassActivity, types 1, 2 and 3 open StandardActivityTTT, and
                // any other type ignores the tap.
                switch (mCourseInfo.getType()){
                    case "0": //1.大班
                        mActivity.getApplicationContext().startActivity(LargeClassActivity.createIntent(mActivity,mCourseInfo));
                        break;

                    case "1": //2.标清
                    case "3": //2.标清
                    case "2": //2.标清
                        mActivity.getApplicationContext().startActivity(StandardActivityTTT.createIntent(mActivity, mCourseInfo));
                        break;
                }
            }

            @Override
            public void onClose() {
                // Closing through closeFloatWindow also cancels a pending delayed show.
                closeFloatWindow();
            }

            @Override
            public void onDoubleClick() {
            }
        });
    }
}
