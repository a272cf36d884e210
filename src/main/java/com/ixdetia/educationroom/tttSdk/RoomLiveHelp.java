/*
 * Wraps an RTC engine for a live room. It joins a room, attaches local, remote and mixed video to
 * Android views, mutes or enables audio and video streams, and drives an Ijk player. Engine events
 * arrive as broadcasts under one action, each carrying a JniObjs parcel, and the inner receiver
 * routes them by type to the SdkEventInterface callbacks. The engine field is filled lazily by
 * getTTTRtcEngine, but several methods use it without filling it, so enterRoom or a view setup
 * call must run first. The receiver is registered in the constructor and stays registered until
 * exitReceiver; exitHelp only leaves the channel.
 */
package com.ixdetia.educationroom.tttSdk;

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
import java.util.Map;

import ttt.ijk.media.exo.widget.media.IjkVideoView;

public class RoomLiveHelp {
    private static final String TAG_CLASS = "RoomLiveHelp";

    /**
     * Error code that the error branch passes straight through to onDisconnected. It gives the
     * same result as the catch-all else branch.
     */
    private static final int  DISCONNECT                   = 100;
    /**
     * Holds the value removed from messageData for the most recent sent-message callback. It is
     * overwritten on every such event.
     */
    private String mapValue;
    private SdkEventInterface mLiveInstance;
    private Activity mContext;
    private TTTRtcEngine mTTTEngine;
    private MyLocalBroadcastReceiver mLocalBroadcast;
    /**
     * Maps a message sequence id to a value. The sent-message callback removes the entry, so each
     * id is reported at most once.
     */
    private Map<String, String> messageData;

    /**
     * Registers the broadcast receiver immediately, so every instance must later call
     * exitReceiver, or the Activity keeps a registered receiver.
     */
    public RoomLiveHelp(SdkEventInterface liveInstance, Activity context) {
        mLiveInstance = liveInstance;
        mContext = context;
        initBroadcast();
        messageData = new HashMap<>();
    }

