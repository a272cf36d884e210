// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.library;

import com.bribetix.api.JniWorkerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the users' devices and passes the engine's internal notices on. Without media, the notices only keep the
 * latest values, and audio data goes back unchanged.
 */
public class GlobalHolder {

    private static final GlobalHolder INSTANCE = new GlobalHolder();

    private final Map<Long, List<UserDeviceConfig>> mUserDevices = new HashMap<>();
    private JniWorkerThread mWorkerThread;
    private int mConnectStatus;
    private String mLastSei;

    public static GlobalHolder getInstance() {
        return INSTANCE;
    }

    /** The devices of a user who is known, or null. */
    public synchronized List<UserDeviceConfig> getUser(long uid) {
        return mUserDevices.get(uid);
    }

    public synchronized List<UserDeviceConfig> updateUserDevice(long uid, List<UserDeviceConfig> devices) {
        List<UserDeviceConfig> list = new ArrayList<>(devices);
        mUserDevices.put(uid, list);
        return list;
    }

    public synchronized UserDeviceConfig getUserDefaultDevice(long uid) {
        List<UserDeviceConfig> devices = mUserDevices.get(uid);
        if (devices != null) {
            for (UserDeviceConfig device : devices) {
                if (device != null && device.ismIsDef()) {
                    return device;
                }
            }
        }
        return null;
    }

    public synchronized JniWorkerThread getWorkerThread() {
        if (mWorkerThread == null) {
            mWorkerThread = new JniWorkerThread();
            mWorkerThread.startAndWaitReady();
        }
        return mWorkerThread;
    }

    public synchronized void notifyConnectStatusChanged(int status) {
        mConnectStatus = status;
    }

    public synchronized void notifyCHIJKSei(String sei) {
        mLastSei = sei;
    }

    public void notifyAudioDataToWrite(byte[] encodeData) {
    }

    public void notifyAudioCaptureStop() {
    }

    public void notifyAudioMixingPlayFinish() {
    }

    public void notifyPlayEffectFinish(int audioId) {
    }

    public byte[] notifyLocalAudioData(byte[] data, int size, int sampleRate, int channels) {
        return data;
    }

    public byte[] notifyRemoteAudioData(byte[] data, int size, int sampleRate, int channels) {
        return data;
    }

    public byte[] notifyLocalAndRemoteAudioData(byte[] data, int size, int sampleRate, int channels) {
        return data;
    }
}
