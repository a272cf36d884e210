package com.ixdetia.educationroom.tttSdk;

import com.bribetix.bean.IxdeTiaFrame;

/**
 * Callbacks fed by RoomLiveHelp's broadcast receiver. enterRoomFail gets error codes 2, 3, 4 and
 * 8, and onDisconnected gets any other error code. sendMessageResult carries the message text only
 * when ret is 0, and "" otherwise.
 */
public interface SdkEventInterface {
	/**
	 * 发送文本消息回调信息
	 *
	 * @param ret 文本消息请求返回码
	 */
	void sendMessageResult(int ret, String message);
	
	/**
	 * 成功进入房间
	 */
	void enterRoomSuccess();
	
	/**
	 * 进入房间失败
	 */
	void enterRoomFail(int code);
	
	/**
	 * 用户成员进入房间
	 */
	void onMemberEnter(long uid, int role);
	
	/**
	 * 房间用户成员退出
	 */
	void onMemberExit(long uid);
	
	/**
	 * 用户打开／关闭摄像头回调
	 *
	 * @param uid      用户ID
	 * @param deviceID 设备ID
	 * @param type     视频流类型
	 * @param enable   是否开启视频
	 */
	void onUserEnableVideo(long uid, String deviceID, int type, boolean enable);
	
	/**
	 * 断开房间
	 */
	void onDisconnected(int reason);
	
	/**
	 * 获取视频混流信息
	 */
	void onVideoMixerCreated();
	
	/**
	 * 用户id视频渲染回调
	 *
	 * @param uid      用户ID
	 * @param deviceID 设备ID
	 */
	void onFirstRemoteVideoFrame(long uid, String deviceID, int videoWidth, int videoHeight);
	
	/**
	 * 本地预览第一帧画面回调
	 */
	void onFirstLocalVideoFrame();
	
	/**
	 * 用户角色变化
	 *
	 * @param uid  用户id
	 * @param role 用户角色
	 */
	void onClientRoleChanged(long uid, int role);
	
	/**
	 * 推本地视屏信息
	 */
	void onLocalVideoFrameCaptured(IxdeTiaFrame sourceFrame, int videoWidth, int videoHeight);
	
	/**
	 * 用户id视频解码回调
	 *
	 * @param uid      用户ID
	 * @param deviceID 设备ID
	 */
	void onFirstRemoteVideoDecoded(long uid, String deviceID);
	
}
