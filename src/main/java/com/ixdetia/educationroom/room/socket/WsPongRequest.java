/*
 * Heartbeat body for the long-lived socket: an int eType and a data object holding the room and
 * app IDs.
 */
package com.ixdetia.educationroom.room.socket;

/**
 * 长链接心跳包: {"eType":3,"data":{"roomId":1,"appId":"appid"}}
 */
public class WsPongRequest {

    /**
     * Nothing here sets eType, so the sender must call setEType or the default 0 is sent.
     */
    private int eType;
    private DataBean data;

    public int getEType() {
        return eType;
    }

    public void setEType(int eType) {
        this.eType = eType;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String roomId;
        private String appId;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
