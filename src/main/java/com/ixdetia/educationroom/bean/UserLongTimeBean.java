/*
 * Carries one heartbeat report for a user in a course. Four fields say who is reporting, and the
 * rest describe the session's state and network quality. The in-room and connected flags are
 * Strings holding "1" or "0" rather than booleans, and delay and loss are Strings too, so callers
 * format values before setting them. The class has only plain getters and setters, with no checks
 * and no defaults beyond Java's.
 */
package com.ixdetia.educationroom.bean;

/**
 * 课程用户在线心跳的上报内容 (/course/class-heartbeat)
 */
public class UserLongTimeBean {

    /**
     * uid, safeKey, timeStamp and classId match the four params named for SplashPresenter's
     * getUserInfo and getCourseInfo.
     */
    private String uid;
    private String safeKey;
    private long timeStamp;
    private String classId;
    /** 本次在线时长 (秒) */
    private long onlineTime;
    /** 长链接重连次数 */
    private int linkNum;
    /** 备注, 如退出原因 */
    private String remark;
    /** 是否已进入视频房间 ("1"/"0") */
    private String enter;
    /** 长链接是否连接中 ("1"/"0") */
    private String connected;
    /** 网络延时 */
    private String networkDelay;
    /** 丢包率 */
    private String packetLossRate;
    /** 操作系统 */
    private String operatingSystem;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSafeKey() {
        return safeKey;
    }

    public void setSafeKey(String safeKey) {
        this.safeKey = safeKey;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getLinkNum() {
        return linkNum;
    }

    public void setLinkNum(int linkNum) {
        this.linkNum = linkNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEnter() {
        return enter;
    }

    public void setEnter(String enter) {
        this.enter = enter;
    }

    public String getConnected() {
        return connected;
    }

    public void setConnected(String connected) {
        this.connected = connected;
    }

    public String getNetworkDelay() {
        return networkDelay;
    }

    public void setNetworkDelay(String networkDelay) {
        this.networkDelay = networkDelay;
    }

    public String getPacketLossRate() {
        return packetLossRate;
    }

    public void setPacketLossRate(String packetLossRate) {
        this.packetLossRate = packetLossRate;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }
}
