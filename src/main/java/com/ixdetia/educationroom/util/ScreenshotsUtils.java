/*
 * Saves whiteboard screenshots that arrive as Base64 text and reports each saved path to the
 * registered UploadFileUIInterface. The single instance is created lazily with double-checked
 * locking on a volatile field. webViewSnapShotBase64 decodes and writes the file on an io thread
 * and delivers the path on the main thread. The listener field is read when the result arrives, so
 * a listener set after the call still receives it.
 */
package com.ixdetia.educationroom.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ixdetia.educationroom.Interface.UploadFileUIInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 板书截图: H5 导出的 base64 图片存成文件, 交给界面预览
 */
public class ScreenshotsUtils {

    private static final String TAG_LOG = "ScreenshotsUtils";
    private static volatile ScreenshotsUtils singleton;

    /**
     * Kept by the singleton until it is replaced; while it is null the file is still written but
     * nobody is told.
     */
    private UploadFileUIInterface mUploadFileUI;

    private ScreenshotsUtils() {
    }

    public static ScreenshotsUtils getInstance() {
        if (singleton == null) {
            synchronized (ScreenshotsUtils.class) {
                if (singleton == null) {
                    singleton = new ScreenshotsUtils();
                }
            }
        }
        return singleton;
    }

    /**
     * 设置接收截图结果的界面
     */
    public void setmUploadFileUI(UploadFileUIInterface uploadFileUI) {
        this.mUploadFileUI = uploadFileUI;
    }

    /**
     * 把板书截图 (base64, 可带 "data:image/...;base64," 前缀) 存成文件, 完成后通知界面
     */
    public void webViewSnapShotBase64(Context context, String base64Img) {
        if (context == null || TextUtils.isEmpty(base64Img)) {
            return;
        }
        // The task captures the application context, so the context passed in is not held while
        // the work is pending.
        Context appContext = context.getApplicationContext();
        // Decoding or write errors, including IllegalArgumentException from malformed Base64, are
        // only logged; the interface receives no failure call.
        Observable.fromCallable(() -> saveImage(appContext, base64Img))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    if (mUploadFileUI != null) {
                        mUploadFileUI.screenshotsSuccess(path);
                    }
                }, throwable -> LogAarUtil.e(TAG_LOG, "webViewSnapShotBase64 error : " + throwable));
    }

    private static String saveImage(Context context, String base64Img) throws IOException {
        String data = base64Img;
        // Example: "data:image/png;base64,iVBO..." loses its header and gets a .png name. Any
        // other header, or plain Base64 without the "data:" prefix, is saved as .jpg. The header
        // check only looks for "png" anywhere before the comma.
        int comma = data.indexOf(',');
        String extension = "jpg";
        if (data.startsWith("data:") && comma > 0) {
            if (data.substring(0, comma).contains("png")) {
                extension = "png";
            }
            data = data.substring(comma + 1);
        }
        // DEFAULT decoding accepts line breaks and padding; invalid characters throw
        // IllegalArgumentException, which reaches the subscriber's error handler.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        File file = new File(ImagePathUtil.getImageDir(context),
                "screenshot_" + System.currentTimeMillis() + "." + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getAbsolutePath();
    }
}
