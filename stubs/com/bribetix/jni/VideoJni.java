// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.jni;

import java.util.HashSet;
import java.util.Set;

/**
 * The video part of the native engine. There is no native library here: it only keeps which devices are open.
 */
public class VideoJni {

    private static final VideoJni INSTANCE = new VideoJni();

    private final Set<String> mOpenDevices = new HashSet<>();

    public static VideoJni getInstance() {
        return INSTANCE;
    }

    public synchronized void VideoUpdateDefaultDevice(String deviceId, boolean open) {
        if (open) {
            mOpenDevices.add(deviceId);
        } else {
            mOpenDevices.remove(deviceId);
        }
    }

    public void VideoOpenDevice(long userId, String deviceId) {
        VideoUpdateDefaultDevice(deviceId, true);
    }

    public void VideoCloseDevice(long userId, String deviceId) {
        VideoUpdateDefaultDevice(deviceId, false);
    }
}
