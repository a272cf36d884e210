/*
 * Builds a Toast that shows text in an inflated custom layout centred on screen instead of the
 * system's default toast view. makeCustomText creates the toast and takes its view from
 * getToastView, which inflates the layout, fills in the text and sizes its root from the screen
 * size that getWidth and getHeight read from the WindowManager. The box size follows the current
 * orientation each time a view is built.
 */
package com.ixdetia.educationroom.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdetia.educationroom.R;

/**
 * 自定义Toast
 */

public class CustomTwoToast extends Toast {

    public CustomTwoToast(Context context) {
        super(context);
    }

    /**
     * Centres the toast with no offset, applies the caller's duration and swaps in the custom
     * view, so the caller only has to call show().
     */
    public static CustomTwoToast makeCustomText(Context context, CharSequence text, int duration) {
        CustomTwoToast result = new CustomTwoToast(context);

        result.setGravity(Gravity.CENTER, 0, 0);
        result.setDuration(duration);
        result.setView(getToastView(context, text));

        return result;
    }

    /**
     * Inflates with a null parent, so the inflated root has no parent params and the sizes below
     * are set directly on the toast's RelativeLayout in pixels.
     */
    public static View getToastView(Context context, CharSequence text) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflate.inflate(R.layout.custom_two_toast_layout, null);
        RelativeLayout mRlToast = root.findViewById(R.id.rl_custom_toast_root_view);
        //提示内容
        TextView textView = root.findViewById(R.id.tv_custom_text_view);
        textView.setText(text);
        //屏幕宽度
        int dialogWidth = getWidth(context);
        //屏幕高度
        int dialogHeight = getHeight(context);
        //布局文件大小
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        //宽高比例
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = dialogWidth / 3;
            int distance = dialogHeight / 3;
            if (150 > distance) {
                layoutParams.height = 150;
            } else {
                layoutParams.height = distance;
            }
        } else {
            // Portrait gets half the screen width, with height set to two thirds of that width. On
            // a 1080-wide screen this gives 540 x 360.
            layoutParams.width = dialogWidth / 2;
            layoutParams.height = layoutParams.width * 2 / 3;
        }

        mRlToast.setLayoutParams(layoutParams);
        return root;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context Context
     * @return 屏幕宽度
     */
    @SuppressWarnings("deprecation")
    private static int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // If no WindowManager is returned, the Point keeps its default of 0 and the width is
        // reported as 0, which collapses the toast box.
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        }
        return size.x;
    }

    /**
     * 获取屏幕高度
     *
     * @param context Context
     * @return 屏幕高度
     */
    @SuppressWarnings("deprecation")
    private static int getHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        }

        return size.y;
    }
}
