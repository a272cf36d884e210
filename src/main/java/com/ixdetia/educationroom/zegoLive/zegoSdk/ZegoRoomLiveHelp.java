/*
 * Drives the process-wide ZegoExpressEngine for one activity. enterRoom logs into a room as a user
 * named by the configured nickname, after setting orientation and a capture/encode size looked up
 * from GlobalParams' profile name. Other methods publish, preview or mute the local stream, play a
 * remote stream into a TextureView, and stop publishing before logging out. Most of them call
 * ZegoExpressEngine.getEngine() directly, so the engine must already exist (see
 * ZegoSDK.initZegoSDK). A separate pair of methods pulls a URL through TTTRtcEngine's IJK player.
 */
package com.ixdetia.educationroom.zegoLive.zegoSdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.bribetix.jni.RoomJni;
import com.bribetix.wstechapi.TTTRtcEngine;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoOrientation;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import ttt.ijk.media.exo.widget.media.IjkVideoView;

public class ZegoRoomLiveHelp {
    private static final String TAG_LOG = "ZegoRoomLiveHelp";

    /**
     * 视频分辨率
     */

    private static final String PROFILE_120P = "120P";
    private static final String PROFILE_240P = "240P";
    private static final String PROFILE_360P = "360P";
    private static final String PROFILE_480P = "480P";
    private static final String PROFILE_720P = "720P";
    private static final String PROFILE_1080P = "1080P";

    /**
     * The profile used when none is configured, and the result for any name getVideoProfile does
     * not recognise.
     */
    private static final String PROFILE_180P = "180P";

    private static final int DISCONNECT = 100;

    private Activity mContext;

    public ZegoRoomLiveHelp(Activity activity) {
        this.mContext = activity;
    }

    /**
     * 进入房间
     *
     * @param roomID         房间id
     * @param uid            进入sdk的唯一id
     * @param screenRotation 设置屏幕的显示方向
     */
    public void enterRoom(String roomID, String uid, int screenRotation) {
        LogAarUtil.i(TAG_LOG, " host : " + GlobalParams.getInstance().getSdkHost() + " port : " + GlobalParams.getInstance().getSdkPort() + "   roomId   " + roomID);
        ZegoExpressEngine zegoEngine = ZegoExpressEngine.getEngine();
        // A null engine means enterRoom only logs an error and does not log in.
        if (null != zegoEngine) {
            ZegoRoomConfig zegoRoomConfig = new ZegoRoomConfig();
            // Asks the room to deliver user enter/exit updates, which feed the member callbacks of
            // ZegoSDKEventInterface.
            zegoRoomConfig.isUserStatusNotify = true;
            String nickName = GlobalParams.getInstance().getNickName();
            ZegoUser zegoUser;
            // Falls back to uid as the display name when no nickname is configured.
            if (!TextUtils.isEmpty(nickName)) {
                zegoUser = new ZegoUser(uid, nickName);
            } else {
                zegoUser = new ZegoUser(uid, uid);
            }
            // Any rotation other than ROTATION_0 (90, 180 or 270) sets ORIENTATION_90; ROTATION_0
            // leaves the engine's own setting.
            if (screenRotation != Surface.ROTATION_0) {
                zegoEngine.setAppOrientation(ZegoOrientation.ORIENTATION_90);
            }
            // The video size is applied before loginRoom, so it is in place before anything is
            // published.
            setVideoProfile(zegoEngine);
            zegoEngine.loginRoom(roomID, zegoUser, zegoRoomConfig);
        } else {
            Log.e(TAG_LOG, " 初始化失败");
        }
    }

    /**
     * 发布本地流
     *
     * @param streamID 流title
     */
    public void startLocalVideo(String streamID) {
        ZegoExpressEngine.getEngine().startPublishingStream(streamID);
    }

    /**
     * 停止发送本地流
     */
    public void stopLocalVideo() {
        ZegoExpressEngine.getEngine().stopPublishingStream();
    }

    /**
     * 开启本地预览
     *
     * @param surface
     */
    public void startPreview(View surface) {
        ZegoCanvas zegoCanvas = new ZegoCanvas(surface);
        // ASPECT_FILL fills the whole view, cropping the edges that don't match its aspect ratio.
        zegoCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        ZegoExpressEngine.getEngine().startPreview(zegoCanvas);
    }

    public void stopPreview() {
        ZegoExpressEngine.getEngine().stopPreview();
    }

