/*
 * Defines the integer codes that name each kind of callback event, such as user join, media state
 * changes, chat messages and phone state. Each is a compile-time constant, so Java inlines its
 * value into the code that uses it, and events are told apart by value alone. The values are
 * neither in declaration order nor gap-free.
 */
package com.ixdetia.educationroom.tttSdk;

/**
 * 一些常量的定义
 *
 */
public class LocalConstans {
    /**
     * jni回调执行错误
     */
    public static final int CALL_BACK_ON_ERROR = 0;

    /**
     * 用户加入房间回调
     */
    public static final int CALL_BACK_ON_USER_JOIN = 1;

    /**
     * 用户离开(掉线)回调
     */
    public static final int CALL_BACK_ON_USER_OFFLINE = 2;

    /**
     * 用户视频状态改变
     */
    public static final int CALL_BACK_ON_USER_MUTE_VIDEO = 3;

    /**
     * 音量回调
     */
    public static final int CALL_BACK_ON_AUDIO_VOLUME_INDICATION = 4;

    /**
     * 收到（SEI）信令回调
     */
    public static final int CALL_BACK_ON_SEI = 5;


    /**
     * Code for the room-entry callback, value 6.
     */
    public static final int CALL_BACK_ON_ENTER_ROOM = 6;

    /**
     * Code 8. The name is kept as it stands, and no constant here holds 7.
     */
    public static final int CALL_BACK_ON_REMOVE_FIRST_FRAME_COME = 8;


    /**
     * 收到电话进来
     */
    public static final int CALL_BACK_ON_PHONE_LISTENER_COME = 9;


    /**
     * 电话空闲
     */
    public static final int CALL_BACK_ON_PHONE_LISTENER_IDLE = 10;


    /**
     * 远端视频状态改变的回调，当远端视频暂停、重新开始、停止视频时会触发这个回调。
     */
    public static final int CALL_BACK_ON_REMOTE_VIDEO_STATE = 11;

    /**
     * 本地视频状态改变的回调，本地视频暂停、重新开始、停止视频时会触发这个回调。
     */
    public static final int CALL_BACK_ON_LOCAL_VIDEO_STATE = 12;

    /**
     * 远端音频状态改变的回调，当远端音频暂停、重新开始、停止音频时会触发这个回调。
     */
    public static final int CALL_BACK_ON_REMOTE_AUDIO_STATE = 13;

    /**
     * 本地音频状态改变的回调，当本地音频暂停、重新开始、停止音频时会触发这个回调。
     */
    public static final int CALL_BACK_ON_LOCAL_AUDIO_STATE = 14;

    /**
     * 录屏时间回调
     */
    public static final int CALL_BACK_ON_SCREEN_RECORD_TIME = 15;

    /**
     *
     * 台上用户的说话音频状态回调，可以通过mute状态区别是说话还是停止说话。
     */
    public static final int CALL_BACK_ON_MUTE_AUDIO = 33;

    /**
     * 因为设备变化而造成的声音播放路由改变的回调。
     */
    public static final int CALL_BACK_ON_AUDIO_ROUTE = 17;

    /**
     *台下用户的说话音频状态回调，可以通过mute状态区别是说话还是停止说话。
     */
    public static final int CALL_BACK_ON_SPEAK_MUTE_AUDIO = 18;

    /**
     * 用户角色改变回调
     */
    public static final int CALL_BACK_ON_USER_ROLE_CHANGED = 19;


    /**
     * Holds 19, the same value as CALL_BACK_ON_USER_ROLE_CHANGED. A comparison on the code alone
     * cannot tell these two events apart, and a switch cannot list both as case labels.
     */
    public static final int CALL_BACK_ON_CONNECT_SUCCESS = 19;

    /**
     * Value 21, declared ahead of code 20 below, so declaration order says nothing about numeric
     * order.
     */
    public static final int CALL_BACK_ON_ANCHOR_ENTER = 21;

    /**
     *网络上半行评估质量的回调函数
     */
    public static final int CALL_BACK_ON_NET_QUALITY = 20;

    /**
     * 聊天消息发送回调
     */
    public static final int CALL_BACK_ON_CHAT_MESSAGE_SENT = 25;
    /**
     * 聊天消息接收回调
     */
    public static final int CALL_BACK_ON_CHAT_MESSAGE_RECIVED = 26;

    /**
     * 音频回放结束的回调
     */
    public static final int CALL_BACK_ON_AUDIO_PLAY_COMPLATION = 27;

    /**
     * 视频混屏创建成功的回调
     */
    public static final int CALL_BACK_ON_VIDEO_MIXER_CREATED = 28;

    /**
     * 客户端角色改变回调
     */
    public static final int CALL_BACK_ON_CLIENT_ROLE_CHANGED = 32;


    /**
     * 用户设备视频状态改变
     */
    public static final int CALL_BACK_ON_USER_MUTE_DEVICES_VIDEO = 30;

    /**
     * Code for the first local video frame callback, value 31.
     */
    public static final int CALL_BACK_ON_FIRST_LOCAL_VIDEO_FRAME = 31;

    /**
     * Holds 15, equal to CALL_BACK_ON_SCREEN_RECORD_TIME, so these two events share one code.
     */
    public static final int CALL_BACK_ON_FIRST_VIDEO_FRAME = 15;

    /**
     * Value 16 for the first video decoder event. No other constant here holds 16.
     */
    public static final int CALL_BACK_ON_FIRST_VIDEO_DECODER = 16;
}
