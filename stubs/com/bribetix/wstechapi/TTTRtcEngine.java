// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.wstechapi;

import android.content.Context;
import android.view.SurfaceView;

import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.bribetix.wstechapi.internal.TTTRtcEngineImpl;
import com.bribetix.wstechapi.model.IxdeTiaMixerCanvas;
import com.bribetix.wstechapi.model.VideoCanvas;

import ttt.ijk.media.exo.widget.media.IjkVideoView;

/**
 * The live video engine. One engine per process: {@link #create} sets it up, {@link #getInstance} returns it.
 */
public abstract class TTTRtcEngine {

    /**
     * Sets up the engine for the given app and event handler, and returns it.
     */
    public static TTTRtcEngine create(Context context, String appId, TTTRtcEngineEventHandler handler) {
        TTTRtcEngineImpl engine = TTTRtcEngineImpl.getInstance();
        engine.init(context, appId, handler);
        return engine;
    }

    public static TTTRtcEngine getInstance() {
        return TTTRtcEngineImpl.getInstance();
    }

    /**
     * A view for a local or remote video. The stand-in has no video: the view stays empty.
     */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public abstract int setChannelProfile(int profile);

    public abstract int enableVideo();

    public abstract int setClientRole(int role);

    public abstract int enableVideoMixer(boolean enable);

    public abstract int setVideoProfile(int profile, boolean swapWidthAndHeight);

    public abstract int joinChannel(String token, String channelName, long uid);

    public abstract int leaveChannel();

    public abstract int setupLocalVideo(VideoCanvas canvas, int orientation);

    public abstract int setupRemoteVideo(VideoCanvas canvas);

    public abstract int setupRemoteVideoMixer(IxdeTiaMixerCanvas canvas);

    public abstract int startPreview();

    public abstract int setVideoCompositingLayout(VideoCompositingLayout layout);

    public abstract boolean kickChannelUser(long uid);

    public abstract int switchCamera();

    public abstract int muteLocalAudioStream(boolean mute);

    public abstract int enableLocalVideo(boolean enable);

    public abstract int muteRemoteVideoStream(long uid, String deviceId, boolean mute);

    public abstract int muteRemoteAudioStream(long uid, boolean mute);

    public abstract int muteAllRemoteAudioStreams(boolean mute);

    public abstract int muteAllRemoteVideoStreams(boolean mute);

    public abstract int stopAudioMixing();

    /**
     * The view of the pull-stream (CDN) player.
     */
    public abstract IjkVideoView CreateIjkRendererView(Context context);

    public abstract int startIjkPlayer(String url, boolean isVideo);

    public abstract int stopIjkPlayer();
}
