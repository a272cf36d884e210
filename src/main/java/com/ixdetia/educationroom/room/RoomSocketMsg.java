/*
 * Callback contract for live-room events, one method per event. It covers members joining, leaving
 * or being kicked out, mic connection requests and answers, stream opening and closing, and chat
 * text. It also covers quiz answers and their statistics, course start and leave, audio and video
 * state, document pages, awards, whiteboard access, speak permissions, mode changes and error
 * codes. Some payloads arrive as raw strings and others as parsed beans.
 */
package com.ixdetia.educationroom.room;

import com.ixdetia.educationroom.bean.JoinResDataBean;
import com.ixdetia.educationroom.room.messagebean.StreamSwitchBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;

import java.util.List;

public interface RoomSocketMsg {

    void getUserInfo(UserInfo userInfo);

    void onMemberJoinRoom(UserInfo userInfo);

    void disConnectMic(String userId);

    void streamOpened(StreamSwitchBean streamInfo);

    void streamClosed(StreamSwitchBean streamInfo);

    void sigInUserType(String userId, boolean status);


    void roomPersonnelList(String userList);

    void receiveTextMessage(String messageData);

    void statrAnswer(String options, String correctAnswer, String state, String selectorUserId);

    void statisicsAnswer(String msgData);


    void courseStart(String time);

    void courseLeave(String time);

    void audioStatusChanged(String userId, boolean status);

    void videoStatusChanged(String userId, boolean status);

    void roomDocConect(String pdfIndex);

    void kickOutRoom(String userId);

    void trophyAward(String userId, int trophyCount);

    void whiteboardAccess(String userId);

    void cancelWhiteboardAccess(String userId);

    void updateServiceNum(String userNum);


    void agreeConnectMic(String userId);

    void refuseConnectMic(String userId);

    void allowAllSpeak();

    void forbidAllSpeak();

    void allowUserSpeak(String userId);

    void forbidUserSpeak(String userId);

    void safflowerCountReq(String userId, int safflowerCount);

    void error(int code);

    void modeChangeReq(String mode, double screenRatio);

    /**
     * Delivers the user's own join result in one call, with the join response, screen ratio, full
     * user list and currently connected users together.
     */
    void onUserSelfJoinRoom(JoinResDataBean joinRes, double screenRatio, List<UserInfo> users, List<UserInfo> connectedUsers);
}
