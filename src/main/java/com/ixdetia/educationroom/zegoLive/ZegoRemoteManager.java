/*
 * Drives the video windows of a live classroom. It keeps user and stream records in the ZegoStore
 * singleton, decides when a stream can be drawn and which view hosts it, and switches layouts
 * between normal, video and screen modes. Signalling events (joinSockUser, addSockUserMap) and
 * engine stream events (addSdkUserMapUpdate) both write to the store and then call
 * dispatchVideoType, which draws only when the store holds a record for that user and stream id.
 * Camera and screen streams go into ZegoModeNormalView or ZegoModeVideoView according to the mode
 * in RoomSharedStatus, while class media goes to the drag container or the content player. Nothing
 * is drawn while class is off; startClass and setMode draw again once it is on.
 */
package com.ixdetia.educationroom.zegoLive;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ixdetia.educationroom.Interface.JsAndroidChangeInterface;
import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.bean.JoinResDataBean;
import com.ixdetia.educationroom.bean.VerifySdkBean;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RemoteDragVideoViewLayout;
import com.ixdetia.educationroom.room.global.RemoteVideoViewLayout;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.room.live.ContentRootLayout;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.ScreenUtils;
import com.ixdetia.educationroom.weiget.StandNetStatusView;
import com.ixdetia.educationroom.zegoLive.zegoSdk.ZegoRoomLiveHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 逻辑处理管理类
 */
public class ZegoRemoteManager {

    /**
     * Big-picture container. It hosts zegoModeVideoView from construction until endLiveRemoveAll
     * clears its children, and its size is fixed to a 16:9 box in the constructor.
     */
    private RelativeLayout mContainerMax; //大画面
    /**
     * Host for zegoModeNormalView, the layout used in normal mode.
     */
    private RelativeLayout mNormalModeRootView;
    // 视频模式下，导航栏
    private RelativeLayout videoModeRootView;
    /**
     * Target for the teacher's shared screen, given through setRlScreenVideoView. The screen-mode
     * paths read it, and openScreenModeVideoView uses it without a null check, so set it first.
     */
    private RelativeLayout rlScreenVideoView;
    /**
     * Host for class media video windows built by openMediaDragPlayer; setZoomMediaVideoView and
     * closeMediaMp4Player work on its children.
     */
    private RelativeLayout rlDragVideoView;

    /**
     * Zoom icon set through setmIvContentZoom. openMediaMp3Player and closeMediaMp4Player use it
     * without a null check.
     */
    private ImageView mIvContentZoom;
    /**
     * Content player host set through setmContentRootLayout; while it is null, the audio player
     * and closeMediaPlayer return without effect.
     */
    private ContentRootLayout mContentRootLayout;

    /**
     * Both mode views are built once in the constructor and reused; mode switches only add and
     * remove their items.
     */
    private final ZegoModeVideoView zegoModeVideoView;
    private final ZegoModeNormalView zegoModeNormalView;

    private ZegoRoomLiveHelp mRoomLiveHelpZego;

    private static final String TAG_LOG = "ZegoRemoteManager";
    private UploadFileUIInterface mUploadFileUI;
    private Activity mActivity;

    /**
     * Top bar height as measured at construction. It can be 0 if the bar has not been laid out
     * yet, and every height formula then falls back to subtracting 70.
     */
    private final int measuredHeight;
    private final int windowsHeight;
    private final int mNotchHeight;
    /**
     * Set to true when the screen container is shrunk for video mode, and to false when it is
     * sized for screen mode (see setLocalScreenToVideo).
     */
    public boolean isScreen = false;

    /**
     * Width-to-height ratio for the shared screen. It starts near 16:9 and setMode replaces it, so
     * screen rendering uses the latest ratio given with a mode change.
     */
    private double mScreenRatio = 1.778;

    /**
     * Call on the UI thread after topNavBar may have been measured, because its height is read
     * once here and kept.
     */
    public ZegoRemoteManager(Activity context, UploadFileUIInterface uploadFileUI, RelativeLayout containerMax, RelativeLayout normalModeRootView,
                             StandNetStatusView topNavBar, RelativeLayout videoModeRootView,
                             ZegoRoomLiveHelp roomLiveHelpZego, RelativeLayout dragVideoView) {
        this.mActivity = context;
        this.mUploadFileUI = uploadFileUI;
        this.videoModeRootView = videoModeRootView;
        this.mRoomLiveHelpZego = roomLiveHelpZego;
        this.mContainerMax = containerMax;
        this.mNormalModeRootView = normalModeRootView;
        this.rlDragVideoView = dragVideoView;

        measuredHeight = topNavBar.getMeasuredHeight();
        windowsHeight = BaseTools.getWindowsHeight(context);

        RelativeLayout.LayoutParams mContainerParams = (RelativeLayout.LayoutParams) mContainerMax.getLayoutParams();
        // Available height is the window minus the top bar, or minus 70 when the bar reports 0.
        // With a 1080 window and a 0 bar this gives 1010, and the next line gives 1010 * 16 / 9 =
        // 1795 in integer math.
        int maxHeight = measuredHeight == 0 ? windowsHeight - 70 : windowsHeight - measuredHeight;
        mContainerParams.height = maxHeight;
        mContainerParams.width = maxHeight * 16 / 9;

        int maxContainerHeight = mContainerParams.height;
        int maxContainerWidth = mContainerParams.width;

        mContainerMax.setLayoutParams(mContainerParams);
        mNotchHeight = ScreenUtils.getNotchHeight(context);

        zegoModeNormalView = new ZegoModeNormalView(context);
        // Clearing first means a second manager built on the same roots does not stack a second
        // mode view.
        mNormalModeRootView.removeAllViews();
        mNormalModeRootView.addView(zegoModeNormalView);
        // Both mode views get the same 16:9 box, so items keep one size when moved between modes.
        zegoModeNormalView.setModeVideoSize(maxContainerWidth, maxContainerHeight);

        zegoModeVideoView = new ZegoModeVideoView(context);
        mContainerMax.removeAllViews();
        mContainerMax.addView(zegoModeVideoView);
        zegoModeVideoView.setModeVideoSize(maxContainerWidth, maxContainerHeight);
    }


    /////////////////// 远端断流 - 相关业务  ///////////////////

