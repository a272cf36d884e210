/*
 * Models a join-room message as three nested levels. The outer level holds a type code. A chat
 * transfer bean holds a business type, sequence id and data string. Inside it, a router table bean
 * carries user, group, app, reconnect and channel values. Callers build the innermost bean, attach
 * it with setMRouterTableMsg, then attach that to the outer message with setMChatTransMsg. No
 * level is created automatically, so any level never set stays null. Each toString embeds the next
 * level's toString.
 */
package com.ixdetia.educationroom.room.messagebean;

public class JoinRoomMessage {

    /**
     * Starts at 17, the same default BaseMessage uses.
     */
    private int eType = 17;
    /**
     * Null until setMChatTransMsg is called, in which case toString prints mChatTransMsg=null.
     */
    private MChatTransMsgBean mChatTransMsg;

    public int getEType() {
        return eType;
    }

    public void setEType(int eType) {
        this.eType = eType;
    }

    public MChatTransMsgBean getMChatTransMsg() {
        return mChatTransMsg;
    }

    public void setMChatTransMsg(MChatTransMsgBean mChatTransMsg) {
        this.mChatTransMsg = mChatTransMsg;
    }


    /**
     * Declared static, so it can be created without an enclosing JoinRoomMessage instance.
     */
    public static class MChatTransMsgBean {

        /**
         * No initialiser, so the business type is 0 unless set.
         */
        private int eBusinessType;
        private MRouterTableMsgBean mRouterTableMsg;
        private String sSeqID;
        private String sData;

        public int getEBusinessType() {
            return eBusinessType;
        }

        public void setEBusinessType(int eBusinessType) {
            this.eBusinessType = eBusinessType;
        }

        public MRouterTableMsgBean getMRouterTableMsg() {
            return mRouterTableMsg;
        }

        public void setMRouterTableMsg(MRouterTableMsgBean mRouterTableMsg) {
            this.mRouterTableMsg = mRouterTableMsg;
        }

        public String getSSeqID() {
            return sSeqID;
        }

        public void setSSeqID(String sSeqID) {
            this.sSeqID = sSeqID;
        }

        public String getSData() {
            return sData;
        }

        public void setSData(String sData) {
            this.sData = sData;
        }

        @Override
        public String toString() {
            return "MChatTransMsgBean{" +
                    "eBusinessType=" + eBusinessType +
                    ", mRouterTableMsg=" + mRouterTableMsg +
                    ", sSeqID='" + sSeqID + '\'' +
                    ", sData='" + sData + '\'' +
                    '}';
        }

        /**
         * Also static, so it can be created on its own before being handed to setMRouterTableMsg.
         */
        public static class MRouterTableMsgBean {
            /**
             * Unset defaults are router type 2, UE type 1, reconnect 0 and channel 0.
             */
            private int eRouterType = 2;
            private String nUserID;
            private int eUEType = 1;
            private String nGroupID;
            private String sAppID;
            private int reConnect;
            private long channelId = 0;

            public int getERouterType() {
                return eRouterType;
            }

            public void setERouterType(int eRouterType) {
                this.eRouterType = eRouterType;
            }

            public String getNUserID() {
                return nUserID;
            }

            public void setNUserID(String nUserID) {
                this.nUserID = nUserID;
            }

            public int getEUEType() {
                return eUEType;
            }

            public void setEUEType(int eUEType) {
                this.eUEType = eUEType;
            }

            public String getNGroupID() {
                return nGroupID;
            }

            public void setNGroupID(String nGroupID) {
                this.nGroupID = nGroupID;
            }

            public String getSAppID() {
                return sAppID;
            }

            public void setSAppID(String sAppID) {
                this.sAppID = sAppID;
            }

            public int getReConnect() {
                return reConnect;
            }

            public void setReConnect(int reConnect) {
                this.reConnect = reConnect;
            }

            public long getchannelId() {
                return channelId;
            }

            public void setchannelId(long channelId) {
                this.channelId = channelId;
            }

            @Override
            public String toString() {
                // The printed text leaves out reConnect.
                return "MRouterTableMsgBean{" +
                        "eRouterType=" + eRouterType +
                        ", nUserID='" + nUserID + '\'' +
                        ", eUEType=" + eUEType +
                        ", channelId=" + channelId +
                        ", nGroupID='" + nGroupID + '\'' +
                        ", sAppID='" + sAppID + '\'' +
                        '}';
            }
        }
    }


    @Override
    public String toString() {
        // The score shown is the fixed literal 95. This class has no score field, so no setter can
        // change that value.
        return "JoinRoomMessage{" +
                "eType=" + eType +
                ", mChatTransMsg=" + mChatTransMsg +
                ", msgScore=" + 95 +
                '}';
    }
}