    /**
     * Listens only for the "MyTTTRtcEngineEventHandler" action. From Android 13,
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering it. Below that, only senders holding
     * the package-scoped permission named here can deliver it.
     */
    private void initBroadcast() {
        mLocalBroadcast = new MyLocalBroadcastReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("MyTTTRtcEngineEventHandler");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mLocalBroadcast, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mLocalBroadcast, mFilter, mContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Order matters: the server address, channel profile, video, role, mixer and resolution are
     * all set before joinChannel, so the join uses them. Success or failure is reported later
     * through the broadcast, as enterRoomSuccess or enterRoomFail.
     */
    public void enterRoom(int profile, int role, final String roomID, long uid, boolean isTwoWay) {
        LogAarUtil.i(TAG_CLASS, " host : " + GlobalParams.getInstance().getSdkHost() + " port : "
                + GlobalParams.getInstance().getSdkPort() + "   roomId   " + roomID);

        getTTTRtcEngine();
        // 设置host port
        setSdkAddress();
        // 设置频道模式
        mTTTEngine.setChannelProfile(profile);
        // 开启视频
        mTTTEngine.enableVideo();
        setClientRole(role);
        // 混流
        mTTTEngine.enableVideoMixer(isTwoWay);
        // 设置分辨率
        setVideoProfile();

        mTTTEngine.joinChannel("", roomID, uid);
    }
    /**
     * Picks an engine video profile from level and fps. Level 1 returns early and ignores fps.
     * Otherwise each of 0, 10, 20, 30, 40, 50 and 60 has its own constant, and any other fps falls
     * to the same constant as 30. For example, setVideoProfile's default call videoProfile(3, 20)
     * reaches the fps 20 branch. This goes through TTTRtcEngineImpl.getInstance(), not mTTTEngine.
     */
    private void videoProfile(int level, int fps) {
        if (level == 1) {
            TTTRtcEngineImpl.getInstance().setVideoProfile(160225, true);
            return;
        }
        if (fps != 0) {
            if (fps != 10) {
                if (fps != 20) {
                    if (fps != 30) {
                        if (fps != 40) {
                            if (fps != 50) {
                                if (fps != 60) {
                                    TTTRtcEngineImpl.getInstance().setVideoProfile(160223, true);
                                } else {
                                    TTTRtcEngineImpl.getInstance().setVideoProfile(160226, true);
                                }
                            } else {
                                TTTRtcEngineImpl.getInstance().setVideoProfile(160225, true);
                            }
                        } else {
                            TTTRtcEngineImpl.getInstance().setVideoProfile(160224, true);
                        }
                    } else {
                        TTTRtcEngineImpl.getInstance().setVideoProfile(160223, true);
                    }
                } else {
                    TTTRtcEngineImpl.getInstance().setVideoProfile(160222, true);
                }
            } else {
                TTTRtcEngineImpl.getInstance().setVideoProfile(160221, true);
            }
        } else {
            TTTRtcEngineImpl.getInstance().setVideoProfile(160220, true);
        }
    }
    /**
     * Forces the capture config to 360x640 before binding the canvas, so the preview uses that
     * size. The render view is inserted at index 0, behind the group's existing children. The
     * canvas uses the 160102 stream type named in openLocalVideo's comment.
     */
    public void startPreview(ViewGroup mLocalVideo) {
        getTTTRtcEngine();
        SurfaceView svRenderView = TTTRtcEngine.CreateRendererView(mContext);
        MyVideoApi.VideoConfig videoconfig = MyVideoApi.getInstance().getVideoConfig();
        videoconfig.videoWidth = 360;
        videoconfig.videoHeight = 640;
        MyVideoApi.getInstance().setVideoConfig(videoconfig);
        mTTTEngine.setupLocalVideo(new VideoCanvas(0, 160102,
                svRenderView), mContext.getRequestedOrientation());
        mLocalVideo.addView(svRenderView, 0);
        mTTTEngine.startPreview();
    }

    /**
     * Unmutes the local audio stream (mute false) before binding video. If mLocalVideo is null,
     * the canvas is still bound to the engine, but the surface is never attached to a view.
     */
    public void openLocalVideo(ViewGroup mLocalVideo, boolean isZMedia, boolean isHigh) {
        getTTTRtcEngine();
        SurfaceView svRenderView = TTTRtcEngine.CreateRendererView(mContext);
        svRenderView.setZOrderMediaOverlay(isZMedia);
        controlLocalAudio(false);
        // 160102 高流，160101 低流
        if (isHigh) {
            mTTTEngine.setupLocalVideo(new VideoCanvas(0, 160102,
                    svRenderView), mContext.getRequestedOrientation());
        } else {
            mTTTEngine.setupLocalVideo(new VideoCanvas(0, 160101,
                    svRenderView), mContext.getRequestedOrientation());
        }
        if (mLocalVideo != null)
            mLocalVideo.addView(svRenderView, 0);
    }

    /**
     * 打开id为uid视频
     */
    public void openIdRemoteVideo(ViewGroup remoteView, Long uid, String deviceID, boolean isZMedia, boolean isHigh) {
        getTTTRtcEngine();
        SurfaceView remoteSurface = TTTRtcEngine.CreateRendererView(mContext);
        if (isHigh) {
            mTTTEngine.setupRemoteVideo(new VideoCanvas(uid, deviceID,
                    160102, remoteSurface));
        } else {
            mTTTEngine.setupRemoteVideo(new VideoCanvas(uid, deviceID,
                    160101, remoteSurface));
        }
        remoteView.setVisibility(View.VISIBLE);
        if (isZMedia) {
            remoteSurface.bringToFront();
        }
        remoteSurface.setZOrderMediaOverlay(isZMedia);
        remoteView.addView(remoteSurface, 0);
    }

    /**
     * 监听混流信息
     */
    public void setupRemoteVideoMixer(ViewGroup mLocalVideo, boolean isZMediaOverlay, boolean isRemoteVideo) {
        getTTTRtcEngine();
        SurfaceView svRenderView = TTTRtcEngine.CreateRendererView(mContext);
        svRenderView.setZOrderMediaOverlay(isZMediaOverlay);
        svRenderView.bringToFront();
        mTTTEngine.setupRemoteVideoMixer(new IxdeTiaMixerCanvas(isRemoteVideo ? 160102 :
                160101, svRenderView));
        mLocalVideo.addView(svRenderView, 0);
    }

    /**
     * 设置分辨率
     */
    private void setVideoProfile() {
        // When GlobalParams has a non-empty resolution string, ProfileTransform maps it to an
        // engine profile. When it is empty or null, the hard-coded default goes through
        // videoProfile.
        String  resolution = GlobalParams.getInstance().getVideoProfile();
        if(!TextUtils.isEmpty(resolution)) {
            int reso = ProfileTransform.transform(resolution);
            mTTTEngine.setVideoProfile(reso, true);
        }else{
            videoProfile(3, 20);
        }
    }
    /**
     * 更改用户角色
     */
    public void setClientRole(int role) {
        getTTTRtcEngine();
        mTTTEngine.setClientRole(role);
    }

    /**
     * 设置多路视频Layout 信息
     */
    public void resetRemoteLayout(VideoCompositingLayout.Region[] regions) {
        VideoCompositingLayout layout = new VideoCompositingLayout();
        layout.regions = regions;
        mTTTEngine.setVideoCompositingLayout(layout);
    }

    /**
     * 踢除房间成员
     *
     * @param uid 用户ID
     * @return true 成功
     */
    public boolean kickRoomMember(long uid) {
        getTTTRtcEngine();
        if (mTTTEngine != null) {
            return mTTTEngine.kickChannelUser(uid);
        }

        return false;
    }

    /**
     * 实例化
     */
    private void getTTTRtcEngine() {
        if (mTTTEngine == null) {
            mTTTEngine = TTTRtcEngine.getInstance();
        }
    }

    /**
     * 切换前后置摄像头
     */
    public boolean switchCamera() {
        if (mTTTEngine != null) {
            if (mTTTEngine.switchCamera() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the server address only when a host is configured; both branches make the same call.
     * Integer.parseInt throws NumberFormatException if the port string is null or not numeric
     * while the host is set.
     */
    private void setSdkAddress() {
        String sdkHost = GlobalParams.getInstance().getSdkHost();
        String sdkPort = GlobalParams.getInstance().getSdkPort();
        if (GlobalParams.getInstance().getSdkType() == 1 && !TextUtils.isEmpty(sdkHost)) {
            RoomJni.getInstance().setServerAddress(sdkHost, Integer.parseInt(sdkPort));
        } else {
            if (!TextUtils.isEmpty(sdkHost)) {
                RoomJni.getInstance().setServerAddress(sdkHost, Integer.parseInt(sdkPort));
            }
        }
    }

    /**
     * 控制本地音频流
     *
     * @param mute 是否禁用
     */
    public void controlLocalAudio(boolean mute) {
        // Uses the engine singleton directly, so it works even before mTTTEngine is set.
        TTTRtcEngine.getInstance().muteLocalAudioStream(mute);
    }

    /**
     * 控制本地视频
     *
     * @param enable 是否启用
     */
    public void controlLocalVideo(boolean enable) {
        TTTRtcEngine.getInstance().enableLocalVideo(enable);
    }

    /**
     * 获取播放器
     *
     * @param mContext 上下文
     * @return 播放器view
     */
    public IjkVideoView getIjkVideoView(Context mContext) {
        // The returned view is created for the given context, not the Activity held by this
        // helper.
        return TTTRtcEngine.getInstance().CreateIjkRendererView(mContext);

    }

    /**
     * 加载播放器
     *
     * @param url 播放地址
     */
    public void startIjkPlayer(String url) {
        // Passes true as the player's second argument for every URL.
        TTTRtcEngine.getInstance().startIjkPlayer(url, true);
    }

    /**
     * 停止播放
     */
    public void stopIjkPlayer() {
        TTTRtcEngine.getInstance().stopIjkPlayer();
    }

    /**
     * 控制用户视频流
     *
     * @param mute 是否禁用
     */
    public void controlRemoteVideo(long uId, String deviceID, boolean mute) {
        // The methods from here to contorlAllRemoteVideoStreams use mTTTEngine without obtaining
        // it and fail with a NullPointerException if no earlier call has set the field.
        mTTTEngine.muteRemoteVideoStream(uId, deviceID, mute);
    }

    /**
     * 控制远端音频流（单人控制）
     *
     * @param mute 是否禁用
     */
    public void controlRemoteAudio(long uId, boolean mute) {
        mTTTEngine.muteRemoteAudioStream(uId, mute);
    }

    /**
     * 控制所有远端音频流（和远端混流部分的音频）
     *
     * @param mute 是否禁用
     */
    public void controlAllRemoteAudioStreams(boolean mute) {
        mTTTEngine.muteAllRemoteAudioStreams(mute);
    }

    /**
     * 控制所有远端视频流（和远端混流部分的视频）
     *
     * @param mute 是否禁用
     */
    public void contorlAllRemoteVideoStreams(boolean mute) {
        mTTTEngine.muteAllRemoteVideoStreams(mute);
    }

    /**
     * 开启/关闭混流
     */
    public void muteRemoteMixVideoStream(boolean enable) {
        // Toggles the same mixer that enterRoom enabled from isTwoWay.
        getTTTRtcEngine();
        mTTTEngine.enableVideoMixer(enable);
    }

    /**
     * 退出房间
     */
    public int exitHelp() {
        // Stops audio mixing before leaving, so mixing does not outlive the channel. It returns
        // the engine's leave result, or -1 when the engine was never obtained.
        if (mContext != null && mTTTEngine != null) {
            mTTTEngine.stopAudioMixing();
            return mTTTEngine.leaveChannel();
        }
        return -1;
    }

    /**
     * 解绑广播
     */
    public void exitReceiver() {
        // Unregisters without clearing the field, so a second call makes Android throw
        // IllegalArgumentException for an unregistered receiver.
        if (mContext != null && mLocalBroadcast != null) {
            mContext.unregisterReceiver(mLocalBroadcast);
        }
    }

    private class MyLocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each event carries a JniObjs parcel whose mJniType selects the callback. Intents
            // without an action or a parcel are dropped. Except for errors, callbacks run directly
            // inside onReceive.
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals("MyTTTRtcEngineEventHandler")) {
                JniObjs objs = intent.getParcelableExtra("MyTTTRtcEngineEventHandlerMSG");
                if (objs == null) {
                    return;
                }
                switch (objs.mJniType) {
                    case LocalConstans.CALL_BACK_ON_USER_JOIN:
                        mLiveInstance.onMemberEnter(objs.mUid, objs.mIdentity);
                        break;
                    case LocalConstans.CALL_BACK_ON_USER_OFFLINE:
                        mLiveInstance.onMemberExit(objs.mUid);
                        break;
                    case LocalConstans.CALL_BACK_ON_USER_MUTE_DEVICES_VIDEO:
                        mLiveInstance.onUserEnableVideo(objs.mUid, objs.mDeviceID, objs.mVideoType, objs.mIsEnableVideo);
                        break;

                    case LocalConstans.CALL_BACK_ON_FIRST_LOCAL_VIDEO_FRAME:
                        mLiveInstance.onFirstLocalVideoFrame();
                        break;
                    case LocalConstans.CALL_BACK_ON_ENTER_ROOM:
                        mLiveInstance.enterRoomSuccess();
                        break;
                    case LocalConstans.CALL_BACK_ON_FIRST_VIDEO_DECODER:
                        mLiveInstance.onFirstRemoteVideoDecoded(objs.mUid, objs.mDeviceID);
                        break;
                    case LocalConstans.CALL_BACK_ON_REMOVE_FIRST_FRAME_COME:  // 渲染
                        mLiveInstance.onFirstRemoteVideoFrame(objs.mUid, objs.mDeviceID, objs.mWidth, objs.mHeight);
                        break;
                    case LocalConstans.CALL_BACK_ON_VIDEO_MIXER_CREATED:
                        mLiveInstance.onVideoMixerCreated();
                        break;
                    case LocalConstans.CALL_BACK_ON_CLIENT_ROLE_CHANGED:
                        mLiveInstance.onClientRoleChanged(objs.mUid, objs.mRole);
                        break;

                    case LocalConstans.CALL_BACK_ON_ERROR:
                        // The error code is copied to a final local so the lambda can capture it.
                        // The callback is then posted to the Activity's UI thread.
                        final int errorType = objs.mErrorType;
                        Log.e(TAG_CLASS, String.format("errorType: %d", errorType));

                        mContext.runOnUiThread(() -> {
                        	// 进入房间失败
                        	if (errorType == 2 || 
                        			errorType == 3 ||
                        			errorType == 4 || 
                        			errorType == 8) {
                        			mLiveInstance.enterRoomFail(errorType);
                        	} else if (errorType == 101 || 
                        			errorType == 102 || 
                        			errorType == 103 ||
                        			errorType == 104 ||
                        			errorType == 105 ||
                        			errorType == 108 ||
                        			errorType == 106 ||
                        			errorType == 107) {
                        	        	mLiveInstance.onDisconnected(errorType);
                        	} else if (errorType == DISCONNECT) {
                        			mLiveInstance.onDisconnected(DISCONNECT);
                        	} else {
                        		mLiveInstance.onDisconnected(errorType);
                        	}
                        });
                        break;

                    case LocalConstans.CALL_BACK_ON_CHAT_MESSAGE_SENT:
                        // The entry for the sequence id is removed whether or not the send
                        // succeeded. The stored value is passed only when error is 0; otherwise an
                        // empty string is passed. If no entry exists, remove yields null, and null
                        // is what reaches sendMessageResult on success.
                        if (!TextUtils.isEmpty(objs.msSeqID)) {
                            mapValue = messageData.remove(objs.msSeqID);
                            if (objs.error == 0) {
                                mLiveInstance.sendMessageResult(objs.error, mapValue);
                            } else {
                                mLiveInstance.sendMessageResult(objs.error, "");
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Surface callback that rewrites the compositing layout only when LocalConfig.mRole is 1; for
     * any other role it does nothing.
     */
    public class RemoteSurfaceViewCb implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (LocalConfig.mRole == 1) {
                // The list stays empty, so the layout pushed here has zero regions.
                ArrayList<VideoCompositingLayout.Region> region = new ArrayList<>();

                VideoCompositingLayout layout = new VideoCompositingLayout();
                layout.regions = new VideoCompositingLayout.Region[region.size()];
                mTTTEngine.setVideoCompositingLayout(layout);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (LocalConfig.mRole == 1) {
                ArrayList<VideoCompositingLayout.Region> region = new ArrayList<>();
                // One region 0.2 wide and 0.2 high at x 0.4 and y 0.8. Its center is at x 0.4 +
                // 0.1 = 0.5, and its bottom edge is at 0.8 + 0.2 = 1.0, so it sits centered along
                // the bottom in these fractional coordinates.
                VideoCompositingLayout.Region re = new VideoCompositingLayout.Region();
                re.zOrder = 1;
                re.width = 0.2;
                re.height = 0.2;
                re.x = 0.4;
                re.y = 0.8;
                region.add(re);

                VideoCompositingLayout layout = new VideoCompositingLayout();
                layout.regions = region.toArray(new VideoCompositingLayout.Region[region.size()]);
                mTTTEngine.setVideoCompositingLayout(layout);
            }
        }
    }
}
