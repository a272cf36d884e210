/*
 * Chat message body: text or an image address, the message kind, sender details and the send time,
 * plus a local flag used only for list display.
 */
package com.ixdetia.educationroom.room.messagebean;

/**
 * 聊天消息 (chat_req 的 data)
 */
public class ChatMessageBean {

    /** 文字内容, 图片消息时为图片地址 */
    private String content;
    /** 消息类型: "1" 文字, "2" 图片 */
    private String type;
    private String userId;
    private String nickName;
    private String avatar;
    /** 发送时间 (服务器时间, 秒) */
    private long time;
    /** 列表中是否显示时间 (本地使用, 不发送) */
    private transient boolean timeType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Compared as a string, so "1" and the number 1 are not the same.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    /**
     * In seconds, so multiply by 1000 before passing it to millisecond-based date APIs.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The field is transient, so Java serialization and Gson's default settings skip it, and it is
     * false on every parsed message until it is set locally.
     */
    public boolean isTimeType() {
        return timeType;
    }

    public void setTimeType(boolean timeType) {
        this.timeType = timeType;
    }

    @Override
    public String toString() {
        // Leaves out avatar and timeType.
        return "ChatMessageBean{" +
                "content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", time=" + time +
                '}';
    }
}
