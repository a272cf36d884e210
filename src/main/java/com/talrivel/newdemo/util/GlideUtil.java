package com.talrivel.newdemo.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the server's pictures (full URLs or paths on the picture host) into image views with Glide.
 */
public class GlideUtil {

    /** Loads a picture as it is. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(model(url)).into(imageView);
    }

    /** Loads a head picture cut to a circle; an empty url clears the view. */
    public static void loadCircleHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(model(url)).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** Loads the background picture of a course type, cropped to fill the view. */
    public static void loadMainTypeBg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(model(url)).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    private static Object model(String url) {
        return TextUtils.isEmpty(url) ? null : UriUtils.getUri(Constant.ONLINEPIC, url);
    }
}
