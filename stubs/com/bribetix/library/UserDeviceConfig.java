// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.library;

/**
 * One video device of a user.
 */
public class UserDeviceConfig {

    private final long mUserId;
    private final String mDeviceID;
    private final boolean mIsUse;
    private boolean mIsDef;

    public UserDeviceConfig(long userId, String deviceId, boolean isUse) {
        mUserId = userId;
        mDeviceID = deviceId;
        mIsUse = isUse;
    }

    public long getUerID() {
        return mUserId;
    }

    public String getmDeviceID() {
        return mDeviceID;
    }

    public boolean isUse() {
        return mIsUse;
    }

    public boolean ismIsDef() {
        return mIsDef;
    }

    public void setmIsDef(boolean isDef) {
        mIsDef = isDef;
    }
}
