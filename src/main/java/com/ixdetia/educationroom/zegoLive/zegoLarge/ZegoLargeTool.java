/*
 * Bridges the large-class live room screen to the shared ZegoStore state, the room helper that
 * plays remote and local video, the horizontal video strip adapter and the courseware fragment.
 * Server join data and SDK callbacks flow in through methods such as multimediaJoinClass,
 * onUserEnableVideoView and onUserExitRoom; they record user and stream flags in ZegoStore and
 * then open, move or stop video views. The teacher's CDN stream is played with an ijk player until
 * the teacher's room stream renders, at which point onFirstRemoteVideoView stops the player. The
 * class also sizes the video and web layouts, repeats the join-room message every five seconds
 * until told to stop, and uploads screenshots and chat images either as files or as base64 form
 * fields.
 */
package com.ixdetia.educationroom.zegoLive.zegoLarge;

import android.app.Activity;
import android.content.Context;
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
import com.ixdetia.educationroom.room.global.DisConSocketView;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RemoteVideoViewLayout;
import com.ixdetia.educationroom.room.live.LargeClassStateActivity;
import com.ixdetia.educationroom.room.messagebean.StreamSwitchBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.ImagePathUtil;
import com.ixdetia.educationroom.util.JsWebChangeAndroid;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.ScreenUtils;
import com.ixdetia.educationroom.util.ScreenshotsUtils;
import com.ixdetia.educationroom.util.SendUtils;
import com.ixdetia.educationroom.util.X5WebView;
import com.ixdetia.educationroom.weiget.StandNetStatusView;
import com.ixdetia.educationroom.zegoLive.ZegoStore;
import com.ixdetia.educationroom.zegoLive.zegoSdk.ZegoRoomLiveHelp;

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

public class ZegoLargeTool {

    private static final String TAG_LOG = "ZegoLargeTool";

    private Activity activity;

    /**
     * Set after construction through setCoursewareFragment; several methods check it for null and
     * skip the fragment call, so it may be absent while joining.
     */
    private ZegoCourseWareFragment coursewareFragment;

    private ZegoRoomLiveHelp mZegoRoomHelp;
    private RoomLargeVideoAdapter roomLargeVideoAdapter;
    /**
     * Derived in the constructor from the screen width and kept for the strip item size; for a
     * 1280 px wide screen it is 1280*116/640 = 232 and the height is 232*11/16 = 159, with integer
     * division truncating.
     */
    private int singleWidth;
    private int singleHeight;
    private int mNotchHeight;

    /**
     * Handle for the repeating join-room sender; it is non-null only between startSendJoinRoom and
     * stopSendJoinRoom, and the tick callback reads it to decide whether to send.
     */
    private Disposable mSendJsonRoomSubscribe;

    private LargeUiInterface mLargeUiInterface;

    public ZegoLargeTool(Activity activity, ZegoRoomLiveHelp mZegoRoomHelp, RecyclerView mRecyclerView, LargeUiInterface uiInterface) {
        this.activity = activity;
        this.mZegoRoomHelp = mZegoRoomHelp;
        this.mLargeUiInterface = uiInterface;
        // Width is a 116/640 share of the screen width and height keeps an 11:16 ratio to it; both
        // use int arithmetic, so fractions are dropped.
        singleWidth = ScreenUtils.getScreenWidth(activity) * 116 / 640;
        singleHeight = singleWidth * 11 / 16;
        mNotchHeight = ScreenUtils.getNotchHeight(activity);
        // The adapter must exist before any method that adds or removes strip items is called, so
        // it is built here, not lazily.
        initAdapter(activity, mRecyclerView);

    }

    public void setCoursewareFragment(ZegoCourseWareFragment coursewareFragment) {
        this.coursewareFragment = coursewareFragment;
    }

    /**
     * 房间号和用户id都有时进入SDK房间
     */

