/*
 * Tracks the room connection state and a list of mix-stream publish URLs, each guarded by its own
 * lock. Native callbacks for server connect, token refresh, room entry and disconnect turn their
 * error codes into integer states through setmConnectionState. That method passes each accepted
 * change to GlobalHolder's listeners. User enter, exit and video-device callbacks re-read the
 * user's device list and tell VideoJni which default device stream to start or stop receiving.
 * OnVideoMixerCreate acts only on URLs registered earlier through addPublishStreamUrl.
 */
package com.bribetix.api;

import android.text.TextUtils;

import com.bribetix.jni.VideoJni;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.GlobalHolder;
import com.bribetix.library.LocalSDKConstants;
import com.bribetix.library.UserDeviceConfig;
import com.bribetix.utils.PviewLog;
import com.bribetix.utils.XMLParseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@SuppressWarnings("unused")
class EnterConfApiImplAssist {

    private static final String TAG = EnterConfApiImplAssist.class.getSimpleName();

    /**
     * Last accepted state; it is read and written only while mConnectStateLock is held.
     */
    private int mConnectionState;
    private Lock mConnectStateLock = new ReentrantLock();

    private Lock mPublishStreamLock = new ReentrantLock();
    /**
     * A plain list, so the same URL can be added twice, and remove(url) drops only the first
     * match.
     */
    private List<String> mPushStreamUrls = new ArrayList<>();

    int getmConnectionState() {
        mConnectStateLock.lock();
        try {
            return mConnectionState;
        } finally {
            mConnectStateLock.unlock();
        }
    }

    /**
     * The lock is held across the notify call, so listeners see states in the same order they were
     * written. While mIsInRoom is false, states 4 and 5 are logged and dropped. For example,
     * OnDisconnected then leaves the previous state and fires no notification. Every other value
     * is stored and notified, even when it equals the current state.
     */
    void setmConnectionState(int mConnectionState) {
        mConnectStateLock.lock();
        try {
            if (!GlobalConfig.mIsInRoom.get()) {
                if (mConnectionState == 4 || mConnectionState == 5) {
                    PviewLog.w("mConnectionState : " + mConnectionState);
                    return;
                }
            }
            this.mConnectionState = mConnectionState;
            GlobalHolder.getInstance().notifyConnectStatusChanged(mConnectionState);
            PviewLog.d("mConnectionState : " + mConnectionState);
        } finally {
            mConnectStateLock.unlock();
        }
    }

    void enterRoom() {
        // Result callbacks later move this 2 to 3 on success or 1 on failure.
        setmConnectionState(2);
    }

    void leaveRoom() {
        setmConnectionState(1);
    }

    /**
     * Only the error code decides the outcome: 0 gives state 3, any other code gives state 1.
     */
    void OnConnectServerResult(int error, String des) {
        if (error == 0) {
            setmConnectionState(3);
        } else {
            setmConnectionState(1);
        }
    }

    void OnConfRefreshToken(String token, int _lType, int _lAppId, int _lServerId) {
        // A nonzero _lType drops the state to 1; a zero _lType leaves it unchanged.
        if (_lType != 0) {
            setmConnectionState(1);// 连接错误
        }
    }

    void OnEnterRoom(long lConId, int lError, int lShowId, long lRoomGuid, int lConfType
            , int lVideoQuality, long lConfAttrib, long lUserStatus, long lVideoSources,
                     long lAudioSources, long lTerminalType, long lUserRole, String strUId) {

        // Of all the room parameters, only lError affects state here: 0 gives 3, anything else
        // gives 1.
        if (lError == 0) {
            setmConnectionState(3);
        } else {
            setmConnectionState(1);
        }
    }

    void OnUserExit(long lConferenceID, long lMediaID, int reson) {
        // Uses the device config GlobalHolder still holds for lMediaID. If there is none, or its
        // ID is empty, nothing is sent to VideoJni.
        UserDeviceConfig defaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(lMediaID);
        if (defaultDevice != null) {
            String deviceID = defaultDevice.getmDeviceID();
            if (!TextUtils.isEmpty(deviceID)) {
                VideoJni.getInstance().VideoUpdateDefaultDevice(deviceID, false);
            }
        }
    }

    void OnDisconnected(String dec) {
        // State 4 is kept only while mIsInRoom is true (see setmConnectionState).
        setmConnectionState(4);
    }

    @SuppressWarnings("unused")
    void OnAnchorUnlinked(long lConfID, long lMediaID) {
        // Same lookup as OnUserExit: stops receiving the unlinked user's default device stream.
        UserDeviceConfig defaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(lMediaID);
        if (defaultDevice != null) {
            String deviceID = defaultDevice.getmDeviceID();
            if (!TextUtils.isEmpty(deviceID)) {
                VideoJni.getInstance().VideoUpdateDefaultDevice(deviceID, false);
            }
        }
    }

    void OnUserEnter(long lConferenceID, long lMediaID, String xmlList, int lUserRole, int lTerminalType, boolean isOnConf) {
        // The device list is stored first, so the default device read next comes from the XML just
        // received; that device's stream is then switched on.
        initUserDevices("OnUserEnter", lMediaID, xmlList);
        UserDeviceConfig defaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(lMediaID);
        if (defaultDevice != null) {
            String deviceID = defaultDevice.getmDeviceID();
            if (!TextUtils.isEmpty(deviceID)) {
                VideoJni.getInstance().VideoUpdateDefaultDevice(deviceID, true);
            }
        }
    }

