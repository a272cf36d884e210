/*
 * Translates Zego Express SDK engine callbacks into calls on one ZegoSDKEventInterface supplied at
 * construction. Room connection state, stream additions and removals, user joins and leaves,
 * successful publishing and the first rendered remote video frame are forwarded; the rest are
 * either logged or left to the base class's default handling. States are compared by their numeric
 * value() codes rather than by enum constants. The interface is never null-checked, so it must be
 * non-null before the engine can raise any forwarded event.
 */
package com.ixdetia.educationroom.zegoLive.zegoSdk;

import android.util.Log;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoReliableMessage;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ZegoEngineEventHandler extends IZegoEventHandler {
    /**
     * Set once by the constructor and dereferenced by every forwarding callback without a check.
     */
    private ZegoSDKEventInterface eventInterface;
    private final static String TAG_LOG = ZegoEngineEventHandler.class.getSimpleName();

    public ZegoEngineEventHandler(ZegoSDKEventInterface eventInterface) {
        this.eventInterface = eventInterface;
    }

    /**
     * Like most overrides below, only defers to the base class's default behaviour and adds
     * nothing.
     */
    @Override
    public void onDebugError(int errorCode, String funcName, String info) {
        super.onDebugError(errorCode, funcName, info);
    }

    @Override
    public void onEngineStateUpdate(ZegoEngineState state) {
        super.onEngineStateUpdate(state);
        // Callback for updating the status of the Engine.
        // For more information, please refer to the ZegoEngineState enumeration.
    }

    /**
     * In ZegoRoomState 2 is CONNECTED and 0 is DISCONNECTED; 1, CONNECTING, is only logged. A drop
     * to DISCONNECTED after a successful login therefore also reaches enterRoomFail, carrying the
     * SDK's error code.
     */
    @Override
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
        Log.d(TAG_LOG, "  onRoomStateUpdate  roomid : " + roomID + "  state : " + state.value() + "  errorCode : " + errorCode);
        if (state.value() == 2) {
            eventInterface.enterRoomSuccess();
        } else if (state.value() == 0) {
            eventInterface.enterRoomFail(errorCode);
        }
    }

    @Override
    public void onRoomOnlineUserCountUpdate(String roomID, int count) {
        super.onRoomOnlineUserCountUpdate(roomID, count);
    }

    /**
     * In ZegoUpdateType 0 is ADD and 1 is DELETE, so the boolean tells the listener whether the
     * whole batch arrived or left; streamList is logged entry by entry first and must not be null.
     */
    @Override
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
        for (int i = 0; i < streamList.size(); i++) {
            Log.d(TAG_LOG, " onRoomStreamUpdate roomid : " + roomID + "  updateType : " + updateType.value() + " streamID :" + streamList.get(i).streamID);
        }
        if (updateType.value() == 0)
            eventInterface.onRoomStreamEnter(roomID, streamList, true);
        else if (updateType.value() == 1)
            eventInterface.onRoomStreamEnter(roomID, streamList, false);
    }

    @Override
    public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {
        super.onRoomStreamExtraInfoUpdate(roomID, streamList);
    }

    @Override
    public void onRoomRecvReliableMessage(String roomID, ZegoReliableMessage message) {
        super.onRoomRecvReliableMessage(roomID, message);
    }

    @Override
    public void onRoomUpdateReliableMessageInfo(String roomID, String msgID, int errorCode) {
        super.onRoomUpdateReliableMessageInfo(roomID, msgID, errorCode);
    }

    @Override
    public void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> roomExtraInfoList) {
        super.onRoomExtraInfoUpdate(roomID, roomExtraInfoList);
    }

    /**
     * Only PUBLISHING, value 2, is forwarded; requesting and stopped states never reach the
     * listener, and errorCode is not reported at all.
     */
    @Override
    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
        Log.d(TAG_LOG, " onPublisherStateUpdate streamID : " + streamID + "  state : " + state.value());
        if (state.value() == 2) {
            eventInterface.onPublisherStateSuccess(streamID);
        }
    }

    @Override
    public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
        super.onPublisherQualityUpdate(streamID, quality);
    }

    @Override
    public void onPublisherCapturedAudioFirstFrame() {
        super.onPublisherCapturedAudioFirstFrame();
    }

    /**
     * Logged only; no listener call is made.
     */
    @Override
    public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {
        Log.d(TAG_LOG, " onPublisherCapturedVideoFirstFrame  channel : " + channel.value());
    }

    @Override
    public void onPublisherVideoSizeChanged(int width, int height, ZegoPublishChannel channel) {
        super.onPublisherVideoSizeChanged(width, height, channel);
    }

    @Override
    public void onPublisherRelayCDNStateUpdate(String streamID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {
        super.onPublisherRelayCDNStateUpdate(streamID, infoList);
    }

    /**
     * Player states and their error codes are logged but never forwarded, so a failed stream pull
     * is visible only in the log.
     */
    @Override
    public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
        Log.d(TAG_LOG, " onPlayerStateUpdate  streamID : " + streamID + "  state : " + state.value() + " errorCode : " + errorCode);
    }

    @Override
    public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
        super.onPlayerQualityUpdate(streamID, quality);
    }

    /**
     * Empty override, so media events are discarded entirely, unlike the pass-through overrides
     * around it.
     */
    @Override
    public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent event) {
        // Callback for updating the media event of the player's streaming.
        // For more information, please refer to the ZegoPlayerMediaEvent enum.
    }

    @Override
    public void onPlayerRecvAudioFirstFrame(String streamID) {
        super.onPlayerRecvAudioFirstFrame(streamID);
    }

    /**
     * Receiving a frame is only logged; the listener is told later, when the frame is drawn in
     * onPlayerRenderVideoFirstFrame.
     */
    @Override
    public void onPlayerRecvVideoFirstFrame(String streamID) {
        Log.d(TAG_LOG, " onPlayerRecvVideoFirstFrame  streamID : " + streamID);
    }

    /**
     * Forwarded so the listener can react once the first remote frame has actually been rendered
     * for streamID.
     */
    @Override
    public void onPlayerRenderVideoFirstFrame(String streamID) {
        Log.d(TAG_LOG, " onPlayerRenderVideoFirstFrame  streamID : " + streamID);
        eventInterface.onFirstRemoteVideoFrame(streamID);
    }

    @Override
    public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
        super.onPlayerVideoSizeChanged(streamID, width, height);
    }

    @Override
    public void onPlayerRecvSEI(String streamID, byte[] data) {
        super.onPlayerRecvSEI(streamID, data);
    }

    @Override
    public void onMixerRelayCDNStateUpdate(String taskID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {
        super.onMixerRelayCDNStateUpdate(taskID, infoList);
    }

    @Override
    public void onMixerSoundLevelUpdate(HashMap<Integer, Float> soundLevels) {
        super.onMixerSoundLevelUpdate(soundLevels);
    }

    @Override
    public void onCapturedSoundLevelUpdate(float soundLevel) {
        super.onCapturedSoundLevelUpdate(soundLevel);
    }

    @Override
    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
        super.onRemoteSoundLevelUpdate(soundLevels);
    }

    @Override
    public void onCapturedAudioSpectrumUpdate(float[] audioSpectrum) {
        super.onCapturedAudioSpectrumUpdate(audioSpectrum);
    }

    @Override
    public void onRemoteAudioSpectrumUpdate(HashMap<String, float[]> audioSpectrums) {
        super.onRemoteAudioSpectrumUpdate(audioSpectrums);
    }

    @Override
    public void onDeviceError(int errorCode, String deviceName) {
        super.onDeviceError(errorCode, deviceName);
    }

    @Override
    public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
        super.onRemoteCameraStateUpdate(streamID, state);
    }

    @Override
    public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {
        super.onRemoteMicStateUpdate(streamID, state);
    }

    @Override
    public void onIMRecvBroadcastMessage(String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {
        super.onIMRecvBroadcastMessage(roomID, messageList);
    }

    @Override
    public void onIMRecvBarrageMessage(String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) {
        super.onIMRecvBarrageMessage(roomID, messageList);
    }

    @Override
    public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
        super.onIMRecvCustomCommand(roomID, fromUser, command);
    }

    /**
     * Same mapping as stream updates, 0 for ADD and 1 for DELETE, but joins and leaves go to
     * separate listener methods; userList is logged entry by entry and must not be null.
     */
    @Override
    public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
        for (int i = 0; i < userList.size(); i++) {
            Log.d(TAG_LOG, " onRoomUserUpdate  roomId : " + roomID + " updatetype : " + updateType.value() + " userID :" + userList.get(i).userID);
        }
        if (updateType.value() == 0)
            eventInterface.onMemberZeGoEnter(roomID, userList);
        else if (updateType.value() == 1) eventInterface.onMemberZeGoExit(roomID, userList);
    }

}