    public void joinSDKRoomView(ZegoRoomLiveHelp mZegoHelp) {

        String roomId = GlobalParams.getInstance().getRoomId();
        String uid = GlobalParams.getInstance().getUID();
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(uid)) {
            return;
        }
        // Both ids come from GlobalParams, so entering the room only works after they have been
        // filled in; the third argument is passed as 0.
        mZegoHelp.enterRoom(roomId, uid, 0);

    }

    private void initAdapter(Activity activity, RecyclerView mRecyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Horizontal orientation turns the RecyclerView into a single row of remote and local
        // video tiles.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        roomLargeVideoAdapter = new RoomLargeVideoAdapter(activity);
        mRecyclerView.setAdapter(roomLargeVideoAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Joins the SDK room only when ZegoStore says the earlier enter did not succeed, so calling it
     * again after a successful join only logs.
     */
    public void setRoomConnect(ZegoRoomLiveHelp mZegoHelp) {
        if (!ZegoStore.getInstance().isEnterRoomSuccess()) {
            Log.i(TAG_LOG, " agreeConnectMicVideoView : 1");
            joinSDKRoomView(mZegoHelp);
        } else {
            Log.i(TAG_LOG, " agreeConnectMicVideoView : 2");
        }

    }

    public void roomHelpExit(ZegoRoomLiveHelp mZegoHelp) {
        if (mZegoHelp != null) {
            mZegoHelp.exitHelp(GlobalParams.getInstance().getRoomId());
        }
    }

    public void largeBrokenWebConnectList(final List<UserInfo> connectedUserInfo, final ZegoLargeActivity zegoLargeActivity) {
        DisConSocketView.getInstance().zegoLargeDisWebConnectList(connectedUserInfo, zegoLargeActivity);
    }

    public void onUserListJoinRoom(List<UserInfo> roomUserList, int userNum, List<UserInfo> userInfoList) {
        // Relies on UserInfo equality: connected (mic-linked) users are taken out of the plain
        // room list first so that no one ends up in both lists after the store is reset below.
        roomUserList.removeAll(userInfoList);
        //在用户列表中区分老师和助教
        setUserTeacherAssistant(roomUserList);
        //先清除所有列表
        ZegoStore.getInstance().removeAllRoomUsers();
        // The store is cleared before re-adding so that a repeated join snapshot replaces, not
        // appends to, the previous user lists.
        ZegoStore.getInstance().removeAllConnectedUsers();
        ZegoStore.getInstance().addRoomZegoUsers(roomUserList, userNum);
        ZegoStore.getInstance().setConnectedUserList(userInfoList);
    }

    /**
     * Builds the list in display order teacher, assistant, connected users, then other room users;
     * because the assistant is inserted at index 0 first and the teacher then goes in front of it,
     * the teacher ends up first.
     */
    public void updateUserList(PersonFragment coursewareFragment) {

        List<UserInfo> userInfoList = new LinkedList<>();

        // 取出老师和助教的信息
        UserInfo assistantUserInfo = ZegoStore.getInstance().getAssistantUserInfo();
        if (assistantUserInfo != null) {
            userInfoList.add(0, assistantUserInfo);
        }

        UserInfo teacherUserInfo = ZegoStore.getInstance().getTeacherUserInfo();
        if (teacherUserInfo != null) {
            userInfoList.add(0, teacherUserInfo);
        }

        // 取出连麦用户
        List<UserInfo> connectedUserList = ZegoStore.getInstance().getConnectedUserList();
        if (connectedUserList != null && connectedUserList.size() > 0) {
            userInfoList.addAll(connectedUserList);
        }

        // 取出房间里其他用户
        List<UserInfo> roomUserList = ZegoStore.getInstance().getRoomUserList();
        if (roomUserList != null && roomUserList.size() > 0) {
            userInfoList.addAll(roomUserList);
        }
        // An empty list is never pushed, so the fragment keeps its previous contents when the
        // store holds no users.
        if (coursewareFragment == null || userInfoList.size() <= 0) {
            return;
        }
        coursewareFragment.refresh(userInfoList);
    }

    /**
     * 分离出来老师和助教
     */
    public void setUserTeacherAssistant(List<UserInfo> roomUserList) {
        // Without a teacher id the method returns before looking for the assistant too, so the
        // assistant also stays in the list in that case.
        String mTeacherUserId = GlobalParams.getInstance().getTeacherId();
        String assistantId = GlobalParams.getInstance().getAssistantId();
        if (roomUserList == null || TextUtils.isEmpty(mTeacherUserId)) {
            return;
        }
        UserInfo userInfo;
        // First pass stores the teacher and assistant UserInfo objects in ZegoStore; later passes
        // remove them from the list so that they are shown only through the dedicated teacher and
        // assistant slots.
        for (int i = 0; i < roomUserList.size(); i++) {
            userInfo = roomUserList.get(i);
            if (userInfo == null) {
                continue;
            }
            if (userInfo.getId().equals(mTeacherUserId)) {
                ZegoStore.getInstance().setTeacherUserInfo(userInfo);
            }
            if (!TextUtils.isEmpty(assistantId) && userInfo.getId().equals(assistantId)) {
                ZegoStore.getInstance().setAssistantUserInfo(userInfo);
            }
        }
        UserInfo userInfo2;
        // Holds the index of the last entry whose id matches the teacher; only that one entry is
        // removed, so a duplicate teacher entry would stay.
        int teacherUserId = -1;
        for (int i = 0; i < roomUserList.size(); i++) {
            userInfo2 = roomUserList.get(i);
            if (userInfo2 == null) {
                continue;
            }
            String userId = userInfo2.getId();
            if (!TextUtils.isEmpty(userId) && userId.equals(mTeacherUserId)) {
                teacherUserId = i;
            }
        }

        if (teacherUserId != -1) {
            // teacherUserId is an int, so this calls List.remove(int) and removes by position, not
            // by object.
            roomUserList.remove(teacherUserId);
        }

        int assistantUserId = -1;
        // Indices are searched again after the teacher removal because removing an element shifts
        // all later positions down by one.
        for (int i = 0; i < roomUserList.size(); i++) {
            userInfo2 = roomUserList.get(i);
            if (userInfo2 == null) {
                continue;
            }
            String userId = userInfo2.getId();
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(assistantId)
                    && userId.equals(assistantId)) {
                assistantUserId = i;
            }
        }
        if (assistantUserId != -1) {
            roomUserList.remove(assistantUserId);
        }
    }

    public void startSendJoinRoom(final int reConnect, final CourseInfo courseInfo) {
        final String mUserId = GlobalParams.getInstance().getUID();
        // Emits at once and then every 5 seconds on the io scheduler and delivers on the main
        // thread; the message is resent until stopSendJoinRoom disposes the subscription, and
        // onBackpressureDrop discards ticks that pile up while the main thread is busy.
        mSendJsonRoomSubscribe = Flowable.interval(0, 5, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Skips a tick that is delivered after stopSendJoinRoom has already
                        // cleared the field.
                        if (mSendJsonRoomSubscribe == null) {
                            return;
                        }
                        // Nickname and avatar are read from GlobalParams on each tick, so a change
                        // made between ticks is sent on the next one, while the user id and
                        // courseInfo are fixed at start.
                        SendUtils.sendJoinRoomMessage(courseInfo, mUserId, GlobalParams.getInstance().getNickName(), GlobalParams.getInstance().getAvatar(), reConnect);

                    }
                });
    }

    public void stopSendJoinRoom() {
        if (mSendJsonRoomSubscribe != null && !mSendJsonRoomSubscribe.isDisposed()) {
            mSendJsonRoomSubscribe.dispose();
            // Clearing the field lets startSendJoinRoom be called again and makes any late tick
            // skip the send.
            mSendJsonRoomSubscribe = null;
            LogAarUtil.v(TAG_LOG, " stopSendJoinRoom ");
        }
    }

    /**
     * Handles the join response: the teacher's main/secondary media stream, the teacher's podium
     * camera stream and each connected user's camera are recorded in ZegoStore as socket-side
     * enabled entries, and only the media stream starts playback here.
     */
    public void multimediaJoinClass(JoinResDataBean joinResDataBean) {
        String streamMedia = joinResDataBean.getData().getStreamMedia();
        String streamCamera = joinResDataBean.getData().getStreamCamera();
        List<UserInfo> userList = joinResDataBean.getData().getConnectedUsers();

        String teacherId = GlobalParams.getInstance().getTeacherId();
        StreamSwitchBean mediaBean;
        JoinResDataBean.StreamCameraBean cameraBean;
        Gson gson = new Gson();

        //主副流
        if (!TextUtils.isEmpty(streamMedia) && !TextUtils.isEmpty(teacherId)) {
            mediaBean = gson.fromJson(streamMedia, StreamSwitchBean.class);
            // Only a stream owned by the configured teacher is accepted; streams from any other
            // user in the response are ignored.
            if (mediaBean != null && mediaBean.getUserId().equals(teacherId)) {
                // Maps the server type onto the local names: "video" becomes "mediaVideo", any
                // other value becomes "mediaAudio", which multimediaSock then dispatches on.
                if (mediaBean.getType().equals("video")) {
                    mediaBean.setType("mediaVideo");
                } else {
                    mediaBean.setType("mediaAudio");
                }
                // The entry is recorded with the "mediaVideo" socket type whatever the mapped type
                // is, and with status true.
                addSockUserMap(mediaBean.getUserId(), mediaBean.getMediaId(), "mediaVideo", true);
                multimediaSock(mediaBean);
            }
        }
        //讲台流
        if (!TextUtils.isEmpty(streamCamera) && !TextUtils.isEmpty(teacherId)) {
            cameraBean = gson.fromJson(streamCamera, JoinResDataBean.StreamCameraBean.class);
            if (cameraBean != null && cameraBean.getUserId().equals(teacherId)) {
                addSockUserMap(cameraBean.getUserId(), cameraBean.getMediaId(), "camera", true);
                UserInfo teacherUserInfo = ZegoStore.getInstance().getTeacherUserInfo();
                if (teacherUserInfo != null) {
                    // Copies the podium camera media id onto the teacher's UserInfo so later
                    // lookups by user can find the camera stream.
                    teacherUserInfo.setMediaId(cameraBean.getMediaId());
                }
            }
        }
        //connectedUser
        if (userList != null) {
            //添加连麦用户
            UserInfo userInfo;
            for (int i = 0; i < userList.size(); i++) {
                userInfo = userList.get(i);
                if (userInfo != null) {
                    // Each connected user is recorded as a "camera" entry keyed by id and media
                    // id, with status true.
                    addSockUserMap(userInfo.getId(), userInfo.getMediaId(), "camera", true);
                }
            }
        }


    }

    /**
     * Routes by the mapped type: video goes through the teacher check in mediaStartVideo, audio
     * switches the courseware into audio mode, and any other type does nothing.
     */
    public void multimediaSock(StreamSwitchBean mediaBean) {
        if (mediaBean.getType().equals("mediaVideo"))//主副流视频
        {
            mediaStartVideo(mediaBean.getUserId(), mediaBean.getMediaId());
        } else if ("mediaAudio".equals(mediaBean.getType())) {
            coursewareFragment.mediaStartAudioType();
        }
    }


    private void mediaStartVideo(String userId, String mediaId) {
        if (coursewareFragment != null) {
            // The audio indicator is hidden before the teacher check, so it is hidden even when
            // the stream is then rejected.
            coursewareFragment.setIvMediaAudioVisibility(false);
        }
        //只处理老师的主副流
        String mTeacherUserId = GlobalParams.getInstance().getTeacherId();
        if (!TextUtils.isEmpty(mTeacherUserId) && !TextUtils.isEmpty(userId)) {
            if (mTeacherUserId.equals(userId)) {
                VerifySdkBean verifySdkBean;
                // Video is shown only when ZegoStore has a verification entry for this teacher and
                // media id, so the socket side and the SDK side have both been seen for it.
                verifySdkBean = ZegoStore.getInstance().getVideoVerifyMapView(mTeacherUserId, mediaId);
                if (verifySdkBean == null) {
                    return;
                }
                if (coursewareFragment != null) {
                    coursewareFragment.mediaStartVideoType(mZegoRoomHelp, verifySdkBean);
                }
            }

        }

    }

    /**
     * Marks the SDK side of the stream as stopped in ZegoStore before telling the fragment to stop
     * its media video.
     */
    public void mediaSdkStop(String streamId, String mediaId) {
        ZegoStore.getInstance().addSDKUserVideoMap(streamId, mediaId, false);
        coursewareFragment.mediaVideoStop("mediaVideo");
    }

    public void mediaSockStop(StreamSwitchBean mediaBean) {
        // Records the stop under the bean's own type, so the same socket entry that was enabled is
        // switched off.
        ZegoStore.getInstance().addSockUserVideoMap(mediaBean.getUserId(), mediaBean.getMediaId(), mediaBean.getType(), false);
        coursewareFragment.mediaVideoStop(mediaBean.getType());
    }

    public void addSockUserMap(String userId, String mediaId, String socketVideoType, boolean userStatus) {
        ZegoStore.getInstance().addSockUserVideoMap(userId, mediaId,socketVideoType, userStatus);
    }

    public void addSdkUserMap(String streamId, String mediaId, boolean onUserStatus) {
        ZegoStore.getInstance().addSDKUserVideoMap(streamId, mediaId, onUserStatus);
    }

    public void startUserSelfVideo() {
        String uid = GlobalParams.getInstance().getUID();
        String userSelfStreamID = ZegoStore.getInstance().getUserSelfStreamID();
        // The local user's stream id is used as the device id for openOtherUserVideo, which takes
        // the preview branch because the user id matches.
        openOtherUserVideo(uid, userSelfStreamID);
    }

    /**
     * Called on SDK video state changes: it first records the SDK flag for the stream, then looks
     * up the combined entry; streamId is compared against user ids, so it is treated as the
     * publishing user's id.
     */
    public void onUserEnableVideoView(Boolean isEnable, String streamId, String mediaId, boolean onUserStatus) {
        addSdkUserMap(String.valueOf(streamId), mediaId, onUserStatus);
        String mTeacherUserId = GlobalParams.getInstance().getTeacherId();
        VerifySdkBean verifySdkBean;
        verifySdkBean = ZegoStore.getInstance().getVideoVerifyMapView(streamId, mediaId);
        if (verifySdkBean == null) {
            return;
        }
        // On enable, camera streams of users other than the teacher open a strip tile, while
        // non-camera streams go through mediaStartVideo; the teacher's camera is left to the
        // teacher video paths such as openRoomTeacherVideoView.
        if (onUserStatus) {
            if (!TextUtils.isEmpty(mTeacherUserId) && isEnable) {
                String socketVideoType = verifySdkBean.getSocketVideoType();
                if (socketVideoType.equals("camera")) {//讲台视频流
                    // For example, a student stream with type "camera" opens a tile using the user
                    // id and media id held in the verification entry, not the raw callback values.
                    if (!streamId.equals(mTeacherUserId)) {
                        String userId = verifySdkBean.getUserId();
                        String mediaId2 = verifySdkBean.getMediaId();
                        openOtherUserVideo(userId, mediaId2);
                    }
                } else {////主副流视频流
                    mediaStartVideo(streamId, mediaId);
                }
            }
        } else {
            //老师关闭主副流视频则停止
            if (!TextUtils.isEmpty(mTeacherUserId) && streamId.equals(mTeacherUserId)) {
                String socketVideoType = verifySdkBean.getSocketVideoType();
                if (socketVideoType.equals("mediaVideo")) {//主副流视频流
                    mediaSdkStop(streamId, mediaId);
                }
            }
        }
    }

    /**
     * Returns the local user's connected-user record when the local user is in the connected list,
     * otherwise null, so callers can tell whether the local user is linked to the room video.
     */
    public UserInfo disRoomOfSDKVideo() {
        String uid = GlobalParams.getInstance().getUID();
        if (!TextUtils.isEmpty(uid)) {
            UserInfo userInfo = ZegoStore.getInstance().findConnectedUserById(uid);
            Log.i(TAG_LOG, " disRoomOfSDKVideo UserInfo : " + userInfo);
            if (userInfo != null) {
                return userInfo;
            }
        }
        return null;

    }

    public void openTeacherCDNVideo(ZegoRoomLiveHelp mZegoHelp, Context context, CourseInfo courseInfo, FrameLayout mFlVideoView) {
        // Any previous view is removed first so that the frame holds at most the one CDN view
        // added below.
        if (mFlVideoView.getChildCount() > 0) {
            mFlVideoView.removeAllViews();
        }
        String teacherId = GlobalParams.getInstance().getTeacherId();
        if (TextUtils.isEmpty(teacherId)) {
            return;
        }
        // Drops the teacher's old entry before creating the CDN view, so the large-video list does
        // not keep a stale entry for the same teacher.
        ZegoStore.getInstance().removeLargeVideoList(teacherId);
        RemoteVideoViewLayout videoViewRoomMin = ZegoStore.getInstance().createMaxCDNVideoView(context, courseInfo.getPull_rtmp(), teacherId);
        if (videoViewRoomMin != null) {
            videoViewRoomMin.setVideoViewBackground(videoViewRoomMin.getUserId());
            mFlVideoView.addView(videoViewRoomMin);
            ZegoStore.getInstance().addRoomLayoutMapList(teacherId, videoViewRoomMin);
            // The view is registered in ZegoStore before playback starts, so later teacher lookups
            // can find it while the CDN stream loads.
            startIjkPlayerVideo(context, mZegoHelp, videoViewRoomMin);
        }

    }


    public void onStartTeacherRemoteVideo(Context mContext) {
        String teacherId = GlobalParams.getInstance().getTeacherId();
        if (!TextUtils.isEmpty(teacherId)) {
            // Only entries whose socket type is "camera" and whose socket and SDK flags are both
            // true are opened; empty or other types are skipped.
            List<VerifySdkBean> userMapViewList = ZegoStore.getInstance().getVideoVerifyMapView(teacherId);
            if (userMapViewList != null && userMapViewList.size() > 0) {
                VerifySdkBean verifySdkBean;
                for (int i = 0; i < userMapViewList.size(); i++) {
                    verifySdkBean = userMapViewList.get(i);
                    String socketVideoType = verifySdkBean.getSocketVideoType();
                    if (TextUtils.isEmpty(socketVideoType) || !socketVideoType.equals("camera")) {
                        continue;
                    }

                    if (verifySdkBean.isSocketVideoEnable() && verifySdkBean.isSDKVideoEnable()) {
                        openRoomTeacherVideoView(mContext, verifySdkBean);
                    }

                }
            }

        }

    }

    public void openRoomTeacherVideoView(Context mContext, VerifySdkBean verifySdkBean) {
        // Reuses the stored layout for this user and media id and clears its old render children,
        // or creates and registers a new one when none exists.
        RemoteVideoViewLayout videoViewRoomMin = ZegoStore.getInstance().getVideoLayoutMapList(verifySdkBean.getUserId(), verifySdkBean.getMediaId());
        if (videoViewRoomMin == null) {
            videoViewRoomMin = ZegoStore.getInstance().createRoomVideoView(mContext, verifySdkBean.getUserId(), verifySdkBean.getMediaId());
            ZegoStore.getInstance().addRoomLayoutMapList(videoViewRoomMin.getUserId(), videoViewRoomMin);
        } else {
            videoViewRoomMin.getVideoViewRoomMin().removeAllViews();
        }

        videoViewRoomMin.setVideoViewBackground(videoViewRoomMin.getUserId());

        // The texture view is taken from the layout with the activity and bound to the remote
        // stream by media id.
        mZegoRoomHelp.openIdRemoteVideo(videoViewRoomMin.getVideoTextureView(activity), verifySdkBean.getMediaId());

    }

    /**
     * When the first frame of the teacher's room stream arrives, the CDN ijk player is stopped;
     * frames from other users have no effect here.
     */
    public void onFirstRemoteVideoView(String streamID) {
        String teacherId = GlobalParams.getInstance().getTeacherId();
        if (!TextUtils.isEmpty(teacherId)) {
            if (teacherId.equals(streamID)) {
                stopIjkPlyerVieo(mZegoRoomHelp);
            }
        }

    }

    public void removeVideoView(String userId) {
        // Removes the user's entry and strip tile; an empty id skips both and also the local-user
        // reset below.
        if (!TextUtils.isEmpty(userId)) {
            ZegoStore.getInstance().removeLargeVideoList(userId);
            roomLargeVideoAdapter.removeVideoView(userId);
        }
        String uid = GlobalParams.getInstance().getUID();
        // When the removed user is the local user, every tile in the strip is dropped, the stored
        // room layouts are cleared and the courseware media video is stopped.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(userId) && uid.equals(userId)) {
            List<RemoteVideoViewLayout> viewRoomLayoutList = roomLargeVideoAdapter.getViewRoomLayoutList();
            if (viewRoomLayoutList != null) {
                for (int i = 0; i < viewRoomLayoutList.size(); i++) {
                    RemoteVideoViewLayout remoteVideoViewLayout = viewRoomLayoutList.get(i);
                    if (remoteVideoViewLayout != null) {
                        ZegoStore.getInstance().removeLargeVideoList(remoteVideoViewLayout.getUserId());
                    }
                }
            }
            roomLargeVideoAdapter.clearVideoView();
            ZegoStore.getInstance().clearVideoRoomLayoutMapList();
            coursewareFragment.mediaVideoStop("mediaVideo");
        }
    }

    public void openOtherUserVideo(String streamID, String deviceId) {
        String uid = GlobalParams.getInstance().getUID();
        // Any empty id or an empty local uid ends the call without creating a view.
        if (TextUtils.isEmpty(streamID) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(uid)) {
            return;
        }
        RemoteVideoViewLayout videoViewRoomMin;
        // The local user's tile shows the camera preview: the local video is started with the
        // device id and then previewed into the tile's texture view.
        if (uid.equals(streamID)) {
            videoViewRoomMin = ZegoStore.getInstance().getVideoLayoutMapList(streamID, deviceId);
            if (videoViewRoomMin != null) {
                // Existing render children are cleared so a reused layout does not hold a texture
                // view from an earlier session.
                videoViewRoomMin.getVideoViewRoomMin().removeAllViews();
            } else {
                videoViewRoomMin = ZegoStore.getInstance().createRoomVideoView(activity, streamID, deviceId);
            }
            ZegoStore.getInstance().addRoomLayoutMapList(streamID, videoViewRoomMin);
            roomLargeVideoAdapter.addItemVideoView(videoViewRoomMin);
            mZegoRoomHelp.startLocalVideo(deviceId);
            //开启预览
            mZegoRoomHelp.startPreview(videoViewRoomMin.getVideoTextureView(activity));
        } else {
            // A remote tile is opened only for users in the connected list who have a "camera"
            // entry in ZegoStore.
            UserInfo userInfo = ZegoStore.getInstance().findConnectedUserById(streamID);
            if (userInfo == null) {
                return;
            }
            VerifySdkBean verifySdkBean = ZegoStore.getInstance().getVideoSocketTypeMapView(streamID, "camera");
            if (verifySdkBean == null) {
                return;
            }
            videoViewRoomMin = ZegoStore.getInstance().getVideoLayoutMapList(streamID, verifySdkBean.getMediaId());
            if (videoViewRoomMin != null) {
                videoViewRoomMin.getVideoViewRoomMin().removeAllViews();
            } else {
                videoViewRoomMin = ZegoStore.getInstance().createRoomVideoView(activity, streamID, verifySdkBean.getMediaId());
            }
            ZegoStore.getInstance().addRoomLayoutMapList(streamID, videoViewRoomMin);
            roomLargeVideoAdapter.addItemVideoView(videoViewRoomMin);
            // Plays the stream bound to the layout's device id, which was set from the camera
            // entry's media id.
            mZegoRoomHelp.openIdRemoteVideo(videoViewRoomMin.getVideoTextureView(activity), videoViewRoomMin.getDeviceId());
        }
    }

    public void removeMedia() {
        if (coursewareFragment != null) {
            coursewareFragment.removeMedias();
        }
    }

    public void updateLargeTextWebPage(String large) {
        if (coursewareFragment != null) {
            coursewareFragment.setWebTextPage(large);
        }
    }

    public void removeUser(String streamID) {
        // The SDK-exit flag is set before the views are removed.
        ZegoStore.getInstance().setUserExitSDKType(streamID);
        removeVideoView(streamID);
    }

    public void onUserExitRoom(String streamID) {
        LogAarUtil.i(TAG_LOG, " onUserExitRoom  : " + streamID);
        String assistantId = GlobalParams.getInstance().getAssistantId();
        // The assistant's exit only clears the stored assistant record and returns; no list lookup
        // follows.
        if (!TextUtils.isEmpty(assistantId) && assistantId.equals(streamID)) {
            ZegoStore.getInstance().removeAssistantUserInfo();
            return;
        }

        UserInfo connectedUserInfo = ZegoStore.getInstance().findConnectedUserById(streamID);
        if (connectedUserInfo == null) {
            // A user who is not connected is removed from the room list; a connected user is
            // removed from the connected list, and the user count is decremented only when that
            // removal reports true.
            ZegoStore.getInstance().removeRoomUser(streamID);
        } else {
            // 删除连麦用户
            if (ZegoStore.getInstance().removeConnectedUser(streamID)) {
                ZegoStore.getInstance().removeUserNum();
            }
        }
    }

    public void startClassStateActivity(Activity activity, int screenType, boolean finish) {
        // The class state screen is started before the current activity finishes, so the finish is
        // only done when the caller asks for it.
        activity.startActivity(LargeClassStateActivity.createIntent(activity, screenType));
        if (finish)
            activity.finish();
    }

    /**
     * Moves the first child of the portrait container into the root container; the root is cleared
     * whenever the portrait container exists, even when it has no child to move.
     */
    public void landscapeVideoView(FrameLayout portraitRootLayout, FrameLayout rootLayout) {
        if (portraitRootLayout != null) {
            rootLayout.removeAllViews();
            if (portraitRootLayout.getChildCount() > 0) {
                View portraitRootChild = portraitRootLayout.getChildAt(0);
                // The child is detached from its old parent before being added, since an Android
                // view can have only one parent and addView would throw otherwise.
                portraitRootLayout.removeAllViews();
                if (portraitRootChild != null) {
                    rootLayout.addView(portraitRootChild);
                }
            }
        }
    }

    public void portraitVideoView(FrameLayout rootLayout, FrameLayout portraitRootLayout) {
        // Nothing changes unless the portrait container holds a child; only its first child is
        // moved into the root container.
        if (portraitRootLayout != null && portraitRootLayout.getChildCount() > 0) {
            rootLayout.removeAllViews();
            View rootChild = portraitRootLayout.getChildAt(0);
            portraitRootLayout.removeAllViews();
            if (rootChild != null) {
                rootLayout.addView(rootChild);
            }
        }
    }

    public void updateVideoView(int height) {
        if (roomLargeVideoAdapter != null) {
            roomLargeVideoAdapter.updateVideoSize(height);
        }
    }

    /**
     * Full window width is always used; height follows the teacher ratio when sharing the screen
     * and 4:3 otherwise, for example 1080 px wide gives 1080/1.6 = 675 for a screen share at rate
     * 1.6 and 1080*3/4 = 810 otherwise.
     */
    public void setPortraitVideoViewSize(String screenShare, double rateTeacher, FrameLayout mLargeVideoLayout, Activity activity) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLargeVideoLayout.getLayoutParams();
        int windowsWidth = BaseTools.getWindowsWidth(activity);
        if (screenShare.equals("screen")) {
            layoutParams.width = windowsWidth;
            layoutParams.height = (int) (windowsWidth / rateTeacher);
        } else {
            layoutParams.width = windowsWidth;
            layoutParams.height = windowsWidth * 3 / 4;
        }
        mLargeVideoLayout.setLayoutParams(layoutParams);
    }

    public void setLandscapeVideoViewSize(String screenShare, double rateTeacher, StandNetStatusView portraitNetStatus, FrameLayout mLargeVideoLayout, Activity activity) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLargeVideoLayout.getLayoutParams();
        int windowsWidth = BaseTools.getWindowsWidth(activity);
        int windowsHeight = BaseTools.getWindowsHeight(activity);
        // 20 px is the fallback bar height when no status view is passed; a view that has not been
        // laid out yet reports a height of 0.
        int navigatorBarHeight = 20;
        if (portraitNetStatus != null) {
            navigatorBarHeight = portraitNetStatus.getHeight();
        }
        if (screenShare.equals("screen")) {
            // For a screen share the height fills the window minus the bar and the width follows
            // the teacher ratio, for example (1080-60) = 1020 high gives 1020*1.6 = 1632 wide;
            // other content fills the full width.
            layoutParams.width = (int) ((windowsHeight - navigatorBarHeight) * rateTeacher);
            layoutParams.height = windowsHeight - navigatorBarHeight;
        } else {
            layoutParams.width = windowsWidth;
            layoutParams.height = windowsHeight - navigatorBarHeight;
        }
        mLargeVideoLayout.setLayoutParams(layoutParams);
    }

    /**
     * The single ijk player view in use; it is set when CDN playback starts and cleared when it is
     * stopped.
     */
    private IjkVideoView ijkVideoView;

    /**
     * 用ijk播放器拉取CDN流并显示在指定布局中
     */
    public void startIjkPlayerVideo(Context context, ZegoRoomLiveHelp mZegoHelp, final RemoteVideoViewLayout videoViewRoomMin) {
        // The player view comes from the helper and may still be attached to an earlier container,
        // so both the target container and the old parent are emptied before it is added.
        ijkVideoView = mZegoHelp.getIjkVideoView(context);
        videoViewRoomMin.getVideoViewRoomMin().removeAllViews();
        ViewGroup parentView = (ViewGroup) ijkVideoView.getParent();
        if (parentView != null) {
            parentView.removeAllViews();
        }
        // 画面比例模式
        ijkVideoView.setAspectRatio(2);
        ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                Log.e(TAG_LOG, " startIjkPlayerVideo : onError " + i);
                // Errors are forwarded to the UI interface, and returning false reports the error
                // as not handled by this listener.
                mLargeUiInterface.ijkVideoViewError(iMediaPlayer, i, i1);
                return false;
            }
        });
        ijkVideoView.setOnRenderingStart(new IjkVideoView.OnRenderingStart() {
            @Override
            public void onRendering() {
                // Rendering start is reported with the layout, so the UI knows which CDN view has
                // begun showing frames.
                mLargeUiInterface.ijkVideoViewSuccess(videoViewRoomMin);
            }
        });
        videoViewRoomMin.getVideoViewRoomMin().addView(ijkVideoView);
        // 开始播放CDN地址
        mZegoHelp.startIjkPlayer(videoViewRoomMin.getPullRtmp());
    }

    public void stopIjkPlyerVieo(ZegoRoomLiveHelp mZegoHelp) {
        if (ijkVideoView != null) {
            // 释放播放器
            ijkVideoView.stopPlayback();
            // The player view is released and the field cleared before the helper is told to stop,
            // so a second call only repeats the helper stop.
            ijkVideoView.release(true);
            ijkVideoView = null;
        }
        if (mZegoHelp != null) {
            mZegoHelp.stopIjkPlayer();
        }
    }

    public void clearAdapterVideo() {
        if (roomLargeVideoAdapter != null) {
            roomLargeVideoAdapter.clearVideoView();
        }

    }

    /**
     * Works only when the teacher has a verification entry for this media id; the room layout is
     * emptied and the teacher's layout with a matching device id is moved into the CDN container.
     */
    public void removeCDNVideoLayout(String mediaId, FrameLayout mCDNVideoLayout, FrameLayout mRoomVideoLayout) {
        String teacherId = GlobalParams.getInstance().getTeacherId();

        if (TextUtils.isEmpty(teacherId)) {
            return;
        }
        VerifySdkBean verifySdkBean = ZegoStore.getInstance().getVideoVerifyMapView(teacherId, mediaId);
        if (verifySdkBean == null) {
            return;
        }
        mRoomVideoLayout.removeAllViews();

        List<RemoteVideoViewLayout> userMapViewList = ZegoStore.getInstance().getVideoLayoutMapList(teacherId);
        if (userMapViewList != null) {
            for (int i = 0; i < userMapViewList.size(); i++) {
                RemoteVideoViewLayout remoteVideoViewLayout = userMapViewList.get(i);

                if (remoteVideoViewLayout != null && remoteVideoViewLayout.getDeviceId().equals(mediaId)) {
                    mCDNVideoLayout.removeAllViews();
                    mCDNVideoLayout.addView(remoteVideoViewLayout);
                    // Stops the CDN ijk player once the matching teacher layout has been placed.
                    onFirstRemoteVideoView(teacherId);
                }
            }
        }

    }

    /**
     * Makes uploadLargClassImage drop the first frame it receives; every later call uploads.
     */
    private boolean isFirst = true;
    /**
     * Only the latest frame bitmap is kept; it is recycled before being replaced to free its pixel
     * memory.
     */
    private Bitmap videoBitmap;

    public void screenshotsView(X5WebView mWebView) {
        if (mWebView != null) {
            JsWebChangeAndroid.getInstance().setWebTakeSnapshot(mWebView, "0.92");// 高清图片压缩
        }
    }

    public void setWebViewBaseImage(Context mContext, String uploadImage) {
        // Forwards a base64 snapshot string with the context to ScreenshotsUtils.
        ScreenshotsUtils.getInstance().webViewSnapShotBase64(mContext, uploadImage);
    }

    public void showShareWindow(Activity activity) {
        CourseInfo courseInfo = GlobalParams.getInstance().getmCourseInfo();
        if (courseInfo == null) {
            return;
        }
        String class_btime = courseInfo.getClass_btime();
        // A start time with dots has them replaced by dashes, for example "a.b.c" becomes "a-b-c";
        // an empty time or one without a dot is shown as "0".
        if (!TextUtils.isEmpty(class_btime) && class_btime.contains(".")) {
            class_btime = class_btime.replace(".", "-");
        } else {
            class_btime = "0";
        }

        String roomId = GlobalParams.getInstance().getRoomId();
        // The share link is built from Constant.BaseUrl and the room id, and is passed both as the
        // share target and as the final link argument.
        String shareUrl = String.format("%s/edu/room-share?id=%s", Constant.BaseUrl, roomId);
        RoomManager.getInstance().setShareWindow(activity,
                shareUrl, "http://share-assets.example/share/144_ic_launcher_APP.png",
                courseInfo.getCourse_name(),
                String.format("直播时间:%s", class_btime), shareUrl, roomId);
    }

    public void uploadImageToSupervisor(String uploadImage, UploadFilePresenter mUploadFilePresenter) {
        if (TextUtils.isEmpty(uploadImage)) {
            return;
        }
        // The screenshot url is kept in ZegoStore before upload, even if no presenter is given to
        // send it.
        ZegoStore.getInstance().setScreensHotUrl(uploadImage);
        // The map from GlobalParams is filled with classId and screenshot before being handed to
        // the presenter.
        HashMap<String, String> params = GlobalParams.getInstance().getGlobalParams();
        params.put("classId", GlobalParams.getInstance().getRoomId());
        params.put("screenshot", uploadImage);
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.uploadScreenshot(params);
        }

    }

    /**
     * 大班第二种视图上传图片接口
     */
    public void uploadLargClassImage(Context context, byte[] data, int width, int height, UploadFilePresenter mUploadFilePresenter) {
        final String roomId = GlobalParams.getInstance().getRoomId();
        // A null frame is ignored before the first-frame flag is touched, so the first real frame
        // is the one that gets skipped.
        if (data == null) {
            return;
        }
        if (isFirst) {
            isFirst = false;
            return;
        }
        if (videoBitmap != null) {
            //释放内存
            videoBitmap.recycle();
            videoBitmap = null;
        }
        // ARGB_4444 uses 2 bytes per pixel, so copyPixelsFromBuffer needs at least width*height*2
        // bytes, for example 640x360 needs 460800 bytes, or it throws.
        videoBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

        ByteBuffer buffer = ByteBuffer.wrap(data);
        videoBitmap.copyPixelsFromBuffer(buffer);

        // With OSS support the bitmap is saved to a file and uploaded by path; otherwise it is
        // sent inline as a base64 field with the global params.
        if (Constant.OSS_SUPPORTED == 1) {
            HashMap<String, String> formMap = new HashMap(6);
            formMap.put("UID", GlobalParams.getInstance().getUID());
            formMap.put("safeKey", GlobalParams.getInstance().getSafeKey());
            // The server time is used only in the file name, while the timeStamp field takes
            // GlobalParams.getTimeStamp.
            String times = String.valueOf(GlobalParams.getInstance().getServerTime());
            formMap.put("timeStamp", GlobalParams.getInstance().getTimeStamp());
            formMap.put("type", "screenshot");
            formMap.put("fileName", String.format("android_edu_%s.jpg", times));
            formMap.put("classId", roomId);
            // saveBitmap is called while building Observable.just, so the file is written on the
            // calling thread; the schedulers only move the upload callback to the main thread.
            Observable.just(ImagePathUtil.saveBitmap(context, videoBitmap))
                    .onBackpressureDrop()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(filePath -> {
                                mUploadFilePresenter.uploadFileOss(formMap, filePath);
                            },
                            th -> {
                                // A failure is only logged, so no upload happens for that frame.
                                LogAarUtil.e("LargClass2Type", String.format("saveBitmap error=%s", th));
                            }
                    );
        } else {
            String base64 = ImagePathUtil.bitmapToBase64(videoBitmap);
            HashMap<String, String> params = GlobalParams.getInstance().getGlobalParams();
            params.put("type", "screenshot");
            params.put("imgBase64", base64);
            params.put("classId", roomId);
            mUploadFilePresenter.uploadFile(params);
        }
    }


    public void sendUploadOSSImage(Activity activity, Uri uri, RoomPresenter mRoomPresenter) {

        // The uri is resolved to a file path first because both upload branches read the image
        // from the file system.
        String imagePath = ImagePathUtil.getImageAbsolutePath(activity, uri);

        final String roomId = GlobalParams.getInstance().getRoomId();

        // Same two routes as the screenshot upload but with type "chat": a file upload with signed
        // form fields, or a decoded bitmap sent as base64.
        if (Constant.OSS_SUPPORTED == 1) {
            HashMap<String, String> formMap = new HashMap(6);
            formMap.put("UID", GlobalParams.getInstance().getUID());
            formMap.put("safeKey", GlobalParams.getInstance().getSafeKey());
            String times = String.valueOf(GlobalParams.getInstance().getServerTime());
            formMap.put("timeStamp", GlobalParams.getInstance().getTimeStamp());
            formMap.put("type", "chat");
            formMap.put("fileName", String.format("android_edu_%s.jpg", times));
            formMap.put("classId", roomId);
            mRoomPresenter.uploadFileOss(formMap, imagePath);
        } else {
            //上传相册图片
            HashMap<String, String> params = GlobalParams.getInstance().getGlobalParams();
            // The full-size file is decoded into memory before base64 encoding, so large images
            // take memory in proportion to their pixel count.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            String base64 = ImagePathUtil.bitmapToBase64(bitmap);
            params.put("type", "chat");
            params.put("imgBase64", base64); // base64 格式图片
            params.put("classId", roomId);
            mRoomPresenter.uploadFile(params);
        }
    }

    /**
     * 初始化webView
     */
    public void initWebView(X5WebView mWebView, StandNetStatusView webNetView) {
        if (mWebView.getX5WebViewExtension() == null) {
            // When the X5 extension is missing, its download is allowed over mobile data as well
            // as Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true);
        }
        mWebView.setWebViewSettings();
        int windowsWidth = BaseTools.getWindowsWidth(activity);
        int windowsHeight = BaseTools.getWindowsHeight(activity);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
        // Height is the window width minus the net status view's height, and width follows at
        // 16:9, for example 1920 - 80 = 1840 high gives 1840*16/9 = 3271 wide.
        int height = windowsWidth - webNetView.getHeight();
        layoutParams.height = height;
        layoutParams.width = layoutParams.height * 16 / 9;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mWebView.setLayoutParams(layoutParams);
        // Scale is relative to a 540 px reference height: 1080 px gives 540/1080*100 = 50, and 480
        // px gives 480/540*100 = 88, so both branches stay at or below 100.
        if (windowsHeight > 540) {
            mWebView.setInitialScale((int) (540.0f / windowsHeight * 100));
        } else {
            mWebView.setInitialScale((int) (windowsHeight / 540.0f * 100));
        }
        // Loading runs last so the page starts with the settings, size and scale applied above.
        mWebView.loadWebVew();
    }
}
