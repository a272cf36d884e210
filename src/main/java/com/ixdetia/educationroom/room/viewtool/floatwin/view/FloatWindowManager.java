/*
 * Shows and removes a floating video window drawn over other apps. showFloatWindow checks the
 * overlay permission, computes size and position in a FloatViewParams, turns them into window
 * layout params and adds a FloatWindowView to the system window manager. dismissFloatWindow reads
 * the view's current params before removing it, and the next show reuses that position and width.
 * Both methods are synchronized and share the showing flag, so a second show while a window is up
 * does nothing.
 */
package com.ixdetia.educationroom.room.viewtool.floatwin.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixdetia.educationroom.room.viewtool.floatwin.permission.FloatWinPermissionCompat;
import com.ixdetia.educationroom.util.LogAarUtil;

/**
 * 悬浮小窗管理：把 FloatWindowView 加到系统窗口上（需要悬浮窗权限），并负责移除
 */
public class FloatWindowManager {

    private static final String TAG_LOG = FloatWindowManager.class.getSimpleName();

    /**
     * 悬浮窗内容的宽高比（高 = 宽 * 比例）
     */
    private static final float FLOAT_RATIO = 1.77f;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
    private IFloatView mFloatView;
    /**
     * Filled by dismissFloatWindow and read by createFloatViewParams; it is null until the first
     * dismissal.
     */
    private FloatViewParams mLastParams;
    private boolean isFloatWindowShowing = false;

    /**
     * 显示悬浮窗；没有悬浮窗权限时不显示
     *
     * @param context         上下文
     * @param floatWindowType 悬浮窗样式（目前只有一种：老师视频 + 本人小画面）
     */
    public synchronized void showFloatWindow(Context context, int floatWindowType) {
        // While a window is showing, no second window is added.
        if (context == null || isFloatWindowShowing) {
            return;
        }
        // Without the permission nothing is added and the flag stays false.
        if (!FloatWinPermissionCompat.getInstance().check(context)) {
            LogAarUtil.i(TAG_LOG, "showFloatWindow : no overlay permission");
            return;
        }
        // The application context keeps the window from holding a reference to an activity.
        Context appContext = context.getApplicationContext();
        try {
            mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            FloatViewParams params = createFloatViewParams(appContext);
            mWindowParams = createWindowParams(params);
            FloatWindowView floatView = new FloatWindowView(appContext, params, mWindowParams);
            mWindowManager.addView(floatView, mWindowParams);
            // Set only after addView succeeds, so a failed add leaves no view to remove.
            mFloatView = floatView;
            isFloatWindowShowing = true;
        } catch (Exception e) {
            // Any failure while building or adding the window resets the state, so a later call
            // can try again.
            LogAarUtil.e(TAG_LOG, "showFloatWindow : " + e.getMessage());
            mFloatView = null;
            isFloatWindowShowing = false;
        }
    }

    /**
     * 移除悬浮窗，记住其位置与大小供下次显示
     */
    public synchronized void dismissFloatWindow() {
        // With no view there is nothing to remove, but the flag is still reset so the two stay
        // consistent.
        if (mFloatView == null) {
            isFloatWindowShowing = false;
            return;
        }
        try {
            // Captured before removal. If this fails, the remembered position is dropped and the
            // next window opens at the default place.
            mLastParams = mFloatView.getParams();
        } catch (Exception e) {
            mLastParams = null;
        }
        try {
            if (mWindowManager != null && mFloatView instanceof View) {
                // Immediate removal completes before this method returns, so the view is gone by
                // the time the flag is cleared.
                mWindowManager.removeViewImmediate((View) mFloatView);
            }
        } catch (Exception e) {
            LogAarUtil.e(TAG_LOG, "dismissFloatWindow : " + e.getMessage());
        }
        mFloatView = null;
        isFloatWindowShowing = false;
    }

    public boolean isFloatWindowShowing() {
        return isFloatWindowShowing;
    }

    public IFloatView getFloatView() {
        return mFloatView;
    }

    /**
     * 窗口类型：8.0起为 TYPE_APPLICATION_OVERLAY，之前为 TYPE_PHONE
     */
    @SuppressWarnings("deprecation")
    private WindowManager.LayoutParams createWindowParams(FloatViewParams params) {
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        // Apps targeting Android 8.0 and later cannot use TYPE_PHONE for overlays and must use
        // TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        windowParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key events still reach the app behind; not touch modal, so touches
        // outside the window pass through; no limits lets the window sit partly off screen.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // Top-start gravity makes x and y offsets from the top-left corner.
        windowParams.gravity = Gravity.START | Gravity.TOP;
        windowParams.width = params.width;
        windowParams.height = params.height;
        windowParams.x = params.x;
        windowParams.y = params.y;
        return windowParams;
    }

    /**
     * 悬浮窗的尺寸与位置：默认在屏幕右上角，宽度为屏幕宽的0.3；上次显示过则沿用上次的位置和宽度
     */
    private FloatViewParams createFloatViewParams(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The shorter side is taken as the width and the longer as the height, so the size limits
        // stay the same in either orientation.
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        int screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        int statusBarHeight = getStatusBarHeight(context);
        // 15 dp in pixels; at density 3 this is 45 px.
        int margin = (int) (15 * metrics.density);

        FloatViewParams params = new FloatViewParams();
        params.screenWidth = screenWidth;
        params.screenHeight = screenHeight;
        params.statusBarHeight = statusBarHeight;
        params.viewMargin = margin;
        params.mRatio = FLOAT_RATIO;
        // On a 1080 x 1920 screen the content width ranges from 324 to 486 px.
        params.mMinWidth = (int) (screenWidth * 0.3f);
        params.mMaxWidth = (int) (screenWidth * 0.45f);

        // A saved width of 0 or less is treated as having no saved state.
        if (mLastParams != null && mLastParams.contentWidth > 0) {
            params.contentWidth = mLastParams.contentWidth;
            params.x = mLastParams.x;
            params.y = mLastParams.y;
        } else {
            params.contentWidth = params.mMinWidth;
            // Uses the current width rather than the shorter side, so the window sits at the right
            // edge in either orientation; at 1080 px wide, with width 324 and margin 45, x = 711.
            params.x = metrics.widthPixels - params.contentWidth - margin;
            params.y = statusBarHeight + margin;
        }
        params.width = params.contentWidth;
        // The window size equals the content size; at width 324 the height is (int)(324 * 1.77) =
        // 573 px.
        params.height = (int) (params.contentWidth * params.mRatio);
        return params;
    }

    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform does not define the dimension.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
