/*
 * Places classroom video tiles on screen. At construction it sizes the video-mode container and
 * puts fresh normal-mode and video-mode views into their containers. Each stream is recorded in
 * the RoomStore singleton from both socket events and SDK events. When a record can be looked up,
 * a RemoteVideoViewLayout is created or reused and RoomLiveHelp is asked to render into it. Mode,
 * class state, UID and teacher id are read from the RoomSharedStatus and GlobalParams singletons.
 * The start paths return early unless class is on. The screen container, content root layout and
 * zoom icon are injected through setters after construction, and the screen and media paths read
 * them from these fields.
 */
package com.ixdetia.educationroom.room.global;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ixdetia.educationroom.Interface.JsAndroidChangeInterface;
import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.bean.JoinResDataBean;
import com.ixdetia.educationroom.bean.VerifySdkBean;
import com.ixdetia.educationroom.room.live.ContentRootLayout;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.tttSdk.RoomLiveHelp;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.ScreenUtils;
import com.ixdetia.educationroom.weiget.StandNetStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one room screen and works on views the caller has already laid out. Apart
 * from the container views, the screen ratio and the isScreen flag, all user and stream state it
 * reads or writes lives in the singletons.
 */
public class StandardRemoteManager {

    /**
     * Log tag shared by the android Log calls and the LogAarUtil call in kickOutRoom.
     */
    private static final String TAG_CLASS = "StandardRemoteManager2";
    private Activity mActivity;
    /**
     * Height of the network status bar as measured when the constructor ran. getMeasuredHeight
     * gives 0 before the view is measured, and in that case every sizing path subtracts a fixed 70
     * instead.
     */
    private final int measuredHeight;
    /**
     * Window height read once at construction and reused by setLocalScreenToVideo and
     * openScreenModeVideoView. openMediaDragPlayer and setZoomMediaVideoView read the window size
     * again on each call instead.
     */
    private final int windowsHeight;
    /**
     * Set true when setLocalScreenToVideo shrinks the screen container for video mode, and false
     * when it restores the container for screen mode. Nothing else in this class reads it.
     */
    public boolean isScreen = false;

    private UploadFileUIInterface mUploadFileUI;

    private final StandModeNormalView standModeNormalView;
    private final StandModeVideoView standModeVideoView;

    /**
     * videoModeRootView is shown for video and screen modes and hidden for normal mode.
     * mContainerMax hosts standModeVideoView and mNormalModeRootView hosts standModeNormalView.
     * rlScreenVideoView arrives later through its setter, and rlDragVideoView holds the draggable
     * multimedia tile.
     */
    private RelativeLayout videoModeRootView, mContainerMax, mNormalModeRootView, rlScreenVideoView, rlDragVideoView;

    private RoomLiveHelp mRoomLiveHelp;

    /**
     * Width-to-height ratio for the screen-share container, replaced on every setMode call. Width
     * is computed as height times ratio and truncated, e.g. a height of 1010 gives 1010 * 1.778 =
     * 1795.78, so 1795.
     */
    private double mScreenRatio = 1.778;

    //刘海高度
    private final int mNotchHeight;

    /**
     * Injected after construction. While it is null, openMediaMp3Player, closeMediaPlayer and
     * setWebChangeJsAndroid return without acting.
     */
    private ContentRootLayout mContentRootLayout;
    /**
     * Injected after construction. It is hidden whenever media audio opens and whenever the mp4
     * drag view is closed.
     */
    private ImageView mIvContentZoom;

    /**
     * Sizes mContainerMax to a 16:9 box as tall as the window minus the status bar. It then
     * replaces the children of both mode containers with new mode views and gives each the same
     * size. Example: window height 1080 with an unmeasured bar gives a height of 1010, and the
     * width is 1010 * 16 / 9 = 1795 in integer math.
     */
    public StandardRemoteManager(Activity activity, UploadFileUIInterface uploadFileUI, RelativeLayout containerMax,
                                 RelativeLayout normalModeRootView, StandNetStatusView standNetStatusView,
                                 RelativeLayout videoModeRootView, RoomLiveHelp roomLiveHelp, RelativeLayout dragVideoView) {

        this.mActivity = activity;
        mUploadFileUI = uploadFileUI;
        this.videoModeRootView = videoModeRootView;
        mRoomLiveHelp = roomLiveHelp;
        mContainerMax = containerMax;
        mNormalModeRootView = normalModeRootView;
        rlDragVideoView = dragVideoView;

        // This is 0 if the status view has not been measured yet; the branch below then falls back
        // to subtracting 70.
        measuredHeight = standNetStatusView.getMeasuredHeight();

        windowsHeight = BaseTools.getWindowsHeight(activity);

        // The cast requires mContainerMax to sit inside a RelativeLayout. Its existing params
        // object is changed in place and then set back so the new size takes effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContainerMax.getLayoutParams();
        if (measuredHeight == 0) {
            params.height = windowsHeight - 70;
        } else params.height = windowsHeight - measuredHeight;
        // The multiplication runs before the integer division, so only the final fraction is lost.
        // A height of 1010 gives 16160 / 9 = 1795, not 1010 / 9 * 16 = 1792.
        params.width = params.height * 16 / 9;
        int modeVideoHeight = params.height;
        int modeVideoWidth = params.width;
        mContainerMax.setLayoutParams(params);

        mNotchHeight = ScreenUtils.getNotchHeight(activity);

        standModeNormalView = new StandModeNormalView(activity);
        // Clearing first keeps exactly one normal-mode view in the container, even if an earlier
        // manager already added one to the same layout.
        mNormalModeRootView.removeAllViews();
        mNormalModeRootView.addView(standModeNormalView);
        standModeNormalView.setModeVideoSize(modeVideoWidth, modeVideoHeight);

        standModeVideoView = new StandModeVideoView(activity);
        // Same reasoning as the normal container: the video-mode container ends up holding only
        // this new standModeVideoView.
        mContainerMax.removeAllViews();
        mContainerMax.addView(standModeVideoView);
        standModeVideoView.setModeVideoSize(modeVideoWidth, modeVideoHeight);
    }

