package com.talrivel.newdemo.util;

import android.net.Uri;
import android.text.TextUtils;

import com.talrivel.newdemo.constant.Address;

/**
 * The Uri of a picture: one of the server's ({@link Constant#ONLINEPIC}) or one of the app's drawables
 * ({@link Constant#LOCALRESOURCE}).
 */
public class UriUtils {

    public static Uri getUri(int type, String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        if (type == Constant.ONLINEPIC && !path.startsWith("http")) {
            return Uri.parse(Address.IMG_HOST + (path.startsWith("/") ? path.substring(1) : path));
        }
        return Uri.parse(path);
    }

    public static Uri getUri(int type, int resId) {
        return Uri.parse("android.resource://com.talrivel.newdemo/" + resId);
    }
}
