/*
 * Parses each JSON message from the room socket and forwards it to the matching RoomSocketMsg
 * callback. appendData first handles heartbeats by sequence id, then error_info codes, a failed
 * user_info_res and ignored server acks, before mapping messageType to an integer code and
 * dispatching on that code. Many handled requests are acknowledged with sendServerAck, which
 * echoes the sequence id and type. Chat, document, statistics, camera, microphone, user info,
 * stream and sign-in messages are not acknowledged. Only JSON parse errors are caught; they are
 * logged and the message is dropped.
 */
package com.ixdetia.educationroom.room;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixdetia.educationroom.base.BaseObserver;
import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.bean.JoinResDataBean;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.messagebean.StreamSwitchBean;
import com.ixdetia.educationroom.room.messagebean.SwitchModeBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.SendUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomMessageType {
    private static final String TAG_CLASS = "RoomMessageType";
    /**
     * Receiver of every callback; assigned only in the constructor.
     */
    private RoomSocketMsg mRoomInstance;
    /**
     * JSON field names; USER_NUM and ERROR_INFO are read at the top level of a message, the others
     * inside its data object.
     */
    private static final String MODE = "mode";
    private static final String USER_NUM = "userNum";
    private static final String CAM_CLOSED = "camClosed";
    private static final String MIC_CLOSED = "micClosed";
    private static final String CHAT_BANNED = "chatBanned";
    private static final String CHAT_ALL_BANNED = "chatAllBanned";
    private static final String TROPHY_COUNT = "trophyCount";
    private static final String SAFFLOWER_COUNT = "safflowerCount";
    private static final String USERS = "users";
    private static final String CONNECTED_USERS = "connectedUsers";
    private static final String CLASS_ON = "classOn";
    private static final String SELECTOR_STATE = "selectorState";
    private static final String SELECTOR_OPTIONS = "selectorOptions";
    private static final String SELECTOR_CORRECT = "selectorCorrect";
    private static final String SELECTOR_ID = "selectorUserId";
    private static final String WHITEBOARD_ACCESS = "whiteBoardAccess";
    private static final String SCREEN_RATIO = "screenRatio";
    private static final String ERROR_INFO = "error_info";

    public RoomMessageType(RoomSocketMsg roomSocketMsg) {
        mRoomInstance = roomSocketMsg;
    }


    /**
     * 多人接口
     */

    public void appendData(String sMsg,String sSeqID){
        try {
            JSONObject object = new JSONObject(sMsg);
            String typeStr = object.optString("messageType");//messageType 类型
            LogAarUtil.i(TAG_CLASS,String.format("type: %s, json: %s, sSeqID: %s", typeStr, object, sSeqID));
            //心跳广播
            if(!TextUtils.isEmpty(sSeqID) && sSeqID.equals("service_heartbeat")){
                // A heartbeat is recognised by the sequence id "service_heartbeat", not by
                // messageType, and it returns before error handling or dispatch; only the online
                // count is read.
                String userNum = object.optString(USER_NUM);//在线人数
                mRoomInstance.updateServiceNum(userNum);
                return;
            }
            //房间错误提示
            int iErrno;
            String msgErrorInfo = object.optString(ERROR_INFO);
            // optString gives "" when error_info is absent, and Gson returns null for empty input,
            // so such a message is treated as errno 0.
            BaseResponse.ErrorInfoBean errorInfo = new Gson().fromJson(msgErrorInfo, BaseResponse.ErrorInfoBean.class);
            if(errorInfo == null){
                iErrno = 0;
            }else {
                iErrno = errorInfo.getErrno();
            }
            // Codes 104 and 105 end processing here for every message type and go to the error
            // callback.
            if(iErrno == 104 || iErrno == 105){
                mRoomInstance.error(iErrno);
                return;
            }
            // A user_info_res with errno 101 yields a placeholder user named from its id, with the
            // empty avatar; user_info_res with any other code falls through to case 21 and is
            // parsed from data.
            if("user_info_res".equals(typeStr) && iErrno == 101) {
                JSONObject dataObject = object.optJSONObject("data");
                String userId = dataObject.optString("userId");
                UserInfo userInfo = new UserInfo(userId, String.format("用户%s", userId), Constant.EMPTY_AVATAR);
                mRoomInstance.getUserInfo(userInfo);

                return;
            }
            // Server acks are only logged and never acknowledged back.
            if("server_2_app_ack".equals(typeStr)) {
                LogAarUtil.d(TAG_CLASS, "SERVER_2_APP_ACK_REQ : " + sMsg);
                return; // 不处理
            }
            JSONObject data = null;
            String userID = "";

            // refuse_connect_req is the only type dispatched without reading data, which leaves
            // userID as "". Any other message lacking a data object is dropped here, including
            // unknown types.
            if (!"refuse_connect_req".equals(typeStr))
            {
                data = object.optJSONObject("data");
                if(data == null){
                    return;
                }
                userID = data.optString("userId");

            }
            int type;
            // Unknown strings map to -1, which has no case below, as does 11 (gag_res), so such
            // messages are parsed but ignored.
            switch(typeStr){
                case "chat_req":
                    type = 0;
                    break;
                case "join_res":
                    type = 1;
                    break;
                case "join_req":
                    type = 2;
                    break;
                case "leave_req":
                    type = 3;
                    break;
                case "join_notify_res":
                    type = 4;
                    break;
                case "connect_req":
                    type = 5;
                    break;
                case "refuse_connect_req":
                    type = 6;
                    break;
                case "document_content_broadcast_req":
                    type = 7;
                    break;
                case "disconnect_req":
                    type = 8;
                    break;
                case "control_chat_req":
                    type = 9;
                    break;
                case "control_chat_all_req":
                    type = 10;
                    break;
                case "gag_res":
                    type = 11;
                    break;
                case "control_class_req":
                    type = 12;
                    break;
                case "award_trophy_req":
                    type = 13;
                    break;
                case "safflower_req":
                    type = 14;
                    break;
                case "update_selector_req":
                    type = 15;
                    break;
                case "selector_reply_req":
                    type = 16;
                    break;
                case "control_whiteboard_req":
                    type = 17;
                    break;
                case "control_cam_req":
                    type = 18;
                    break;
                case "control_mic_req":
                    type = 19;
                    break;
                case "switch_mode_req":
                    type = 20;
                    break;
                case "user_info_res":
                    type = 21;
                    break;
                case "stream_open_req":
                    type = 22;
                    break;
                case "stream_close_req":
                    type = 23;
                    break;
                case "signIn_start_req":
                    type = 24;
                    break;
                case "signIn_end_req":
                    type = 25;
                    break;
                default:
                    type = -1;
                    break;
            }

            switch(type){
                case 0:
                    mRoomInstance.receiveTextMessage(sMsg);
                    break;
                case 1://入会成功，更新本地用户数据
                    // Gson parses the whole message. The ratio string may use a comma as decimal
                    // separator, so "1,5" becomes 1.5, and an empty ratio falls back to 1.7778.
                    JoinResDataBean joinResBean = new Gson().fromJson(sMsg,JoinResDataBean.class);
                    List<UserInfo> mTeacherList = joinResBean.getData().getUsers();
                    List<UserInfo> mConnectList = joinResBean.getData().getConnectedUsers();
                    String strRatio = joinResBean.getData().getScreenRatio();
                    double dRatio = TextUtils.isEmpty(strRatio) ? 1.7778 :Double.parseDouble(strRatio.replace(",","."));
                    //是否加入房间成功
                    int joinErrno = joinResBean.getError_info().getErrno();
                    // Only a successful join updates local room state, but the ack below is sent
                    // either way.
                    if(joinErrno == BaseObserver.ERRNO_SUCCESS){
                        mRoomInstance.onUserSelfJoinRoom(joinResBean,dRatio,mTeacherList,mConnectList);
                    }
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 2://成员加入回调，更新用户列表
                    String s = data.toString();
                    // The data object itself is parsed as the joining user.
                    UserInfo userInfo = new Gson().fromJson(s,UserInfo.class);
                    mRoomInstance.onMemberJoinRoom(userInfo);
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 3://踢人
                    mRoomInstance.kickOutRoom(userID); //leave_req
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 4://拉取人员列表成功返回
                    mRoomInstance.roomPersonnelList(sMsg);
                    break;
                case 5:
                    mRoomInstance.agreeConnectMic(userID);
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 6:
                    // userID is "" here because refuse_connect_req skips reading data.
                    mRoomInstance.refuseConnectMic(userID);
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 7:
                    mRoomInstance.roomDocConect(sMsg);
                    break;
                case 8:
                    mRoomInstance.disConnectMic(userID);
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 9:
                    // A missing chatBanned reads as false, so the user is allowed to speak.
                    boolean chatBanned = data.optBoolean(CHAT_BANNED);//单个用户禁言
                    if(chatBanned){
                        mRoomInstance.forbidUserSpeak(userID);
                    }else {
                        mRoomInstance.allowUserSpeak(userID);
                    }
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 10://禁言
                    // A missing chatAllBanned likewise reads as false and lifts the ban for all
                    // users.
                    boolean chatBannedAll = data.optBoolean(CHAT_ALL_BANNED);
                    if(chatBannedAll){
                        mRoomInstance.forbidAllSpeak(); //全部禁言
                    }else {
                        mRoomInstance.allowAllSpeak();
                    }
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 12://上课下课
                    // A missing classOn is treated as class end; both branches receive the full
                    // raw message.
                    boolean classOn = data.optBoolean(CLASS_ON);
                    if(classOn){
                        mRoomInstance.courseStart(sMsg);//上课
                    }else {
                        mRoomInstance.courseLeave(sMsg);//下课
                    }
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 13://奖杯
                    // optInt returns 0 when the count is absent.
                    int trophyCount = data.optInt(TROPHY_COUNT);
                    mRoomInstance.trophyAward(userID,trophyCount);
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 14://小红花
                    int safflowerCount = data.optInt(SAFFLOWER_COUNT);
                    mRoomInstance.safflowerCountReq(userID,safflowerCount);
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 15://回答问题
                    // All four selector fields are passed as raw strings, "" when absent; the
                    // options stay a JSON string for the callback to interpret.
                    String stateStr = data.optString(SELECTOR_STATE);
                    String optionJosn = data.optString(SELECTOR_OPTIONS);
                    String correct = data.optString(SELECTOR_CORRECT);
                    String selecotorID = data.optString(SELECTOR_ID);
                    mRoomInstance.statrAnswer(optionJosn,correct,stateStr,selecotorID);
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 16://统计答题结果
                    // Answer statistics get the raw message and no ack.
                    mRoomInstance.statisicsAnswer(sMsg);
                    break;
                case 17://白板
                    boolean isWhiteboard = data.optBoolean(WHITEBOARD_ACCESS);
                    if(isWhiteboard){
                        mRoomInstance.whiteboardAccess(userID);
                    }else {
                        mRoomInstance.cancelWhiteboardAccess(userID);
                    }
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 18://摄像头
                    // Camera and microphone changes are forwarded without an ack.
                    boolean camClosed = data.optBoolean(CAM_CLOSED);
                    mRoomInstance.videoStatusChanged(userID,camClosed);
                    break;
                case 19://麦克风
                    boolean micClosed = data.optBoolean(MIC_CLOSED);
                    mRoomInstance.audioStatusChanged(userID,micClosed);
                    break;
                case 20:
                    SwitchModeBean switchModeBean = new Gson().fromJson(sMsg,SwitchModeBean.class);
                    String mode = switchModeBean.getData().getMode();
                    String strRatiosf = switchModeBean.getData().getScreenRatio();
                    // Unlike join_res, an empty ratio here becomes 0 rather than a default.
                    double dRatiosf = TextUtils.isEmpty(strRatiosf) ? 0d :Double.parseDouble(strRatiosf.replace(",","."));
                    mRoomInstance.modeChangeReq(mode,dRatiosf);//模式切换
                    sendServerAck(sSeqID, typeStr);
                    break;
                case 21: //user_info_res
                    // Reached only when errno is not 101, which was handled above.
                    mRoomInstance.getUserInfo(new Gson().fromJson(data.toString(), UserInfo.class));
                    break;
                case 22:
                    // Stream open and close are forwarded without an ack.
                    mRoomInstance.streamOpened(new Gson().fromJson(data.toString(),StreamSwitchBean.class));
                    break;
                case 23:
                    mRoomInstance.streamClosed(new Gson().fromJson(data.toString(),StreamSwitchBean.class));
                    break;
                case 24:
                    // Sign-in reads the data field "id" rather than userId; true marks the start,
                    // and false in case 25 marks the end.
                    mRoomInstance.sigInUserType(data.optString("id"), true);
                    break;
                case 25:
                    mRoomInstance.sigInUserType(data.optString("id"), false);
                    break;
            }
        } catch (JSONException e) {
            // Only JSONException is caught, so the message is logged and dropped.
            LogAarUtil.e(TAG_CLASS, "error : " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Acknowledges a message by echoing its sequence id and messageType together with this
     * client's room id and user id from GlobalParams.
     */
    private void sendServerAck(String sSeqId, String sType){
        SendUtils.sendApp2ServerAck(sSeqId, GlobalParams.getInstance().getRoomId(), GlobalParams.getInstance().getUID(), sType);
    }
}
