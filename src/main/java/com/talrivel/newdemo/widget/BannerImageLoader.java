/*
 * Loads banner pictures with Fresco. Each banner slot is a SimpleDraweeView made by
 * createImageView, and displayImage sets that view's URI from the path, which must be a String.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 * Description：首页广告轮播图
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setImageURI(Uri.parse((String) path));
    }

    //提供createImageView 方法，方便fresco自定义ImageView
    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