    /**
     * 判断是是否在连麦中
     */
    public boolean getUserConnectedPre(String userId) {
        // Linear scan of the connected list. A null or empty list gives false. Each entry and its
        // id must be non-null, because equals is called on the stored id.
        List<UserInfo> connectedUserList = RoomStore.getInstance().getConnectedUserList();
        boolean isUserConnected = false;
        if (connectedUserList != null && connectedUserList.size() > 0) {
            for (int i = 0; i < connectedUserList.size(); i++) {
                UserInfo userInfo = connectedUserList.get(i);
                if (userInfo.getId().equals(userId)) {
                    isUserConnected = true;
                    break;
                }
            }
        }
        return isUserConnected;
    }

    /**
     * 刚进入加载房间当前用户列表
     */
    public void setRoomUsers(List<UserInfo> roomUsers, int number, List<UserInfo> connectedUsers) {
        //清除房间成员和连麦用户列表,再添加,实现刷新
        RoomStore.getInstance().removeAllRoomUsers();
        RoomStore.getInstance().removeAllConnectedUsers();
        // The count is passed along with the list unchanged, and its use is decided inside
        // RoomStore.
        RoomStore.getInstance().addRoomTTTUsers(roomUsers, number);
        // The connected list is set from the argument as given rather than merged with the one
        // cleared above.
        RoomStore.getInstance().setConnectedUserList(connectedUsers);
    }

    /**
     * 用户加入房间，建立socket连接，获取房间内的连麦用户及房间用户
     */
    public void joinSockUser(JoinResDataBean joinResDataBean) {
        // Records every stream the server reports at join time in the socket map, each with
        // subscribe true. Only a stored audio multimedia stream is started here. Camera and video
        // streams are shown later, when the matching SDK event reaches addSdkUserMap and
        // dispatchVideoType. The response must carry non-null data, because getData() is
        // dereferenced directly.
        if (joinResDataBean == null) {
            return;
        }
        // streamCamera and streamMedia arrive as JSON strings inside the response, so they are
        // parsed separately with this Gson instance.
        Gson gson = new Gson();
        List<UserInfo> connectedUsers = joinResDataBean.getData().getConnectedUsers();

        //已经连麦摄像头数据
        if (connectedUsers != null && connectedUsers.size() > 0) {
            for (int i = 0; i < connectedUsers.size(); i++) {
                UserInfo userInfo = connectedUsers.get(i);
                // Null entries in the connected list are skipped rather than failing the whole
                // join.
                if (userInfo == null) {
                    continue;
                }
                //添加观察用户及视频播放状态
                RoomStore.getInstance().addSockUserVideoMap(userInfo.getId(),
                        userInfo.getMediaId(), "camera", true);
            }
        }

        //服务器存储摄像头视频播放状态
        String streamCamera = joinResDataBean.getData().getStreamCamera();
        // TextUtils.isEmpty treats null and "" alike, so either one means no stored camera stream
        // and the step is skipped.
        if (!TextUtils.isEmpty(streamCamera)) {
            JoinResDataBean.StreamCameraBean streamCameraBean = gson.fromJson(streamCamera,
                    JoinResDataBean.StreamCameraBean.class);
            //添加观察用户及视频播放状态
            RoomStore.getInstance().addSockUserVideoMap(streamCameraBean.getUserId(), streamCameraBean.getMediaId(),
                    "camera", true);
        }

        //服务器存储多媒体视频播放状态
        String streamMedia = joinResDataBean.getData().getStreamMedia();
        if (!TextUtils.isEmpty(streamMedia)) {
            JoinResDataBean.StreamMediaBean streamMediaBean = gson.fromJson(streamMedia,
                    JoinResDataBean.StreamMediaBean.class);

            // Any type other than exactly "video" maps to "mediaAudio". The initial value is
            // overwritten on both branches.
            String socketVideoType = "mediaVideo";
            if (streamMediaBean.getType().equals("video")) {
                socketVideoType = "mediaVideo";
            } else {
                // Only an exact "audio" type is started right below. A type that is neither
                // "video" nor "audio" is recorded as mediaAudio but not started.
                socketVideoType = "mediaAudio";
            }

            //添加观察用户及视频播放状态
            RoomStore.getInstance().addSockUserVideoMap(streamMediaBean.getUserId(), streamMediaBean.getMediaId(),
                    socketVideoType, true);

            //多媒体音频
            if (streamMediaBean.getType().equals("audio")) {
                //启动多媒体播放视频
                startMultimediaVideoView(streamMediaBean.getUserId(),
                        streamMediaBean.getMediaId(), socketVideoType);
            }

        }
    }

    /**
     * 加入socket 祖册连麦视频成功执行 add map
     */
    public void addSockUserMap(String userId, String mediaId, String socketVideoType, boolean subscribe) {
        // userId and the socket type are required, while mediaId may be empty and is stored as
        // given. With subscribe true, mediaAudio goes straight to the audio player, whose lookup
        // uses user and type only. Every other type goes through dispatchVideoType, which also
        // needs a non-empty mediaId and a stored record.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(socketVideoType)) {
            return;
        }
        //添加观察用户及视频播放状态
        RoomStore.getInstance().addSockUserVideoMap(userId, mediaId, socketVideoType, subscribe);

