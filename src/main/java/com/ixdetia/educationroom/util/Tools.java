/*
 * Holds two unrelated helpers: a connectivity check and a slide animation for the right-hand
 * panels. The animation changes only the panel's translationX and visibility and leaves its layout
 * position alone.
 */
package com.ixdetia.educationroom.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

/**
 * 网络与界面的小工具
 */
public class Tools {

    /** 右侧面板滑入/滑出的时长 */
    private static final long RIGHT_ANIMATION_DURATION = 200;

    private Tools() {
    }

    /**
     * @return 是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Returns false when there is no active network or it is not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 右侧面板 (人员、聊天、白板工具) 从右边滑入或滑出; 滑出结束后面板隐藏.
     *
     * @param rightLayout 放面板的容器, 面板是它的第一个子 View
     * @param show        true 滑入, false 滑出
     */
    public static void rightTranslateAnimation(ViewGroup rightLayout, boolean show) {
        if (rightLayout == null) {
            return;
        }
        // The first child is treated as the panel, and an empty container animates itself. Before
        // layout the width is 0, so the display width is used instead and the panel still starts
        // fully off screen.
        final View panel = rightLayout.getChildCount() > 0 ? rightLayout.getChildAt(0) : rightLayout;
        float distance = panel.getWidth() > 0 ? panel.getWidth()
                : panel.getResources().getDisplayMetrics().widthPixels;
        // Cancelling first stops a running slide; a cancelled animation does not run its end
        // action, so a quick show after a hide is not turned GONE afterwards.
        panel.animate().cancel();
        if (show) {
            rightLayout.setVisibility(View.VISIBLE);
            panel.setVisibility(View.VISIBLE);
            // Starting one panel width to the right and animating to 0 slides the panel in from
            // the right edge.
            panel.setTranslationX(distance);
            panel.animate()
                    .translationX(0f)
                    .setDuration(RIGHT_ANIMATION_DURATION)
                    .start();
        } else {
            // The container stays VISIBLE after a slide-out; only the panel becomes GONE, and its
            // translation is reset to 0 so the next show starts from a clean state.
            panel.animate()
                    .translationX(distance)
                    .setDuration(RIGHT_ANIMATION_DURATION)
                    .withEndAction(() -> {
                        panel.setVisibility(View.GONE);
                        panel.setTranslationX(0f);
                    })
                    .start();
        }
    }
}
