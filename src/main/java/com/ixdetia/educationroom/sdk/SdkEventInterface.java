/*
 * Callback contract through which the room helper reports engine events: join outcome, member
 * arrival and departure, role changes, first-frame and video-enable notices, mixer creation,
 * disconnects and message send results. The statistics and captured-frame methods are not called
 * by RoomLiveHelp.
 */
package com.ixdetia.educationroom.sdk;

import com.bribetix.bean.IxdeTiaFrame;
import com.bribetix.expansion.bean.LocalAudioStats;
import com.bribetix.expansion.bean.LocalVideoStats;
import com.bribetix.expansion.bean.RemoteAudioStats;
import com.bribetix.expansion.bean.RemoteVideoStats;

public interface SdkEventInterface {

    //进入房间 错误码回调
    void enterRoomFail(int errorType);

    //进入房间 成功
    void enterRoomSuccess();

    /**
     * Called for event code 31 and carries no data.
     */
    void onFirstLocalVideoFrame();

    //用户加入房间(updateView)
    void onUpdateLiveView(EnterUserInfo info);

    //用户加入房间
    void onMemberEnter(long uid, int role);

    //用户离开房间
    void onMemberExit(long uid);

    /**
     * 重连
     */
    void onDisconnected(int code);


    /**
     * Event code 32 supplies the user ID and the new role.
     */
    void onClientRoleChanged(long remoteUid, int clientRole);

    // 用户设备的视频是否开启 回调
    void onUserEnableVideo(long remoteUid, String uuid, int type, boolean enabled);

    //首帧视频回调
    void onFirstRemoteVideoFrame(long peerUid, String resId, int width, int height);

    //首帧视频已经接收并且渲染显示回调
    void onFirstRemoteVideoDecoded(long peerUid, String resId);


    //特定视频合成流已经建立
    void onVideoMixerCreated();

    //本地音频数据回调
    void localAudioStatus(LocalAudioStats localAudioStats);

    //本地视频数据回调
    void localVideoStatus(LocalVideoStats localVideoStats);

    //远程音频数据回调
    void remoteAudioStatus( RemoteAudioStats remoteAudioStats);

    //远程视频数据回调
    void remoteVideoStatus(RemoteVideoStats remoteVideoStats);

    //本地采集视频帧回调
    void onLocalVideoFrameCaptured(IxdeTiaFrame frame,int width,int height);

    /**
     * error 0 comes with the stored message text, which may be null. Any other error comes with an
     * empty string.
     */
    void sendMessageResult(int error, String message);
}
