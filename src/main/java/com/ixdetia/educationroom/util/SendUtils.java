/*
 * Builds room signaling messages and sends them as JSON text over the websocket service held in
 * Constant.wsService. Most senders fill a payload with a message type string and its data,
 * serialize it with Gson into the sData string of a ChatTransMsg envelope, then wrap that in a
 * BaseMessage and serialize again. The payload therefore travels as a JSON string nested inside
 * the outer JSON. The join sender uses its own JoinRoomMessage layout instead, and the
 * acknowledgement sender hands its four values to a single App2ServerAckMessage. App id, channel
 * id and the sequence prefix come from the GlobalParams singleton, and every sender but the
 * acknowledgement stamps a sequence id from getSeqId. When the service is null the built message
 * is dropped without any error or return value.
 */
package com.ixdetia.educationroom.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.bean.JoinRoomDataBean;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.messagebean.AnswerBean;
import com.ixdetia.educationroom.room.messagebean.App2ServerAckMessage;
import com.ixdetia.educationroom.room.messagebean.AudioBean;
import com.ixdetia.educationroom.room.messagebean.BaseData;
import com.ixdetia.educationroom.room.messagebean.BaseMessage;
import com.ixdetia.educationroom.room.messagebean.ChatMessageBean;
import com.ixdetia.educationroom.room.messagebean.ChatTransMsg;
import com.ixdetia.educationroom.room.messagebean.JoinRoomMessage;
import com.ixdetia.educationroom.room.messagebean.LeaveBean;
import com.ixdetia.educationroom.room.messagebean.StreamSwitchBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.room.messagebean.VideoBean;

import java.util.List;

/**
 * Holds only static methods and no fields, so all shared state is read from GlobalParams,
 * RoomStore, RoomSharedStatus and Constant at call time.
 */
public class SendUtils {

    /*向教室服务器发送申请连麦信令*/
    public static void applyConnectMic(String teacherId,String phoneUserId){
        // Assistant id and room id are read fresh on each call, so they reflect whatever
        // GlobalParams holds at that moment.
        String assistantId = GlobalParams.getInstance().getAssistantId();
        String roomId = GlobalParams.getInstance().getRoomId();

        BaseMessage baseMessage = new BaseMessage();
        //innerdata
        BaseData baseData = new BaseData<String>();
        baseData.setMessageType("apply_connect_req");
        // The payload data here is the bare user id string rather than a bean.
        baseData.setData(phoneUserId);
        String sData = new Gson().toJson(baseData);
        ChatTransMsg chatTransMsg = new ChatTransMsg();
        // With teacher "t1" and assistant "a9" the destination becomes "t1,a9"; when the assistant
        // id is null or empty only the teacher id is used.
        if (!TextUtils.isEmpty(assistantId)){
            chatTransMsg.setnDstUserID(teacherId+","+assistantId);
        }else{
            chatTransMsg.setnDstUserID(teacherId);
        }
        chatTransMsg.setnSrcUserID(phoneUserId);
        chatTransMsg.setnGroupID(roomId);
        chatTransMsg.setsAppID(GlobalParams.getInstance().getAppId());
        chatTransMsg.setsSeqID(getSeqId(GlobalParams.getInstance().getsSeqID(),roomId,"apply_connect_req"));
        chatTransMsg.setsData(sData);
        chatTransMsg.setchannelId(GlobalParams.getInstance().getChannelId());
        baseMessage.setChatTransMsg(chatTransMsg);
        // The message is fully built before this check, and it is discarded when no service is
        // set.
        if (Constant.wsService!=null){
            String message = new Gson().toJson(baseMessage);
            Constant.wsService.sendRequest(message);
        }
    }


