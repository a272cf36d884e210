// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.wstechapi;

import com.bribetix.bean.IxdeTiaFrame;
import com.bribetix.expansion.bean.LocalAudioStats;
import com.bribetix.expansion.bean.LocalVideoStats;
import com.bribetix.expansion.bean.RemoteAudioStats;
import com.bribetix.expansion.bean.RemoteVideoStats;
import com.bribetix.expansion.inter.TTTRtcEngineEventInter;

/**
 * The engine's events, called on the main thread. Each one does nothing unless overridden.
 */
public abstract class TTTRtcEngineEventHandler implements TTTRtcEngineEventInter {

    @Override
    public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
    }

    @Override
    public void onUserJoined(long uid, int identity, int onlineClientNum) {
    }

    @Override
    public void onLeaveChannel() {
    }

    public void onError(int errorType) {
    }

    public void onClientRoleChanged(long uid, int userRole) {
    }

    public void onUserOffline(long uid, int reason) {
    }

    public void onReconnectServerFailed() {
    }

    public void onUserEnableVideo(long uid, boolean enabled) {
    }

    public void onUserEnableVideo(long uid, String deviceId, int videoType, boolean enabled) {
    }

    public void onAudioVolumeIndication(long uid, int level, int speakerNumber) {
    }

    public void onFirstRemoteVideoFrame(long uid, String deviceId, int width, int height, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(long uid, String deviceId, int width, int height, int elapsed) {
    }

    public void onSetSEI(String sei) {
    }

    public void onUserMuteAudio(long uid, boolean muted) {
    }

    public void onSpeakingMuted(long uid, boolean muted) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onAnchorEnter(long roomId, long uid, String deviceId, int videoType) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onLocalVideoFrameCaptured(IxdeTiaFrame frame) {
    }

    public void onLocalVideoFrameCapturedBytes(IxdeTiaFrame frame) {
    }
}
