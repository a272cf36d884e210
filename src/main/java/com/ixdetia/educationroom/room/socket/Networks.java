/*
 * Reports whether the device has a connected network and whether it is Wi-Fi or another kind,
 * returning one of the three int constants.
 */
package com.ixdetia.educationroom.room.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型
 */
public class Networks {

    /** 没有网络 */
    public static final int NETWORK_NONE = 0;
    /** wifi */
    public static final int NETWORK_WIFI = 1;
    /** 移动网络 */
    public static final int NETWORK_MOBILE = 2;

    private Networks() {
    }

    /**
     * @return {@link #NETWORK_NONE}, {@link #NETWORK_WIFI} 或 {@link #NETWORK_MOBILE}
     */
    public static int getNetWorkState(Context context) {
        // Uses the application context, so passing an activity does not tie the service to it.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network that is not yet connected both count as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Every connected network other than Wi-Fi, Ethernet included, is reported as mobile.
        return NETWORK_MOBILE;
    }
}
