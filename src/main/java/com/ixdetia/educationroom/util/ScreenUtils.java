/*
 * Computes pixel sizes for the landscape classroom layout from the current display metrics. The
 * whiteboard height is the screen height minus the top bar and the bottom tool bar. The video
 * column takes the width left after a 16:9 whiteboard of that height and the cutout, and the side
 * panels take two fifths of the width. Every value is recomputed on each call, so results follow
 * the current orientation.
 */
package com.ixdetia.educationroom.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 屏幕尺寸与小班课 (横屏) 各区域的尺寸:
 * 顶部状态栏 (网络状态), 底部工具栏, 左侧视频列, 中间板书, 右侧滑出面板.
 */
public class ScreenUtils {

    /** 顶部状态栏 (网络状态) 的高度, dp */
    private static final int TITLE_BAR_HEIGHT_DP = 30;
    /** 底部工具栏占屏幕高度的比例 */
    private static final int BUTTON_TOOL_HEIGHT_PARTS = 8;

    private ScreenUtils() {
    }

    /**
     * @return 屏幕宽度 (像素, 当前方向)
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * @return 屏幕高度 (像素, 当前方向)
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * @return 刘海的高度 (横屏时占去的宽度); 没有刘海时为 0
     */
    public static int getNotchHeight(Context context) {
        // Cutout data exists from Android 9, and root insets are available only for an Activity
        // whose decor view is attached; every other case returns 0. The largest of the left, right
        // and top safe insets is taken, so the value fits either landscape direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                if (cutout != null) {
                    return Math.max(Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()),
                            cutout.getSafeInsetTop());
                }
            }
        }
        return 0;
    }

    /**
     * @return 底部工具栏的高度
     */
    public static int getButtonToolHeight(Context context) {
        // With 8 parts, a 1080-pixel-high screen gives a tool bar 135 pixels high, using integer
        // division.
        return getScreenHeight(context) / BUTTON_TOOL_HEIGHT_PARTS;
    }

    /**
     * @return 顶部状态栏 (含系统状态栏) 的高度
     */
    public static int getTitleBarHeight(Context context) {
        // The 30 dp bar is converted at the current density and the system status bar height is
        // added, because the bar extends under a translucent status bar.
        return dp2px(context, TITLE_BAR_HEIGHT_DP) + StatusBarUtil.getStatusBarHeight(context);
    }

    /**
     * @return 板书区域的高度: 屏幕高度去掉顶部状态栏与底部工具栏
     */
    public static int getWhiteWebHeight(Context context) {
        // Example: a height of 1080, a title bar of 90 (30 dp at density 3) plus a status bar of
        // 72, and a tool bar of 135 give 783. The result never drops below half the screen height,
        // here 540.
        int height = getScreenHeight(context) - getTitleBarHeight(context) - getButtonToolHeight(context);
        return Math.max(height, getScreenHeight(context) / 2);
    }

    /**
     * 设置底部工具栏的高度
     */
    public static void setButtonToolHeight(Activity activity, View toolView) {
        // Passing -1 keeps the current width. setSize treats any negative value as "keep", so
        // MATCH_PARENT (-1) cannot be set through it.
        setSize(toolView, -1, getButtonToolHeight(activity));
    }

    /**
     * 设置左侧视频列的宽度: 屏幕宽度去掉 16:9 的板书与刘海
     */
    public static void setVideoWidth(Activity activity, View videoView) {
        // Continuing the example on a screen 2340 pixels wide with no cutout: 783*16/9 = 1392,
        // which leaves 948 for the video column. The floor of 2340/6 = 390 applies only when the
        // whiteboard takes nearly the whole width.
        int whiteWidth = getWhiteWebHeight(activity) * 16 / 9;
        int width = getScreenWidth(activity) - whiteWidth - getNotchHeight(activity);
        int minWidth = getScreenWidth(activity) / 6;
        setSize(videoView, Math.max(width, minWidth), -1);
    }

    /**
     * @return 右侧人员面板的布局参数
     */
    public static FrameLayout.LayoutParams getPersonnelView(Context context) {
        // Two fifths of the current width at full height, for example 936 pixels on a screen 2340
        // pixels wide.
        return new FrameLayout.LayoutParams(getScreenWidth(context) * 2 / 5, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * @return 右侧聊天面板的布局参数
     */
    public static FrameLayout.LayoutParams getChatView(Context context) {
        return new FrameLayout.LayoutParams(getScreenWidth(context) * 2 / 5, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * @return 右侧白板工具面板的布局参数
     */
    public static FrameLayout.LayoutParams getWhiteToolView(Context context) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example
        // 30 dp at density 2.75 is 82.5 and becomes 83.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * A null view is ignored. When the view has no layout params yet, both sizes start as
     * MATCH_PARENT, so a skipped dimension stays MATCH_PARENT.
     */
    private static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (width >= 0) {
            params.width = width;
        }
        if (height >= 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
        } else {
            // Without a WindowManager the resource metrics are copied into the new object, so
            // callers never modify the shared resource metrics.
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }
}