        //如果是注册视频
        if (subscribe) {
            // A call with subscribe false only updates the map above and starts nothing.
            Log.i(TAG_CLASS, "  addSockUserMap : " + userId);
            if (!TextUtils.isEmpty(socketVideoType)) {
                if (socketVideoType.equals("mediaAudio")) {
                    startMultimediaVideoView(userId, mediaId, socketVideoType);
                } else {
                    dispatchVideoType(userId, mediaId);
                }
            }
        }
    }

    /**
     * 加入sdk 祖册连麦视频成功执行 add map
     */
    public void addSdkUserMap(String userId, String mediaId, int videoType, boolean subscribe) {
        // Only userId is required here; mediaId and videoType are stored as given.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        //教室注册课堂视频时，将用户视频信息中的video类型(流类型),转成wb类型为video
        String teacherId = GlobalParams.getInstance().getTeacherId();
        // For the teacher, SDK video type 1 is stored as 0, so the teacher's class video matches
        // the lookups in this class that pass 0 (startCameraVideoView, startClass,
        // openScreenModeVideoView, brokenWebSocketsVideoView). Example: the teacher sending type 1
        // is stored as 0, while a student sending type 1 stays 1.
        if (!TextUtils.isEmpty(teacherId) && teacherId.equals(userId)) {
            if (videoType == 1) {
                RoomStore.getInstance().addSDKUserVideoMap(userId, mediaId, 0, subscribe);
            } else {
                RoomStore.getInstance().addSDKUserVideoMap(userId, mediaId, videoType, subscribe);
            }
        } else {
            RoomStore.getInstance().addSDKUserVideoMap(userId, mediaId, videoType, subscribe);
        }

        // With subscribe false the stream is only recorded. With true, dispatchVideoType tries to
        // render it right away from whatever record is stored for the user and media.
        if (subscribe) {
            Log.i(TAG_CLASS, "  addSdkUserMap : " + userId);
            //判断观察者视频类型
            dispatchVideoType(userId, mediaId);
        }
    }

    /**
     * 判断是那种观看类型
     */
    private void dispatchVideoType(String userId, String mediaId) {
        // Looks up the stored record for the user and media and routes by its socket type. If no
        // record exists or its socket type is empty, nothing happens. "mediaVideo" goes to the
        // draggable multimedia player; every other socket type, including "camera", goes to the
        // camera tile path.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(mediaId)) {
            return;
        }
        //匹配sdk socket视频数据
        VerifySdkBean verifySdkBean = RoomStore.getInstance().getVideoVerifyMapView(userId, mediaId);
        if (verifySdkBean == null || TextUtils.isEmpty(verifySdkBean.getSocketVideoType())) {
            return;
        }
        if (verifySdkBean.getSocketVideoType().equals("mediaVideo")) {
            //启动多媒体播放视频
            startMultimediaVideoView(verifySdkBean.getUserId(),
                    verifySdkBean.getMediaId(), verifySdkBean.getSocketVideoType());
        } else {
            //启动播放视频
            startCameraVideoView(verifySdkBean.getUserId(), verifySdkBean.getMediaId());
        }
    }

    /**
     * 启动播放摄像头视频
     */
    private void startCameraVideoView(String userId, String mediaId) {
        // Requires class on and a room video mode. The record is fetched again with the extra
        // argument 0, and a miss stops here. Even for a teacher stream, nothing is shown before
        // class starts; startClass dispatches the teacher again later.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(mediaId)) {
            return;
        }
        //条件
        boolean classOn = RoomSharedStatus.getInstance().ismClassOn();
        String modeVideo = RoomSharedStatus.getInstance().getRoomVideoMode();
        // Both conditions are read from RoomSharedStatus at call time, so a stream that arrives
        // before class starts is recorded but not shown.
        if (!classOn || TextUtils.isEmpty(modeVideo)) {
            return;
        }
        //先获取是否存在，不存在再创建
        VerifySdkBean verifySdkBean = RoomStore.getInstance().
                getVideoVerifyMapView(userId, mediaId, 0);
        if (verifySdkBean == null) {
            return;
        }
        Log.i(TAG_CLASS, "  mediaStartVideo : " + userId);
        //创建
        RemoteVideoViewLayout layoutView = startVideoView(verifySdkBean);
        if (layoutView != null) {
            // Normal mode places the tile in the normal view, passing the mode string along. Video
            // and screen modes both use the video-mode view.
            if (modeVideo.equals(RoomSharedStatus.getModeNormal())) {
                standModeNormalView.addVideoViewItem(layoutView, modeVideo);
            } else {
                standModeVideoView.addItemVideoView(layoutView);
                // In screen mode the tile is added to the video view first.
                // openScreenModeVideoView then moves the teacher tile's rendered SurfaceView into
                // the screen container at the stored ratio, so the order matters.
                if (modeVideo.equals(RoomSharedStatus.getModeScreen())) {
                    //判断是否是老师,如果是重新播放
                    String teacherId = GlobalParams.getInstance().getTeacherId();
                    if (!TextUtils.isEmpty(teacherId) && teacherId.equals(userId)) {
                        openScreenModeVideoView(mScreenRatio);
                    }
                }
            }
        }
    }

    /**
     * 启动播放多媒体视频
     */
    private void startMultimediaVideoView(String userId, String mediaId, String socketVideoType) {
        // Gated only on class being on, not on a video mode. The audio branch looks up by user and
        // socket type and needs no mediaId. The video branch looks up by user and mediaId.
        if (TextUtils.isEmpty(socketVideoType)) {
            return;
        }
        //条件
        boolean classOn = RoomSharedStatus.getInstance().ismClassOn();
        if (!classOn) {
            return;
        }
        //多媒体音频
        if (socketVideoType.equals("mediaAudio")) {
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            //多媒体音频播放流程走摄像头画面通知
            VerifySdkBean verifySdkBean = RoomStore.getInstance().
                    getVideoVerifyMp3View(userId, socketVideoType);
            if (verifySdkBean == null) {
                return;
            }
            // openMediaMp3Player also returns early when no content root layout has been injected.
            openMediaMp3Player(verifySdkBean);
        } else {
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(mediaId)) {
                return;
            }
            VerifySdkBean verifySdkBean = RoomStore.getInstance().
                    getVideoVerifyMapView(userId, mediaId);
            if (verifySdkBean == null) {
                return;
            }
            //多媒体视频
            openMediaDragPlayer(verifySdkBean);
        }
    }

    /**
     * 启动播放屏幕共享视频(对应sdk音视频流水线)  非"local"用户
     */
    private void mediaScreenVideo(String userId) {
        // Needs class on and a mode. The user's screen record is looked up with the argument 1.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        //条件
        boolean classOn = RoomSharedStatus.getInstance().ismClassOn();
        String modeVideo = RoomSharedStatus.getInstance().getRoomVideoMode();
        if (!classOn || TextUtils.isEmpty(modeVideo)) {
            return;
        }
        //获取屏幕数据
        VerifySdkBean verifySdkBean = RoomStore.getInstance().
                getVideoVerifyMapScreenView(userId, 1);
        if (verifySdkBean == null) {
            return;
        }
        Log.i(TAG_CLASS, "  mediaStartVideo : " + userId);
        //创建
        startVideoView(verifySdkBean);
    }

    /**
     * 启动播放视频
     */
    private RemoteVideoViewLayout startVideoView(VerifySdkBean verifySdkBean) {
        // Returns null unless the record and the local UID both exist and the record has a user
        // id. A tile already registered for the same user and media is reused after its inner
        // container is cleared; otherwise a new one is built. Either way it is registered again in
        // RoomStore, and the SDK renders into its inner container: local preview when the tile's
        // user is this client, remote video otherwise.
        String uid = GlobalParams.getInstance().getUID();
        RemoteVideoViewLayout layoutView = null;
        if (verifySdkBean != null && !TextUtils.isEmpty(uid)) {
            if (!TextUtils.isEmpty(verifySdkBean.getUserId())) {
                //先获取是否存在，不存在再创建
                layoutView = RoomStore.getInstance().
                        getVideoLayoutMapList(verifySdkBean.getUserId(),
                                verifySdkBean.getMediaId());
                // A missing tile is built from the record. A found tile is emptied below, so a
                // second render does not stack a new surface on the old one.
                if (layoutView == null) {
                    /**
                     * A）远程进入教室
                     * B）教室头像视频浮窗
                     */
                    layoutView = createRemoteVideo(verifySdkBean);
                } else {
                    //removeAllViews 否则会撕裂 单个老的view添加视频会重叠
                    layoutView.getVideoViewRoomMin().removeAllViews();
                }
                //多分辨率控制相关
                RoomStore.getInstance().addRoomLayoutMapList(layoutView.getUserId(), layoutView);
                //非本地用户画面显示目前情况只针对小画面
                Log.i(TAG_CLASS, "  startVideoView : " + layoutView.getUserId());
                // Remote user ids must parse as a long, because Long.parseLong throws
                // NumberFormatException otherwise. The tile's device id selects the stream.
                if (layoutView.getUserId().equals(uid)) {
                    mRoomLiveHelp.openLocalVideo(layoutView.getVideoViewRoomMin(), false, true);
                } else {
                    mRoomLiveHelp.openIdRemoteVideo(layoutView.getVideoViewRoomMin(),
                            Long.parseLong(layoutView.getUserId()), layoutView.getDeviceId(), false, true);
                }
            }
        }
        return layoutView;
    }

    /**
     * 小画面创建
     */
    private RemoteVideoViewLayout createRemoteVideo(VerifySdkBean verifySdkBean) {
        // The record's mediaId becomes the tile's device id. startVideoView later passes that id
        // to openIdRemoteVideo to choose the stream.
        RemoteVideoViewLayout layoutView = new RemoteVideoViewLayout(mActivity);
        layoutView.setDeviceId(verifySdkBean.getMediaId());
        layoutView.setUserId(verifySdkBean.getUserId());
        layoutView.setSdkVideoType(verifySdkBean.getSdkVideoType());
        return layoutView;
    }

    /**
     * 创建拖拽视频view
     */
    private RemoteDragVideoViewLayout createRemoteDragVideo(VerifySdkBean verifySdkBean) {
        // Built like createRemoteVideo, and also given the upload UI callback. It is used only for
        // the draggable multimedia tile.
        RemoteDragVideoViewLayout dragLayout = new RemoteDragVideoViewLayout(mActivity);
        dragLayout.setDeviceId(verifySdkBean.getMediaId());
        dragLayout.setUserId(verifySdkBean.getUserId());
        dragLayout.setSdkVideoType(verifySdkBean.getSdkVideoType());
        dragLayout.setUploadFileUI(mUploadFileUI);
        return dragLayout;
    }

    /**
     * 移除播放视频
     */
    public void removeVideoViewLayout(String userId) {
        //连麦视频
        String modeVideo = RoomSharedStatus.getInstance().getRoomVideoMode();
        // The connected-user entry is removed before the guards, so this happens even when no mode
        // is set or the user has no tile. Everything after needs both a mode and a userId.
        RoomStore.getInstance().removeConnectedUser(userId);

        if (TextUtils.isEmpty(modeVideo) || TextUtils.isEmpty(userId)) {
            return;
        }
        //通过匹配找到对应item删除
        List<RemoteVideoViewLayout> layoutViewList = RoomStore.getInstance().
                getVideoLayoutMapList(userId);
        if (layoutViewList == null || layoutViewList.size() <= 0) {
            return;
        }
        // Each tile registered for the user is taken out of the view for the current mode only.
        for (int i = 0; i < layoutViewList.size(); i++) {
            RemoteVideoViewLayout remoteVideoViewLayout = layoutViewList.get(i);
            if (remoteVideoViewLayout.getUserId().equals(userId)) {
                //移除
                if (modeVideo.equals(RoomSharedStatus.getModeNormal())) {
                    standModeNormalView.removeVideoViewItem(remoteVideoViewLayout, modeVideo);
                } else {
                    standModeVideoView.removeItemVideoView(remoteVideoViewLayout);
                }
            }
        }
        //移除列表
        RoomStore.getInstance().removeLargeVideoList(userId);
        //设置自身播放观察者
        String uid = GlobalParams.getInstance().getUID();
        // Only when the removed user is this client does the SDK role drop to 3.
        // statusConnectedMic checks for that value before raising the role back to 2.
        if (!TextUtils.isEmpty(uid) && uid.equals(userId)) {
            //sdk移除连麦视频推流
            mRoomLiveHelp.setClientRole(3);
        }
    }

    /**
     * 下台仅仅移除列表
     */
    public void removeAllVideoViewLayout() {
        // Clears the whole RoomStore tile registry but removes items only from the normal-mode
        // view. standModeVideoView is left as it is.
        RoomStore.getInstance().clearVideoRoomLayoutMapList();
        //移除画面
        standModeNormalView.removeAllVideoViewItem();
    }

    /**
     * 模式切换
     */
    public void setMode(String mode, double screenRatio) {
        // The mode and ratio are stored first, because onModeChange and openScreenModeVideoView
        // read the mode back from RoomSharedStatus. With class off, the video root is hidden and
        // both mode views are cleared, but the tile registry is kept.
        RoomSharedStatus.getInstance().setRoomVideoMode(mode);
        mScreenRatio = screenRatio;
        boolean classOn = RoomSharedStatus.getInstance().ismClassOn();
        if (classOn) {
            onModeChange(mode, screenRatio);
        } else {
            videoModeRootView.setVisibility(View.GONE);
            //清除画面
            if (mNormalModeRootView != null && mNormalModeRootView.getChildCount() > 0) {
                standModeNormalView.removeAllVideoViewItem();
            }
            if (mContainerMax != null && mContainerMax.getChildCount() > 0) {
                standModeVideoView.removeAllVideoViewItem();
            }
        }
    }

    /**
     * 视频播放状态变化
     */
    public void videoStatusChanged(String userId, boolean isClose) {
        // The camera flag is stored on the user, then applied to every tile registered for that
        // user. A null tile list updates only the flag.
        UserInfo findUserById = RoomStore.getInstance().findUserById(userId);
        if (findUserById != null) {
            findUserById.setCamClosed(isClose);
        }
        List<RemoteVideoViewLayout> layoutViewList = RoomStore.getInstance().
                getVideoLayoutMapList(userId);
        if (layoutViewList != null) {
            for (int i = 0; i < layoutViewList.size(); i++) {
                RemoteVideoViewLayout remoteVideoViewLayout = layoutViewList.get(i);
                remoteVideoViewLayout.muteVideo(isClose);
            }
        }
    }

    /**
     * 音频播放状态变化
     */
    public void audioStatusChanged(String userId, boolean isClose) {
        // Same flow as videoStatusChanged, for the microphone flag and muteAudio.
        UserInfo findUserById = RoomStore.getInstance().findUserById(userId);
        if (findUserById != null) {
            findUserById.setMicClosed(isClose);
        }
        List<RemoteVideoViewLayout> layoutViewList = RoomStore.getInstance().
                getVideoLayoutMapList(userId);
        if (layoutViewList != null) {
            for (int i = 0; i < layoutViewList.size(); i++) {
                RemoteVideoViewLayout remoteVideoViewLayout = layoutViewList.get(i);
                remoteVideoViewLayout.muteAudio(isClose);
            }
        }
    }

    /**
     * 连麦改变,上麦,立刻开启,下麦,立刻停止
     */
    public void statusConnectedMic(String userId, String state) {
        // For a known user, every state change also resets the stored mic and camera flags to
        // open. Only when the local user becomes connected does anything more happen. Role 3 is
        // raised to 2 through the SDK. An existing role 2 instead registers the local camera
        // through addSockUserMap, with the userId also used as the mediaId. Any other role does
        // nothing.
        String uid = GlobalParams.getInstance().getUID();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(state) || TextUtils.isEmpty(uid)) {
            return;
        }
        //tttsdk，连麦时间不同
        UserInfo findUserById = RoomStore.getInstance().findUserById(userId);
        if (findUserById != null) {
            findUserById.setState(state);
            //重置连麦设置麦克风状态
            findUserById.setMicClosed(false);
            //重置连麦设置摄像头状态
            findUserById.setCamClosed(false);
        }
        if (state.equals(RoomSharedStatus.getStateConnected())) {
            int sdkRole = GlobalParams.getInstance().getSdkRole();
            if (uid.equals(userId)) {
                if (sdkRole == 3) {
                    //升级为说话者 更换身份
                    mRoomLiveHelp.setClientRole(2);
                } else if (sdkRole == 2) {
                    //告诉sdk连麦老师，使用摄像头注册观察，sdk自己同意禁麦等状态
                    addSockUserMap(userId, userId, "camera", true);
                }
            }
        }
    }

    /**
     * 静音白板推流
     */
    public void muteWhiteBoard(String userId, boolean isMuted) {
        // isMuted is passed to setWhiteBoardAccess unchanged, so the stored access value equals
        // the mute flag. It is then applied to every tile registered for the user.
        UserInfo findUserById = RoomStore.getInstance().findUserById(userId);
        if (findUserById != null) {
            findUserById.setWhiteBoardAccess(isMuted);
        }
        List<RemoteVideoViewLayout> layoutViewList = RoomStore.getInstance().
                getVideoLayoutMapList(userId);
        if (layoutViewList != null) {
            for (int i = 0; i < layoutViewList.size(); i++) {
                RemoteVideoViewLayout remoteVideoViewLayout = layoutViewList.get(i);
                remoteVideoViewLayout.muteWhiteBoard(isMuted);
            }
        }
    }

    /**
     * 成员加入房间
     */
    public void onSoKetMemberJoinRoom(UserInfo userInfo) {
        //删除老用户
        UserInfo findUserById = RoomStore.getInstance().findUserById(userInfo.getId());
        // Removing any entry with the same id before adding keeps one room entry per user id.
        // userInfo must be non-null, because getId is called on it at once.
        if (findUserById != null) {
            RoomStore.getInstance().removeRoomUser(findUserById.getId());
        }
        //房间添加新用户
        RoomStore.getInstance().addRoomTTTUser(userInfo);
    }

    /**
     * 弱网
     */
    public void brokenWebSocketsVideoView() {
        // Reconciles tiles with the connected list after a broken connection. Tiles whose user is
        // no longer connected are removed, except the teacher's. A connected teacher without a
        // tile is rendered again. Example: connected {T, A}, tiles {T, B}, teacher T. The shared
        // ids are {T}, B's tile is removed, and the connected remainder {A} holds no teacher, so
        // nothing is loaded.
        String teacherId = GlobalParams.getInstance().getTeacherId();
        //判断是否真的掉线,和videoLayout匹配一下
        List<UserInfo> connectedUserList = RoomStore.getInstance().getConnectedUserList();
        List<RemoteVideoViewLayout> layoutViewList = RoomStore.getInstance().
                getVideoLayoutMapList();
        //取出所有id
        List<String> connectedList = new ArrayList<>();
        List<String> videoLayoutList = new ArrayList<>();
        //两个集合取交集
        if (connectedUserList != null && layoutViewList != null) {
            // Nothing runs when either list is null.
            for (int i = 0; i < connectedUserList.size(); i++) {
                UserInfo userInfo = connectedUserList.get(i);
                if (userInfo != null) {
                    connectedList.add(userInfo.getId());
                }
            }
            for (int i = 0; i < layoutViewList.size(); i++) {
                RemoteVideoViewLayout remoteVideoViewLayout = layoutViewList.get(i);
                if (remoteVideoViewLayout != null) {
                    videoLayoutList.add(remoteVideoViewLayout.getUserId());
                }
            }
            //取出重复的
            videoLayoutList.retainAll(connectedList);

            //取出和videoLayout不同,页面重复加载的
            for (int i = 0; i < videoLayoutList.size(); i++) {
                // retainAll keeps duplicates in the receiving list, so a connected user with two
                // tiles appears twice here. Both tiles are then dropped from the working tile
                // list, one per pass, since position ends at the last match.
                String userId = videoLayoutList.get(i);
                int position = -1;
                for (int j = 0; j < layoutViewList.size(); j++) {
                    RemoteVideoViewLayout remoteVideoViewLayout = layoutViewList.get(j);
                    if (remoteVideoViewLayout.getUserId().equals(userId)) {
                        position = j;
                    }
                }
                if (position != -1) {
                    layoutViewList.remove(position);
                }
            }

            //移除视频画面,除老师
            for (int i = 0; i < layoutViewList.size(); i++) {
                // What is left are tiles whose user is not connected. Each is removed from the
                // screen and from the video map, except the teacher's. When no teacher id is
                // known, every tile is skipped and nothing is removed.
                RemoteVideoViewLayout remoteVideoViewLayout = layoutViewList.get(i);
                String userId = remoteVideoViewLayout.getUserId();
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(teacherId) || userId.equals(teacherId)) {
                    continue;
                }
                //移除画面
                removeVideoViewLayout(remoteVideoViewLayout.getUserId());
                //移除列表
                RoomStore.getInstance().removeUserVideoMapView(remoteVideoViewLayout.getUserId());
            }

            //同时移除socket和videoLayout重复的
            for (int i = 0; i < videoLayoutList.size(); i++) {
                // Each shared id removes its last matching entry from the connected list. What
                // remains are connected users that had no tile.
                String userId = videoLayoutList.get(i);
                int position = -1;
                for (int j = 0; j < connectedUserList.size(); j++) {
                    UserInfo userInfo = connectedUserList.get(j);
                    if (userInfo == null) {
                        continue;
                    }
                    if (userId.equals(userInfo.getId())) {
                        position = j;
                    }
                }
                if (position != -1) {
                    connectedUserList.remove(position);
                }
            }

            //加载老师画面
            for (int i = 0; i < connectedUserList.size(); i++) {
                // Of those, only the teacher is rendered again, through the teacher's record
                // looked up with 0. Example: connected {T} and no tiles leaves {T}, so the
                // teacher's stream is dispatched.
                UserInfo userInfo = connectedUserList.get(i);
                if (userInfo == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(teacherId) && teacherId.equals(userInfo.getId())) {
                    //分发 0 route
                    VerifySdkBean verifySdkBean = RoomStore.getInstance().
                            getVideoVerifyMapView(userInfo.getId(), 0);
                    if (verifySdkBean != null) {
                        dispatchVideoType(verifySdkBean.getUserId(), verifySdkBean.getMediaId());
                    }
                }
            }
        }
    }

    /**
     * 踢人下麦移除
     */
    public void kickOutRoom(String userId) {
        // A null id returns right after logging. Tiles are removed first, then the user is dropped
        // from the connected list and the room list.
        LogAarUtil.i(TAG_CLASS, "  kickOutRoom : " + userId);
        if (userId == null) return;
        removeVideoViewLayout(userId);
        RoomStore.getInstance().removeConnectedUser(userId);
        RoomStore.getInstance().removeRoomUser(userId);
    }

    /**
     * 直播结束移除所有数据
     */
    public void endLiveRemoveAll() {
        // Clears the RoomStore lists and the verify map, and removes standModeVideoView from
        // mContainerMax. The normal container is left attached, and the later child-count checks
        // on mContainerMax then skip clearing the video view.
        RoomStore.getInstance().removeAllList();
        RoomStore.getInstance().clearVerifyMap();
        mContainerMax.removeAllViews();
    }

    /**
     * 开始上课
     */
    public void startClass() {
        // The video root is shown for any mode that is set and is not normal. The teacher's record
        // stored under 0 is then dispatched, provided it has both a user and a media id.
        String modeVideo = RoomSharedStatus.getInstance().getRoomVideoMode();
        if (!TextUtils.isEmpty(modeVideo)) {
            if (!modeVideo.equals(RoomSharedStatus.getModeNormal())) {
                videoModeRootView.setVisibility(View.VISIBLE);
            }
        }
        //加载老师画面
        String teacherId = GlobalParams.getInstance().getTeacherId();
        //分发 0 route
        VerifySdkBean verifySdkBean = RoomStore.getInstance().
                getVideoVerifyMapView(teacherId, 0);
        if (verifySdkBean != null) {
            String userId = verifySdkBean.getUserId();
            String mediaId = verifySdkBean.getMediaId();
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mediaId)) {
                dispatchVideoType(userId, mediaId);
            }
        }
    }

    /**
     * 下课
     */
    public void stopClass() {
        // A mode must already be set, because equals is called on it. Normal mode clears the
        // registry and normal tiles, and video mode clears the video view. Screen mode matches
        // neither branch, so only the root below is hidden.
        String modeVideo = RoomSharedStatus.getInstance().getRoomVideoMode();
        if (modeVideo.equals(RoomSharedStatus.getModeNormal())) {
            removeAllVideoViewLayout();
        } else if (modeVideo.equals(RoomSharedStatus.getModeVideo())) {
            standModeVideoView.removeAllVideoViewItem();
        }
        videoModeRootView.setVisibility(View.GONE);
    }

    /**
     * 屏幕共享模式本地切视频模式
     */
    public void setLocalScreenToVideo(String screenToVideo) {
        // "video" shrinks the screen container to 1x1, centred. "screen" restores it to the stored
        // height times mScreenRatio, e.g. 1010 * 1.778 gives 1795 wide. Any other value, and a
        // screen container that was never injected, are ignored.
        if (TextUtils.isEmpty(screenToVideo)) {
            return;
        }
        if (getRlScreenVideoView() == null) return;
        if (screenToVideo.equals(RoomSharedStatus.getModeVideo())) {
            isScreen = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getRlScreenVideoView().getLayoutParams();
            // Shrinking instead of changing visibility keeps the container and its SurfaceView in
            // the layout, ready to be restored.
            params.height = 1;
            params.width = 1;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            getRlScreenVideoView().setLayoutParams(params);
        } else if (screenToVideo.equals(RoomSharedStatus.getModeScreen())) {
            isScreen = false;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getRlScreenVideoView().getLayoutParams();
            if (measuredHeight == 0) {
                params.height = windowsHeight - 70;
            } else params.height = windowsHeight - measuredHeight;
            params.width = (int) (params.height * mScreenRatio);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            getRlScreenVideoView().setLayoutParams(params);
        }
    }

    /**
     * 模式切换
     */
    public synchronized void  onModeChange(String model, double screenRatio) {
        // Synchronized, so two mode switches cannot interleave their view moves. An empty or
        // unknown mode is ignored. Screen mode lays tiles out as video mode, then moves the
        // teacher's surface into the screen container.
        if (TextUtils.isEmpty(model)) {
            return;
        }
        if (model.equals(RoomSharedStatus.getModeNormal()) || model.equals(RoomSharedStatus.getModeVideo())) {
            setTypeSelfVideo(model);
        } else if (model.equals(RoomSharedStatus.getModeScreen())) {
            setTypeSelfVideo(RoomSharedStatus.getModeVideo());
            //模拟开启老师屏幕共享视频
            openScreenModeVideoView(screenRatio);
        }
    }

    /**
     * 模式切换 设置观察者model
     *
     * @param model 模式
     */
    public void setTypeSelfVideo(String model) {
        // Video mode shows the root, clears normal tiles and adds every registered tile to the
        // video view. Normal mode first returns the screen container's surface to the teacher's
        // tile. It then clears the video view, hides the root and lets the normal view adjust its
        // layout.
        if (TextUtils.isEmpty(model)) {
            return;
        }
        if (model.equals(RoomSharedStatus.getModeVideo())) {
            videoModeRootView.setVisibility(View.VISIBLE);
            //切换为视频模式
            List<RemoteVideoViewLayout> layoutMapList = RoomStore.getInstance().getVideoLayoutMapList();
            if (layoutMapList != null) {

                if (mNormalModeRootView != null && mNormalModeRootView.getChildCount() > 0) {
                    standModeNormalView.removeAllVideoViewItem();
                }
                Log.i(TAG_CLASS, " setTypeSelfVideo layoutMapList : " + layoutMapList.size());
                standModeVideoView.addItemVideoView(layoutMapList);
            }
        } else if (model.equals(RoomSharedStatus.getModeNormal())) {
            // The first child of the screen container must be a SurfaceView for the cast below. It
            // is the surface openScreenModeVideoView moved there.
            if (getRlScreenVideoView() != null && getRlScreenVideoView().getChildCount() > 0) {
                //切换为正常模式
                SurfaceView surfaceView = (SurfaceView) getRlScreenVideoView().getChildAt(0);
                //加入到老师view中
                String teacherId = GlobalParams.getInstance().getTeacherId();
                VerifySdkBean verifySdkBean = RoomStore.getInstance().
                        getVideoVerifyMapView(teacherId, 0);
                if (verifySdkBean != null) {
                    RemoteVideoViewLayout layoutMapList = RoomStore.getInstance().
                            getVideoLayoutMapList(verifySdkBean.getUserId(), verifySdkBean.getMediaId());
                    // If the teacher has no registered tile, the surface stays in the screen
                    // container.
                    if (layoutMapList != null) {
                        if (layoutMapList.getVideoViewRoomMin().getChildCount() > 0) {
                            layoutMapList.getVideoViewRoomMin().removeAllViews();
                        }
                        // A view can have only one parent, so the screen container is emptied
                        // before the surface is added to the tile. Otherwise addView would throw
                        // IllegalStateException.
                        getRlScreenVideoView().removeAllViews();
                        // Inside a normal tile the surface no longer needs to sit above other
                        // surfaces, and the tile's screen-display state is turned off again.
                        surfaceView.setZOrderMediaOverlay(false);
                        layoutMapList.muteDisplayScreen(false);
                        layoutMapList.getVideoViewRoomMin().addView(surfaceView);
                    }
                }
            }

            //先移除之前画面
            if (mContainerMax != null && mContainerMax.getChildCount() > 0) {
                standModeVideoView.removeAllVideoViewItem();
            }
            videoModeRootView.setVisibility(View.GONE);
            //适配布局
            standModeNormalView.modeVideoAdapterLayout(model);
        }
    }

    /**
     * 打开屏幕共享模式全屏查看画面
     */
    private void openScreenModeVideoView(double screenRatio) {
        //外层需要判断
        String modeVideo = RoomSharedStatus.getInstance().getRoomVideoMode();
        // Acts only when RoomSharedStatus holds screen mode, whichever caller passes the ratio.
        if (TextUtils.isEmpty(modeVideo) || !modeVideo.equals(RoomSharedStatus.getModeScreen())) {
            return;
        }
        //加载老师画面
        String teacherId = GlobalParams.getInstance().getTeacherId();
        VerifySdkBean verifySdkBean = RoomStore.getInstance().
                getVideoVerifyMapView(teacherId, 0);
        // Without the teacher's record stored under 0 there is nothing to show full screen.
        if (verifySdkBean == null) return;

        //直接从视频轮播图拿,便于处理移除逻辑
        RemoteVideoViewLayout layoutMapList = RoomStore.getInstance().
                getVideoLayoutMapList(verifySdkBean.getUserId(), verifySdkBean.getMediaId());
        if (layoutMapList != null) {
            // The parent of the tile's inner container must be a RelativeLayout for this cast;
            // removeView is then called on it with the tile.
            RelativeLayout parent = (RelativeLayout) layoutMapList.getVideoViewRoomMin().getParent();
            if (parent != null) {
                parent.removeView(layoutMapList);
            }
            //移入其它view中
            if (layoutMapList.getVideoViewRoomMin().getChildCount() > 0) {
                // Only the first child is moved, and it must be a SurfaceView. If the tile has no
                // rendered child yet, nothing is moved and the screen container stays as it was.
                SurfaceView surfaceView = (SurfaceView) layoutMapList.getVideoViewRoomMin().getChildAt(0);
                layoutMapList.getVideoViewRoomMin().removeAllViews();
                //不处理自己状态
                layoutMapList.muteDisplayScreen(true);
                getRlScreenVideoView().setVisibility(View.VISIBLE);
                getRlScreenVideoView().removeAllViews();
                // -2 is WRAP_CONTENT, but both sizes are overwritten right after. The height
                // follows the same status-bar rule as the constructor.
                RelativeLayout.LayoutParams adapterParams = new RelativeLayout.LayoutParams(-2, -2);
                if (measuredHeight == 0) {
                    adapterParams.height = windowsHeight - 70;
                } else adapterParams.height = windowsHeight - measuredHeight;
                // Width is height times the ratio, truncated. A height of 1030 with ratio 1.5
                // gives 1545.
                adapterParams.width = (int) (adapterParams.height * screenRatio);
                adapterParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                getRlScreenVideoView().setLayoutParams(adapterParams);
                // Raising the surface's Z order lets it draw above the other video surfaces in the
                // window while it is shown full screen.
                surfaceView.setZOrderMediaOverlay(true);
                getRlScreenVideoView().addView(surfaceView);
                Log.i(TAG_CLASS, "  openScreenModeVideoView : " + modeVideo + " screenRatio : " + screenRatio);
            }
        }

    }

    /**
     * 播放媒体音频
     */
    public void openMediaMp3Player(VerifySdkBean verifySdkBean) {
        // The record must be non-null. Audio is handled only when a content root was injected and
        // the record's socket type is exactly "mediaAudio".
        if (mContentRootLayout == null || !"mediaAudio".equals(verifySdkBean.getSocketVideoType())) {
            return;
        }
        //先关闭mp4
        closeMediaMp4Player();

        mContentRootLayout.openMediaPlayer(false);
        mIvContentZoom.setVisibility(View.GONE);
    }

    /**
     * 播放媒体视频画面
     */
    public void openMediaDragPlayer(VerifySdkBean verifySdkBean) {
        // The record must be non-null and its socket type exactly "mediaVideo". closeMediaPlayer
        // also clears the drag container, so one drag tile remains.
        if (rlDragVideoView == null || !"mediaVideo".equals(verifySdkBean.getSocketVideoType())) {
            return;
        }
        //先关闭mp3
        closeMediaPlayer();

        rlDragVideoView.removeAllViews();
        RemoteDragVideoViewLayout dragLayout = createRemoteDragVideo(verifySdkBean);
        // The user id must parse as a long, because Long.valueOf throws NumberFormatException
        // otherwise.
        mRoomLiveHelp.openIdRemoteVideo(dragLayout.getVideoViewRoomMin(), Long.valueOf(verifySdkBean.getUserId()),
                verifySdkBean.getMediaId(), true, false);
        // These locals hide the field and read the window size again, so rotation or resizing
        // since construction is taken into account.
        int windowsHeight = BaseTools.getWindowsHeight(mActivity);
        int windowsWidth = BaseTools.getWindowsWidth(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.height = windowsHeight / 2;
        params.width = params.height * 16 / 9;
        // The tile is half the window height at 16:9, centred horizontally with a top margin of a
        // quarter of the window. Example: a 2340x1080 window gives 960x540 at left 690, top 270.
        params.setMargins((windowsWidth - params.width) / 2, params.height / 2, 0, 0);
        dragLayout.setLayoutParams(params);
        rlDragVideoView.addView(dragLayout);
    }

    /**
     * 媒体视频 放大缩小
     */
    public void setZoomMediaVideoView(String userId, boolean isZoom) {
        // Every child of the drag container must be a RemoteDragVideoViewLayout for the cast. The
        // last child whose user matches is resized.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        int windowsHeight = BaseTools.getWindowsHeight(mActivity);
        int windowsWidth = BaseTools.getWindowsWidth(mActivity);
        if (rlDragVideoView.getChildCount() > 0) {
            int position = -1;
            for (int i = 0; i < rlDragVideoView.getChildCount(); i++) {
                RemoteDragVideoViewLayout remoteDragVideoViewLayout = (RemoteDragVideoViewLayout) rlDragVideoView.getChildAt(i);
                if (remoteDragVideoViewLayout.getUserId().equals(userId)) {
                    position = i;
                }
            }
            if (position != -1) {
                RemoteDragVideoViewLayout remoteDragVideoViewLayout = (RemoteDragVideoViewLayout) rlDragVideoView.getChildAt(position);
                // Fresh params are built on each call, so zooming drops the margins and fills the
                // whole window. Un-zooming rebuilds the same centred size that openMediaDragPlayer
                // uses.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                if (isZoom) {
                    params.width = windowsWidth;
                    params.height = windowsHeight;
                    remoteDragVideoViewLayout.setLayoutParams(params);
                    remoteDragVideoViewLayout.getIconMediaVideo().setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.largeclass_doc_to_small_nomal));
                } else {
                    params.height = windowsHeight / 2;
                    params.width = params.height * 16 / 9;
                    params.setMargins((windowsWidth - params.width) / 2, params.height / 2, 0, 0);
                    remoteDragVideoViewLayout.setLayoutParams(params);
                    remoteDragVideoViewLayout.getIconMediaVideo().setImageDrawable(
                            mActivity.getResources().getDrawable(R.drawable.courseware_to_screen_normal));
                }
            }
        }
    }

    /**
     * 关闭多媒体画面 mp3和mp4
     */
    public void closeMediaPlayer() {
        // Without an injected content root, neither the audio player nor the drag view is closed.
        if (mContentRootLayout != null) {
            //先关闭mp4
            closeMediaMp4Player();
            mContentRootLayout.closeMediaPlayer();
        }
    }

    /**
     * 只关闭多媒体视频画面 mp4,老师下麦/断连/移除/下课时，需关闭本地画面和云上画面
     */
    public void closeMediaMp4Player() {
        // When the drag container exists, the zoom icon must have been injected too, because it is
        // used here without a check.
        if (rlDragVideoView != null) {
            rlDragVideoView.removeAllViews();
            mIvContentZoom.setVisibility(View.GONE);
            mIvContentZoom.setImageDrawable(mActivity.getResources().
                    getDrawable(R.drawable.largeclass_doc_to_small_select));
        }
    }

    /**
     * js 与 android 交互
     */
    public void setWebChangeJsAndroid(JsAndroidChangeInterface jsAndroidChangeInterface) {
        // The bridge is forwarded only after setmContentRootLayout has run; before that, or with a
        // null bridge, the call does nothing.
        if (getmContentRootLayout() == null || jsAndroidChangeInterface == null) {
            return;
        }
        getmContentRootLayout().setAndroidJsWebChange(jsAndroidChangeInterface);
    }

    public RelativeLayout getRlScreenVideoView() {
        return rlScreenVideoView;
    }

    public void setRlScreenVideoView(RelativeLayout rlScreenVideoView) {
        // Injected after construction. setLocalScreenToVideo, setTypeSelfVideo and
        // openScreenModeVideoView read it through the getter.
        this.rlScreenVideoView = rlScreenVideoView;
    }

    public void setmIvContentZoom(ImageView mIvContentZoom) {
        this.mIvContentZoom = mIvContentZoom;
    }

    public ContentRootLayout getmContentRootLayout() {
        return mContentRootLayout;
    }

    public void setmContentRootLayout(ContentRootLayout mContentRootLayout) {
        // Injected after construction. Until it is set, media-audio playback, closeMediaPlayer and
        // the JS bridge setup return without acting.
        this.mContentRootLayout = mContentRootLayout;
    }

}
