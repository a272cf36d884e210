/*
 * Keeps one user's stream state from two separate reports, joined by userId and mediaId. Socket
 * signalling reports a type name plus an open flag, and the video SDK reports an int type plus its
 * own flag. Each side sets only its own pair. Both booleans start false, so a new bean counts as
 * closed on both sides until each report arrives.
 */
package com.ixdetia.educationroom.bean;

/**
 * 一个用户的一路流: 教室信令 (socket) 与视频 SDK 两边各自报告的状态,
 * 两边都打开时才显示这路视频.
 */
public class VerifySdkBean {

    private String userId;
    /** 用户昵称 */
    private String nickName;
    /** 流ID (SDK 的设备ID) */
    private String mediaId;
    /** 信令报告的流类型: camera, mediaVideo, mediaAudio, screen */
    private String socketVideoType;
    /** 信令报告流已打开 */
    private boolean socketVideoEnable;
    /** SDK 报告的视频类型 */
    private int sdkVideoType;
    /** SDK 报告视频已打开 */
    private boolean SDKVideoEnable;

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

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getSocketVideoType() {
        return socketVideoType;
    }

    public void setSocketVideoType(String socketVideoType) {
        this.socketVideoType = socketVideoType;
    }

    public boolean isSocketVideoEnable() {
        return socketVideoEnable;
    }

    public void setSocketVideoEnable(boolean socketVideoEnable) {
        this.socketVideoEnable = socketVideoEnable;
    }

    public int getSdkVideoType() {
        return sdkVideoType;
    }

    public void setSdkVideoType(int sdkVideoType) {
        this.sdkVideoType = sdkVideoType;
    }

    /**
     * The field name starts with capitals, so its accessors are isSDKVideoEnable and
     * setSDKVideoEnable, not isSdkVideoEnable.
     */
    public boolean isSDKVideoEnable() {
        return SDKVideoEnable;
    }

    public void setSDKVideoEnable(boolean SDKVideoEnable) {
        this.SDKVideoEnable = SDKVideoEnable;
    }

    /**
     * Builds a log line; nickName is left out of the printed text.
     */
    @Override
    public String toString() {
        return "VerifySdkBean{" +
                "userId='" + userId + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", socketVideoType='" + socketVideoType + '\'' +
                ", socketVideoEnable=" + socketVideoEnable +
                ", sdkVideoType=" + sdkVideoType +
                ", SDKVideoEnable=" + SDKVideoEnable +
                '}';
    }
}