    /**
     * Announces that userId is leaving the room currently stored in GlobalParams; no destination
     * is set on the envelope.
     */
    public static void sendExitRoomMessage(String userId){
        String roomId = GlobalParams.getInstance().getRoomId();

        BaseMessage baseMessage = new BaseMessage();
        //innerdata
        BaseData baseData = new BaseData<LeaveBean>();
        baseData.setMessageType("leave_req");
        // LeaveBean carries only the user id; sendGetUserInfo reuses the same bean for its
        // request.
        baseData.setData(new LeaveBean(userId));
        String sData = new Gson().toJson(baseData);
        ChatTransMsg chatTransMsg = new ChatTransMsg();
        chatTransMsg.seteChatDataType(2);
        chatTransMsg.setnSrcUserID(userId);
        chatTransMsg.setnGroupID(roomId);
        chatTransMsg.setsAppID(GlobalParams.getInstance().getAppId());
        chatTransMsg.setchannelId(GlobalParams.getInstance().getChannelId());
        chatTransMsg.setsSeqID(getSeqId(GlobalParams.getInstance().getsSeqID(),roomId,"leave_req"));
        chatTransMsg.setsData(sData);
        baseMessage.setChatTransMsg(chatTransMsg);
        if (Constant.wsService!=null){
            String message = new Gson().toJson(baseMessage);
            Constant.wsService.sendRequest(message);
        }
    }

    /**
     * Unlike the leave and chat senders, the room id comes from the caller, and it is used both as
     * the group id and inside the sequence id.
     */
    public static void sendAudioChangedMessage(String userId,String roomId,boolean mic){
        BaseMessage baseMessage = new BaseMessage();
        //innerdata
        BaseData baseData = new BaseData<AudioBean>();
        // The mic flag travels together with the user id in the AudioBean, under the type
        // control_mic_req.
        AudioBean audioBean = new AudioBean(userId,mic);
        baseData.setMessageType("control_mic_req");
        baseData.setData(audioBean);
        String adata = new Gson().toJson(baseData);
        ChatTransMsg chatTransMsg = new ChatTransMsg();
        chatTransMsg.seteChatDataType(2);
        chatTransMsg.setnSrcUserID(userId);
        // The destination is set explicitly to an empty string, as in the camera and chat senders.
        chatTransMsg.setnDstUserID("");
        chatTransMsg.setnGroupID(roomId);
        chatTransMsg.setsAppID(GlobalParams.getInstance().getAppId());
        chatTransMsg.setchannelId(GlobalParams.getInstance().getChannelId());
        chatTransMsg.setsSeqID(getSeqId(GlobalParams.getInstance().getsSeqID(),roomId,"control_mic_req"));
        chatTransMsg.setsData(adata);
        baseMessage.setChatTransMsg(chatTransMsg);

        if (Constant.wsService!=null){
            String message = new Gson().toJson(baseMessage);
            Constant.wsService.sendRequest(message);
        }
    }

    /**
     * Mirrors sendAudioChangedMessage, but sends a VideoBean with the camera flag under the type
     * control_cam_req.
     */
    public static void sendVideoChangedMessage(String userId,String roomId,boolean camera){
        BaseMessage baseMessage = new BaseMessage();
        //innerdata
        BaseData baseData = new BaseData<AudioBean>();
        VideoBean videoBean  = new VideoBean(userId,camera);
        baseData.setMessageType("control_cam_req");
        baseData.setData(videoBean);
        String adata = new Gson().toJson(baseData);
        ChatTransMsg chatTransMsg = new ChatTransMsg();
        chatTransMsg.seteChatDataType(2);
        chatTransMsg.setnSrcUserID(userId);
        chatTransMsg.setnDstUserID("");
        chatTransMsg.setnGroupID(roomId);
        chatTransMsg.setsAppID(GlobalParams.getInstance().getAppId());
        chatTransMsg.setchannelId(GlobalParams.getInstance().getChannelId());
        chatTransMsg.setsSeqID(getSeqId(GlobalParams.getInstance().getsSeqID(),roomId,"control_cam_req"));
        chatTransMsg.setsData(adata);
        baseMessage.setChatTransMsg(chatTransMsg);

        if (Constant.wsService!=null){
            String message = new Gson().toJson(baseMessage);
            Constant.wsService.sendRequest(message);
        }
    }