    /**
     * 返回该用户是否在连麦名单内
     *
     * @param userId
     * @return
     */
    public boolean getUserConnectedPre(String userId) {

        // Linear scan of the store's connected list by id. It returns false for a null or empty
        // list and stops at the first match.
        boolean isPre = false;

        List<UserInfo> connectedUserList = ZegoStore.getInstance().getConnectedUserList();

        if (connectedUserList != null && connectedUserList.size() > 0) {
            for (int i = 0; i < connectedUserList.size(); i++) {
                UserInfo userInfo = connectedUserList.get(i);

                if (userInfo.getId().equals(userId)) {
                    isPre = true;
                    break;
                }
            }
        }
        return isPre;
    }

    /**
     * 加入房间
     *
     * @param connectedUsers
     */
    public void setRoomUsers(List<UserInfo> roomUsers, int userCount, List<UserInfo> connectedUsers) {
        // Both lists are cleared before adding, so the call replaces the room state rather than
        // merging into it.
        ZegoStore.getInstance().removeAllRoomUsers();              // 清空房间内用户列表
        ZegoStore.getInstance().removeAllConnectedUsers();         // 清空连麦用户列表

        ZegoStore.getInstance().addRoomZegoUsers(roomUsers, userCount); // 房间内用户
        ZegoStore.getInstance().setConnectedUserList(connectedUsers);   // 连麦用户列表
    }

    /**
     * 判断对方信令是否加入房间
     *
     * @param joinRoomResData
     */
    public void joinSockUser(JoinResDataBean joinRoomResData) {
        // Only the bean itself is null-checked; getData() is used as returned.
        if (joinRoomResData == null) return;

        Gson gson = new Gson();
        /**
         * 连麦列表流处理信令
         */
        List<UserInfo> connectedUsers = joinRoomResData.getData().getConnectedUsers();
        /**
         * 连麦用户 摄像头流
         */
        if (connectedUsers != null && connectedUsers.size() > 0) {
            for (int j = 0; j < connectedUsers.size(); j++) {
                UserInfo userInfo = connectedUsers.get(j);
                if (userInfo != null) {
                    ZegoStore.getInstance().addSockUserVideoMap(userInfo.getId(), userInfo.getMediaId(), "camera", true);
                }
            }
        }

        /**
         * 连麦用户摄像头流处理信令
         */
        String roomUserCameraStream = joinRoomResData.getData().getStreamCamera();
        if (!TextUtils.isEmpty(roomUserCameraStream)) {
            JoinResDataBean.StreamCameraBean streamCamera = gson.fromJson(roomUserCameraStream, JoinResDataBean.StreamCameraBean.class);
            ZegoStore.getInstance().addSockUserVideoMap(streamCamera.getUserId(), streamCamera.getMediaId(), "camera", true);
        }

        /**
         * 媒体流处理（音频，视频，屏幕）
         */
        String stringStreamMedia = joinRoomResData.getData().getStreamMedia();
        if (!TextUtils.isEmpty(stringStreamMedia)) {
            JoinResDataBean.StreamMediaBean mediaBean = gson.fromJson(stringStreamMedia, JoinResDataBean.StreamMediaBean.class);
            // Maps the media type to a signalling type: "video" becomes mediaVideo, "screen" stays
            // screen, and any other value, "audio" included, becomes mediaAudio.
            String socketVideoType = "mediaAudio";
            if (mediaBean.getType().equals("video")) {
                socketVideoType = "mediaVideo";
            } else if (mediaBean.getType().equals("screen")) {
                socketVideoType = "screen";
            }
            ZegoStore.getInstance().addSockUserVideoMap(mediaBean.getUserId(), mediaBean.getMediaId(), socketVideoType, true);
            // Only audio starts playback at once, because audio goes to the content player without
            // needing an engine stream. Video and screen wait for the matching engine event.
            if (mediaBean.getType().equals("audio")) {
                startMultimediaVideoView(mediaBean.getUserId(), mediaBean.getMediaId(), socketVideoType);
            }

        }

    }

    /**
     * 判断对方信令是否加入房间
     *
     * @param cameraUserId
     * @param cameraDeviceId
     */
    public void addSockUserMap(String cameraUserId, String cameraDeviceId, String socketVideoType, boolean onLine) {
        // Both ids are required; an empty type would leave the record unusable for dispatch.
        if (TextUtils.isEmpty(cameraUserId)) return;
        if (TextUtils.isEmpty(socketVideoType)) return;

        String teacherId = GlobalParams.getInstance().getTeacherId();

        // The record is written before any rendering, because dispatchVideoType and the audio
        // lookup read it back from the store.
        ZegoStore.getInstance().addSockUserVideoMap(cameraUserId, cameraDeviceId, socketVideoType, onLine); // 对方设备属性存在

        if (onLine) {
            Log.i(TAG_LOG, "  addSockUserMap : " + cameraUserId);

            if (!TextUtils.isEmpty(socketVideoType)) {
                // mediaAudio plays through the content player by user and type alone. Every other
                // type goes through dispatchVideoType, which draws only if the engine side has
                // reported the same stream id.
                if (socketVideoType.equals("mediaAudio")) {
                    startMultimediaVideoView(cameraUserId, cameraDeviceId, socketVideoType);
                } else {
                    dispatchVideoType(cameraUserId, cameraDeviceId);
                }
            }
        }

        // 判断老师段断掉 关闭 多媒体
        if (!onLine && cameraUserId.equals(teacherId) && ("mediaVideo".equals(socketVideoType)
                || "mediaAudio".equals(socketVideoType))) {
            closeMediaPlayer();
        }
    }


    /**
     * 更新 sdk 用户流更新
     *
     * @param uid
     * @param streamID
     * @param isRemove
     */
    public void addSdkUserMapUpdate(String uid, String streamID, boolean isRemove) {

        // Records the engine-side state of the stream. It is the counterpart of addSockUserMap,
        // and drawing needs both sides.
        ZegoStore.getInstance().addSDKUserVideoMap(uid, streamID, isRemove);

        // Drawing is tried only when the flag is true, which the log labels as enabled; a false
        // flag only updates the store.
        if (isRemove) {
            dispatchVideoType(uid, streamID);
        }
        LogAarUtil.i(TAG_LOG, " addSdkUserMapUpdate uid : " + uid + " streamID : " + streamID + " enabled : " + isRemove);

    }

