// Stand-in for the app's Alipay tool over the Alipay SDK (a billing service, not served): nothing is paid unless a test sets it.
package com.talrivel.newdemo.alipay.tools;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pays an order with Alipay. Here the payment is answered, as Alipay would answer on the main thread, with
 * "6001" (the user left without paying), or, after a test's own {@link #setPaid(boolean)}, with "9000" (paid) once
 * Alipay has called the merchant's server back at the order's notify_url.
 */
public class AliPayTools {

    private static boolean paid;

    /** Only for tests: whether the next payments succeed. */
    public static void setPaid(boolean paid) {
        AliPayTools.paid = paid;
    }

    public static void aliPay(Activity activity, String orderInfo, OnRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!paid) {
            main.post(() -> listener.onAlipayError("6001"));
            return;
        }
        new Thread(() -> {
            notifyServer(Uri.parse("?" + orderInfo).getQueryParameter("notify_url"));
            main.post(() -> listener.onAlipaySuccess("9000"));
        }).start();
    }

    /** The payment service's call to the merchant's server: a POST to the notify URL that it was given. */
    public static void notifyServer(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public interface OnRequestListener {
        void onAlipaySuccess(String code);

        void onAlipayError(String errorMsg);
    }
}