    /**
     * 开启远端视频
     *
     * @param surface
     * @param streamID
     */
    public void openIdRemoteVideo(TextureView surface, String streamID) {
        ZegoExpressEngine zegoExpressEngine = ZegoExpressEngine.getEngine();
        ZegoCanvas canvas = new ZegoCanvas(surface);
        // Playback into the TextureView starts as soon as the stream ID is found in the room.
        canvas.viewMode = ZegoViewMode.ASPECT_FILL;
        zegoExpressEngine.startPlayingStream(streamID, canvas);
    }

    /**
     * 远端视频混流（当前为空实现）
     * @param surfaceLayout
     */
    public void setupRemoteVideoMixer(ViewGroup surfaceLayout, boolean enableVideo, boolean multiMode) {
    }

    private void setVideoProfile(ZegoExpressEngine zegoEngine) {
        String videoResolution = GlobalParams.getInstance().getVideoProfile();
        ZegoVideoConfig packResolution;
        // An empty or null profile name uses 180P, giving 320x180.
        if (!TextUtils.isEmpty(videoResolution)) {
            packResolution = getVideoProfile(videoResolution);
        } else {
            packResolution = getVideoProfile(PROFILE_180P);
        }
        zegoEngine.setVideoConfig(packResolution);
    }

    private void setSdkAddress() {
        String sdkHost = GlobalParams.getInstance().getSdkHost();
        String sdkPort = GlobalParams.getInstance().getSdkPort();
        // Nothing happens when the host is empty. The port string goes through Integer.parseInt,
        // so a non-numeric port throws NumberFormatException.
        if (!TextUtils.isEmpty(sdkHost)) {
            RoomJni.getInstance().setServerAddress(sdkHost, Integer.parseInt(sdkPort));
        }
    }

    /**
     * 控制本地音频的发送
     *
     * @param muted true 静音 false 发送
     */
    public void controlLocalAudio(boolean muted) {
        // Mutes the audio track inside the published stream; the stream itself keeps publishing.
        ZegoExpressEngine.getEngine().mutePublishStreamAudio(muted);
    }

    /**
     * 控制本地视频的发送
     *
     * @param muted true 停止本地推流 false 启动推流
     */
    public void controlLocalVideo(boolean muted) {
        ZegoExpressEngine.getEngine().mutePublishStreamVideo(muted);
    }

    // 获取一个ijk的渲染视图
    public IjkVideoView getIjkVideoView(Context context) {
        // This view comes from TTTRtcEngine, not the Zego engine.
        return TTTRtcEngine.getInstance().CreateIjkRendererView(context);
    }

    // 开始ijk拉流
    public void startIjkPlayer(String url) {
        TTTRtcEngine tttRtcEngine = TTTRtcEngine.getInstance();
        // Each IJK call is skipped when TTTRtcEngine.getInstance() returns null.
        if (null != tttRtcEngine) {
            tttRtcEngine.startIjkPlayer(url, true);
        }
    }

    // 停止ijk拉流
    public void stopIjkPlayer() {
        TTTRtcEngine tttRtcEngine = TTTRtcEngine.getInstance();
        if (null != tttRtcEngine) {
            tttRtcEngine.stopIjkPlayer();
        }
    }

    /**
     * 退出房间
     */
    public void exitHelp(String roomId) {
        ZegoExpressEngine zegoEngine = ZegoExpressEngine.getEngine();
        // Needs a non-empty roomId. Publishing is stopped before logout; with an empty roomId,
        // neither happens.
        if (null != zegoEngine && !TextUtils.isEmpty(roomId)) {
            stopLocalVideo();
            zegoEngine.logoutRoom(roomId);
        }
    }

    /**
     * 配置分辨率
     *
     * @param profileName
     * @return
     */
    private ZegoVideoConfig getVideoProfile(String profileName) {

        int width;
        int height;
        ZegoVideoConfig packResolution = new ZegoVideoConfig();
        // Maps a profile name to one size used for both capture and encode. Example: "480P" gives
        // 848x480, while "90P" or any other unknown name falls to the default 320x180.
        switch (profileName) {
            case PROFILE_120P:
                width = 160;
                height = 120;
                break;
            case PROFILE_240P:
                width = 320;
                height = 240;
                break;
            case PROFILE_360P:
                width = 640;
                height = 360;
                break;
            case PROFILE_480P:
                width = 848;
                height = 480;
                break;
            case PROFILE_720P:
                width = 1280;
                height = 720;
                break;
            case PROFILE_1080P:
                width = 1920;
                height = 1080;
                break;
            case PROFILE_180P:
            default:
                width = 320;
                height = 180;
                break;
        }
        packResolution.setCaptureResolution(width, height);
        packResolution.setEncodeResolution(width, height);
        return packResolution;
    }
}
