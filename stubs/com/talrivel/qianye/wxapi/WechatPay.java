// Stand-in for the app's WeChat Pay tool over the WeChat OpenSDK (a billing service, not served): nothing is paid unless a test sets it.
package com.talrivel.qianye.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Pays an order with WeChat Pay. Here the payment is answered on the main thread as cancelled, or as paid after a
 * test's own {@link #setPaid(boolean)}.
 */
public class WechatPay {

    private static WechatPay instance;
    private static boolean paid;

    /** Only for tests: whether the next payments succeed. */
    public static void setPaid(boolean paid) {
        WechatPay.paid = paid;
    }

    public static void init(Context context, String appId) {
        instance = new WechatPay();
    }

    public static WechatPay getInstance() {
        return instance;
    }

    public void doPay(Map<String, String> payInfo, WXPayResultCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                callBack.onWechatPaySuccess();
            } else {
                callBack.onWechatPayCancel();
            }
        });
    }

    public interface WXPayResultCallBack {
        void onWechatPaySuccess();

        void onWechatPayError(int errorCode);

        void onWechatPayCancel();
    }
}
