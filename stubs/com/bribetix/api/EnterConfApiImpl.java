// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.api;

import com.bribetix.utils.PviewLog;

/**
 * The room API stand-in: keeps the app id and writes the reports to the log.
 */
public class EnterConfApiImpl extends EnterConfApi {

    private static final String TAG = "EnterConfApiImpl";
    private static final EnterConfApiImpl INSTANCE = new EnterConfApiImpl();

    private volatile String mAppId;

    public static EnterConfApiImpl getInstance() {
        return INSTANCE;
    }

    public String getmAppId() {
        return mAppId;
    }

    public void setmAppId(String appId) {
        mAppId = appId;
    }

    public void mixGuestVideo(long uid, String deviceId, boolean enable, String pushUrl) {
        PviewLog.d(TAG, "mixGuestVideo " + uid + " | " + deviceId + " | " + enable + " | " + pushUrl);
    }

    public void reportSpeakPermission(boolean enable) {
        PviewLog.d(TAG, "reportSpeakPermission " + enable);
    }

    public void reportVideoOpened(boolean enabled, long userId, String deviceId) {
        PviewLog.d(TAG, "reportVideoOpened " + enabled + " | " + userId + " | " + deviceId);
    }
}