    /**
     * 根据 屏幕流、摄像头流、多媒体流 分发不同的渲染处理类型
     *
     * @param cameraUserId   用户ID
     * @param cameraDeviceId 流ID
     */
    private void dispatchVideoType(final String cameraUserId, final String cameraDeviceId) {
        // Empty ids cannot form a store key, so nothing is looked up.
        if (TextUtils.isEmpty(cameraUserId)) return;
        if (TextUtils.isEmpty(cameraDeviceId)) return;

        // Returns a record only for this user and stream pair; a null means the stream is not
        // drawable yet and the call does nothing.
        VerifySdkBean verifySdkBean = ZegoStore.getInstance().getVideoVerifyMapView(cameraUserId, cameraDeviceId);

        if (verifySdkBean != null) {
            String socketVideoType = verifySdkBean.getSocketVideoType();
            if (!TextUtils.isEmpty(socketVideoType)) {
                // mediaVideo goes to the drag player. Any other type, camera or screen, gets a
                // normal video window.
                if (verifySdkBean.getSocketVideoType().equals("mediaVideo")) {
                    startMultimediaVideoView(verifySdkBean.getUserId(), verifySdkBean.getMediaId(), verifySdkBean.getSocketVideoType());
                } else {
                    startCameraVideoView(verifySdkBean.getUserId(), verifySdkBean.getMediaId(), verifySdkBean.getSocketVideoType());
                }
            }

        }

    }


    /**
     * 根据地信令类类型渲染摄像头流
     *
     * @param userId
     * @param deviceId
     * @param socketVideoType
     */
    private void startCameraVideoView(String userId, String deviceId, String socketVideoType) {
        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(deviceId)) return;
        if (TextUtils.isEmpty(socketVideoType)) return;

        // Class state and mode are read first so that events arriving before class starts only
        // fill the store. startClass and setMode later call dispatchVideoType again for them.
        boolean mClassOn = RoomSharedStatus.getInstance().ismClassOn();

        String roomVideoMode = RoomSharedStatus.getInstance().getRoomVideoMode();

        if (!mClassOn) return;// 下课阶段，直接返回
        if (TextUtils.isEmpty(roomVideoMode)) return;

        VerifySdkBean verifySdkBean = ZegoStore.getInstance().getVideoVerifyMapView(userId, deviceId);
        if (verifySdkBean == null) return;

        Log.i(TAG_LOG, "  mediaStartVideo devicesId : " + deviceId);

        // Builds or reuses the window and starts the stream in it. It returns null when the local
        // uid or the record's user id is missing.
        RemoteVideoViewLayout videoViewLayout = startVideoView(verifySdkBean);
        if (videoViewLayout == null) return;

        // -----------------已上课-模式渲染处理-------------------------

