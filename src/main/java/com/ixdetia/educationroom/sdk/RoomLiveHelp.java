/*
 * Wraps a shared real-time audio/video engine for a live classroom: callers enter a room, attach
 * local, remote and mixed video views, mute streams and leave. Engine events arrive as local
 * broadcasts and are handed on to an SdkEventInterface listener. getTTTRtcEngine fetches the
 * engine lazily. Several methods call it first, but others such as controlRemoteVideo read the
 * mTTTEngine field directly, so they need an earlier call such as enterRoom to have set it. The
 * constructor registers the receiver against the Activity, and exitReceiver undoes that
 * registration, separately from exitHelp, which leaves the channel.
 */
package com.ixdetia.educationroom.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.ProfileTransform;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.bribetix.jni.RoomJni;
import com.bribetix.videocore.MyVideoApi;
import com.bribetix.wstechapi.TTTRtcEngine;
import com.bribetix.wstechapi.internal.TTTRtcEngineImpl;
import com.bribetix.wstechapi.model.IxdeTiaMixerCanvas;
import com.bribetix.wstechapi.model.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ttt.ijk.media.exo.widget.media.IjkVideoView;

public class RoomLiveHelp {
    private static final String TAG_CLASS = "RoomLiveHelp";
    /**
     * Listener that receives every event forwarded by the broadcast receiver, held for the
     * object's lifetime.
     */
    private SdkEventInterface mLiveInstance;
    /**
     * Null until getTTTRtcEngine stores the engine singleton, and reused after that.
     */
    private TTTRtcEngine mTTTEngine;
    /**
     * Registered in the constructor and unregistered only by exitReceiver.
     */
    private MyLocalBroadcastReceiver mLocalBroadcast;
    private Activity mContext;
    /**
     * Maps message sequence IDs to message text; an event of type 25 removes the entry for the
     * sequence ID it reports.
     */
    private Map<String, String> messageData;
    /**
     * Holds the value most recently removed from messageData by a type-25 event; it is null when
     * no entry matched that ID.
     */
    private String mapValue;

    /**
     * Error code matched in the receiver's error switch; like the codes around it, it is routed to
     * onDisconnected.
     */
    private static final int DISCONNECT = 100;

    /**
     * Registration happens here, so context must be non-null, and events can reach mLiveInstance
     * as soon as construction returns.
     */
    public RoomLiveHelp(SdkEventInterface liveInstance, Activity context) {
        this.mLiveInstance = liveInstance;
        this.mContext = context;
        initBroadcast();
        messageData = new HashMap<>();
    }