    /**
     * Sends a chat line to the room in GlobalParams, with the content and type string passed
     * through unchanged.
     */
    public static void sendTextMessage(String userId,String content,String type){
        String roomId = GlobalParams.getInstance().getRoomId();
        // The chat timestamp is the server time held in GlobalParams, while the sequence id below
        // still uses the device clock.
        long serverTime = GlobalParams.getInstance().getServerTime();
        BaseMessage baseMessage = new BaseMessage();
        // Chat sets a message score of 65 and both stream senders set 95; the other senders leave
        // the score at its default.
        baseMessage.setMsgScore(65);
        //innerdata
        ChatTransMsg chatTransMsg = new ChatTransMsg();
        BaseData baseData = new BaseData<ChatMessageBean>();
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setContent(content);
        chatMessageBean.setType(type);
        chatMessageBean.setUserId(userId);
        chatMessageBean.setTime(serverTime);
        baseData.setMessageType("chat_req");
        baseData.setData(chatMessageBean);

        chatTransMsg.setsAppID(GlobalParams.getInstance().getAppId());
        chatTransMsg.setchannelId(GlobalParams.getInstance().getChannelId());
        // The payload is serialized into a string at this point, so later changes to
        // chatMessageBean would not reach the sent message.
        chatTransMsg.setsData(new Gson().toJson(baseData));
        chatTransMsg.setnSrcUserID(userId);
        chatTransMsg.setnDstUserID("");
        chatTransMsg.setnGroupID(roomId);
        chatTransMsg.setsSeqID(getSeqId(GlobalParams.getInstance().getsSeqID(),roomId,"chat_req"));
        baseMessage.setChatTransMsg(chatTransMsg);

        if (Constant.wsService!=null){
            String messageStr = new Gson().toJson(baseMessage);
            Constant.wsService.sendRequest(messageStr);
        }
    }

    /**
     * Chooses the destination from RoomStore's user list rather than taking it from the caller.
     */
    public static void sendCommitAnswerMessage(String roomId, String userId,String answer){
        List<UserInfo> roomUserList = RoomStore.getInstance().getRoomUserList();
        String teacherID = null;
        String assistantID = null;
        String DstUserIDs = null ;
        // A null or empty list skips the loop, and both ids stay null.
        if (roomUserList!=null&&roomUserList.size()>0){
            // The loop does not stop at the first match, so if several users share role "1" or
            // "2", the last one in the list wins.
            for (int i=0;i<roomUserList.size();++i){
                if ("1".equals(roomUserList.get(i).getRole())){
                    teacherID = roomUserList.get(i).getId();
                }
                if ("2".equals(roomUserList.get(i).getRole())){
                    assistantID = roomUserList.get(i).getId();
                }
            }
        }
        // With a role "1" user u1 and a role "2" user u2 this gives "u1,u2"; with only one of them
        // present, that single id is used. With neither, DstUserIDs stays null.
        if (!TextUtils.isEmpty(assistantID)&&!TextUtils.isEmpty(teacherID)){
            DstUserIDs = new StringBuffer(teacherID).append(",").append(assistantID).toString();
        }else if (!TextUtils.isEmpty(assistantID)&&TextUtils.isEmpty(teacherID)){
            DstUserIDs = assistantID;
        }else if (TextUtils.isEmpty(assistantID)&&!TextUtils.isEmpty(teacherID)){
            DstUserIDs = teacherID;
        }

        BaseMessage baseMessage = new BaseMessage();
        //innerdata
        AnswerBean answerBean = new AnswerBean();
        // The answer goes into AnswerBean's nested DataBean instead of a BaseData payload.
        AnswerBean.DataBean dbean = new AnswerBean.DataBean();
        answerBean.setMessageType("reply_selector_req");
        dbean.setReply(answer);
        answerBean.setData(dbean);
        String adata = new Gson().toJson(answerBean);
        ChatTransMsg chatTransMsg = new ChatTransMsg();
        // This sender uses chat data type 1, while the leave, mic and camera senders use 2.
        chatTransMsg.seteChatDataType(1);
        chatTransMsg.setnSrcUserID(userId);
        // When no teacher or assistant was found, the destination setter is skipped and the
        // envelope keeps its default value.
        if (!TextUtils.isEmpty(DstUserIDs)){
            chatTransMsg.setnDstUserID(DstUserIDs);
        }
        chatTransMsg.setnGroupID(roomId);
        chatTransMsg.setsAppID(GlobalParams.getInstance().getAppId());
        chatTransMsg.setchannelId(GlobalParams.getInstance().getChannelId());
        chatTransMsg.setsSeqID(getSeqId(GlobalParams.getInstance().getsSeqID(),roomId,"reply_selector_req"));
        chatTransMsg.setsData(adata);
        baseMessage.setChatTransMsg(chatTransMsg);

        if (Constant.wsService!=null){
            String message = new Gson().toJson(baseMessage);
            Constant.wsService.sendRequest(message);
        }
    }

