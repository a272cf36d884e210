package com.talrivel.newdemo.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The bridge that the H5 pages call (added to the WebView as {@code window.android}). Each call of a page is handed
 * to the {@link OnJsActionListener} on the main thread, since the WebView calls in on a thread of its own.
 */
public class JsCallBack {

    /** What the screen showing the H5 pages does on their calls. */
    public interface OnJsActionListener {
        void onBack();

        void onRecharge();

        void onBindingWithWechat();

        void onEnterCourse(String courseType, String courseId, String courseImg, String courseName);

        void onEnterLive(String courseId, String courseType);

        void onEnterLiveRoom(String roomId, String userId, String safeKey, String time, String expiresIn,
                             String courseId, String catalogId, String materialId);

        void onEnterClassLiveRoom(String roomId, String userId, String safeKey, String time, String expiresIn,
                                  String courseId, String catalogId, String materialId);

        void onReplay(String type, String courseName, String videoCode, String appKey, String courseId,
                      String catalogId, String materialId, String roomId, String userId, String safeKey,
                      String time, String expiresIn);

        void onReLogin();

        void onJsLog(String log);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnJsActionListener listener;

    public void setOnJsActionListener(OnJsActionListener listener) {
        this.listener = listener;
    }

    /** Leaves the H5 screen. */
    @JavascriptInterface
    public void back() {
        post(l -> l.onBack());
    }

    /** Opens the recharge dialog. */
    @JavascriptInterface
    public void recharge() {
        post(l -> l.onRecharge());
    }

    /** Binds the account with WeChat. */
    @JavascriptInterface
    public void bindingWithWechat() {
        post(l -> l.onBindingWithWechat());
    }

    /** Opens the details of a course. */
    @JavascriptInterface
    public void enterCourse(String courseType, String courseId, String courseImg, String courseName) {
        post(l -> l.onEnterCourse(courseType, courseId, courseImg, courseName));
    }

    /** Opens the details of a live course. */
    @JavascriptInterface
    public void enterLive(String courseId, String courseType) {
        post(l -> l.onEnterLive(courseId, courseType));
    }

    /** Enters a live room. */
    @JavascriptInterface
    public void enterLiveRoom(String roomId, String userId, String safeKey, String time, String expiresIn,
                              String courseId, String catalogId, String materialId) {
        post(l -> l.onEnterLiveRoom(roomId, userId, safeKey, time, expiresIn, courseId, catalogId, materialId));
    }

    /** Enters a small-class live room. */
    @JavascriptInterface
    public void enterClassLiveRoom(String roomId, String userId, String safeKey, String time, String expiresIn,
                                   String courseId, String catalogId, String materialId) {
        post(l -> l.onEnterClassLiveRoom(roomId, userId, safeKey, time, expiresIn, courseId, catalogId,
                materialId));
    }

    /** Plays back a recorded ("VIDEO") or live ("LIVE") lesson. */
    @JavascriptInterface
    public void replay(String type, String courseName, String videoCode, String appKey, String courseId,
                       String catalogId, String materialId, String roomId, String userId, String safeKey,
                       String time, String expiresIn) {
        post(l -> l.onReplay(type, courseName, videoCode, appKey, courseId, catalogId, materialId, roomId, userId,
                safeKey, time, expiresIn));
    }

    /** The session has ended: sign in again. */
    @JavascriptInterface
    public void reLogin() {
        post(l -> l.onReLogin());
    }

    /** A debugging message of the page. */
    @JavascriptInterface
    public void jsLog(String log) {
        post(l -> l.onJsLog(log));
    }

    private interface Call {
        void on(OnJsActionListener listener);
    }

    private void post(Call call) {
        mainHandler.post(() -> {
            if (listener != null) {
                call.on(listener);
            }
        });
    }
}
