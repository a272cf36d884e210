// Stand-in for the app's WeChat Pay tool over the WeChat OpenSDK (a billing service, not served): nothing is paid unless a test sets it.
package com.talrivel.qianye.wxapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talrivel.newdemo.alipay.tools.AliPayTools;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays an order with WeChat Pay. Here the payment is answered on the main thread as cancelled, or, after a test's
 * own {@link #setPaid(boolean)}, once WeChat Pay has called the merchant's server back at the notify_url, as paid:
 * the app's WeChat result screen then posts EventBus Message 121.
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
        Handler main = new Handler(Looper.getMainLooper());
        if (!paid) {
            main.post(callBack::onWechatPayCancel);
            return;
        }
        new Thread(() -> {
            AliPayTools.notifyServer(payInfo.get("notify_url"));
            Message message = new Message();
            message.what = 121;
            main.post(() -> EventBus.getDefault().post(message));
        }).start();
    }

    public interface WXPayResultCallBack {
        void onWechatPaySuccess();

        void onWechatPayError(int errorCode);

        void onWechatPayCancel();
    }
}