    /**
     * Builds a JoinRoomMessage with its own routing-table layout instead of a BaseMessage and
     * ChatTransMsg.
     */
    public static void sendJoinRoomMessage(CourseInfo course,String userId,String NickName,String avatar,int reConnetNum){
        JoinRoomMessage joinMessage = new JoinRoomMessage();
        joinMessage.setEType(17);
        JoinRoomMessage.MChatTransMsgBean.MRouterTableMsgBean mRouterTableMsgBean = new JoinRoomMessage.MChatTransMsgBean.MRouterTableMsgBean();
        // The room is identified by the course's class id here, not by the room id in
        // GlobalParams, and the same class id is used in the sequence id below.
        mRouterTableMsgBean.setNGroupID(course.getClass_id());
        mRouterTableMsgBean.setNUserID(userId);
        mRouterTableMsgBean.setSAppID(GlobalParams.getInstance().getAppId());
        mRouterTableMsgBean.setERouterType(2);
        mRouterTableMsgBean.setEUEType(1);
        mRouterTableMsgBean.setchannelId(GlobalParams.getInstance().getChannelId());
        // The reconnect count is passed through from the caller without change.
        mRouterTableMsgBean.setReConnect(reConnetNum);

        JoinRoomDataBean joinRoomDataBean= new JoinRoomDataBean();
        JoinRoomDataBean.DataBean dataBean = new JoinRoomDataBean.DataBean();
        JoinRoomDataBean.DataBean.RoomInfoBean roomInfoBean = new JoinRoomDataBean.DataBean.RoomInfoBean();
        roomInfoBean.setType(course.getType());
        roomInfoBean.setRoomCapacity(course.getCapacity());
        // The joining user is announced with mic and camera open, chat allowed, zero trophies, no
        // whiteboard access, role "3", terminal type "3", and the normal-mode state from
        // RoomSharedStatus.
        JoinRoomDataBean.DataBean.UserInfoBean userInfoBean = new JoinRoomDataBean.DataBean.UserInfoBean();
        userInfoBean.setAvatar(avatar);
        userInfoBean.setCamClosed(false);
        userInfoBean.setChatBanned(false);
        userInfoBean.setId(userId);
        userInfoBean.setMicClosed(false);
        userInfoBean.setNickName(NickName);
        userInfoBean.setRole(String.valueOf(3));
        userInfoBean.setsCustom("");
        userInfoBean.setTerminalType("3");
        userInfoBean.setState(RoomSharedStatus.getModeNormal());
        userInfoBean.setTrophyCount(0);
        userInfoBean.setWhiteBoardAccess(false);
        dataBean.setRoomInfo(roomInfoBean);
        dataBean.setUserInfo(userInfoBean);
        joinRoomDataBean.setMessageType("join_req");
        joinRoomDataBean.setData(dataBean);

        JoinRoomMessage.MChatTransMsgBean chatTransMsgBean = new JoinRoomMessage.MChatTransMsgBean();
        // As in the other senders, the join payload is nested as a JSON string inside the outer
        // message.
        chatTransMsgBean.setSData(new Gson().toJson(joinRoomDataBean));
        chatTransMsgBean.setEBusinessType(1);
        chatTransMsgBean.setMRouterTableMsg(mRouterTableMsgBean);
        chatTransMsgBean.setSSeqID(getSeqId(GlobalParams.getInstance().getsSeqID(),course.getClass_id(),"join_req"));
        joinMessage.setMChatTransMsg(chatTransMsgBean);

        if (Constant.wsService!=null){
            String message = new Gson().toJson(joinMessage);
            Constant.wsService.sendRequest(message);
        }
    }

    /**
     * Sends an acknowledgement built from the four arguments; the sequence id is passed in by the
     * caller rather than produced by getSeqId, and no BaseMessage wrapper is used.
     */
    public static void sendApp2ServerAck(String type,String phoneUserId,String roomId,String seqId){
        App2ServerAckMessage app2ServerAckMessage = new App2ServerAckMessage(type,phoneUserId,roomId,seqId);
        if (Constant.wsService!=null){
            String message = new Gson().toJson(app2ServerAckMessage);
            Constant.wsService.sendRequest(message);
        }
    }

