/*
 * Builds one user's video tile from the standard_remote_window layout and keeps the ids that tie
 * it to a stream. The constructor hides every status view. setUserId then looks the user up
 * through RoomStore and GlobalParams and shows the name, the teacher tag and the mute and
 * whiteboard icons to match. The mute methods can also be called on their own later. Video is
 * drawn into TextureViews that getVideoTextureView adds to the container, and
 * setVideoViewBackground picks the frame colour by comparing with the teacher id.
 */
package com.ixdetia.educationroom.room.global;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.room.messagebean.UserInfo;

/**
 * 单个用户的视频窗口：视频容器 + 昵称、老师标签、禁麦/禁视频/白板权限/屏幕共享中的状态层
 */
public class RemoteVideoViewLayout extends RelativeLayout {

    private String userId;//用户id
    private String deviceId;//设备（流）id
    /**
     * Starts as 3 and changes only in refreshUserState; an empty role string keeps whatever value
     * was there before.
     */
    private int role = 3;//角色id 1老师 2助教 3学生
    private String pullRtmp;//拉流地址
    private int sdkVideoType;

    //视频容器
    private FrameLayout videoViewRoomMin;
    //用户状态控件
    private ImageView ivMuteAudio;
    private ImageView ivWhiteAccess;
    private TextView tvNickName;
    private TextView tvTeacherTag;
    private FrameLayout flBgMuteVideo;
    private LinearLayout mLlDisplayScreen;
    private RelativeLayout rlVideoViewBackground;

    public RemoteVideoViewLayout(Context context) {
        this(context, null);
    }

