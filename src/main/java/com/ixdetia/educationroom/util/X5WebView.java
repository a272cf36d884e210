/*
 * WebView for the courseware page. setWebViewSettings configures it. loadWebVew builds the address
 * from a downloaded local file when one exists, or from Constant.DocUrl otherwise, and adds room,
 * user, app and role query parameters. setJavascriptInterface exposes the shared
 * JsWebChangeAndroid singleton to the page. onWebViewStopClear removes the bridge, blanks the
 * page, detaches the view and destroys it, so the instance cannot be used afterwards.
 */
package com.ixdetia.educationroom.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixdetia.educationroom.Interface.JsAndroidChangeInterface;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

/**
 * 板书 (课件) 的 X5 WebView: 加载板书 H5 页面 (已下载到本地的优先, 否则 Constant.DocUrl),
 * 页面通过名为 {@link #JS_INTERFACE_NAME} 的 JsWebChangeAndroid 回传翻页与截图.
 * 没有 X5 内核时 com.tencent.smtt.sdk.WebView 使用系统 WebView.
 */
public class X5WebView extends WebView {

    private static final String TAG_LOG = "X5WebView";
    /** 页面调用 Android 方法时使用的对象名: window.android.onChange(...) 等 */
    public static final String JS_INTERFACE_NAME = "android";
    /** 学生的角色 */
    private static final String ROLE_STUDENT = "3";

    /**
     * Tracks whether the bridge object is registered, so it is added once and removed only if
     * present.
     */
    private boolean mJsInterfaceAdded;

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 板书页面需要的设置: 打开 JS、本地存储、本地文件访问, 链接在本 WebView 中打开
     */
    public void setWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // The page may load from a file URL, but scripts in file URLs get no access to other files
        // or cross-origin content.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this view instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 加载板书页面
     */
    public void loadWebVew() {
        String url = getDocUrl();
        LogAarUtil.i(TAG_LOG, " loadWebVew : " + url);
        loadUrl(url);
    }

    /**
     * 重新加载板书页面
     */
    public void localReload() {
        loadWebVew();
    }

    /**
     * 设置页面回调的接收者
     */
    public void setJavascriptInterface(JsAndroidChangeInterface jsInterface) {
        // The receiver is held by the singleton, so the most recent call wins, while the bridge is
        // registered only the first time.
        JsWebChangeAndroid.getInstance().setJsInterface(jsInterface);
        if (!mJsInterfaceAdded) {
            addJavascriptInterface(JsWebChangeAndroid.getInstance(), JS_INTERFACE_NAME);
            mJsInterfaceAdded = true;
        }
    }

    /**
     * 界面退出: 停止加载, 清空页面并销毁
     */
    public void onWebViewStopClear() {
        stopLoading();
        if (mJsInterfaceAdded) {
            removeJavascriptInterface(JS_INTERFACE_NAME);
            mJsInterfaceAdded = false;
        }
        // Clears the receiver so page callbacks arriving after exit reach no screen.
        JsWebChangeAndroid.getInstance().setJsInterface(null);
        loadUrl("about:blank");
        clearHistory();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Destroyed last, after the view is detached from its parent.
        destroy();
    }

    /**
     * @return 板书页面地址, 带上教室、用户与应用参数
     */
    private String getDocUrl() {
        String base = null;
        String localDoc = WebDocFilesUtils.getInstance().getLocationWebDoc();
        // The local copy is used only if the path names an existing regular file; otherwise the
        // remote address is used.
        if (!TextUtils.isEmpty(localDoc) && new File(localDoc).isFile()) {
            base = Uri.fromFile(new File(localDoc)).toString();
        }
        if (base == null) {
            base = Constant.DocUrl;
        }
        GlobalParams params = GlobalParams.getInstance();
        Uri.Builder builder = Uri.parse(base).buildUpon();
        // Empty values are skipped, while role is always "3". Example: roomId 100, uid 7 and an
        // empty appId give base?roomId=100&userId=7&role=3.
        appendParam(builder, "roomId", params.getRoomId());
        appendParam(builder, "userId", params.getUID());
        appendParam(builder, "appId", params.getAppId());
        appendParam(builder, "role", ROLE_STUDENT);
        return builder.build().toString();
    }

    private static void appendParam(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }
}