    /**
     * Requests user info for userId in the GlobalParams room, using chat data type 5 and the same
     * LeaveBean payload shape as the leave message.
     */
    public static void sendGetUserInfo(String userId){
        String roomId = GlobalParams.getInstance().getRoomId();

        BaseMessage baseMessage = new BaseMessage();
        //innerdata
        ChatTransMsg chatTransMsg = new ChatTransMsg();
        chatTransMsg.seteChatDataType(5);
        chatTransMsg.setnSrcUserID(userId);
        chatTransMsg.setnGroupID(roomId);
        chatTransMsg.setchannelId(GlobalParams.getInstance().getChannelId());
        chatTransMsg.setsAppID(GlobalParams.getInstance().getAppId());
        chatTransMsg.setsSeqID(getSeqId(GlobalParams.getInstance().getsSeqID(),roomId,"user_info_req"));

        BaseData baseData = new BaseData<LeaveBean>();
        baseData.setMessageType("user_info_req");
        baseData.setData(new LeaveBean(userId));
        String sData = new Gson().toJson(baseData);

        // The payload is attached after the envelope fields are set; only sData has to be in place
        // before the envelope is wrapped and serialized.
        chatTransMsg.setsData(sData);
        baseMessage.setChatTransMsg(chatTransMsg);
        if (Constant.wsService!=null){
            String message = new Gson().toJson(baseMessage);
            Constant.wsService.sendRequest(message);
        }
    }

    /**
     * Reports an opened stream; from is used both as the envelope source and inside the
     * StreamSwitchBean along with the stream id and type.
     */
    public static void streamOpened(String from,String roomId,String streamId,String streamType){
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setMsgScore(95);

        ChatTransMsg chatTransMsg = new ChatTransMsg();
        chatTransMsg.setnSrcUserID(from);
        chatTransMsg.setnGroupID(roomId);
        chatTransMsg.setchannelId(GlobalParams.getInstance().getChannelId());
        chatTransMsg.setsAppID(GlobalParams.getInstance().getAppId());
        chatTransMsg.setsSeqID(getSeqId(GlobalParams.getInstance().getsSeqID(),roomId,"stream_open_req"));

        BaseData baseData = new BaseData<StreamSwitchBean>();
        baseData.setMessageType("stream_open_req");
        baseData.setData(new StreamSwitchBean(from,streamId,streamType));
        String sData = new Gson().toJson(baseData);

        chatTransMsg.setsData(sData);
        baseMessage.setChatTransMsg(chatTransMsg);
        if (Constant.wsService!=null){
            String message = new Gson().toJson(baseMessage);
            Constant.wsService.sendRequest(message);
        }
    }

    /**
     * Same as streamOpened except for the message type stream_close_req.
     */
    public static void streamClosed(String from,String roomId,String streamId,String streamType){
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setMsgScore(95);

        ChatTransMsg chatTransMsg = new ChatTransMsg();
        chatTransMsg.setnSrcUserID(from);
        chatTransMsg.setnGroupID(roomId);
        chatTransMsg.setchannelId(GlobalParams.getInstance().getChannelId());
        chatTransMsg.setsAppID(GlobalParams.getInstance().getAppId());
        chatTransMsg.setsSeqID(getSeqId(GlobalParams.getInstance().getsSeqID(),roomId,"stream_close_req"));

        BaseData baseData = new BaseData<StreamSwitchBean>();
        baseData.setMessageType("stream_close_req");
        baseData.setData(new StreamSwitchBean(from,streamId,streamType));
        String sData = new Gson().toJson(baseData);

        chatTransMsg.setsData(sData);
        baseMessage.setChatTransMsg(chatTransMsg);
        if (Constant.wsService!=null){
            String message = new Gson().toJson(baseMessage);
            Constant.wsService.sendRequest(message);
        }
    }

    /**
     * Suppresses the lint warning about String.format using the default locale.
     */
    @SuppressLint("DefaultLocale")
    private static String getSeqId(String seqId,String roomId,String type){
        // Joins prefix, room, type and the current device time in milliseconds with dashes, so
        // "s1", "r7", "chat_req" at time 1000 gives "s1-r7-chat_req-1000"; a null argument is
        // printed as "null" by %s.
        return String.format("%s-%s-%s-%d",seqId,roomId,type,System.currentTimeMillis());
    }
}
