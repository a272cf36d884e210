/*
 * Bridges a web page and the app in both directions through one shared instance.
 * setWebTakeSnapshot runs the page's takeSnapshot function with an escaped URL. The page calls
 * back through the @JavascriptInterface methods, which log and then pass the data to the
 * registered JsAndroidChangeInterface. Each callback is moved onto the Android main thread with
 * RxJava before the listener sees it. A listener must be set with setJsInterface beforehand, or
 * results are silently dropped.
 */
package com.ixdetia.educationroom.util;

import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixdetia.educationroom.Interface.JsAndroidChangeInterface;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * H5页面与Android交互
 */
public class JsWebChangeAndroid {

    private static final String TAG_LOG = "JsWebChangeAndroid";
    private static volatile JsWebChangeAndroid singleton;

    /**
     * This is the single listener for page callbacks. Setting it again replaces the previous one
     * for every caller of the shared instance.
     */
    private JsAndroidChangeInterface jsInterface;

    public void setJsInterface(JsAndroidChangeInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    private JsWebChangeAndroid() {

    }

    public static JsWebChangeAndroid getInstance(){
        if (singleton == null) {
            synchronized (JsWebChangeAndroid.class) {
                if (singleton == null) {
                    singleton = new JsWebChangeAndroid();
                }
            }
        }
        return singleton;
    }

    public void setWebTakeSnapshot(X5WebView webView, String getSnapshotUrl){
        LogAarUtil.i(TAG_LOG, " setWebView : " + getSnapshotUrl);
        if (null == webView){
            return;
        }
        // 转义后放入JS单引号字符串
        String safeUrl = getSnapshotUrl == null ? null
                : getSnapshotUrl.replace("\\", "\\\\").replace("'", "\\'");
        String scriptStr = "javascript:takeSnapshot('" + safeUrl + "')";
        // From KitKat on, the script is evaluated and its return value is logged. On older
        // versions it is loaded as a javascript: URL and no return value is received.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(scriptStr
                    , value -> LogAarUtil.e(TAG_LOG + " webView : ", value));
        } else {
            webView.loadUrl(scriptStr);
        }
    }

    @JavascriptInterface
    public void onChange(String parameterStr) {
        Log.e(TAG_LOG, " onChange : " + parameterStr);
        setParameterTextChange(parameterStr);
    }

    @JavascriptInterface
    public void onReady(String parameterStr) {
        Log.e(TAG_LOG, " onReady : " + parameterStr);
        setParameterTextChange(parameterStr);
    }

    /**
     * 导出答案后，返回值
     * @param dataUrl
     */
    @JavascriptInterface
    public void onSnapshotGenerated(String dataUrl) {
        Log.e(TAG_LOG, " dataUrl : " + dataUrl);
        setTakeSnapshot(dataUrl);
    }

    /**
     * Page errors are only logged and are not forwarded to the listener.
     */
    @JavascriptInterface
    public void onError(String m) {
        Log.e(TAG_LOG, " onError : " + m);
    }

    /**
     * The value is emitted on an io thread and observed on the main thread, so parameterStrChange
     * always runs on the UI thread. Errors in this stream are ignored.
     */
    private void setParameterTextChange(String parameterStr){
        Observable.just(parameterStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                if (null != jsInterface){
                    jsInterface.parameterStrChange(s);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * This is the same main-thread hop as setParameterTextChange, but it delivers the snapshot
     * data to webViewTakeSnapshot instead.
     */
    private void setTakeSnapshot(String dataUrl){
        Observable.just(dataUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (null != jsInterface){
                            jsInterface.webViewTakeSnapshot(s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
