/*
 * Lets the window draw behind a translucent system status bar and pushes a title bar down to make
 * room for it. getStatusBarHeight is also used by the screen layout math for the top bar.
 */
package com.ixdetia.educationroom.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 沉浸式状态栏: 内容延伸到系统状态栏下, 顶部标题栏让出状态栏的高度.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 设置透明状态栏, 并把标题栏加高、下移系统状态栏的高度
     *
     * @param activity 界面
     * @param titleBar 顶部标题栏
     */
    public static void setTitleRelativeLayoutBar(Activity activity, View titleBar) {
        if (activity == null || titleBar == null) {
            return;
        }
        // With this flag the window extends under the status bar, so the added height and padding
        // keep the bar's content below the status bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // A fixed height grows by the status bar height; wrap or match heights are negative and
        // stay as they are, while the top padding grows in every case. Calling this twice adds the
        // height twice.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /**
     * @return 系统状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name and gives 0 when the resource is absent.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
