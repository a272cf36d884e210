/*
 * Returns the current window width and height in pixels, read from the context's display metrics.
 */
package com.ixdetia.educationroom.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 窗口尺寸
 */
public class BaseTools {

    private BaseTools() {
    }

    /**
     * @return 当前方向下窗口的宽度 (像素)
     */
    public static int getWindowsWidth(Context context) {
        // Follows the current orientation, so the width and height swap when the screen rotates,
        // unlike the min and max taken in FloatWindowManager.
        return getMetrics(context).widthPixels;
    }

    /**
     * @return 当前方向下窗口的高度 (像素)
     */
    public static int getWindowsHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
