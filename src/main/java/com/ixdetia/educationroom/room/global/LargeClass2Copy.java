/*
 * Runs the large-class live room screen: it enters and leaves the real-time SDK room through
 * RoomLiveHelp, and it keeps the shared RoomStore and GlobalParams singletons in step with users,
 * teacher, assistant and stream state. Socket join data and SDK callbacks record each user's media
 * in RoomStore maps through addSockUserMap and addSdkUserMap, and later lookups such as
 * getVideoVerifyMapView read those records back to decide which video view to open. The teacher's
 * picture comes either from a CDN pull played by the ijk player held in ijkVideoView, or from the
 * RTC SDK. removeCDNVideoLayout and onFirstRemoteVideoView switch from the CDN player to the RTC
 * view. Other methods size the video and whiteboard views, run a five-second join-room heartbeat,
 * and upload screenshots and chat images either to OSS or as base64, depending on
 * Constant.OSS_SUPPORTED. Several media methods dereference coursewareFragment without a null
 * check, so setCoursewareFragment has to run before them.
 */
package com.ixdetia.educationroom.room.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.QbSdk;
import com.ixdetia.educationroom.Fragment.CourseWareFragment;
import com.ixdetia.educationroom.Fragment.PersonFragment;
import com.ixdetia.educationroom.Interface.LargeUiInterface;
import com.ixdetia.educationroom.RoomManager;
import com.ixdetia.educationroom.adapter.RoomLargeVideoAdapter;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.bean.JoinResDataBean;
import com.ixdetia.educationroom.bean.VerifySdkBean;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.RoomPresenter;
import com.ixdetia.educationroom.room.UploadFilePresenter;
import com.ixdetia.educationroom.room.live.LargeClassActivity;
import com.ixdetia.educationroom.room.live.LargeClassStateActivity;
import com.ixdetia.educationroom.room.messagebean.StreamSwitchBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.tttSdk.RoomLiveHelp;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.ImagePathUtil;
import com.ixdetia.educationroom.util.JsWebChangeAndroid;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.ScreenUtils;
import com.ixdetia.educationroom.util.ScreenshotsUtils;
import com.ixdetia.educationroom.util.SendUtils;
import com.ixdetia.educationroom.util.X5WebView;
import com.ixdetia.educationroom.weiget.StandNetStatusView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import ttt.ijk.media.exo.widget.media.IjkVideoView;
import ttt.ijk.media.player.IMediaPlayer;

public class LargeClass2Copy {

    /**
     * Activity given at construction; openOtherUserVideo builds views with it and initWebView
     * reads window sizes from it, whatever activity other methods receive as a parameter.
     */
    private Activity activity;
    /**
     * SDK helper stored at construction and used by the RTC view methods; several public methods
     * take their own RoomLiveHelp argument and use that one instead.
     */
    private RoomLiveHelp mRoomLiveHelp;
    /**
     * The ijk player view currently showing the CDN pull; set by startIjkPlayerVideo and cleared
     * to null by stopIjkPlyerVieo, so it is non-null only while a CDN pull is attached.
     */
    private IjkVideoView ijkVideoView;
    private RoomLargeVideoAdapter roomLargeVideoAdapter;
    private CourseWareFragment coursewareFragment;
    private LargeUiInterface mLargeUiInterface;
    private int mNotchHeight;
    private static final String TAG_LOG = LargeClass2Copy.class.getSimpleName();
    private int singleWidth;
    private int singleHeight;
    /**
     * Handle of the running join-room heartbeat; null whenever no heartbeat is active, which the
     * tick callback and stopSendJoinRoom both check.
     */
    private Disposable mSendJsonRoomSubscribe;
    /**
     * Last frame converted by uploadLargClassImage; kept between calls so it can be recycled
     * before the next frame replaces it.
     */
    private Bitmap videoBitmap;
    /**
     * Makes uploadLargClassImage drop the very first frame it receives; cleared on that first call
     * and never set back.
     */
    private boolean isFirst = true;

    /**
     * Builds the RecyclerView adapter right away, so roomLargeVideoAdapter is non-null for every
     * later method.
     */
    public LargeClass2Copy(Activity activity, RoomLiveHelp roomLiveHelp, RecyclerView rvVideoView, LargeUiInterface largeUiInterface) {
        this.activity = activity;
        this.mRoomLiveHelp = roomLiveHelp;
        this.mLargeUiInterface = largeUiInterface;
        // Tile size scales with screen width using integer math, e.g. a 1280 px wide screen gives
        // 1280*116/640 = 232 wide and 232*11/16 = 159 high.
        singleWidth = ScreenUtils.getScreenWidth(activity) * 116 / 640;
        singleHeight = singleWidth * 11 / 16;
        mNotchHeight = ScreenUtils.getNotchHeight(activity);
        initAdapter(activity, rvVideoView);
    }

    /**
     * Must be set before multimediaSock, mediaSdkStop, mediaSockStop or the local-user branch of
     * removeVideoView run, since those call the fragment unguarded.
     */
    public void setCoursewareFragment(CourseWareFragment coursewareFragment) {
        this.coursewareFragment = coursewareFragment;
    }

