/*
 * Builds the inner data of a join_req: messageType plus a DataBean that pairs the room's
 * RoomInfoBean with the joining user's UserInfoBean. The class has only fields and accessors.
 * Nothing here fills in defaults or checks values, so whatever is set, nulls included, is what the
 * request holds. Every nested part must be created and set on its own before the request is
 * complete.
 */
package com.ixdetia.educationroom.bean;

/**
 * 进入教室请求的内层数据 (join_req)
 */
public class JoinRoomDataBean {

    /**
     * Stays null unless set; this class does not put the join_req value here itself.
     */
    private String messageType;
    private DataBean data;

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

    /**
     * Both parts stay null until they are set.
     */
    public static class DataBean {
        private RoomInfoBean roomInfo;
        private UserInfoBean userInfo;

        public RoomInfoBean getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(RoomInfoBean roomInfo) {
            this.roomInfo = roomInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * The room part of the request: the course type and the capacity, both held as text.
         */
        public static class RoomInfoBean {
            /** 课程类型 (CourseInfo.type) */
            private String type;
            /** 教室容量 */
            private String roomCapacity;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * roomCapacity is held as text, not as a number, so any conversion is up to its
             * reader.
             */
            public String getRoomCapacity() {
                return roomCapacity;
            }

            public void setRoomCapacity(String roomCapacity) {
                this.roomCapacity = roomCapacity;
            }
        }

        /**
         * The joining user's profile and starting flags, as the join request carries them.
         */
        public static class UserInfoBean {
            /**
             * id, nickName and avatar stay null until they are set.
             */
            private String id;
            private String nickName;
            private String avatar;
            /**
             * role, terminalType and state are free text; nothing here limits them to a fixed set
             * of values.
             */
            private String role;
            private String terminalType;
            private String state;
            /**
             * Kept as text and carried through unchanged.
             */
            private String sCustom;
            /**
             * The four flags read false and trophyCount reads 0 unless set, so an unset flag
             * cannot be told apart from false.
             */
            private boolean camClosed;
            private boolean micClosed;
            private boolean chatBanned;
            private boolean whiteBoardAccess;
            private int trophyCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public String getTerminalType() {
                return terminalType;
            }

            public void setTerminalType(String terminalType) {
                this.terminalType = terminalType;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * The accessors are named getsCustom and setsCustom, taken from the field name with
             * its lowercase s kept.
             */
            public String getsCustom() {
                return sCustom;
            }

            public void setsCustom(String sCustom) {
                this.sCustom = sCustom;
            }

            public boolean isCamClosed() {
                return camClosed;
            }

            public void setCamClosed(boolean camClosed) {
                this.camClosed = camClosed;
            }

            public boolean isMicClosed() {
                return micClosed;
            }

            public void setMicClosed(boolean micClosed) {
                this.micClosed = micClosed;
            }

            public boolean isChatBanned() {
                return chatBanned;
            }

            public void setChatBanned(boolean chatBanned) {
                this.chatBanned = chatBanned;
            }

            public boolean isWhiteBoardAccess() {
                return whiteBoardAccess;
            }

            public void setWhiteBoardAccess(boolean whiteBoardAccess) {
                this.whiteBoardAccess = whiteBoardAccess;
            }

            public int getTrophyCount() {
                return trophyCount;
            }

            public void setTrophyCount(int trophyCount) {
                this.trophyCount = trophyCount;
            }
        }
    }
}