        if (roomVideoMode.equals(RoomSharedStatus.getModeNormal())) {
            zegoModeNormalView.addVideoViewItem(videoViewLayout, roomVideoMode);

        } else {
            zegoModeVideoView.addItemVideoView(videoViewLayout);

            // 现在是屏幕模式，渲染共享屏幕
            if (roomVideoMode.equals(RoomSharedStatus.getModeScreen())) {
                String teacherId = GlobalParams.getInstance().getTeacherId();
                if (!TextUtils.isEmpty(teacherId)) {
                    if (teacherId.equals(userId)) {
                        // 老师共享屏幕不为空，显示老师屏幕共享
                        openScreenModeVideoView(mScreenRatio);
                    }
                }
            }

        }
    }

    /**
     * 根据多媒体信令渲染视频
     *
     * @param userId
     * @param deviceId
     * @param socketVideoType
     */
    private void startMultimediaVideoView(String userId, String deviceId, String socketVideoType) {
        // Class media never plays while class is off.
        if (TextUtils.isEmpty(socketVideoType)) return;

        boolean mClassOn = RoomSharedStatus.getInstance().ismClassOn();
        if (!mClassOn) return;

        // 处理多媒体MP3
        if (socketVideoType.equals("mediaAudio")) {
            if (TextUtils.isEmpty(userId)) return;

            VerifySdkBean verifySdkBean = ZegoStore.getInstance().getVideoVerifyMp3View(userId, socketVideoType);
            if (verifySdkBean != null) {
                openMediaMp3Player(verifySdkBean);
            }
        } else {
            // Video needs both ids because its record and window are keyed by user and stream.
            if (TextUtils.isEmpty(userId)) return;
            if (TextUtils.isEmpty(deviceId)) return;

            VerifySdkBean verifySdkBean = ZegoStore.getInstance().getVideoVerifyMapView(userId, deviceId);
            if (verifySdkBean != null) {
                openMediaDragPlayer(verifySdkBean);
            }
        }
    }

    /**
     * 根据信令类型渲染视频框
     *
     * @param verifySdkBean
     * @return
     */
    private RemoteVideoViewLayout startVideoView(VerifySdkBean verifySdkBean) {
        // The local uid decides below whether this window shows the local camera preview or a
        // remote stream.
        String uid = GlobalParams.getInstance().getUID();
        if (verifySdkBean == null) return null;
        if (TextUtils.isEmpty(uid)) return null;

        if (TextUtils.isEmpty(verifySdkBean.getUserId())) return null;

        // Windows are cached in the store by user and stream id. A cached one has its old render
        // surface removed before a new TextureView is attached, so two surfaces never stack in one
        // window.
        RemoteVideoViewLayout videoViewLayout = ZegoStore.getInstance().getVideoLayoutMapList(verifySdkBean.getUserId(), verifySdkBean.getMediaId());
        if (videoViewLayout == null) {
            videoViewLayout = createRemoteVideo(verifySdkBean);
        } else {
            videoViewLayout.getVideoViewRoomMin().removeAllViews();        // 先清空旧的渲染视图
        }
        // The window is stored again by user id whether it was new or reused, so later mute,
        // whiteboard and removal calls can find it.
        ZegoStore.getInstance().addRoomLayoutMapList(videoViewLayout.getUserId(), videoViewLayout);


        // 判断为本人则渲染摄像头和音频流
        if (videoViewLayout.getUserId().equals(uid)) {
            // For the local user the preview is drawn and the local stream is published under the
            // record's mediaId.
            mRoomLiveHelpZego.startPreview(videoViewLayout.getVideoTextureView(mActivity));
            mRoomLiveHelpZego.startLocalVideo(verifySdkBean.getMediaId());
            Log.i(TAG_LOG, "  startVideoView : " + videoViewLayout.getUserId());

        } else {
            // 渲染远端视频流和音频流
            mRoomLiveHelpZego.openIdRemoteVideo(videoViewLayout.getVideoTextureView(mActivity), videoViewLayout.getDeviceId());
            Log.i(TAG_LOG, "  startVideoView : " + videoViewLayout.getUserId());
        }
        return videoViewLayout;
    }

    /**
     * 视频渲染，初始化构建
     *
     * @param verifySdkBean
     * @return
     */
    private RemoteVideoViewLayout createRemoteVideo(VerifySdkBean verifySdkBean) {
        // Copies the record's ids and engine type into a new window; the caller stores it and
        // attaches the render surface.
        RemoteVideoViewLayout videoViewLayout = new RemoteVideoViewLayout(mActivity);

        videoViewLayout.setDeviceId(verifySdkBean.getMediaId());
        videoViewLayout.setUserId(verifySdkBean.getUserId());
        videoViewLayout.setSdkVideoType(verifySdkBean.getSdkVideoType());

        return videoViewLayout;
    }

    /**
     * 视频渲染，初始化构建
     *
     * @param verifySdkBean
     * @return
     */
    private RemoteDragVideoViewLayout createRemoteDragVideo(VerifySdkBean verifySdkBean) {
        // Same as createRemoteVideo but for the draggable media window, which also gets the upload
        // UI callback. It is not cached in the store.
        RemoteDragVideoViewLayout videoViewLayout = new RemoteDragVideoViewLayout(mActivity);

        videoViewLayout.setDeviceId(verifySdkBean.getMediaId());
        videoViewLayout.setUserId(verifySdkBean.getUserId());
        videoViewLayout.setSdkVideoType(verifySdkBean.getSdkVideoType());
        videoViewLayout.setUploadFileUI(mUploadFileUI);

        return videoViewLayout;
    }


    /**
     * 销毁 remove 预览窗口
     */
    public void removeVideoViewLayout(String userId) {
        // The user is dropped from the connected list before the guards, so this happens even when
        // the mode or id is empty.
        String roomVideoMode = RoomSharedStatus.getInstance().getRoomVideoMode();
        ZegoStore.getInstance().removeConnectedUser(userId);

        if (TextUtils.isEmpty(roomVideoMode)) return;
        if (TextUtils.isEmpty(userId)) return;

        List<RemoteVideoViewLayout> removeList = ZegoStore.getInstance().getVideoLayoutMapList(userId);
        if (removeList == null) return;
        if (removeList.size() <= 0) return;

        // Every window of this user is taken out of whichever mode view the current mode uses.
        // Windows added under another mode are looked for in the wrong view.
        for (int i = 0; i < removeList.size(); i++) {
            RemoteVideoViewLayout layout = removeList.get(i);
            if (layout.getUserId().equals(userId)) {
                if (roomVideoMode.equals(RoomSharedStatus.getModeNormal())) {
                    zegoModeNormalView.removeVideoViewItem(layout, roomVideoMode);
                } else {
                    zegoModeVideoView.removeItemVideoView(layout);
                }
            }
        }
        // Store entries are cleared after the views, so the loop above still sees the full list.
        ZegoStore.getInstance().removeLargeVideoList(userId);
    }

    /**
     * 销毁 remove 预览窗口
     */
    public void removeVideoViewLayout(String userId, String deviceId) {
        // Same as the one-argument form, but removes only the window showing this stream id and
        // keeps the user in the connected list.
        String roomVideoMode = RoomSharedStatus.getInstance().getRoomVideoMode();

        if (TextUtils.isEmpty(roomVideoMode)) return;
        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(deviceId)) return;

        List<RemoteVideoViewLayout> removeList = ZegoStore.getInstance().getVideoLayoutMapList(userId);
        if (removeList == null) return;
        if (removeList.size() <= 0) return;

        for (int i = 0; i < removeList.size(); i++) {
            RemoteVideoViewLayout layout = removeList.get(i);
            if (layout.getUserId().equals(userId) && layout.getDeviceId().equals(deviceId)) {
                if (roomVideoMode.equals(RoomSharedStatus.getModeNormal())) {
                    zegoModeNormalView.removeVideoViewItem(layout, roomVideoMode);
                } else {
                    zegoModeVideoView.removeItemVideoView(layout);
                }
            }
        }
        ZegoStore.getInstance().removeLargeVideoList(userId, deviceId);
    }

    /**
     * 删除所有 Zego 远端预览窗口
     */
    public void removeAllVideoViewLayout() {
        // Clears the cached windows and the normal layout; the video layout is left as it is.
        ZegoStore.getInstance().clearVideoRoomLayoutMapList();
        zegoModeNormalView.removeAllVideoViewItem();
    }


    /////////////////// 模式 切换 - 相关业务  ///////////////////

    /**
     * 初始化进入房间进行模式切换
     *
     * @param newMode
     */
    public void setMode(String newMode, double ratio) {
        // Mode and ratio are stored first because the render paths called later read them from
        // shared state and mScreenRatio.
        RoomSharedStatus.getInstance().setRoomVideoMode(newMode);
        mScreenRatio = ratio;

        boolean ismClassOn = RoomSharedStatus.getInstance().ismClassOn();
        // With class on, the layout switches at once. With class off, the video bar is hidden and
        // both layouts are emptied, and rendering waits for startClass.
        if (ismClassOn) {
            onModeChange(newMode, ratio);
        } else {
            videoModeRootView.setVisibility(View.GONE);

            if (mNormalModeRootView != null) {
                if (mNormalModeRootView.getChildCount() > 0) {
                    zegoModeNormalView.removeAllVideoViewItem();
                }
            }

            if (mContainerMax != null) {
                if (mContainerMax.getChildCount() > 0) {
                    zegoModeVideoView.removeAllVideoViewItem();
                }
            }
        }
    }


    /**
     * 视频流状态改变
     *
     * @param userId
     * @param status
     */
    public void videoStatusChanged(String userId, boolean status) {
        // The flag is saved on the stored user so it survives window rebuilds, and then every
        // window of the user is muted or unmuted.
        UserInfo userInfo = ZegoStore.getInstance().findUserById(userId);
        if (userInfo != null) {
            userInfo.setCamClosed(status);
        }

        List<RemoteVideoViewLayout> roomLayoutMapList = ZegoStore.getInstance().getVideoLayoutMapList(userId);
        if (roomLayoutMapList != null) {
            for (int i = 0; i < roomLayoutMapList.size(); i++) {
                roomLayoutMapList.get(i).muteVideo(status);
            }
        }
    }

    /**
     * 音频状态改变
     *
     * @param userId
     * @param status
     */
    public void audioStatusChanged(String userId, boolean status) {
        // Same as videoStatusChanged but for the microphone flag.
        UserInfo userInfo = ZegoStore.getInstance().findUserById(userId);
        if (userInfo != null) {
            userInfo.setMicClosed(status);
        }

        List<RemoteVideoViewLayout> roomLayoutMapList = ZegoStore.getInstance().getVideoLayoutMapList(userId);
        if (roomLayoutMapList != null) {
            for (int i = 0; i < roomLayoutMapList.size(); i++) {
                roomLayoutMapList.get(i).muteAudio(status);
            }
        }
    }


    /**
     * 连麦状态改变(开启连麦；下麦)
     *
     * @param userId
     * @param micStatus
     */
    public void statusConnectedMic(String userId, String micStatus) {
        String uid = GlobalParams.getInstance().getUID();

        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(micStatus)) return;
        if (TextUtils.isEmpty(uid)) return;

        // Any state change resets both mic and camera closed flags to false.
        UserInfo userInfo = ZegoStore.getInstance().findUserById(userId);
        if (userInfo != null) {
            userInfo.setState(micStatus);
            userInfo.setMicClosed(false);
            userInfo.setCamClosed(false);
        }

        if (micStatus.equals(RoomSharedStatus.getStateConnected())) {

            // When the local user goes on mic, their own camera stream is registered as an online
            // camera and dispatched. It is drawn once the engine side also reports it.
            if (uid.equals(userId)) {
                String cameraStreamId = GlobalParams.getInstance().getSelfStream();

                if (!TextUtils.isEmpty(cameraStreamId)) {
                    addSockUserMap(userId, cameraStreamId, "camera", true); // 用户连麦自己设备摄像头流新增处理
                }
            }
        } else if (micStatus.equals(RoomSharedStatus.getModeNormal())) {

            if (uid.equals(userId)) {
                mRoomLiveHelpZego.stopLocalVideo(); // 用户下麦关闭自己摄像头流
            }
        }
    }

    /**
     * 画笔权限同步
     *
     * @param userId
     * @param canDraw
     */
    public void muteWhiteBoard(String userId, boolean canDraw) {
        // Saves draw permission on the user and applies it to every window of that user.
        UserInfo userInfo = ZegoStore.getInstance().findUserById(userId);
        if (userInfo != null) {
            userInfo.setWhiteBoardAccess(canDraw);
        }

        List<RemoteVideoViewLayout> roomLayoutMapList = ZegoStore.getInstance().getVideoLayoutMapList(userId);
        if (roomLayoutMapList != null) {
            for (int i = 0; i < roomLayoutMapList.size(); i++) {
                roomLayoutMapList.get(i).muteWhiteBoard(canDraw);
            }
        }
    }

    /**
     * socket 有用户加入房间，更新存储 用户属性
     *
     * @param userInfo
     */
    public void onSoKetMemberJoinRoom(UserInfo userInfo) {
        // An existing entry with the same id is removed first, so a rejoin replaces the user
        // instead of adding a duplicate.
        UserInfo user = ZegoStore.getInstance().findUserById(userInfo.getId());
        if (user != null) {
            ZegoStore.getInstance().removeRoomUser(user.getId());
        }
        ZegoStore.getInstance().addRoomZegoUser(userInfo);
    }


    /**
     * ZEGO+SOCKET 断开服务器重连逻辑
     */
    public void brokenWebSocketsVideoView() {
        // After reconnecting, drops windows of users no longer on mic (except the teacher) and
        // redraws the teacher's camera. Example: connected ids [A, B] and windows for [T, A, C]
        // give kept ids [A]. A's window leaves the working list, leaving T and C. C is removed and
        // T is kept because T is the teacher. A is then taken off the connected list, and if B is
        // the teacher, B's camera is dispatched again.
        String teacherId = GlobalParams.getInstance().getTeacherId();

        // 连麦列表
        List<UserInfo> connectedUsers = ZegoStore.getInstance().getConnectedUserList();
        // 当前预览窗口
        List<RemoteVideoViewLayout> large = ZegoStore.getInstance().getVideoLayoutMapList();

        List<String> connectToListId = new ArrayList<>();
        List<String> currentPreviewList = new ArrayList<>();

        // Both lists must exist; an empty connected list still runs and removes every non-teacher
        // window.
        if (connectedUsers == null) return;
        if (large == null) return;

        for (int i = 0; i < connectedUsers.size(); i++) {
            UserInfo userInfo = connectedUsers.get(i);
            if (userInfo != null) {
                connectToListId.add(userInfo.getId());
            }
        }

        for (int j = 0; j < large.size(); j++) {
            RemoteVideoViewLayout videoViewLayout = large.get(j);
            if (videoViewLayout != null) {
                currentPreviewList.add(videoViewLayout.getUserId());
            }
        }

        // Keeps only ids that have a window and are still connected.
        currentPreviewList.retainAll(connectToListId);

        // 当前预览窗口
        for (int m = 0; m < currentPreviewList.size(); m++) {
            String connectedId = currentPreviewList.get(m);
            // When a user has several windows, index ends on the last match, so one window per
            // kept id leaves the working list.
            int index = -1;
            for (int j = 0; j < large.size(); j++) {
                RemoteVideoViewLayout videoViewLayout = large.get(j);
                if (videoViewLayout.getUserId().equals(connectedId)) {
                    index = j;
                }
            }
            if (index != -1) {
                large.remove(index);
            }
        }

        // 释放断网前的预览窗口
        for (int k = 0; k < large.size(); k++) {
            RemoteVideoViewLayout videoViewLayout = large.get(k);
            String videoLayoutMapListUserId = videoViewLayout.getUserId();
            // With no known teacher id nothing is removed, since the teacher's window could not be
            // told apart.
            if (!TextUtils.isEmpty(videoLayoutMapListUserId) && (!TextUtils.isEmpty(teacherId))) {
                if (!videoLayoutMapListUserId.equals(teacherId)) {
                    removeVideoViewLayout(videoViewLayout.getUserId());
                    ZegoStore.getInstance().removeUserVideoMapView(videoViewLayout.getUserId());
                }
            }
        }


        // 连麦列表
        for (int n = 0; n < currentPreviewList.size(); n++) {
            String connectId = currentPreviewList.get(n);
            int index = -1;
            for (int j = 0; j < connectedUsers.size(); j++) {
                UserInfo userInfo = connectedUsers.get(j);
                if (userInfo != null) {
                    if (connectId.equals(userInfo.getId())) {
                        index = j;
                    }
                }
            }
            if (index != -1) {
                connectedUsers.remove(index);
            }
        }


        // Of the users left in the connected list, only the teacher is redrawn, from the stored
        // camera record.
        for (int i = 0; i < connectedUsers.size(); i++) {
            UserInfo userInfo = connectedUsers.get(i);
            if (userInfo != null) {
                if (!TextUtils.isEmpty(teacherId)) {
                    if (teacherId.equals(userInfo.getId())) {

                        VerifySdkBean verifySdkBean = ZegoStore.getInstance().getVideoSocketTypeMapView(userInfo.getId(), "camera"); // 老师摄像头流

                        if (verifySdkBean != null) { //重新渲染视频
                            dispatchVideoType(verifySdkBean.getUserId(), verifySdkBean.getMediaId());
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除 当前用户 数据源 属性
     *
     * @param userId
     */
    public void kickOutRoom(String userId) {
        LogAarUtil.i(TAG_LOG, "  kickOutRoom : " + userId);
        // Only null is rejected; an empty id still clears connected-list entries in
        // removeVideoViewLayout before it returns.
        if (userId == null) return;

        removeVideoViewLayout(userId);
        ZegoStore.getInstance().removeConnectedUser(userId);
        ZegoStore.getInstance().removeRoomUser(userId);

    }

    /**
     * 结束直播，删除所有数据
     */
    public void endLiveRemoveAll() {

        // Clears the store and the big container. The container loses zegoModeVideoView itself, so
        // later checks on its child count find it empty.
        ZegoStore.getInstance().removeAllList();
        ZegoStore.getInstance().clearVerifyMap();
        mContainerMax.removeAllViews();
    }


    /**
     * 上课操作
     */
    public void startClass() {
        String roomVideoMode = RoomSharedStatus.getInstance().getRoomVideoMode();
        // The video bar is shown for video and screen modes; normal mode has no bar.
        if (!TextUtils.isEmpty(roomVideoMode)) {
            if (!roomVideoMode.equals(RoomSharedStatus.getModeNormal())) {
                videoModeRootView.setVisibility(View.VISIBLE);
            }
        }

        // -----------主动渲染老师摄像头流 ------------------
        String teacherId = GlobalParams.getInstance().getTeacherId();
        // The teacher's camera is drawn at once because its events may have come in while class
        // was off, when drawing is skipped.
        VerifySdkBean verifySdkBean = ZegoStore.getInstance().getVideoSocketTypeMapView(teacherId, "camera");

        if (verifySdkBean != null) {
            String userId = verifySdkBean.getUserId();
            String mediaId = verifySdkBean.getMediaId();

            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mediaId)) {
                dispatchVideoType(userId, mediaId);
            }
        }
    }

    /**
     * 下课操作
     */
    public void stopClass() {
        String roomVideoMode = RoomSharedStatus.getInstance().getRoomVideoMode();
        // Normal mode clears both the cached windows and the normal layout, and video mode clears
        // only the video layout items. Screen mode clears neither here, and all three hide the
        // video bar.
        if (roomVideoMode.equals(RoomSharedStatus.getModeNormal())) {
            removeAllVideoViewLayout();
        } else if (roomVideoMode.equals(RoomSharedStatus.getModeVideo())) {
            zegoModeVideoView.removeAllVideoViewItem();
        }
        videoModeRootView.setVisibility(View.GONE);
    }

    /**
     * 视频模式下，对共享屏幕视频处理
     *
     * @param types
     */
    public void setLocalScreenToVideo(String types) {
        if (TextUtils.isEmpty(types)) return;
        if (getRlScreenVideoView() == null) return;

        // Video mode shrinks the screen container to 1x1 so the shared screen is out of sight
        // without being detached.
        if (types.equals(RoomSharedStatus.getModeVideo())) {
            isScreen = true;
            RelativeLayout.LayoutParams settings = (RelativeLayout.LayoutParams) getRlScreenVideoView().getLayoutParams();
            settings.height = 1;
            settings.width = 1;
            settings.addRule(RelativeLayout.CENTER_IN_PARENT);
            getRlScreenVideoView().setLayoutParams(settings);
        } else if (types.equals(RoomSharedStatus.getModeScreen())) {
            isScreen = false;
            RelativeLayout.LayoutParams settings = (RelativeLayout.LayoutParams) getRlScreenVideoView().getLayoutParams();
            // Screen mode restores full height and derives width from the ratio. For example,
            // height 1010 and ratio 1.778 give (int) 1795.78 = 1795.
            final int maxHeight = measuredHeight == 0 ? windowsHeight - 70 : windowsHeight - measuredHeight;
            settings.height = maxHeight;
            settings.width = (int) (maxHeight * mScreenRatio);
            settings.addRule(RelativeLayout.CENTER_IN_PARENT);
            getRlScreenVideoView().setLayoutParams(settings);
        }
    }

    ////////////////////// 模式变化处理 ///////////////////////

    /**
     * 模式切换 界面
     *
     * @param newMode
     */
    public synchronized void onModeChange(final String newMode, double ratio) {
        // Synchronized on this manager so two mode changes cannot interleave their view edits.
        if (TextUtils.isEmpty(newMode)) return;

        if (newMode.equals(RoomSharedStatus.getModeNormal()) || newMode.equals(RoomSharedStatus.getModeVideo())) {
            setTypeSelfVideo(newMode);
        } else if (newMode.equals(RoomSharedStatus.getModeScreen())) {
            // Screen mode uses the video layout. The shared screen itself is placed by
            // openScreenModeVideoView when the teacher's stream draws.
            setTypeSelfVideo(RoomSharedStatus.getModeVideo());
        }
    }

    /**
     * Moves the windows between the two layouts. Video mode empties the normal layout and adds
     * every cached window to the video layout. Normal mode first pulls the teacher's screen stream
     * back out of the screen container, then empties the video layout and re-lays out the normal
     * view.
     */
    public void setTypeSelfVideo(String newMode) {
        if (TextUtils.isEmpty(newMode)) return;
        if (newMode.equals(RoomSharedStatus.getModeVideo())) {

            videoModeRootView.setVisibility(View.VISIBLE);

            List<RemoteVideoViewLayout> layoutMapList = ZegoStore.getInstance().getVideoLayoutMapList();

            // Without a cached list the bar is shown but neither layout changes.
            if (layoutMapList == null) return;

            if (mNormalModeRootView != null) {
                if (mNormalModeRootView.getChildCount() > 0) {
                    zegoModeNormalView.removeAllVideoViewItem();
                }
            }

            Log.i(TAG_LOG, " setTypeSelfVideo layoutMapList : " + layoutMapList.size());
            zegoModeVideoView.addItemVideoView(layoutMapList);

        } else if (newMode.equals(RoomSharedStatus.getModeNormal())) {

            // 传递屏幕共享画面切换给视频
            if (getRlScreenVideoView() != null) {

                // A non-empty screen container means the teacher's screen is shown there and must
                // be taken back before leaving video mode.
                if (getRlScreenVideoView().getChildCount() > 0) {
                    String teacherId = GlobalParams.getInstance().getTeacherId();
                    if (!TextUtils.isEmpty(teacherId)) {
                        List<VerifySdkBean> videoVerifyMapList = ZegoStore.getInstance().getVideoVerifyMapView(teacherId);
                        List<RemoteVideoViewLayout> layoutMapList = ZegoStore.getInstance().getVideoLayoutMapList(teacherId);

                        if (videoVerifyMapList != null && videoVerifyMapList.size() > 0) {
                            for (int n = 0; n < videoVerifyMapList.size(); n++) {
                                VerifySdkBean sdkBean = videoVerifyMapList.get(n);
                                String socketType = sdkBean.getSocketVideoType();
                                String deviceId = sdkBean.getMediaId();
                                if (!TextUtils.isEmpty(socketType)) {
                                    if (!TextUtils.isEmpty(deviceId)) {
                                        // Among the teacher's records, only screen records are
                                        // matched to cached windows by stream id.
                                        if (socketType.equals("screen")) { //屏幕流处理
                                            if ((layoutMapList != null) && (layoutMapList.size() > 0)) {

                                                for (int m = 0; m < layoutMapList.size(); m++) {
                                                    RemoteVideoViewLayout remoteMin = layoutMapList.get(m);
                                                    String mediaLayoutId = remoteMin.getDeviceId();
                                                    if (deviceId.equals(mediaLayoutId)) {
                                                        // The window is taken out of the layout and the
                                                        // store, the screen container is cleared, and the
                                                        // window's own screen display is turned off.
                                                        removeVideoViewLayout(remoteMin.getUserId(), mediaLayoutId);
                                                        getRlScreenVideoView().removeAllViews();
                                                        remoteMin.muteDisplayScreen(false);                 //渲染屏幕对象
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (mContainerMax != null) {
                if (mContainerMax.getChildCount() > 0) {
                    zegoModeVideoView.removeAllVideoViewItem();
                }
            }

            videoModeRootView.setVisibility(View.GONE);
            // Lets the normal layout resize its items for the new mode after the video layout is
            // emptied.
            zegoModeNormalView.modeVideoAdapterLayout(newMode);
        }
    }


    /**
     * 打开屏幕共享视频流
     *
     * @param ratio
     */
    private void openScreenModeVideoView(double ratio) {

        // Runs only in screen mode, since mode may have changed between the caller's check and
        // now.
        String roomVideoMode = RoomSharedStatus.getInstance().getRoomVideoMode();

        if (TextUtils.isEmpty(roomVideoMode)) return;
        if (!roomVideoMode.equals(RoomSharedStatus.getModeScreen())) return;

        String teacherId = GlobalParams.getInstance().getTeacherId();

        // The teacher's screen record leads to its cached window. Without either, nothing moves.
        VerifySdkBean boardSocketType = ZegoStore.getInstance().getVideoSocketTypeMapView(teacherId, "screen");

        if (boardSocketType != null) {

            // 老师共享屏幕不为空，取出复制 显示老师屏幕共享
            RemoteVideoViewLayout videoViewLayout = ZegoStore.getInstance().getVideoLayoutMapList(boardSocketType.getUserId(), boardSocketType.getMediaId());
            if (videoViewLayout == null) return;

            // Removes the window from the parent of its inner render container before the render
            // surface is moved.
            RelativeLayout parent = (RelativeLayout) videoViewLayout.getVideoViewRoomMin().getParent();  //如果不为空则进行复制到大画面中
            if (parent != null) {
                parent.removeView(videoViewLayout);
            }

            // The TextureView is moved out of the small window into the screen container, and the
            // window is marked as displaying the screen. Nothing happens if the window has no
            // surface.
            if (videoViewLayout.getVideoViewRoomMin().getChildCount() > 0) {

                TextureView videoViewMin = (TextureView) videoViewLayout.getVideoViewRoomMin().getChildAt(0);
                videoViewLayout.getVideoViewRoomMin().removeAllViews();
                videoViewLayout.muteDisplayScreen(true);                 //渲染屏幕对象

                getRlScreenVideoView().setVisibility(View.VISIBLE);
                getRlScreenVideoView().removeAllViews();

                RelativeLayout scrRelaView = getRlScreenVideoView();

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Same sizing as setLocalScreenToVideo: the height fills the space below the top
                // bar, and the width is that height times the given ratio.
                final int maxHeight = measuredHeight == 0 ? windowsHeight - 70 : windowsHeight - measuredHeight;
                params.height = maxHeight;
                params.width = (int) (maxHeight * ratio);

                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                scrRelaView.setLayoutParams(params);
                scrRelaView.addView(videoViewMin);

                Log.i(TAG_LOG, "  openScreenModeVideoView : " + roomVideoMode + " screenRatio : " + ratio);
            }
        }
    }


    /**
     * 打开音频播放器
     *
     * @param verifySdkBean
     */
    public void openMediaMp3Player(VerifySdkBean verifySdkBean) {
        // Needs the content layout; openMediaPlayer is called with false, and the zoom icon is
        // hidden because audio has no video to zoom.
        if (mContentRootLayout == null) return;

        if ("mediaAudio".equals(verifySdkBean.getSocketVideoType())) {
            // Any drag video is closed first, so audio and video media do not play at once.
            closeMediaMp4Player(); // 关闭 MP4 播放器
            mContentRootLayout.openMediaPlayer(false);
            mIvContentZoom.setVisibility(View.GONE);
        }
    }

    /**
     * 打开视频流
     *
     * @param verifySdkBean
     */
    public void openMediaDragPlayer(VerifySdkBean verifySdkBean) {

        if (rlDragVideoView == null) return;

        // Only mediaVideo records open a window. The old drag windows and the content player are
        // closed first, so one media video shows at a time.
        if ("mediaVideo".equals(verifySdkBean.getSocketVideoType())) {

            closeMediaPlayer(); //关闭视频播放器
            rlDragVideoView.removeAllViews();

            // 预览窗口
            RemoteDragVideoViewLayout videoViewLayout = createRemoteDragVideo(verifySdkBean);

            // 渲染上课资源视频
            mRoomLiveHelpZego.openIdRemoteVideo(videoViewLayout.getVideoTextureView(mActivity), verifySdkBean.getMediaId());

            // Window sized to half the screen height at 16:9, centred horizontally, with a top
            // margin of a quarter of the height. For a 1920x1080 window: height 540, width 960,
            // left margin 480, top margin 270.
            int height = BaseTools.getWindowsHeight(mActivity);
            int width = BaseTools.getWindowsWidth(mActivity);

            RelativeLayout.LayoutParams lpItem = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpItem.width = (height / 2) * 16 / 9;
            lpItem.height = height / 2;
            lpItem.setMargins((width - lpItem.width) / 2, lpItem.height / 2, 0, 0);

            videoViewLayout.setLayoutParams(lpItem);
            rlDragVideoView.addView(videoViewLayout);
        }
    }

    /**
     * 视频放大缩小处理
     *
     * @param sockectId
     */
    public void setZoomMediaVideoView(String sockectId, boolean isCheck) {
        // Matches drag windows by user id. The loop keeps the last match, and every child is cast
        // to RemoteDragVideoViewLayout, as added by openMediaDragPlayer.
        if (TextUtils.isEmpty(sockectId)) return;

        int height = BaseTools.getWindowsHeight(mActivity);
        int width = BaseTools.getWindowsWidth(mActivity);

        RelativeLayout.LayoutParams lpItem;

        if (rlDragVideoView.getChildCount() > 0) {

            int index = -1;
            for (int i = 0; i < rlDragVideoView.getChildCount(); i++) {
                RemoteDragVideoViewLayout videoViewLayout = (RemoteDragVideoViewLayout) rlDragVideoView.getChildAt(i);
                if (videoViewLayout.getUserId().equals(sockectId)) {
                    index = i;
                }
            }

            if (index != -1) {
                RemoteDragVideoViewLayout videoViewLayout = (RemoteDragVideoViewLayout) rlDragVideoView.getChildAt(index);
                lpItem = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // true fills the whole window and shows the shrink icon; false goes back to the
                // half-size centred layout used when the window was opened.
                if (isCheck) {
                    lpItem.width = width;
                    lpItem.height = height;

                    videoViewLayout.setLayoutParams(lpItem);
                    videoViewLayout.getIconMediaVideo().setImageDrawable(mActivity.getResources().getDrawable(R.drawable.largeclass_doc_to_small_nomal));
                } else {
                    lpItem.width = (height / 2) * 16 / 9;
                    lpItem.height = height / 2;
                    lpItem.setMargins((width - lpItem.width) / 2, lpItem.height / 2, 0, 0);

                    videoViewLayout.setLayoutParams(lpItem);
                    videoViewLayout.getIconMediaVideo().setImageDrawable(mActivity.getResources().getDrawable(R.drawable.courseware_to_screen_normal));
                }
            }
        }
    }

    /**
     * 关闭媒体播放器
     */
    public void closeMediaPlayer() {
        // Returns with no effect while no content layout is set, so the drag video also stays open
        // in that case.
        if (mContentRootLayout == null) return;

        closeMediaMp4Player();
        mContentRootLayout.closeMediaPlayer();
    }


    /**
     * 关闭媒体播放器
     */
    public void closeMediaMp4Player() {
        if (rlDragVideoView == null) return;

        // Clears the drag windows and resets the zoom icon to hidden with its default image.
        rlDragVideoView.removeAllViews();
        mIvContentZoom.setVisibility(View.GONE);
        mIvContentZoom.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.largeclass_doc_to_small_select));
    }


    /**
     * 设置 JS 与 Android 交互回调
     *
     * @param onJSAndroidChange 具体实现类
     */
    public void setWebChangeJsAndroid(JsAndroidChangeInterface onJSAndroidChange) {
        // Both the content layout and the callback must be present; the callback is passed
        // straight to the content layout.
        if (getmContentRootLayout() == null) return;
        if (onJSAndroidChange == null) return;

        getmContentRootLayout().setAndroidJsWebChange(onJSAndroidChange); // 设置回调监听
    }

    public RelativeLayout getRlScreenVideoView() {
        return rlScreenVideoView;
    }

    public void setRlScreenVideoView(RelativeLayout rlScreenVideoView) {
        this.rlScreenVideoView = rlScreenVideoView;
    }

    public void setmIvContentZoom(ImageView mIvContentZoom) {
        this.mIvContentZoom = mIvContentZoom;
    }

    public ContentRootLayout getmContentRootLayout() {
        return mContentRootLayout;
    }

    public void setmContentRootLayout(ContentRootLayout mContentRootLayout) {
        this.mContentRootLayout = mContentRootLayout;
    }

}
