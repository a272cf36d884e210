// Stand-in for the app's Alipay tool over the Alipay SDK (a billing service, not served): nothing is paid unless a test sets it.
package com.talrivel.newdemo.alipay.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Pays an order with Alipay. Here the payment is answered, as Alipay would answer on the main thread, with
 * "6001" (the user left without paying), or with "9000" (paid) after a test's own {@link #setPaid(boolean)}.
 */
public class AliPayTools {

    private static boolean paid;

    /** Only for tests: whether the next payments succeed. */
    public static void setPaid(boolean paid) {
        AliPayTools.paid = paid;
    }

    public static void aliPay(Activity activity, String orderInfo, OnRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                listener.onAlipaySuccess("9000");
            } else {
                listener.onAlipayError("6001");
            }
        });
    }

    public interface OnRequestListener {
        void onAlipaySuccess(String code);

        void onAlipayError(String errorMsg);
    }
}