    /**
     * Joins the SDK room only when both the room id and the local UID are present; otherwise it
     * silently does nothing.
     */
    public void joinSDKRoomView(RoomLiveHelp roomLiveHelp) {
        String classId = GlobalParams.getInstance().getRoomId();
        String UID = GlobalParams.getInstance().getUID();
        if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(UID)) {
            // The UID is parsed as a long, so a non-numeric UID throws NumberFormatException here.
            roomLiveHelp.enterRoom(1, 2, classId, Long.parseLong(UID), false);
        }
    }

    /**
     * Lays the video tiles out in a single horizontal row.
     */
    private void initAdapter(Activity activity, RecyclerView rvVideoView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVideoView.setLayoutManager(linearLayoutManager);
        roomLargeVideoAdapter = new RoomLargeVideoAdapter(activity);
        rvVideoView.setAdapter(roomLargeVideoAdapter);
        rvVideoView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 房间连麦
     *
     * @param roomLiveHelp
     */
    public void setRoomConnect(RoomLiveHelp roomLiveHelp) {
        // If the SDK room was never entered it joins directly; if it was, it first leaves and
        // rejoins only when leaving reports 0, so a failed exit leaves the old session in place.
        boolean enterRoomSuccess = RoomStore.getInstance().isEnterRoomSuccess();
        if (!enterRoomSuccess) {
            Log.i(TAG_LOG, " agreeConnectMicVideoView : 1");
            joinSDKRoomView(roomLiveHelp);
        } else {
            Log.i(TAG_LOG, " agreeConnectMicVideoView : 2");
            int i = roomHelpExit(roomLiveHelp);
            if (0 == i) {
                joinSDKRoomView(roomLiveHelp);
            }
        }
    }

    /**
     * 退出房间
     */
    public int roomHelpExit(RoomLiveHelp roomLiveHelp) {
        // Returns 0 only when exitHelp returns 0, and only then resets the entered flag; a null
        // helper or any other exit code gives -1 and keeps the flag as it was.
        if (roomLiveHelp != null) {
            int exit = roomLiveHelp.exitHelp();
            Log.i(TAG_LOG, " roomHelpExit :  " + exit);
            if (0 == exit) {
                /*当退出房间成功时，重置进房状态*/
                RoomStore.getInstance().setEnterRoomSuccess(false);
                return exit;
            }
        }
        return -1;
    }

    /**
     * Hands the connect list and activity to the DisConSocketView singleton, which handles a
     * dropped web connection.
     */
    public void largeBrokenWebConnectList(List<UserInfo> connectUserInfoList, LargeClassActivity largeClassActivity) {
        DisConSocketView.getInstance().largeDisWebConnectList(connectUserInfoList, largeClassActivity);
    }

    /**
     * 刷新连麦房间人数
     *
     * @param connectUserInfoList
     * @param totalCount
     * @param connectUserList
     */
    public void onUserListJoinRoom(List<UserInfo> connectUserInfoList, int totalCount, List<UserInfo> connectUserList) {
        // removeAll matches by UserInfo.equals, so already-connected users are taken out before
        // the teacher and assistant are picked out.
        connectUserInfoList.removeAll(connectUserList);/*移除已经添加的连麦人员列表*/
        // Also strips the teacher and assistant from the list, so the room list stored below holds
        // neither of them.
        setUserTeacherAssistant(connectUserInfoList);/*设置老师和助教用户信息*/
        /*连麦房间人员列表数据*/
        RoomStore.getInstance().removeAllRoomUsers();
        RoomStore.getInstance().removeAllConnectedUsers();
        RoomStore.getInstance().addRoomTTTUsers(connectUserInfoList, totalCount);
        RoomStore.getInstance().setConnectedUserList(connectUserList);
    }

    /**
     * 更新用户列表
     *
     * @param personFragment
     */
    public void updateUserList(PersonFragment personFragment) {
        // Builds the display order teacher, assistant, connected users, then other room users.
        List<UserInfo> memberList = new LinkedList();
        UserInfo elseUserInfo = RoomStore.getInstance().getAssistantUserInfo();
        if (null != elseUserInfo) {
            memberList.add(0, elseUserInfo);
        }
        UserInfo teacherUserInfo = RoomStore.getInstance().getTeacherUserInfo();
        if (null != teacherUserInfo) {
            // Inserting at index 0 after the assistant puts the teacher ahead of the assistant.
            memberList.add(0, teacherUserInfo);
        }
        List<UserInfo> connectUserList = RoomStore.getInstance().getConnectedUserList();
        if (null != connectUserList && connectUserList.size() > 0) {
            memberList.addAll(connectUserList);
        }
        List<UserInfo> roomUserList = RoomStore.getInstance().getRoomUserList();
        if (null != roomUserList && roomUserList.size() > 0) {
            memberList.addAll(roomUserList);
        }
        // An empty result is not pushed, so the fragment keeps whatever list it showed before.
        if (null != personFragment && memberList.size() > 0) {
            personFragment.refresh(memberList);
        }
    }

    /**
     * 设置用户老师和助教身份 （升降麦上麦）
     *
     * @param userInfoList
     */
    public void setUserTeacherAssistant(List<UserInfo> userInfoList) {
        // Nothing happens without a teacher id, and the assistant is matched and removed only
        // inside that branch, so an assistant alone is never picked out.
        String teacherId = GlobalParams.getInstance().getTeacherId();
        String assistantId = GlobalParams.getInstance().getAssistantId();
        if (null != userInfoList) {
            if (!TextUtils.isEmpty(teacherId)) {
                // Records the teacher and assistant in RoomStore; if the list holds duplicates,
                // the later match overwrites the earlier one.
                for (int i = 0; i < userInfoList.size(); i++) {
                    UserInfo userInfo = userInfoList.get(i);
                    if (null != userInfo) {
                        if (userInfo.getId().equals(teacherId)) {
                            RoomStore.getInstance().setTeacherUserInfo(userInfo);
                        }
                        if (!TextUtils.isEmpty(assistantId)) {
                            if (userInfo.getId().equals(assistantId)) {
                                RoomStore.getInstance().setAssistantUserInfo(userInfo);
                            }
                        }
                    }
                }

                // Each scan keeps the last matching index and removes only that one entry.
                int position = -1;
                for (int i = 0; i < userInfoList.size(); i++) {
                    UserInfo userInfo = userInfoList.get(i);
                    if (null != userInfo) {
                        String userId = userInfo.getId();
                        if (!TextUtils.isEmpty(userId) && userId.equals(teacherId)) {
                            position = i;
                        }
                    }
                }
                if (position != -1) {
                    userInfoList.remove(position);
                }

                // Runs after the teacher was removed, so the index is taken from the shortened
                // list; e.g. [A, T, S] becomes [A, S] and then S is found at 1, leaving [A].
                int position1 = -1;
                for (int i = 0; i < userInfoList.size(); i++) {
                    UserInfo userInfo = userInfoList.get(i);
                    if (null != userInfo) {
                        String userId = userInfo.getId();
                        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(assistantId) && userId.equals(assistantId)) {
                            position1 = i;
                        }
                    }
                }
                if (position1 != -1) {
                    userInfoList.remove(position1);
                }
            }
        }
    }

    /**
     * 发送加入聊天室（心跳周期）
     *
     * @param type
     * @param courseInfo
     */
    public void startSendJoinRoom(int type, CourseInfo courseInfo) {
        // Flowable.interval emits its first tick at once and then every 5 s; ticks are produced on
        // io and delivered on the main thread, and onBackpressureDrop discards ticks the main
        // thread has not taken yet.
        final String mUserId = GlobalParams.getInstance().getUID();
        mSendJsonRoomSubscribe = Flowable.interval(0, 5, TimeUnit.SECONDS).onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Skips sending once the handle is null, e.g. after stopSendJoinRoom has
                        // cleared it.
                        if (mSendJsonRoomSubscribe == null) {
                            return;
                        }
                        // Nickname and avatar are read on every tick, so changes in GlobalParams
                        // show up in the next heartbeat; course info and type stay as captured.
                        SendUtils.sendJoinRoomMessage(courseInfo, mUserId, GlobalParams.getInstance().getNickName(), GlobalParams.getInstance().getAvatar(), type);
                    }
                });
    }

    /**
     * 取消发送心跳加入房间
     */
    public void stopSendJoinRoom() {
        // Disposes only a live subscription and nulls the handle, so repeated calls are harmless.
        if (null != mSendJsonRoomSubscribe && !mSendJsonRoomSubscribe.isDisposed()) {
            mSendJsonRoomSubscribe.dispose();
            mSendJsonRoomSubscribe = null;
            LogAarUtil.v(TAG_LOG, " stopSendJoinRoom ");
        }
    }

    /**
     * 进班多媒体设置
     */
    public void multimediaJoinClass(JoinResDataBean joinResDataBean) {
        // Assumes getData() is non-null; the stream fields are JSON strings that are parsed below.
        String streamMedia = joinResDataBean.getData().getStreamMedia();
        String streamCamera = joinResDataBean.getData().getStreamCamera();
        List<UserInfo> connectedUsers = joinResDataBean.getData().getConnectedUsers();
        String teacherId = GlobalParams.getInstance().getTeacherId();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(streamMedia) && !TextUtils.isEmpty(teacherId)) {
            // Gson throws on malformed JSON, so a bad streamMedia string ends the method before
            // the camera and user sections run.
            StreamSwitchBean streamSwitchBean = gson.fromJson(streamMedia, StreamSwitchBean.class);
            /*只有老师才能使用媒体功能*/
            if (null != streamSwitchBean && streamSwitchBean.getUserId().equals(teacherId)) {
                // Only "video" maps to mediaVideo; any other type, including null-free unknown
                // values, becomes mediaAudio.
                if (streamSwitchBean.getType().equals("video")) {
                    streamSwitchBean.setType("mediaVideo");
                } else {
                    streamSwitchBean.setType("mediaAudio");
                }
                // The socket map entry is stored with type mediaVideo in both cases, marked live.
                addSockUserMap(streamSwitchBean.getUserId(), streamSwitchBean.getMediaId(), "mediaVideo", true);
                multimediaSock(streamSwitchBean);
            }
        }
        if (!TextUtils.isEmpty(streamCamera) && !TextUtils.isEmpty(teacherId)) {
            JoinResDataBean.StreamCameraBean streamCameraBean = gson.fromJson(streamCamera, JoinResDataBean.StreamCameraBean.class);
            if (null != streamCameraBean && streamCameraBean.getUserId().equals(teacherId)) {
                // The teacher's camera is recorded under type camera, and its media id is copied
                // onto the stored teacher info when that exists.
                addSockUserMap(streamCameraBean.getUserId(), streamCameraBean.getMediaId(), "camera", true);
                UserInfo teacherUserInfo = RoomStore.getInstance().getTeacherUserInfo();
                if (null != teacherUserInfo) {
                    teacherUserInfo.setMediaId(streamCameraBean.getMediaId());
                }
            }
        }
        /*房间用户多媒体信息*/
        if (null != connectedUsers) {
            // Every connected user's camera is recorded as live so later lookups can find its
            // media id.
            for (int i = 0; i < connectedUsers.size(); i++) {
                UserInfo userInfo = connectedUsers.get(i);
                if (null != userInfo) {
                    /*记录用户摄像头视频类型*/
                    addSockUserMap(userInfo.getId(), userInfo.getMediaId(), "camera", true);
                }
            }
        }
    }

    /**
     * 媒体Socket初始化
     */
    public void multimediaSock(StreamSwitchBean streamSwitchBean) {
        /*只有老师才能使用媒体功能*/
        if (streamSwitchBean.getType().equals("mediaVideo")) {
            // mediaVideo goes to the shared video path; mediaAudio goes to the fragment; any other
            // type does nothing.
            mediaStartVideo(streamSwitchBean.getUserId(), streamSwitchBean.getMediaId());
        } else if ("mediaAudio".equals(streamSwitchBean.getType())) {
            coursewareFragment.mediaStartAudioType();
        }
    }

    /**
     * 媒体SDK初始化
     */
    public void multimediaSdk(long uid, String mediaId, int sdkVideoType) {
        /*只有老师才能使用媒体功能*/
        if (sdkVideoType == 2) {
            // Only SDK video type 2 starts the media video; other types are ignored here.
            mediaStartVideo(String.valueOf(uid), mediaId);
        }
    }

    /**
     * SOCK和SDK多媒体相关方法
     */
    private void mediaStartVideo(String uid, String mediaId) {
        // Hides the audio indicator first, then opens video only when uid is the teacher and a
        // type-2 verify record exists for that teacher and media id.
        if (null != coursewareFragment) {
            coursewareFragment.setIvMediaAudioVisibility(false);
        }
        String sdkRemoteId = GlobalParams.getInstance().getTeacherId();
        if (!TextUtils.isEmpty(sdkRemoteId) && !TextUtils.isEmpty(uid)) {
            if (sdkRemoteId.equals(uid)) {
                VerifySdkBean videoVerifySdkBean = RoomStore.getInstance().getVideoVerifyMapView(sdkRemoteId, mediaId, 2);
                if (null != videoVerifySdkBean) {
                    if (null != coursewareFragment) {
                        coursewareFragment.mediaStartVideoType(mRoomLiveHelp, videoVerifySdkBean);
                    }
                }
            }
        }
    }

    /**
     * SDK多媒体监听
     */
    public void mediaSdkStop(long uid, String mediaId, int sdkVideoType) {
        // Marks the SDK stream as not live before stopping, so later lookups no longer treat it as
        // playing.
        RoomStore.getInstance().addSDKUserVideoMap(String.valueOf(uid), mediaId, sdkVideoType, false);
        if (sdkVideoType == 2) {
            coursewareFragment.mediaVideoStop("mediaVideo");
        }
    }

    /**
     * SOCK多媒体监听
     */
    public void mediaSockStop(StreamSwitchBean streamSwitchBean) {
        // Stores the stream as not live under its socket type, then tells the fragment to stop
        // that same type.
        RoomStore.getInstance().addSockUserVideoMap(streamSwitchBean.getUserId(), streamSwitchBean.getMediaId(), streamSwitchBean.getType(), false);
        coursewareFragment.mediaVideoStop(streamSwitchBean.getType());
    }

    /**
     * 添加当前用户的视频类型
     *
     * @param userId
     * @param mediaId
     */
    public void addSockUserMap(String userId, String mediaId, String type, boolean onLiving) {
        // Thin wrapper so callers record socket stream state without touching RoomStore directly.
        RoomStore.getInstance().addSockUserVideoMap(userId, mediaId, type, onLiving);
    }

    /**
     * 添加当前用户的视频类型
     *
     * @param userId
     * @param mediaId
     */
    public void addSdkUserMap(String userId, String mediaId, int sdkVideoType, boolean onLiving) {
        // SDK counterpart of addSockUserMap, keyed by the numeric SDK video type.
        RoomStore.getInstance().addSDKUserVideoMap(userId, mediaId, sdkVideoType, onLiving);
    }

    /**
     * 操作视频流事件回调
     *
     * @param enableVideoView
     * @param remoteUid
     * @param mediaId
     * @param userEnableVideoType
     * @param enable
     */
    public void onUserEnableVideoView(Boolean enableVideoView, long remoteUid, String mediaId, int userEnableVideoType, boolean enable) {
        // Records the new state first, so any view opened below can already find this stream in
        // the store.
        addSdkUserMap(String.valueOf(remoteUid), mediaId, userEnableVideoType, enable);
        String sdkRemoteId = GlobalParams.getInstance().getTeacherId();
        if (enable) {
            if (!TextUtils.isEmpty(sdkRemoteId) && enableVideoView) {
                if (userEnableVideoType == 2) {
                    multimediaSdk(remoteUid, mediaId, userEnableVideoType);
                } else {
                    // For non-media types the teacher's own stream is skipped here, since the
                    // teacher video is opened elsewhere; other users get a tile. A non-numeric
                    // teacher id throws NumberFormatException.
                    if (remoteUid != Long.parseLong(sdkRemoteId)) {
                        openOtherUserVideo(String.valueOf(remoteUid), mediaId);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(sdkRemoteId)) {
                // When a stream is disabled, only the teacher's stream triggers mediaSdkStop;
                // other users' disables are only recorded.
                if (remoteUid == Long.parseLong(sdkRemoteId)) {
                    mediaSdkStop(remoteUid, mediaId, userEnableVideoType);
                }
            }
        }
    }


    /**
     * 断线重连 查找用户信息
     *
     * @return
     */
    public UserInfo disRoomOfSDKVideo() {
        // Used after a reconnect to find whether the local user is among connected users; returns
        // that entry or null.
        String uid = GlobalParams.getInstance().getUID();
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(uid)) {
            userInfo = RoomStore.getInstance().findConnectedUserById(uid);
            Log.e(TAG_LOG, " disRoomOfSDKVideo UserInfo : " + userInfo);
            if (null != userInfo) {
                return userInfo;
            }
        }
        return userInfo;
    }

    /**
     * 拉流老师视频
     *
     * @param courseInfo
     */
    public void openTeacherCDNVideo(RoomLiveHelp roomLiveHelp, Context context, CourseInfo courseInfo, FrameLayout flCDNVideoView) {
        // Empties the container so only one CDN view is shown at a time.
        if (flCDNVideoView.getChildCount() > 0) {
            flCDNVideoView.removeAllViews();
        }
        String teacherId = GlobalParams.getInstance().getTeacherId();
        if (!TextUtils.isEmpty(teacherId)) {
            // Drops any stale teacher tile before creating a CDN view from the course's pull
            // address.
            RoomStore.getInstance().removeLargeVideoList(teacherId);
            RemoteVideoViewLayout remoteVideoViewLayout = RoomStore.getInstance().createMaxCDNVideoView(context, courseInfo.getPull_rtmp(), teacherId);
            if (null != remoteVideoViewLayout) {
                remoteVideoViewLayout.setVideoViewBackground(remoteVideoViewLayout.getUserId());
                flCDNVideoView.addView(remoteVideoViewLayout);
                RoomStore.getInstance().addRoomLayoutMapList(teacherId, remoteVideoViewLayout);
                // The layout must already be in the container and the layout map before the ijk
                // player is attached into it.
                startIjkPlayerVideo(context, roomLiveHelp, remoteVideoViewLayout);
            }
        }
    }

    /**
     * RTC 监听realVideo
     *
     * @param uid
     * @param deceId
     */
    public void onFirstRemoteVideoDecoded(Context context, long uid, String deceId) {
        // Reacts only to the teacher's first decoded frame, and only for verify records of type 0
        // or 1.
        String teacherId = GlobalParams.getInstance().getTeacherId();
        if (!TextUtils.isEmpty(teacherId) && teacherId.equals(String.valueOf(uid))) {
            VerifySdkBean verifySdkBean = RoomStore.getInstance().getVideoVerifyMapView(String.valueOf(uid), deceId);
            if (null != verifySdkBean) {
                if (verifySdkBean.getSdkVideoType() == 0 || verifySdkBean.getSdkVideoType() == 1) {
                    openRoomTeacherVideoView(context, verifySdkBean);
                }
            }
        }
    }

    /**
     * 显示老师视频
     *
     * @param verifySdkBean
     */
    public void openRoomTeacherVideoView(Context context, VerifySdkBean verifySdkBean) {
        // Reuses an existing layout for this user and media by emptying its container, or creates
        // and registers a new one.
        RemoteVideoViewLayout remoteVideoViewLayout = RoomStore.getInstance().getVideoLayoutMapList(verifySdkBean.getUserId(), verifySdkBean.getMediaId());
        if (null == remoteVideoViewLayout) {
            remoteVideoViewLayout = RoomStore.getInstance().createRoomVideoView(context, verifySdkBean.getUserId(), verifySdkBean.getMediaId());
            RoomStore.getInstance().addRoomLayoutMapList(remoteVideoViewLayout.getUserId(), remoteVideoViewLayout);
        } else {
            remoteVideoViewLayout.getVideoViewRoomMin().removeAllViews();
        }
        remoteVideoViewLayout.setVideoViewBackground(remoteVideoViewLayout.getUserId());
        // Parses the user id as a long, so it must be numeric.
        mRoomLiveHelp.openIdRemoteVideo(remoteVideoViewLayout.getVideoViewRoomMin(), Long.parseLong(verifySdkBean.getUserId()), verifySdkBean.getMediaId(), false, true);
    }

    /**
     * 停止播放视频
     *
     * @param uid
     */
    public void onFirstRemoteVideoView(String uid) {
        // When the teacher's RTC video arrives, the CDN player is stopped.
        String teacherId = GlobalParams.getInstance().getTeacherId();
        if (!TextUtils.isEmpty(teacherId) && teacherId.equals(uid)) {
            stopIjkPlyerVieo(mRoomLiveHelp);
        }
    }

    /**
     * 移除视频流
     *
     * @param mediaId
     */
    public void removeVideoView(String mediaId) {
        // Removes the tile whose key matches mediaId from both the store list and the adapter.
        if (!TextUtils.isEmpty(mediaId)) {
            RoomStore.getInstance().removeLargeVideoList(mediaId);
            roomLargeVideoAdapter.removeVideoView(mediaId);
        }

        String userId = GlobalParams.getInstance().getUID();
        // When the key is the local UID (removeUser passes a user id), every tile is cleared from
        // store and adapter and the media video stops too.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mediaId) && userId.equals(mediaId)) {
            List<RemoteVideoViewLayout> remoteVideoViewLayouts = roomLargeVideoAdapter.getViewRoomLayoutList();
            if (null != remoteVideoViewLayouts) {
                for (int i = 0; i < remoteVideoViewLayouts.size(); i++) {
                    RemoteVideoViewLayout remoteVideoViewLayout = remoteVideoViewLayouts.get(i);
                    if (null != remoteVideoViewLayout) {
                        RoomStore.getInstance().removeLargeVideoList(remoteVideoViewLayout.getUserId());
                    }
                }
            }
            roomLargeVideoAdapter.clearVideoView();
            RoomStore.getInstance().clearVideoRoomLayoutMapList();
            coursewareFragment.mediaVideoStop("mediaVideo");
        }
    }

    /**
     * RTC 监听视频流
     *
     * @param remoteUid
     * @param mediaId
     */
    public void openOtherUserVideo(String remoteUid, String mediaId) {
        // Does nothing unless remote id, media id and local UID are all present.
        String localUid = GlobalParams.getInstance().getUID();
        if (!TextUtils.isEmpty(remoteUid) && !TextUtils.isEmpty(mediaId) && !TextUtils.isEmpty(localUid)) {
            if (localUid.equals(remoteUid)) {
                // For the local user, the layout is reused or created, added as a tile, and fed by
                // the local camera preview.
                RemoteVideoViewLayout remoteVideoViewLayout = RoomStore.getInstance().getVideoLayoutMapList(remoteUid, mediaId);
                if (null != remoteVideoViewLayout) {
                    remoteVideoViewLayout.getVideoViewRoomMin().removeAllViews();
                } else {
                    remoteVideoViewLayout = RoomStore.getInstance().createRoomVideoView(activity, remoteUid, mediaId);
                }
                RoomStore.getInstance().addRoomLayoutMapList(remoteUid, remoteVideoViewLayout);
                roomLargeVideoAdapter.addItemVideoView(remoteVideoViewLayout);
                mRoomLiveHelp.openLocalVideo(remoteVideoViewLayout.getVideoViewRoomMin(), true, true);
            } else {
                // For others, a tile opens only if they are a connected user with a type-0 verify
                // record; otherwise the call is ignored.
                UserInfo connectedUserById = RoomStore.getInstance().findConnectedUserById(remoteUid);
                if (null != connectedUserById) {
                    VerifySdkBean videoVerifyMapView = RoomStore.getInstance().getVideoVerifyMapView(remoteUid, 0);
                    if (null != videoVerifyMapView) {
                        RemoteVideoViewLayout remoteVideoViewLayout = RoomStore.getInstance().getVideoLayoutMapList(remoteUid, videoVerifyMapView.getMediaId());
                        if (null != remoteVideoViewLayout) {
                            remoteVideoViewLayout.getVideoViewRoomMin().removeAllViews();
                        } else {
                            remoteVideoViewLayout = RoomStore.getInstance().createRoomVideoView(activity, remoteUid, videoVerifyMapView.getMediaId());
                        }
                        RoomStore.getInstance().addRoomLayoutMapList(remoteUid, remoteVideoViewLayout);
                        roomLargeVideoAdapter.addItemVideoView(remoteVideoViewLayout);
                        // The remote stream is opened by the layout's device id, not by the
                        // mediaId argument.
                        mRoomLiveHelp.openIdRemoteVideo(remoteVideoViewLayout.getVideoViewRoomMin(), Long.parseLong(remoteUid), remoteVideoViewLayout.getDeviceId(), true, true);
                    }
                }
            }
        }
    }

    /**
     * 关闭媒体多媒体
     *
     */
    public void removeMedia() {
        // Clears media in the fragment if one is set.
        if (null != coursewareFragment) {
            coursewareFragment.removeMedias();
        }
    }

    /**
     * 更新课件
     *
     * @param text
     */
    public void updateLargeTextWebPage(String text) {
        // Passes the text to the courseware page; ignored when no fragment is set.
        if (null != coursewareFragment) {
            coursewareFragment.setWebTextPage(text);
        }
    }

    /**
     * 连麦用户下麦
     *
     * @param userId
     */
    public void removeUser(String userId) {
        // Marks the user's SDK state as exited before removing their tile.
        RoomStore.getInstance().setUserExitSDKType(userId);
        removeVideoView(userId);
    }

    /**
     * 房间用户退出房间
     *
     * @param userId
     */
    public void onUserExitRoom(String userId) {
        LogAarUtil.i(TAG_LOG, " onUserExitRoom  : " + userId);
        // The assistant is cleared by id; everyone else is removed from connected users if
        // present, or from room users if not.
        String assistantId = GlobalParams.getInstance().getAssistantId();
        if (!TextUtils.isEmpty(assistantId) && assistantId.equals(userId)) {
            RoomStore.getInstance().removeAssistantUserInfo();
        } else {
            UserInfo userInfo = RoomStore.getInstance().findConnectedUserById(userId);
            if (null == userInfo) {
                RoomStore.getInstance().removeRoomUser(userId);
            } else {
                // The user count drops only when a connected user was really removed, so duplicate
                // exit events do not lower it twice.
                if (RoomStore.getInstance().removeConnectedUser(userId)) {
                    RoomStore.getInstance().removeUserNum();
                }
            }
        }
    }

    /**
     * 房间状态消息提示
     */
    public void startClassStateActivity(Activity activity, int type, boolean isFinish) {
        // Starts the state screen before finishing, so the new screen is launched before this one
        // closes.
        Intent classStateActivity = LargeClassStateActivity.createIntent(activity, type);
        activity.startActivity(classStateActivity);
        if (isFinish) {
            activity.finish();
        }
    }

    /**
     * 将视频从flVideoView移至flSmallVideoView
     */
    public void landscapeVideoView(FrameLayout flVideoView, FrameLayout flSmallVideoView) {
        // Moves only the first child; it must be detached from its old parent before addView,
        // since a View can have only one parent.
        if (null != flVideoView) {
            flSmallVideoView.removeAllViews();
            if (flVideoView.getChildCount() > 0) {
                View childAt = flVideoView.getChildAt(0);
                flVideoView.removeAllViews();
                if (null != childAt) {
                    flSmallVideoView.addView(childAt);
                }
            }
        }
    }

    /**
     * 将视频从flSmallVideoView移回flVideoView
     */
    public void portraitVideoView(FrameLayout flVideoView, FrameLayout flSmallVideoView) {
        // Reverse of landscapeVideoView; it does nothing when the small container is empty, so the
        // main container keeps its view.
        if (null != flSmallVideoView) {
            if (flSmallVideoView.getChildCount() > 0) {
                flVideoView.removeAllViews();
                View childAt = flSmallVideoView.getChildAt(0);
                flSmallVideoView.removeAllViews();
                if (null != childAt) {
                    flVideoView.addView(childAt);
                }
            }
        }
    }

    /**
     * 更新视频流大小
     *
     * @param type
     */
    public void updateVideoView(int type) {
        // Forwards the size type to the adapter, which resizes its tiles.
        if (null != roomLargeVideoAdapter) {
            roomLargeVideoAdapter.updateVideoSize(type);
        }
    }

    /**
     * 设置竖屏视频流大小
     *
     * @param screenType
     * @param mRatio
     * @param screenFrameLayout
     * @param activity
     */
    public void setPortraitVideoViewSize(String screenType, double mRatio, FrameLayout screenFrameLayout, Activity activity) {
        // Screen share uses the given aspect ratio, e.g. width 1080 and ratio 16/9 gives height
        // 607; other content gets 4:3, i.e. 810.
        RelativeLayout.LayoutParams temp_Params = (RelativeLayout.LayoutParams) screenFrameLayout.getLayoutParams();
        int mWidth = BaseTools.getWindowsWidth(activity);
        // screenType must be non-null; only "screen" picks the ratio branch.
        if (screenType.equals("screen")) {
            temp_Params.width = mWidth;
            temp_Params.height = (int) (mWidth / mRatio);
        } else {
            temp_Params.width = mWidth;
            temp_Params.height = mWidth * 3 / 4;
        }
        screenFrameLayout.setLayoutParams(temp_Params);
    }

    /***
     * 设置横屏视频流大小
     *
     * @param screenType
     * @param mRatio
     * @param llStatusBar
     * @param screenFrameLayout
     */
    public void setLandscapeVideoViewSize(String screenType, double mRatio, StandNetStatusView llStatusBar, FrameLayout screenFrameLayout, Activity activity) {
        // Height is the window height minus the status bar, e.g. 1080 - 60 = 1020; screen share
        // then takes width 1020*ratio, other content the full window width.
        RelativeLayout.LayoutParams temp_Params = (RelativeLayout.LayoutParams) screenFrameLayout.getLayoutParams();
        int mWidth = BaseTools.getWindowsWidth(activity);
        int mhHight = BaseTools.getWindowsHeight(activity);
        // Falls back to 20 px when no status bar view is given.
        int statusBarHight = 20;
        if (null != llStatusBar) {
            statusBarHight = llStatusBar.getHeight();
        }
        if (screenType.equals("screen")) {
            temp_Params.width = (int) ((mhHight - statusBarHight) * mRatio);
            temp_Params.height = mhHight - statusBarHight;
        } else {
            temp_Params.width = mWidth;
            temp_Params.height = mhHight - statusBarHight;
        }
        screenFrameLayout.setLayoutParams(temp_Params);
    }

    /**
     * 启拉流
     *
     * @param roomLiveHelp
     * @param remoteVideoViewLayout
     */
    public void startIjkPlayerVideo(Context context, RoomLiveHelp roomLiveHelp, RemoteVideoViewLayout remoteVideoViewLayout) {
        // Gets the player view from the helper and empties the target container first.
        ijkVideoView = roomLiveHelp.getIjkVideoView(context);
        remoteVideoViewLayout.getVideoViewRoomMin().removeAllViews();
        // Detaches the player from any previous container; note that removeAllViews also removes
        // any siblings in that parent.
        ViewGroup parent = (ViewGroup) ijkVideoView.getParent();
        if (null != parent) {
            parent.removeAllViews();
        }
        ijkVideoView.setAspectRatio(2);
        // Playback errors are logged and forwarded to the UI interface.
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.e(TAG_LOG, " startIjkPlayerVideo : onError " + what);
                mLargeUiInterface.ijkVideoViewError(mp, what, extra);
                return false;
            }
        });
        // The first rendered frame tells the UI that this layout is now showing video.
        ijkVideoView.setOnRenderingStart(new IjkVideoView.OnRenderingStart() {
            @Override
            public void onRendering() {
                mLargeUiInterface.ijkVideoViewSuccess(remoteVideoViewLayout);
            }
        });
        remoteVideoViewLayout.getVideoViewRoomMin().addView(ijkVideoView);
        // Playback starts only after the view is attached, using the layout's own pull address.
        roomLiveHelp.startIjkPlayer(remoteVideoViewLayout.getPullRtmp());
    }

    /**
     * 关闭拉流渲染视频
     * 释放IJK渲染视频
     */
    public void stopIjkPlyerVieo(RoomLiveHelp roomLiveHelp) {
        // Stops and releases the view, then nulls it so the next start takes a fresh view from the
        // helper.
        if (null != ijkVideoView) {
            ijkVideoView.stopPlayback();
            ijkVideoView.release(true);
            ijkVideoView = null;
        }
        if (null != roomLiveHelp) {
            roomLiveHelp.stopIjkPlayer();
        }
    }

    /**
     * 释放Adapter上的View视图
     */
    public void clearAdapterVideo() {
        // Clears every tile from the adapter; does nothing before an adapter exists.
        if (null != roomLargeVideoAdapter) {
            roomLargeVideoAdapter.clearVideoView();
        }
    }

    /**
     * 大班多路拉流操作
     *
     * @param userId
     * @param deviceId
     * @param videoViewRoom
     * @param videoViewSmall
     */
    public void removeCDNVideoLayout(String userId, String deviceId, FrameLayout videoViewRoom, FrameLayout videoViewSmall) {
        // Only the teacher's layouts are checked; the small container is emptied first.
        if (!TextUtils.isEmpty(userId)) {
            String teacherId = GlobalParams.getInstance().getTeacherId();
            if (!TextUtils.isEmpty(teacherId) && userId.equals(teacherId)) {
                videoViewSmall.removeAllViews();
                List<RemoteVideoViewLayout> remoteVideoViewLayouts = RoomStore.getInstance().getVideoLayoutMapList(teacherId);
                if (null != remoteVideoViewLayouts) {
                    for (int i = 0; i < remoteVideoViewLayouts.size(); i++) {
                        RemoteVideoViewLayout remoteVideoViewLayout = remoteVideoViewLayouts.get(i);
                        if (null != remoteVideoViewLayout) {
                            // The layout whose device id matches goes into the room container, and
                            // the CDN player is then stopped.
                            if (remoteVideoViewLayout.getDeviceId().equals(deviceId)) {
                                videoViewRoom.removeAllViews();
                                videoViewRoom.addView(remoteVideoViewLayout);
                                onFirstRemoteVideoView(userId);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 截屏白板
     *
     * @param mWebView
     */
    public void screenshotsView(X5WebView mWebView) {
        // Requests a whiteboard snapshot through JsWebChangeAndroid; does nothing when no web view
        // is given.
        if (null != mWebView) {
            JsWebChangeAndroid.getInstance().setWebTakeSnapshot(mWebView, "0.92");
        }
    }

    /**
     * 设置WebViewbase64图片
     *
     * @param base64Img
     */
    public void setWebViewBaseImage(Context context, String base64Img) {
        // Hands the base64 snapshot to ScreenshotsUtils.
        ScreenshotsUtils.getInstance().webViewSnapShotBase64(context, base64Img);
    }

    /**
     * 打开系统分享
     *
     * @param activity
     */
    public void showShareWindow(Activity activity) {
        // Shares nothing when no course info is stored.
        CourseInfo courseInfo = GlobalParams.getInstance().getmCourseInfo();
        if (null != courseInfo) {
            String startTime = "0";
            String classBtime = courseInfo.getClass_btime();
            // Dots in the start time become dashes; without a dot, the share text shows "0".
            if (!TextUtils.isEmpty(classBtime) && classBtime.contains(".")) {
                startTime = classBtime.replace(".", "-");
            }
            String roomId = GlobalParams.getInstance().getRoomId();
            // Share link is built from Constant.BaseUrl and the room id.
            String clasid_url = String.format("%s/edu/room-share?id=%s", Constant.BaseUrl, roomId);
            RoomManager.getInstance().setShareWindow(activity, clasid_url, "http://share.example/share/144_ic_launcher_APP.png", courseInfo.getCourse_name(), String.format("直播时间:%s", startTime), clasid_url, roomId);
        }
    }

    /**
     * UpLoad 更新截屏到服务器
     *
     * @param file
     * @param uploadFilePresenter
     */
    public void uploadImageToSupervisor(String file, UploadFilePresenter uploadFilePresenter) {
        // An empty path returns early without touching store or params.
        if (TextUtils.isEmpty(file)) return;
        RoomStore.getInstance().setScreensHotUrl(file);
        /*保存oss/base64上传信息*/
        HashMap<String, String> globalParams = GlobalParams.getInstance().getGlobalParams();
        globalParams.put("classId", GlobalParams.getInstance().getRoomId());
        globalParams.put("screenshot", file);
        if (null != uploadFilePresenter) {
            uploadFilePresenter.uploadScreenshot(globalParams);
        }
    }

    /**
     * 上传直播图片
     */
    public void uploadLargClassImage(Context context, byte[] bytesArray, int width, int height, UploadFilePresenter uploadFilePresenter) {
        // Ignores null frames and the very first frame.
        String roomId = GlobalParams.getInstance().getRoomId();
        if (null == bytesArray) {
            return;
        }
        if (isFirst) {
            isFirst = false;
            return;
        } else {
            // Recycles the previous frame before allocating a new one, so only one frame bitmap is
            // kept.
            if (null != videoBitmap) {
                videoBitmap.recycle();
                videoBitmap = null;
            }
            // ARGB_8888 needs 4 bytes per pixel, e.g. 640x360 needs 921,600 bytes;
            // copyPixelsFromBuffer throws if the array is shorter.
            videoBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            ByteBuffer buf = ByteBuffer.wrap(bytesArray);
            videoBitmap.copyPixelsFromBuffer(buf);
            if (Constant.OSS_SUPPORTED == 1) {
                HashMap<String, String> globalParams = new HashMap<>(6);
                globalParams.put("UID", GlobalParams.getInstance().getUID());
                globalParams.put("safeKey", GlobalParams.getInstance().getSafeKey());
                // The file name uses the server time, while the timeStamp field comes separately
                // from getTimeStamp.
                String serverTime = String.valueOf(GlobalParams.getInstance().getServerTime());
                globalParams.put("timeStamp", GlobalParams.getInstance().getTimeStamp());
                globalParams.put("type", "screenshot");
                globalParams.put("fileName", String.format("android_edu_%s.jpg", serverTime));
                globalParams.put("classId", roomId);
                final HashMap<String, String> finalGlobalParams = globalParams;
                // Observable.just takes an already computed value, so saveBitmap runs on the
                // calling thread; only the upload callback is delivered on the main thread.
                Observable.just(ImagePathUtil.saveBitmap(context, videoBitmap))
                        .onBackpressureDrop()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(imagePath -> {
                            uploadFilePresenter.uploadFileOss(finalGlobalParams, imagePath);
                        }, throwable -> LogAarUtil.e("LargClass2Type", String.format("saveBitmap error=%s", throwable)));
            } else {
                // Without OSS the frame is sent inline as base64 with the shared global params.
                String bitmapStr = ImagePathUtil.bitmapToBase64(videoBitmap);
                HashMap<String, String> globalParams = GlobalParams.getInstance().getGlobalParams();
                globalParams.put("type", "screenshot");
                globalParams.put("imgBase64", bitmapStr);
                globalParams.put("classId", roomId);
                uploadFilePresenter.uploadFile(globalParams);
            }
        }
    }

    /**
     * 上传图片到OSS
     */
    public void sendUploadOSSImage(Activity activity, Uri uri, RoomPresenter roomPresenter) {
        // Resolves the picked Uri to a file path first; both branches upload with type chat.
        String roomId = GlobalParams.getInstance().getRoomId();
        String imagePath = ImagePathUtil.getImageAbsolutePath(activity, uri);
        if (Constant.OSS_SUPPORTED == 1) {
            HashMap<String, String> globalParams = new HashMap<>(6);
            globalParams.put("UID", GlobalParams.getInstance().getUID());
            globalParams.put("safeKey", GlobalParams.getInstance().getSafeKey());
            String serverTime = String.valueOf(GlobalParams.getInstance().getServerTime());
            globalParams.put("timeStamp", GlobalParams.getInstance().getTimeStamp());
            globalParams.put("type", "chat");
            globalParams.put("fileName", String.format("android_edu_%s.jpg", serverTime));
            globalParams.put("classId", roomId);
            roomPresenter.uploadFileOss(globalParams, imagePath);
        } else {
            HashMap<String, String> globalParams = GlobalParams.getInstance().getGlobalParams();
            // BitmapFactory.decodeFile returns null when the file cannot be decoded.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            String bitmapStr = ImagePathUtil.bitmapToBase64(bitmap);
            globalParams.put("type", "chat");
            globalParams.put("imgBase64", bitmapStr);
            globalParams.put("classId", roomId);
            roomPresenter.uploadFile(globalParams);
        }
    }

    /**
     * Requires an attached status bar view, whose current height is read below.
     */
    public void initWebView(X5WebView mWebView, StandNetStatusView llStatusBar) {
        /*X5内核未加载时允许非WiFi下载内核*/
        if (mWebView.getX5WebViewExtension() == null) {
            QbSdk.setDownloadWithoutWifi(true);
        }
        /*WebView属性设定*/
        mWebView.setWebViewSettings();
        int mWidth = BaseTools.getWindowsWidth(activity);
        int mhHight = BaseTools.getWindowsHeight(activity);
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        // The height is computed from the window width, e.g. width 1080 with a 60 px bar gives
        // 1020 high and 1020*16/9 = 1813 wide.
        mLayoutParams.height = mWidth - llStatusBar.getHeight();
        mLayoutParams.width = mLayoutParams.height * 16 / 9;
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mWebView.setLayoutParams(mLayoutParams);
        // Scales the page against a 540 px reference, e.g. 720 high gives 75 and 480 high gives
        // 88.
        if (mhHight > 540) {
            mWebView.setInitialScale((int) (540f / mhHight * 100));
        } else {
            mWebView.setInitialScale((int) (mhHight / 540f * 100));
        }
        mWebView.loadWebVew();
    }
}