    /**
     * The old default ID is captured before initUserDevices replaces the stored list; otherwise
     * there would be nothing to compare against.
     */
    void OnUpdateVideoDev(long lMediaID, String xmlList) {
        UserDeviceConfig defaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(lMediaID);
        String deviceID = "";
        if (defaultDevice != null) {
            String mDeviceID = defaultDevice.getmDeviceID();
            if (mDeviceID != null) {
                deviceID = mDeviceID;
            }
        }
        initUserDevices("OnUpdateVideoDev", lMediaID, xmlList);

        defaultDevice = GlobalHolder.getInstance().getUserDefaultDevice(lMediaID);
        if (defaultDevice != null) {
            String newDeviceID = defaultDevice.getmDeviceID();
            // deviceID starts as "" and is never null, so equals cannot throw, and a null
            // newDeviceID counts as a change. Example: old "A", new "B" sends stop A then start B.
            // Old "" and new "B" sends only start B. The same ID sends nothing.
            if (!deviceID.equals(newDeviceID)) {
                // 通知停止接收过期设备视频流
                if (!TextUtils.isEmpty(deviceID)) {
                    VideoJni.getInstance().VideoUpdateDefaultDevice(deviceID, false);
                }

                // 通知开始接收最新设备视频流
                if (!TextUtils.isEmpty(newDeviceID)) {
                    VideoJni.getInstance().VideoUpdateDefaultDevice(newDeviceID, true);
                }
            }
        }
    }

    /**
     * 视频、混音流创建回调
     *
     * @param mixerID  混流ID
     * @param mixerUrl 推流地址
     */
    @SuppressWarnings("unused")
    public void OnVideoMixerCreate(String mixerID, String mixerUrl, JniWorkerThread mWorkHandler) {
        // The list is scanned under mPublishStreamLock so it cannot change mid-loop. For each
        // stored URL equal to mixerUrl, duplicates included, the local user's video is mixed into
        // that stream. Unless GlobalConfig.mBranch is LocalSDKConstants.BRANCH_CLIENT_MOMO,
        // message 63 is also posted with the URL and true.
        mPublishStreamLock.lock();
        try {
            for (int i = 0; i < mPushStreamUrls.size(); i++) {
                if (mPushStreamUrls.get(i).equals(mixerUrl)) {
                    EnterConfApiImpl.getInstance().mixGuestVideo(GlobalConfig.mLocalUserID, String.valueOf(GlobalConfig.mLocalUserID), true, mixerUrl);
                    PviewLog.d("MULTI_STREAM", "OnVideoMixerCreate -> update stream url : " + mixerUrl);

                    if (GlobalConfig.mBranch != LocalSDKConstants.BRANCH_CLIENT_MOMO) {
                        mWorkHandler.sendMessage(63, new Object[]{mixerUrl, true});
                    }
                }
            }
        } finally {
            mPublishStreamLock.unlock();
        }
    }


    private List<UserDeviceConfig> initUserDevices(String from, long uid, String xml) {
        // Returns null when parsing fails; otherwise it returns whatever
        // GlobalHolder.updateUserDevice gives back. The loop below only logs each device and
        // reports when none is flagged default; it changes nothing. If GlobalHolder has no such
        // user, the devices are still stored and only the check is skipped.
        List<UserDeviceConfig> list = XMLParseUtils.inflateUserDeviceConfig(uid, xml);
        if (list == null) {
            PviewLog.e(TAG, from + " initUserDevices parse xml get null! , xml : " + xml);
        } else {
            list = GlobalHolder.getInstance().updateUserDevice(uid, list);

            if (GlobalHolder.getInstance().getUser(uid) != null) {
                // 找默认视频
                boolean find = false;
                for (int i = 0; i < list.size(); i++) {
                    UserDeviceConfig config = list.get(i);
                    if (config != null) {
                        PviewLog.d(TAG, from + " initUserDevices -> update device, id : " + config.getUerID()
                                + " | devID : " + config.getmDeviceID() + " | inuse : " + config.isUse()
                                + " | isDef : " + config.ismIsDef());
                        if (config.ismIsDef()) {
                            find = true;
                        }
                    }
                }
                if (!find) {
                    PviewLog.e(TAG, from + " initUserDevices , not find def device!, xml : " + xml);
                }
            } else {
                PviewLog.d(TAG, from + " initUserDevices , user is null! , xml : " + xml);
            }
        }

        return list;
    }

    /**
     * 保存混流推流地址
     *
     * @param url
     */
    void addPublishStreamUrl(String url) {
        mPublishStreamLock.lock();
        try {
            mPushStreamUrls.add(url);
            PviewLog.d("MULTI_STREAM", "addPublishStreamUrl -> add stream url : " + url);
        } finally {
            mPublishStreamLock.unlock();
        }
    }

    void removePublishStreamUrl(String url) {
        mPublishStreamLock.lock();
        try {
            mPushStreamUrls.remove(url);
            PviewLog.d("MULTI_STREAM", "removePublishStreamUrl -> remove stream url : " + url);
        } finally {
            mPublishStreamLock.unlock();
        }
    }

    ArrayList<String> getPublishStreamUrls() {
        mPublishStreamLock.lock();
        try {
            PviewLog.d("MULTI_STREAM", "getPublishStreamUrls -> url size : " + mPushStreamUrls.size());
            // Returns a copy, so callers can iterate or change it without holding the lock.
            return new ArrayList<>(mPushStreamUrls);
        } finally {
            mPublishStreamLock.unlock();
        }
    }

}
