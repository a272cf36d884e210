/*
 * Shows a courseware image full screen in a focusable PopupWindow that animates in from the
 * bottom. Glide loads the image from the given string into a zoomable PhotoView. The popup is kept
 * in a field so the shared back listener can dismiss the one shown most recently.
 */
package com.ixdetia.educationroom.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.ixdetia.educationroom.R;

public class PicturePreviewPopWindowUtil {

    /**
     * Replaced on each call to showPicturePreviewUtil. The back listener reads it at click time.
     */
    private PopupWindow popupWindow;

    private BackOnClickListener backOnClickListener = new BackOnClickListener();

    /**
     * @param context     上下文
     * @param root        根布局
     * @param parent      PopupWindow父控件
     * @param coursewares 课件
     */
    public void showPicturePreviewUtil(final Context context, ViewGroup root, View parent, String coursewares) {
        // The root supplies layout parameters. Passing false keeps the view detached so the popup
        // can own it.
        View view = LayoutInflater.from(context).inflate(R.layout.picture_preview, root, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView tvBack = view.findViewById(R.id.tv_picture_back);
        PhotoView photoView = view.findViewById(R.id.pictur_courseware_photoView);
        tvBack.setOnClickListener(backOnClickListener);
        // enable() turns on PhotoView's gesture zoom. CENTER_INSIDE fits the whole image without
        // cropping.
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(context).load(coursewares)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(photoView);
        popupWindow.setAnimationStyle(R.style.AnimBottomIn);
        // A non-null background lets touches outside the popup and the back key dismiss it on
        // older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The popup is placed at the bottom of the parent's window with zero offsets. The
        // animation style above controls its entry.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private class BackOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // This guard makes a click harmless when no popup is showing.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
}
