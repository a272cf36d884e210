// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.library;

import com.bribetix.inter.RtmpPullModuleApiCallBack;
import com.bribetix.utils.PviewLog;

/**
 * Reports the state of a pull stream to the maker's log server. Here it only writes to the log.
 */
public class RtmpPullReportLogger {

    private static final String TAG = "RtmpPullReportLogger";

    public enum RtmpPushStatus {
        RTMP_PUSH_SUCCESS(0),
        RTMP_PUSH_FAILED(1);

        private final int value;

        RtmpPushStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final String mAppId;
    private final String mUrl;
    private final String mSessionId;
    private RtmpPullModuleApiCallBack mCallBack;

    public RtmpPullReportLogger(String appId, String url, String sessionId, RtmpPullModuleApiCallBack callBack) {
        mAppId = appId;
        mUrl = url;
        mSessionId = sessionId;
        mCallBack = callBack;
    }

    public void reportStartPull() {
        PviewLog.d(TAG, "start pull " + mUrl + " | " + mSessionId);
    }

    public void reportStopPull() {
        PviewLog.d(TAG, "stop pull " + mUrl + " | " + mSessionId);
    }

    public void reportPullStatus(int status) {
        PviewLog.d(TAG, "pull status " + status + " | " + mUrl);
    }

    public void reportPullFirstFrame(int timeConsuming) {
        PviewLog.d(TAG, "first frame after " + timeConsuming + " ms | " + mUrl);
    }

    public void Release() {
        mCallBack = null;
    }
}
