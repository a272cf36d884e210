/*
 * Holds the join_res answer: messageType, the room snapshot in DataBean, and error_info in the
 * same ErrorInfoBean shape BaseResponse uses. It is not a BaseResponse itself, so BaseObserver,
 * which requires one, cannot take it. StreamCameraBean and StreamMediaBean are not fields of
 * DataBean. DataBean's streamMedia and streamCamera hold their JSON as text, which needs a second
 * parse into these classes.
 */
package com.ixdetia.educationroom.bean;

import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.room.messagebean.UserInfo;

import java.util.List;

/**
 * 进入教室的回答 (join_res)
 */
public class JoinResDataBean {

    private String messageType;
    private DataBean data;
    /**
     * Stays null unless set, so check it before reading its errno.
     */
    private BaseResponse.ErrorInfoBean error_info;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public BaseResponse.ErrorInfoBean getError_info() {
        return error_info;
    }

    public void setError_info(BaseResponse.ErrorInfoBean error_info) {
        this.error_info = error_info;
    }

    /**
     * Includes data through DataBean.toString and error_info through its own toString.
     */
    @Override
    public String toString() {
        return "JoinResDataBean{" +
                "messageType='" + messageType + '\'' +
                ", data=" + data +
                ", error_info=" + error_info +
                '}';
    }

    /**
     * The room's state at join time: its mode, count and flags, its users and the teacher's
     * streams. userNum is its own field and is not derived from users.
     */
    public static class DataBean {
        /** 教室模式: normal, video, screen */
        private String mode;
        /** 在线人数 */
        private int userNum;
        /** 是否上课中 */
        private boolean classOn;
        /** 是否全体禁言 */
        private boolean chatAllBanned;
        /** 屏幕共享宽高比 */
        private String screenRatio;
        /** 房间内的用户 */
        private List<UserInfo> users;
        /** 连麦中的用户 */
        private List<UserInfo> connectedUsers;
        /** 老师正在播放的多媒体流 (StreamMediaBean 的 json) */
        private String streamMedia;
        /** 老师的摄像头流 (StreamCameraBean 的 json) */
        private String streamCamera;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * Primitive fields default to 0 and false, so a missing userNum, classOn or chatAllBanned
         * cannot be told apart from a real 0 or false.
         */
        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public boolean isClassOn() {
            return classOn;
        }

        public void setClassOn(boolean classOn) {
            this.classOn = classOn;
        }

        public boolean isChatAllBanned() {
            return chatAllBanned;
        }

        public void setChatAllBanned(boolean chatAllBanned) {
            this.chatAllBanned = chatAllBanned;
        }

        public String getScreenRatio() {
            return screenRatio;
        }

        public void setScreenRatio(String screenRatio) {
            this.screenRatio = screenRatio;
        }

        /**
         * users and connectedUsers stay null, not empty, when not set; check them before
         * iterating.
         */
        public List<UserInfo> getUsers() {
            return users;
        }

        public void setUsers(List<UserInfo> users) {
            this.users = users;
        }

        public List<UserInfo> getConnectedUsers() {
            return connectedUsers;
        }

        public void setConnectedUsers(List<UserInfo> connectedUsers) {
            this.connectedUsers = connectedUsers;
        }

        /**
         * Returned as the text it holds; turning it into a StreamMediaBean is up to the caller.
         */
        public String getStreamMedia() {
            return streamMedia;
        }

        public void setStreamMedia(String streamMedia) {
            this.streamMedia = streamMedia;
        }

        public String getStreamCamera() {
            return streamCamera;
        }

        public void setStreamCamera(String streamCamera) {
            this.streamCamera = streamCamera;
        }

        /**
         * String fields are wrapped in quotes in the output, so a null one prints as 'null' with
         * quotes.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "mode='" + mode + '\'' +
                    ", userNum=" + userNum +
                    ", classOn=" + classOn +
                    ", chatAllBanned=" + chatAllBanned +
                    ", screenRatio='" + screenRatio + '\'' +
                    ", users=" + users +
                    ", connectedUsers=" + connectedUsers +
                    ", streamMedia='" + streamMedia + '\'' +
                    ", streamCamera='" + streamCamera + '\'' +
                    '}';
        }
    }

    /**
     * 摄像头流
     */
    public static class StreamCameraBean {
        /**
         * The same userId and mediaId as StreamMediaBean, but with no type.
         */
        private String userId;
        private String mediaId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }
    }

    /**
     * 多媒体流
     */
    public static class StreamMediaBean {
        private String userId;
        private String mediaId;
        /** video, audio, screen */
        private String type;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        /**
         * One of the values listed on the field, held as text; nothing here checks it.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
