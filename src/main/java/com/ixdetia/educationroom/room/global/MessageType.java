/*
 * Defines the message type strings for the room: join and leave, stream open and close,
 * mic-connect requests, chat and its permissions, camera, mic and whiteboard control, mode switch,
 * awards, class control, document broadcast, sign-in and video zoom. Only constants are held here;
 * string matching is exact and case-sensitive, so a value like signIn_start_req must keep its
 * capital I.
 */
package com.ixdetia.educationroom.room.global;

/**
 * Constant names do not always mirror their values: ROOM_JOIN_QUN_RES is "join_notify_res",
 * GAG_RES_REMOVE is "gag_res", DOC_CONTENT_REQ is "document_content_broadcast_req", and
 * SERVER_2_APP_ACK_REQ carries no _req suffix.
 */
public class MessageType {
    /**
     * 加入房间的信息
     */
    public static final String JOIN_REQ = "join_req";
    /**
     * Reply type paired with JOIN_REQ above.
     */
    public static final String JOIN_RES = "join_res";

    /**
     * 离开房间的信息
     */
    public static final String LEAVE_REQ = "leave_req";

    /**
     * 关闭推流信息
     */
    public static final String STREAM_CLOSE_REQ = "stream_close_req";

    /**
     * 向远程房间请求用户信息
     */
    public static final String USER_INFO_REQ = "user_info_req";

    /**
     * 回复自己房间用户信息
     */
    public static final String USER_INFO_RES = "user_info_res";

    /**
     * 问答回复
     */
    public static final String REPLY_SELECTOR_REQ = "reply_selector_req";

    /**
     * 学生向老师发起连麦请求
     */
    public static final String CONNECT_REQ = "connect_req";

    /**
     * 学生向老师申请连麦
     */
    public static final String APPLY_CONNECT_REQ = "apply_connect_req";

    /**
     * 问答请求
     */
    public static final String SELECTOR_REPLY_REQ = "selector_reply_req";

    /**
     * 断开连麦
     */
    public static final String DISCONNECT_REQ = "disconnect_req";

    /**
     * 拒绝连麦
     */
    public static final String REFUSE_CONNECT_REQ = "refuse_connect_req";

    /**
     * 加入房间通知
     */
    public static final String ROOM_JOIN_QUN_RES = "join_notify_res";

    /**
     * 服务端修改聊天权限 其中包括 全员禁言和解除 与 单人禁言和解除
     */
    public static final String CONTROL_CHAT_REQ = "control_chat_req";
    /**
     * Room-wide variant of CONTROL_CHAT_REQ; the two strings differ only by the _all part.
     */
    public static final String CONTROL_CHAT_ALL_REQ = "control_chat_all_req";

    /**
     * 聊天消息
     */
    public static final String CHAT_REQ = "chat_req";

    /**
     * 禁言回复
     */
    public static final String GAG_RES_REMOVE = "gag_res";

    /**
     * 服务端给客户端的确认信息
     */
    public static final String SERVER_2_APP_ACK_REQ = "server_2_app_ack";

    /**
     * 房间推流信息
     */
    public static final String STREAM_OPEN_REQ = "stream_open_req";

    /**
     * 问答
     */
    public static final String UPDATE_SELECTOR_REQ = "update_selector_req";

    /**
     * 禁摄像头和开摄像头、禁麦和开麦
     */
    public static final String CONTROL_CAM_REQ = "control_cam_req";
    /**
     * Microphone counterpart of CONTROL_CAM_REQ under the same comment.
     */
    public static final String CONTROL_MIC_REQ = "control_mic_req";

    /**
     * 禁画白板 和 开启白板
     */
    public static final String CONTROL_WHITEBOARD_REQ = "control_whiteboard_req";

    /**
     * 切换房间模式
     */
    public static final String SWITCH_MODE_REQ = "switch_mode_req";

    /**
     * 奖励奖杯
     */
    public static final String AWARD_TROPHY_REQ = "award_trophy_req";

    /**
     * 是否打开或关闭房间
     */
    public static final String CONTROL_CLASS_REQ = "control_class_req";

    /**
     * 红花奖励
     */
    public static final String SAFFLOWER_REQ = "safflower_req";

    /**
     * 文档内容广播操作
     */
    public static final String DOC_CONTENT_REQ = "document_content_broadcast_req";

    /**
     * 开启课堂签到
     */
    public static final String SIGNIN_START_REQ = "signIn_start_req";

    /**
     * 关闭课堂签到
     */
    public static final String SIGNIN_END_REQ = "signIn_end_req";

    /**
     * 放大指定人员的画面
     */
    public static final String ZOOM_SUBVIDEO_REQ = "zoom_subvideo_req";


}
