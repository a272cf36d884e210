/*
 * Message body for opening or closing a media stream: the owning user, the stream ID and the
 * stream kind.
 */
package com.ixdetia.educationroom.room.messagebean;

/**
 * 流打开/关闭信令数据 (stream_open_req, stream_close_req)
 */
public class StreamSwitchBean {

    private String userId;
    /** 流ID (设备ID) */
    private String mediaId;
    /** 流类型: camera, video, audio, screen, mediaVideo, mediaAudio */
    private String type;

    /**
     * Leaves all three fields null until they are set.
     */
    public StreamSwitchBean() {
    }

    /**
     * Fills all three fields at once when an outgoing message is built.
     */
    public StreamSwitchBean(String userId, String mediaId, String type) {
        this.userId = userId;
        this.mediaId = mediaId;
        this.type = type;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "StreamSwitchBean{" +
                "userId='" + userId + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
