/*
 * Custom controls that first report a state change through the conference API implementation and
 * then apply it through the native room or video layer.
 */
package com.bribetix.wstechapi.custom;

import com.bribetix.api.EnterConfApi;
import com.bribetix.api.EnterConfApiImpl;
import com.bribetix.jni.RoomJni;
import com.bribetix.jni.VideoJni;
import com.bribetix.utils.PviewLog;

public class CustomXiaoYun {
    private static final String TAG = "CustomXiaoYun";

    /**
     * Casts the shared EnterConfApi instance to EnterConfApiImpl, so it throws ClassCastException
     * if it is another type; enabling applies and disabling releases permission 1.
     */
    public void enableLocalSpeaking(boolean enable) {
        ((EnterConfApiImpl) EnterConfApi.getInstance()).reportSpeakPermission(enable);
        if (enable) {
            RoomJni.getInstance().RoomApplyPermission(1);
        } else {
            RoomJni.getInstance().RoomReleasePermission(1);
        }
    }

    /**
     * Reports and logs the request before opening or closing deviceId for userId, so both happen
     * before the native call runs.
     */
    public void openRemoteVideo(boolean enabled, long userId, String deviceId) {
        ((EnterConfApiImpl) EnterConfApi.getInstance()).reportVideoOpened(enabled, userId, deviceId);
        PviewLog.d(TAG, "openRemoteVideo enabled : " + enabled + " | " + userId + " | " + deviceId);
        if (enabled) {
            VideoJni.getInstance().VideoOpenDevice(userId, deviceId);
        } else {
            VideoJni.getInstance().VideoCloseDevice(userId, deviceId);
        }
    }
}
