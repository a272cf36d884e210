/*
 * Window built on AbstractDragScaleView that shows one remote user's video with overlay badges for
 * muted mic, closed camera, whiteboard, screen sharing, a name label and a teacher tag. The
 * constructor inflates the layout into this view, caches its children and hides the badges, after
 * which the mute methods keep each boolean flag and its badge in step. Private helpers look the
 * user up in RoomStore and use the teacher id and course info from GlobalParams to pick the name,
 * tag, role and background. getVideoTextureView adds a TextureView to the video container, and a
 * throttled click on the media icon forwards a zoom toggle for this user to the
 * UploadFileUIInterface listener.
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

import com.jakewharton.rxbinding.view.RxView;
import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.room.messagebean.UserInfo;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RemoteDragVideoViewLayout extends AbstractDragScaleView {

    private static final String TAG_CLASS = RemoteDragVideoViewLayout.class.getSimpleName();
    private String userId;//用户id
    private String nickName;//昵称
    private boolean mIsMuteWhiteBoard;//是否禁画白板
    private boolean mIsMutedAudio;// 是否禁麦
    private boolean mIsMutedVideo;// 是否禁视频

    /**
     * Filled by setUserVideoRole by parsing the user's role string; stays 0 until then.
     */
    private int role;//角色id
    private String pullRtmp;//拉流地址
    private int sdkVideoType;

    private String deviceId;

    /**
     * Receives media-icon clicks; while null, clicks do nothing and the zoom flag does not flip.
     */
    private UploadFileUIInterface uploadFileUI;

    //主view包含所有控件和容器
    private FrameLayout videoViewRoomMin;
    //用户类型的控件
    private ImageView ivMuteAudio;
    private ImageView ivMuteVideo;
    private ImageView ivWhiteAccess;
    private TextView tvNickName;
    private TextView tvTeacherTag;
    private FrameLayout flBgMuteVideo;
    private LinearLayout mLlDisplayScreen;
    /**
     * Background color and padding are chosen by setVideoViewBackground.
     */
    private RelativeLayout rlVideoViewBackground;
    private RelativeLayout rlRemoteWindowRoot;
    private ImageView iconMediaVideo;

    public RemoteDragVideoViewLayout(Context context) {
        // Delegates with null attributes, as when the view is created in code rather than from
        // XML.
        this(context, null);
    }

    public RemoteDragVideoViewLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the inflated views go under this layout and the root, this
        // layout, is returned, so the lookups below search its children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.standard_remote_window, this, true);
        videoViewRoomMin = inflate.findViewById(R.id.relative_video_view_min);
        ivMuteAudio = inflate.findViewById(R.id.iv_mute_audio);
        ivMuteVideo = inflate.findViewById(R.id.iv_mute_video);
        ivWhiteAccess = inflate.findViewById(R.id.iv_white_access);
        tvNickName = inflate.findViewById(R.id.tv_nickName);
        tvTeacherTag = inflate.findViewById(R.id.tv_teacher_tag);
        flBgMuteVideo = inflate.findViewById(R.id.fl_bg_mute_video);
        mLlDisplayScreen = inflate.findViewById(R.id.ll_display_screen);
        rlVideoViewBackground = inflate.findViewById(R.id.rl_video_view_background);
        rlRemoteWindowRoot = inflate.findViewById(R.id.rl_remote_window_root);
        iconMediaVideo = inflate.findViewById(R.id.iv_icon_media_video);
        setVideoViewRoomMin(videoViewRoomMin);
        setIvMuteAudio(ivMuteAudio);
        setIvMuteVideo(ivMuteVideo);
        setIvWhiteAccess(ivWhiteAccess);
        setTvNickName(tvNickName);
        setTvTeacherTag(tvTeacherTag);
        setFlBgMuteVideo(flBgMuteVideo);
        setmLlDisplayScreen(mLlDisplayScreen);
        setRlVideoViewBackground(rlVideoViewBackground);
        setRlRemoteWindowRoot(rlRemoteWindowRoot);
        setIconMediaVideo(iconMediaVideo);
        // Starts with all user badges hidden until a mute method or helper turns one on.
        setAllTypeVisibility();
        // throttleFirst lets the first click in each 200 ms window through and drops the rest;
        // clicks at 0, 100 and 250 ms forward only those at 0 and 250.
        RxView.clicks(iconMediaVideo).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (getUploadFileUI() != null) {
                    // The flag is sent before it flips, so with its initial true the first click
                    // sends true, the second false, and so on.
                    getUploadFileUI().mediaVideoZoom(getUserId(), iconZoomType);
                    if (iconZoomType) {
                        iconZoomType = false;
                    } else {
                        iconZoomType = true;
                    }
                }
            }
        });
    }

    /**
     * This and the five overrides below have empty bodies, so the base view's click, double tap,
     * zoom, layout, move and reset hooks add nothing for this window.
     */
    @Override
    protected void onLayoutClick() {

    }

    @Override
    protected void onLayoutDoubleTap() {

    }

    @Override
    protected void onLayoutZoom() {

    }

    @Override
    protected void childOnLayout() {

    }

    @Override
    protected void onLayoutMove() {

    }

    @Override
    protected void resetVideo() {

    }

    /**
     * 重置用户属性
     */
    public void setAllTypeVisibility() {
        // Hides the six badge and label views; iconMediaVideo and mLlDisplayScreen keep their
        // current visibility.
        tvTeacherTag.setVisibility(GONE);
        tvNickName.setVisibility(GONE);
        ivMuteAudio.setVisibility(GONE);
        ivMuteVideo.setVisibility(GONE);
        ivWhiteAccess.setVisibility(GONE);
        flBgMuteVideo.setVisibility(GONE);
    }

    /**
     * 禁画白板
     *
     * @param isMuteWhiteAccess
     */
    public void muteWhiteBoard(boolean isMuteWhiteAccess) {
        // Flag and icon change together, so ismIsMuteWhiteBoard matches what is on screen after
        // this call.
        setmIsMuteWhiteBoard(isMuteWhiteAccess);
        getIvWhiteAccess().setVisibility(isMuteWhiteAccess ? VISIBLE : GONE);
    }

    /**
     * 禁音（表面）
     *
     * @param muted
     */
    public void muteAudio(boolean muted) {
        setmIsMutedAudio(muted);
        getIvMuteAudio().setVisibility(muted ? VISIBLE : GONE);
    }

    /**
     * 禁视频（显示用户正在禁视频）
     *
     * @param muted
     */
    public void muteVideo(boolean muted) {
        setmIsMutedVideo(muted);
        // Shows the full background frame over the video rather than the small ivMuteVideo icon,
        // which stays as setAllTypeVisibility left it.
        getFlBgMuteVideo().setVisibility(muted ? VISIBLE : GONE);
    }

    /**
     * 禁桌面（表面）
     *
     * @param muted
     */
    public void muteDisplayScreen(boolean muted) {
        // Unlike the other mute methods this keeps no flag, so only the view's visibility records
        // the state.
        mLlDisplayScreen.setVisibility(muted ? VISIBLE : GONE);
    }


    //--------------------------------------------------设置布局显示隐藏--------------------------------------------------

    /**
     * 老师视频view背景
     *
     * @param userId
     */
    public void setVideoViewBackground(String userId) {
        // Changes nothing when the teacher id or userId is empty; with teacherId "t1", userId "t1"
        // turns the background black, while "s2" gets 1 px padding and white.
        String teacherId = GlobalParams.getInstance().getTeacherId();
        if (!TextUtils.isEmpty(teacherId) && !TextUtils.isEmpty(userId)) {
            if (userId.equals(teacherId)) {//如果是老师的话，那么背景色是黑色
                rlVideoViewBackground.setBackgroundColor(Color.BLACK);
            } else {
                rlVideoViewBackground.setPadding(1, 1, 1, 1);//白灰间隙
                rlVideoViewBackground.setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * @param userId
     */
    private void setUserVideoType(String userId) {
        setUserIconZoom(userId);//用户显示或隐藏界面调整
    }

    /**
     * 画面变化图标
     *
     * @param userId
     */
    private void setUserIconZoom(String userId) {
        // Ignores userId and always makes the zoom icon visible.
        getIconMediaVideo().setVisibility(View.VISIBLE);
    }

    /**
     * 是否关闭视频
     *
     * @param userId
     */
    private void setUserVideoCam(String userId) {
        // The badge is left untouched when RoomStore has no user with this id.
        UserInfo userInfo = RoomStore.getInstance().findUserById(userId);
        if (userInfo != null) {
            muteVideo(userInfo.isCamClosed());
        }
    }

    /**
     * 禁麦
     *
     * @param userId
     */
    private void setUserVideoMic(String userId) {
        UserInfo userInfo = RoomStore.getInstance().findUserById(userId);
        if (userInfo != null) {
            muteAudio(userInfo.isMicClosed());
        }
    }

    /**
     * 白板
     *
     * @param userId
     */
    private void setUserVideoWhite(String userId) {
        UserInfo userInfo = RoomStore.getInstance().findUserById(userId);
        if (userInfo != null) {
            muteWhiteBoard(userInfo.isWhiteBoardAccess());
        }
    }

    /**
     * 名字
     *
     * @param userId
     */
    private void setUserVideoName(String userId) {
        String teacherId = GlobalParams.getInstance().getTeacherId();
        UserInfo userInfo = RoomStore.getInstance().findUserById(userId);
        UserInfo userInfo1 = RoomStore.getInstance().findConnectedUserById(userId);
        // Room users take priority over the connected list; when neither has the id the text stays
        // as it was, but visibility below is still set.
        if (userInfo != null) {
            String rightTag = userInfo.getNickName();
            if (!TextUtils.isEmpty(rightTag)) {
                getTvNickName().setText(rightTag);
            } else {
                // An empty nickname falls back to the raw id.
                getTvNickName().setText(userId);
            }
        } else if (userInfo1 != null) {
            String rightTag = userInfo1.getNickName();
            if (!TextUtils.isEmpty(rightTag)) {
                getTvNickName().setText(rightTag);
            } else {
                getTvNickName().setText(userId);
            }
        }
        // The name shows only when a teacher id is known and differs from userId; with teacherId
        // "t1", userId "s2" and an empty nickname, "s2" is shown.
        if (!TextUtils.isEmpty(teacherId)) {
            if (teacherId.equals(userId)) {//如果是老师，那么隐藏名字的UI
                getTvNickName().setVisibility(View.GONE);
            } else {
                getTvNickName().setVisibility(View.VISIBLE);
            }
        } else {
            getTvNickName().setVisibility(View.GONE);
        }
    }

    /**
     * 老师tag
     *
     * @param userId
     */
    private void setUserVideoTeacherTag(String userId) {
        String teacherId = GlobalParams.getInstance().getTeacherId();
        // With no teacher id known the tag keeps its current visibility.
        if (!TextUtils.isEmpty(teacherId)) {
            // userId must be non-null here, as equals is called on it.
            if (userId.equals(teacherId)) {
                CourseInfo courseInfo = GlobalParams.getInstance().getmCourseInfo();
                if (courseInfo != null) {
                    String type = courseInfo.getType();
                    // A course type of "0" hides the tag even for the teacher; a null course or
                    // any other type shows it.
                    if (!TextUtils.isEmpty(type) && type.equals("0")) {
                        getTvTeacherTag().setVisibility(View.GONE);
                        return;
                    }
                }
                getTvTeacherTag().setVisibility(View.VISIBLE);
            } else {
                getTvTeacherTag().setVisibility(View.GONE);
            }
        }
    }

    /**
     * role
     *
     * @param userId
     */
    private void setUserVideoRole(String userId) {
        // Reads only the room user list, unlike setUserVideoName, which also checks connected
        // users.
        UserInfo userInfo = RoomStore.getInstance().findUserById(userId);
        if (userInfo != null) {
            String role = userInfo.getRole();
            if (!TextUtils.isEmpty(role)) {
                // The role string must be a decimal integer, since Integer.parseInt throws
                // NumberFormatException otherwise; empty strings are skipped.
                setRole(Integer.parseInt(role));
            }
        }
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        // Only the zoom icon reacts to a new id; name, badges and background are not refreshed
        // here.
        setUserVideoType(userId);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean ismIsMuteWhiteBoard() {
        return mIsMuteWhiteBoard;
    }

    public void setmIsMuteWhiteBoard(boolean mIsMuteWhiteBoard) {
        this.mIsMuteWhiteBoard = mIsMuteWhiteBoard;
    }

    public boolean ismIsMutedAudio() {
        return mIsMutedAudio;
    }

    public void setmIsMutedAudio(boolean mIsMutedAudio) {
        this.mIsMutedAudio = mIsMutedAudio;
    }

    public boolean ismIsMutedVideo() {
        return mIsMutedVideo;
    }

    public void setmIsMutedVideo(boolean mIsMutedVideo) {
        this.mIsMutedVideo = mIsMutedVideo;
    }

    public String getPullRtmp() {
        return pullRtmp;
    }

    public void setPullRtmp(String pullRtmp) {
        this.pullRtmp = pullRtmp;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getSdkVideoType() {
        return sdkVideoType;
    }

    public void setSdkVideoType(int sdkVideoType) {
        this.sdkVideoType = sdkVideoType;
    }

    public FrameLayout getVideoViewRoomMin() {
        return videoViewRoomMin;
    }

    public void setVideoViewRoomMin(FrameLayout videoViewRoomMin) {
        this.videoViewRoomMin = videoViewRoomMin;
    }

    public TextureView getVideoTextureView(Activity activity) {
        // Each call creates a new TextureView and adds it to the video container, so two calls
        // stack two views; the caller gets the one just added.
        TextureView textureView = new TextureView(activity);
        getVideoViewRoomMin().addView(textureView);
        return textureView;
    }

    /**
     * Same as the Activity overload; an Activity argument binds to that overload as the more
     * specific type.
     */
    public TextureView getVideoTextureView(Context context) {
        TextureView textureView = new TextureView(context);
        getVideoViewRoomMin().addView(textureView);
        return textureView;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public ImageView getIvMuteAudio() {
        return ivMuteAudio;
    }

    public void setIvMuteAudio(ImageView ivMuteAudio) {
        this.ivMuteAudio = ivMuteAudio;
    }

    public ImageView getIvMuteVideo() {
        return ivMuteVideo;
    }

    public void setIvMuteVideo(ImageView ivMuteVideo) {
        this.ivMuteVideo = ivMuteVideo;
    }

    public ImageView getIvWhiteAccess() {
        return ivWhiteAccess;
    }

    public void setIvWhiteAccess(ImageView ivWhiteAccess) {
        this.ivWhiteAccess = ivWhiteAccess;
    }

    public TextView getTvNickName() {
        return tvNickName;
    }

    public void setTvNickName(TextView tvNickName) {
        this.tvNickName = tvNickName;
    }

    public TextView getTvTeacherTag() {
        return tvTeacherTag;
    }

    public void setTvTeacherTag(TextView tvTeacherTag) {
        this.tvTeacherTag = tvTeacherTag;
    }

    public FrameLayout getFlBgMuteVideo() {
        return flBgMuteVideo;
    }

    public void setFlBgMuteVideo(FrameLayout flBgMuteVideo) {
        this.flBgMuteVideo = flBgMuteVideo;
    }

    public LinearLayout getmLlDisplayScreen() {
        return mLlDisplayScreen;
    }

    public void setmLlDisplayScreen(LinearLayout mLlDisplayScreen) {
        this.mLlDisplayScreen = mLlDisplayScreen;
    }

    public RelativeLayout getRlVideoViewBackground() {
        return rlVideoViewBackground;
    }

    public void setRlVideoViewBackground(RelativeLayout rlVideoViewBackground) {
        this.rlVideoViewBackground = rlVideoViewBackground;
    }

    public RelativeLayout getRlRemoteWindowRoot() {
        return rlRemoteWindowRoot;
    }

    public void setRlRemoteWindowRoot(RelativeLayout rlRemoteWindowRoot) {
        this.rlRemoteWindowRoot = rlRemoteWindowRoot;
    }

    public ImageView getIconMediaVideo() {
        return iconMediaVideo;
    }

    public void setIconMediaVideo(ImageView iconMediaVideo) {
        this.iconMediaVideo = iconMediaVideo;
    }

    public UploadFileUIInterface getUploadFileUI() {
        return uploadFileUI;
    }

    public void setUploadFileUI(UploadFileUIInterface uploadFileUI) {
        this.uploadFileUI = uploadFileUI;
    }

    /**
     * 图标的状态，每次点击后取反
     */
    private boolean iconZoomType = true;
}
