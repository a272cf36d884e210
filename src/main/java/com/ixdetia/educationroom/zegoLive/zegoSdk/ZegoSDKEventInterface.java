package com.ixdetia.educationroom.zegoLive.zegoSdk;

import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;

/**
 * Listener passed to ZegoEngineEventHandler in ZegoSDK.initZegoSDK. Member enter and exit arrive
 * as separate calls, while stream add and delete share onRoomStreamEnter and are told apart by
 * isAdd.
 */
public interface  ZegoSDKEventInterface {

    /**
     * 开始推流成功
     * @param streamID 流ID
     */
    void onPublisherStateSuccess(String streamID);
    /**
     * 播放流回调
     * @param streamID 流ID
     */
    void onFirstRemoteVideoFrame(String streamID);

    /**
     * 流添加/删除，用于成员角色处理
     * @param roomID
     * @param streamList 流列表
     * @param isAdd      true 新增 false 删除
     */
    void onRoomStreamEnter(String roomID, ArrayList<ZegoStream> streamList, boolean isAdd);

    /**
     * 成功进入房间
     */
    void enterRoomSuccess();

    /**
     * 进入房间失败
     */
    void enterRoomFail(int errorCode);

    /**
     * 房间内其他用户的变化（进入和退出）
     * @param roomID      房间ID
     * @param memberList  成员列表
     */
    void onMemberZeGoExit(String roomID, ArrayList<ZegoUser> memberList);

    /**
     * 房间内其他用户的变化（进入和退出）
     * @param roomID      房间ID
     * @param memberList  成员列表
     */
    void onMemberZeGoEnter(String roomID, ArrayList<ZegoUser> memberList);

}
