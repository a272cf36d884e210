/*
 * Acknowledgement that the client sends back for a server message, carrying the acknowledged type,
 * user, room and sequence ID.
 */
package com.ixdetia.educationroom.room.messagebean;

/**
 * 客户端收到服务器信令后的确认 (app_2_server_ack), 与服务器的 server_2_app_ack 对应
 */
public class App2ServerAckMessage {

    /**
     * Fixed to this value and has no setter, so every instance carries the same message type.
     */
    private String messageType = "app_2_server_ack";
    /** 被确认的信令类型 */
    private String type;
    private String userId;
    private String roomId;
    private String sSeqID;

    /**
     * The other fields are set only here, and the class offers getters only, so an instance does
     * not change after construction.
     */
    public App2ServerAckMessage(String type, String userId, String roomId, String sSeqID) {
        this.type = type;
        this.userId = userId;
        this.roomId = roomId;
        this.sSeqID = sSeqID;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getsSeqID() {
        return sSeqID;
    }
}