    public RemoteVideoViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // tile and are found from it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.standard_remote_window, this, true);
        videoViewRoomMin = inflate.findViewById(R.id.relative_video_view_min);
        ivMuteAudio = inflate.findViewById(R.id.iv_mute_audio);
        // The video-mute icon is only hidden here and never stored in a field, so a closed camera
        // is shown through flBgMuteVideo instead.
        ImageView ivMuteVideo = inflate.findViewById(R.id.iv_mute_video);
        ivWhiteAccess = inflate.findViewById(R.id.iv_white_access);
        tvNickName = inflate.findViewById(R.id.tv_nickName);
        tvTeacherTag = inflate.findViewById(R.id.tv_teacher_tag);
        flBgMuteVideo = inflate.findViewById(R.id.fl_bg_mute_video);
        mLlDisplayScreen = inflate.findViewById(R.id.ll_display_screen);
        rlVideoViewBackground = inflate.findViewById(R.id.rl_video_view_background);
        ImageView iconMediaVideo = inflate.findViewById(R.id.iv_icon_media_video);
        // 缩放按钮只用于可拖动的视频窗口
        iconMediaVideo.setVisibility(GONE);
        ivMuteVideo.setVisibility(GONE);
        tvTeacherTag.setVisibility(GONE);
        tvNickName.setVisibility(GONE);
        ivMuteAudio.setVisibility(GONE);
        ivWhiteAccess.setVisibility(GONE);
        flBgMuteVideo.setVisibility(GONE);
        mLlDisplayScreen.setVisibility(GONE);
    }

    /**
     * 白板权限（显示有白板权限的图标）
     */
    public void muteWhiteBoard(boolean isMuteWhiteAccess) {
        ivWhiteAccess.setVisibility(isMuteWhiteAccess ? VISIBLE : GONE);
    }

    /**
     * 禁麦
     */
    public void muteAudio(boolean muted) {
        ivMuteAudio.setVisibility(muted ? VISIBLE : GONE);
    }

    /**
     * 禁视频（显示视频关闭的背景）
     */
    public void muteVideo(boolean muted) {
        flBgMuteVideo.setVisibility(muted ? VISIBLE : GONE);
    }

    /**
     * 画面已移到屏幕共享大窗口时显示的占位
     */
    public void muteDisplayScreen(boolean muted) {
        mLlDisplayScreen.setVisibility(muted ? VISIBLE : GONE);
    }

    /**
     * 老师视频背景为黑色，其他用户白色间隙
     */
    public void setVideoViewBackground(String userId) {
        // Does nothing when the teacher id or the given user id is empty. The padding is in
        // pixels, and neither branch resets what the other set, so a tile keeps its 1-pixel
        // padding once it has been treated as a non-teacher.
        String teacherId = GlobalParams.getInstance().getTeacherId();
        if (!TextUtils.isEmpty(teacherId) && !TextUtils.isEmpty(userId)) {
            if (userId.equals(teacherId)) {
                rlVideoViewBackground.setBackgroundColor(Color.BLACK);
            } else {
                rlVideoViewBackground.setPadding(1, 1, 1, 1);
                rlVideoViewBackground.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * 按用户信息刷新角色、昵称、老师标签和禁麦/禁视频/白板状态
     */
    private void refreshUserState(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Looks in the room's user list first and falls back to the connected users, so a user
        // missing from both is shown from the id alone.
        UserInfo userInfo = RoomStore.getInstance().findUserById(userId);
        if (userInfo == null) {
            userInfo = RoomStore.getInstance().findConnectedUserById(userId);
        }
        String teacherId = GlobalParams.getInstance().getTeacherId();
        boolean isTeacher = !TextUtils.isEmpty(teacherId) && teacherId.equals(userId);

        if (userInfo != null) {
            String roleStr = userInfo.getRole();
            if (!TextUtils.isEmpty(roleStr)) {
                // A non-numeric role falls back to 3; for example, "1" sets 1 and "x" sets 3.
                try {
                    role = Integer.parseInt(roleStr);
                } catch (NumberFormatException e) {
                    role = 3;
                }
            }
            String name = userInfo.getNickName();
            tvNickName.setText(TextUtils.isEmpty(name) ? userId : name);
            muteAudio(userInfo.isMicClosed());
            muteVideo(userInfo.isCamClosed());
            muteWhiteBoard(userInfo.isWhiteBoardAccess());
        } else {
            tvNickName.setText(userId);
            if (isTeacher) {
                role = 1;
            }
        }
        // 老师不显示名字；老师标签在大班课中不显示
        tvNickName.setVisibility(isTeacher || TextUtils.isEmpty(teacherId) ? GONE : VISIBLE);
        // Example: with teacher id "t1" and user "t1", the name is hidden; with course type "0"
        // the tag is hidden too, and with any other type or no course info it is shown. The name
        // is also hidden when no teacher id is known.
        if (isTeacher) {
            CourseInfo courseInfo = GlobalParams.getInstance().getmCourseInfo();
            boolean largeClass = courseInfo != null && "0".equals(courseInfo.getType());
            tvTeacherTag.setVisibility(largeClass ? GONE : VISIBLE);
        } else {
            tvTeacherTag.setVisibility(GONE);
        }
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the id before refreshing, so an empty id is kept but changes no views. Calling it
     * again with the same id re-reads the user's state.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        refreshUserState(userId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getRole() {
        return role;
    }

    public String getPullRtmp() {
        return pullRtmp;
    }

    public void setPullRtmp(String pullRtmp) {
        this.pullRtmp = pullRtmp;
    }

    public void setSdkVideoType(int sdkVideoType) {
        this.sdkVideoType = sdkVideoType;
    }

    public FrameLayout getVideoViewRoomMin() {
        return videoViewRoomMin;
    }

    /**
     * 新建一个 TextureView 放入视频容器，用于 Zego 渲染
     */
    public TextureView getVideoTextureView(Activity activity) {
        TextureView textureView = new TextureView(activity);
        videoViewRoomMin.addView(textureView);
        return textureView;
    }

    public RelativeLayout getRlVideoViewBackground() {
        return rlVideoViewBackground;
    }
}
