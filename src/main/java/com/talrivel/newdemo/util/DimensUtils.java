package com.talrivel.newdemo.util;

import android.content.Context;

/**
 * Converts between density-independent pixels and pixels of the screen.
 */
public class DimensUtils {

    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }
}
