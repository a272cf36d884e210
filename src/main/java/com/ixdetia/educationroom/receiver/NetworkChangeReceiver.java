/*
 * Tracks connectivity broadcasts and notifies an INetStatusListener with a fixed status message
 * and a code: 0 for no network, 1 for Wi-Fi, 2 for mobile. onReceive classifies the active
 * network, then compares the result with the last recorded code. The listener hears only real
 * changes, and it never hears about the first broadcast after registration.
 */
package com.ixdetia.educationroom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监听网络状态的广播接收器
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    //没有网络
    private static final int NETSTATUS_INAVAILABLE = 0;
    //wifi连接
    private static final int NETSTATUS_WIFI = 1;
    //数据连接
    private static final int NETSTATUS_MOBILE = 2;

    /**
     * Last recorded code. -1 means no broadcast has been recorded yet.
     */
    private int mNetStatus = -1;
    private int mChangeStatus = -1;
    private String statusText = "";

    private INetStatusListener mListener;

    public NetworkChangeReceiver(INetStatusListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Network types other than Wi-Fi and mobile leave mChangeStatus and statusText at their
        // previous values, so they count as no change.
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            switch (activeNetworkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    //wifi上网
                    mChangeStatus = NETSTATUS_WIFI;
                    statusText = "\u6b63\u5728\u4f7f\u7528wifi\u4e0a\u7f51";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    //移动网络
                    mChangeStatus = NETSTATUS_MOBILE;
                    statusText = "\u6b63\u5728\u4f7f\u75282G/3G/4G\u7f51\u7edc";
                    break;
            }
        } else {
            //没有网络
            mChangeStatus = NETSTATUS_INAVAILABLE;
            statusText = "\u5f53\u524d\u7f51\u7edc\u8fde\u63a5\u4e2d\u65ad,\u6b63\u5728\u91cd\u8fde";
        }
        //处理回调
        if (mListener != null) {
            if (mNetStatus != mChangeStatus) {
                // The first broadcast only seeds mNetStatus. For example, -1 becomes 1 on Wi-Fi,
                // and a later drop to 0 then calls getNetState.
                if (mNetStatus != -1) {
                    //第二次调用开始回调
                    mListener.getNetState(statusText, mChangeStatus);
                }
                // This is updated only inside the listener check, so without a listener mNetStatus
                // stays -1.
                mNetStatus = mChangeStatus;
            }
        }
    }

    public interface INetStatusListener {
        void getNetState(String string, int status);
        //注册广播后会发送一条消息回调。这条消息只代表现在的网络状态，和注册广播没有关系。
    }

}