    private void initBroadcast() {
        mLocalBroadcast = new MyLocalBroadcastReceiver();
        IntentFilter localIntentFilter = new IntentFilter();
        // The single action registered here is the same action string that onReceive checks.
        localIntentFilter.addAction("MyTTTRtcEngineEventHandler");
        // From API 33 a runtime receiver must declare whether it is exported, and
        // RECEIVER_NOT_EXPORTED limits delivery to this app; older versions lack the flag, so the
        // receiver is guarded by an app-specific permission name instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mLocalBroadcast, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mLocalBroadcast, localIntentFilter, mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * 把自己加入房间
     */
    public void enterRoom(int roomProfile, int role, String roomID,long uid,boolean isEnableLiveMixer) {
        LogAarUtil.i(TAG_CLASS, " host : " + GlobalParams.getInstance().getSdkHost() + " port : " + GlobalParams.getInstance().getSdkPort() + "   roomId   " + roomID);
        // Sets mTTTEngine before the calls below dereference it.
        getTTTRtcEngine();
        // 设置服务器地址
        setSdkAddress();
        // 设置房间模式
        mTTTEngine.setChannelProfile(roomProfile);
        // 打开视频
        mTTTEngine.enableVideo();
        //设置角色
        setClientRole( role);
        // Server address, channel profile, video, role, mixer state and encoding quality are all
        // applied before joinChannel, which is the last call.
        mTTTEngine.enableVideoMixer(isEnableLiveMixer);
        // 设置视频采集模式
        setVideoProfile();
        // 加入频道
        mTTTEngine.joinChannel("", roomID, uid);
    }

    /**
     * 视频采集配置
     */
    private void videoProfile(int posi, int level) {
        // A posi of 1 overrides level and returns early. Any other posi falls through to the level
        // switch, which matches only 0, 10, 20 up to 60; any other level, for example 25, takes
        // the default, which passes the same constant as level 30.
        if (posi == 1) {
            TTTRtcEngineImpl.getInstance().setVideoProfile(160225, true);
            return;
        }
        switch (level) {
            case 0:
                TTTRtcEngineImpl.getInstance().setVideoProfile(160220, true);
                break;
            case 10:
                TTTRtcEngineImpl.getInstance().setVideoProfile(160221, true);
                break;
            case 20:
                TTTRtcEngineImpl.getInstance().setVideoProfile(160222, true);
                break;
            case 30:
                TTTRtcEngineImpl.getInstance().setVideoProfile(160223, true);
                break;
            case 40:
                TTTRtcEngineImpl.getInstance().setVideoProfile(160224, true);
                break;
            case 50:
                TTTRtcEngineImpl.getInstance().setVideoProfile(160225, true);
                break;
            case 60:
                TTTRtcEngineImpl.getInstance().setVideoProfile(160226, true);
                break;
            default:
                TTTRtcEngineImpl.getInstance().setVideoProfile(160223, true);
        }
    }

    /**
     * 开启预览
     */
    public void startPreview(ViewGroup lly) {
        // The preview size is fixed at 360x640 and written into the shared video config before the
        // local canvas is set up.
        int width = 360;
        int height = 640;
        getTTTRtcEngine();
        SurfaceView local = mTTTEngine.CreateRendererView(mContext);
        // The config is read, changed and written back, so only the width and height are replaced.
        MyVideoApi.VideoConfig config = MyVideoApi.getInstance().getVideoConfig();
        config.videoWidth = width;
        config.videoHeight = height;
        MyVideoApi.getInstance().setVideoConfig(config);
        // The local canvas uses uid 0 and the Activity's current requested orientation.
        mTTTEngine.setupLocalVideo(new VideoCanvas(0, 160102, local), mContext.getRequestedOrientation());
        // Index 0 draws the surface before the group's other children, so it sits behind them.
        lly.addView(local, 0);
        // Preview starts only after the view has been set up and attached.
        mTTTEngine.startPreview();
    }

    /**
     * 打开本地的视频
     */
    public void openLocalVideo(ViewGroup lly, boolean up, boolean is480) {
        getTTTRtcEngine();
        SurfaceView local = mTTTEngine.CreateRendererView(mContext);
        // When up is true, the surface is layered above other media surfaces in the same window.
        local.setZOrderMediaOverlay(up);
        // Passes false to muteLocalAudioStream, so local audio is left unmuted whenever local
        // video is opened.
        controlLocalAudio(false);
        // is480 picks between two canvas constants; the same pairing appears in the remote and
        // mixer methods.
        if (is480) {
            mTTTEngine.setupLocalVideo(new VideoCanvas(0, 160102, local), mContext.getRequestedOrientation());
        } else {
            mTTTEngine.setupLocalVideo(new VideoCanvas(0, 160101, local), mContext.getRequestedOrientation());
        }
        // A null container is allowed: the canvas is still set up, but no view is added.
        if (lly != null) {
            lly.addView(local, 0);
        }
    }

    /**
     * 打开对应用户ID的视频
     */
    public void openIdRemoteVideo(ViewGroup lly, final Long uid, final String deviceID, boolean up, boolean is480) {
        getTTTRtcEngine();
        SurfaceView remote = mTTTEngine.CreateRendererView(mContext);

        if (is480) {
            // The remote canvas is keyed by both user ID and device ID, so one user can have
            // several video sources.
            mTTTEngine.setupRemoteVideo(new VideoCanvas(uid, deviceID, 160102, remote));
        } else {
            mTTTEngine.setupRemoteVideo(new VideoCanvas(uid, deviceID, 160101, remote));
        }
        // Unlike openLocalVideo, this method requires a non-null container.
        lly.setVisibility(View.VISIBLE);
        if (up) remote.bringToFront();
        remote.setZOrderMediaOverlay(up);
        lly.addView(remote, 0);
    }

    /**
     * 设置合流视频在前景或背景
     */
    public void setupRemoteVideoMixer(ViewGroup flMeSingle, boolean zOrderOnTop, boolean is480) {
        getTTTRtcEngine();
        SurfaceView meSurfaceView = mTTTEngine.CreateRendererView(mContext);
        meSurfaceView.setZOrderMediaOverlay(zOrderOnTop);
        meSurfaceView.bringToFront();
        // The ternary chooses the same constant per is480 as the if/else branches in the other
        // view methods.
        mTTTEngine.setupRemoteVideoMixer(new IxdeTiaMixerCanvas(is480 ? 160102 : 160101, meSurfaceView));
        flMeSingle.addView(meSurfaceView, 0);
    }

    private void setVideoProfile() {

        // A non-empty configured profile string is converted by ProfileTransform and wins; null or
        // empty falls back to the fixed call below.
        String profile = GlobalParams.getInstance().getVideoProfile();
        if (!TextUtils.isEmpty(profile)) {
            int result = ProfileTransform.transform(profile);
            // 设置编码质量
            mTTTEngine.setVideoProfile(result, true);
        } else {
            // With no configured profile, posi 3 skips the early return in videoProfile, and level
            // 20 selects its case 20 constant.
            videoProfile(3, 20);
        }
    }


    /**
     * 设置角色
     *
     * @param clientRole 客户端角色
     */
    public void setClientRole(int clientRole) {
        // Fetches the engine first, so a role can be set before enterRoom.
        getTTTRtcEngine();
        mTTTEngine.setClientRole(clientRole);
    }


    /**
     * 改变视频合流
     */
    public void resetRemoteLayout(VideoCompositingLayout.Region[] regions) {
        // The caller's regions array is passed as-is; mTTTEngine must already be set by an earlier
        // call.
        VideoCompositingLayout layout = new VideoCompositingLayout();
        layout.regions = regions;
        mTTTEngine.setVideoCompositingLayout(layout);
    }

    /**
     * 操作 remoteSurfaceview
     */
    public class RemoteSurfaceViewCb implements SurfaceHolder.Callback {
        /**
         * Only when LocalConfig.mRole is 1, this sends a layout whose regions array has length
         * zero, because the list stays empty.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (LocalConfig.mRole == 1) {
                VideoCompositingLayout layout = new VideoCompositingLayout();
                List<VideoCompositingLayout.Region> regions = new ArrayList<>();
                layout.regions = new VideoCompositingLayout.Region[regions.size()];
                mTTTEngine.setVideoCompositingLayout(layout);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Uses the same role check as surfaceCreated.
            if (LocalConfig.mRole == 1) {
                VideoCompositingLayout layout = new VideoCompositingLayout();
                List<VideoCompositingLayout.Region> regions = new ArrayList<>();
                VideoCompositingLayout.Region region = new VideoCompositingLayout.Region();
                region.zOrder = 1;
                region.width = 0.2;
                region.height = 0.2;
                region.x = 0.4;
                region.y = 0.8;
                regions.add(region);
                layout.regions = new VideoCompositingLayout.Region[regions.size()];
                mTTTEngine.setVideoCompositingLayout(layout);
            }

        }
    }


    /**
     * 踢人
     */
    public boolean kickRoomMember(long remoteUid) {
        getTTTRtcEngine();
        // Returns false when no engine instance is available; otherwise it returns the result of
        // kickChannelUser.
        return mTTTEngine != null ? mTTTEngine.kickChannelUser(remoteUid) : false;
    }

    /**
     * Caches the singleton on the first call; later calls do nothing once the field is set.
     */
    private void getTTTRtcEngine() {
        if (mTTTEngine == null) {
            mTTTEngine = TTTRtcEngine.getInstance();
        }
    }

    /**
     * 切换本地摄像头
     */
    public boolean switchCamera() {
        // Returns false when the engine was never fetched or when switchCamera returns any value
        // other than 0.
        return mTTTEngine != null && mTTTEngine.switchCamera() == 0;
    }

    /**
     * 设置SDK所用服务器地址
     */
    private void setSdkAddress() {
        String host = GlobalParams.getInstance().getSdkHost();
        int port = GlobalParams.getInstance().getSdkPort();
        // A null or empty host leaves the server address unchanged, and the port is then ignored.
        if (!TextUtils.isEmpty(host)) {
            RoomJni.getInstance().setServerAddress(host, port);
        }
    }

    /**
     * 暂停/恢复使用本地音频
     */
    public void controlLocalAudio(boolean isOpen) {
        // isOpen is passed straight through as the mute flag: true mutes local audio, false
        // unmutes it.
        TTTRtcEngine.getInstance().muteLocalAudioStream(isOpen);
    }

    /**
     * 暂停/恢复使用本地视频
     */
    public void controlLocalVideo(boolean enable) {
        // Uses the engine singleton directly, so it works even before mTTTEngine is set.
        TTTRtcEngine.getInstance().enableLocalVideo(enable);
    }

    /**
     * 获取 用于渲染IJkPlayerView
     */
    public IjkVideoView getIjkVideoView(Context context) {
        // Returns the Ijk player view from the engine singleton without touching mTTTEngine.
        return TTTRtcEngine.getInstance().CreateIjkRendererView(context);
    }

    /**
     * 开始公播
     */
    public void startIjkPlayer(String fixUrl) {
        // Plays the given URL through the engine's Ijk player.
        TTTRtcEngine.getInstance().startIjkPlayer(fixUrl, true);
    }

    /**
     * 停止公播
     */
    public void stopIjkPlayer() {
        TTTRtcEngine.getInstance().stopIjkPlayer();
    }

    /**
     * 暂停/继续接收远程视频（视频地址）
     */
    public void controlRemoteVideo(long mUid, String mResId, boolean mute) {
        // Reads mTTTEngine directly, so an earlier call must have fetched the engine.
        mTTTEngine.muteRemoteVideoStream(mUid, mResId, mute);
    }

    /**
     * 暂停/继续 接收远程音频
     */
    public void controlRemoteAudio(long mUid, boolean mute) {
        mTTTEngine.muteRemoteAudioStream(mUid, mute);
    }

    /**
     * 暂停/继续 接收所有远程音频
     */
    public void controlAllRemoteAudioStreams(boolean mute) {
        mTTTEngine.muteAllRemoteAudioStreams(mute);
    }

    /**
     * 暂停/继续 接收所有远程视频
     */
    public void contorlAllRemoteVideoStreams(boolean mute) {
        mTTTEngine.muteAllRemoteVideoStreams(mute);
    }

    /**
     * 暂停/继续 接收混流
     * @param enable true :开启混流   false :停止混流
     */
    public void muteRemoteMixVideoStream(boolean enable){
        // Fetches the engine first, so the mixer can be toggled before enterRoom.
        getTTTRtcEngine();
        mTTTEngine.enableVideoMixer(enable);
    }


    /**
     * Stops audio mixing and then returns leaveChannel's result; returns -1 when there is no
     * context or the engine was never fetched. The receiver stays registered until exitReceiver is
     * called.
     */
    public int exitHelp() {
        if(null != mContext && mTTTEngine != null){
            mTTTEngine.stopAudioMixing();
            return mTTTEngine.leaveChannel();
        }
        return -1;
    }

    public void exitReceiver() {

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this should run once for each construction.
        if (null != mContext && mLocalBroadcast != null)
            mContext.unregisterReceiver(mLocalBroadcast);
    }

    /**
     * 本地广播获取底层消息通知
     */
    private class MyLocalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // A broadcast without an action is ignored.
            if (action == null) {
                return;
            }
            if (action.equals("MyTTTRtcEngineEventHandler")) {
                // The event payload is a JniObjs parcelable stored under a fixed extra key; a
                // broadcast without it is dropped.
                JniObjs jniObjs = intent.getParcelableExtra("MyTTTRtcEngineEventHandlerMSG");
                if (jniObjs == null) {
                    return;
                }
                int code = jniObjs.mJniType;
                // Dispatches on mJniType; types not listed fall into the empty default and are
                // dropped.
                switch (code) {
                    case 1:   //用户加入
                        long userId = jniObjs.mUid;
                        int userType = jniObjs.mIdentity;
                        mLiveInstance.onMemberEnter(userId, userType);
                        break;
                    case 0:   //错误回调
                        // errorType is final so the lambda can capture it, and runOnUiThread makes
                        // the listener run on the UI thread.
                        final int errorType = jniObjs.mErrorType;// 错误码
                        Log.e(TAG_CLASS, String.format("errorType: %d", errorType));
                        mContext.runOnUiThread(() -> {
                            // Codes 2, 3, 4 and 8 report a failed entry. Every other code,
                            // including DISCONNECT and 101 to 108, goes to onDisconnected; for
                            // example, 5 reaches the default case and is reported as a disconnect.
                            switch (errorType) {
                                case 2:
                                case 3:
                                case 4:
                                case 8:
                                    mLiveInstance.enterRoomFail(errorType);
                                    break;
                                case 101:
                                case 102:
                                case 103:
                                case 104:
                                case 105:
                                case 108:
                                case 106:
                                case 107:
                                    mLiveInstance.onDisconnected(errorType);
                                    break;
                                case DISCONNECT:
                                    mLiveInstance.onDisconnected(errorType);
                                    break;
                                default:
                                    mLiveInstance.onDisconnected(errorType);
                                    break;
                            }
                        });
                        break;
                    case 2:  //用户离开回调
                        // userId is declared in case 1 but shares the switch block's scope, so it
                        // is reassigned here.
                        userId = jniObjs.mUid;
                        mLiveInstance.onMemberExit(userId);
                        break;
                    case 8:
                        mLiveInstance.onFirstRemoteVideoFrame(jniObjs.mUid, jniObjs.mDeviceID, jniObjs.mWidth, jniObjs.mHeight);
                        break;
                    case 16:
                        mLiveInstance.onFirstRemoteVideoDecoded(jniObjs.mUid, jniObjs.mDeviceID);
                        break;
                    case 6:
                        // Type 6 reports a successful room entry to the listener.
                        mLiveInstance.enterRoomSuccess();
                        break;

                    case 31:
                        mLiveInstance.onFirstLocalVideoFrame();
                        break;
                    case 32:
                        mLiveInstance.onClientRoleChanged(jniObjs.mUid, jniObjs.mRole);
                        break;
                    case 28:
                        mLiveInstance.onVideoMixerCreated();
                        break;
                    case 30:
                        mLiveInstance.onUserEnableVideo(jniObjs.mUid, jniObjs.mDeviceID, jniObjs.mVideoType, jniObjs.mIsEnableVideo);
                        break;
                    case 25:   //消息发送结果
                        // A null or empty sequence ID sends no result. Removing the entry means a
                        // repeated ID finds nothing the second time. On error 0 the stored text is
                        // reported, or null if no entry matched; on any other error an empty
                        // string is reported.
                        if (!TextUtils.isEmpty(jniObjs.msSeqID)) {
                            mapValue = messageData.remove(jniObjs.msSeqID);

                            if (jniObjs.error == 0) {
                                mLiveInstance.sendMessageResult(jniObjs.error, mapValue);
                            } else {
                                mLiveInstance.sendMessageResult(jniObjs.error, "");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
