/*
 * Runs a singleton module that pulls a stream through an ijk player, either as audio only or as
 * video, and is driven by numbered events passed to receiveVideoModuleEvent. Event 0 loads the
 * native libraries, builds the audio or video player and records which one in mInitType. Event 1
 * starts playback of a name and opens a new report logger, event 2 stops playback and drops the
 * logger, and event 3 returns the video view. Player callbacks send changed SEI data to
 * GlobalHolder, and send first-frame time and errors to the logger. Init must come before join,
 * because join returns -4 when the player for the current mode is missing.
 */
package com.bribetix.wstechapi.internal;

import android.content.Context;
import android.text.TextUtils;

import com.bribetix.api.EnterConfApiImpl;
import com.bribetix.inter.RtmpPullModuleApiCallBack;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.GlobalHolder;
import com.bribetix.library.RtmpPullReportLogger;
import com.bribetix.utils.PviewLog;
import com.bribetix.wstechapi.model.TTTLocalModuleConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ttt.ijk.media.exo.tttextra.OnInfoListener;
import ttt.ijk.media.exo.tttextra.OnVoluemeReportCallBack;
import ttt.ijk.media.exo.tttextra.RtmpPullStatusBean;
import ttt.ijk.media.exo.widget.media.IjkAudioPlayer;
import ttt.ijk.media.exo.widget.media.IjkVideoView;
import ttt.ijk.media.player.IMediaPlayer;
import ttt.ijk.media.player.IjkMediaPlayer;

public class TTTRtcIjkModule implements RtmpPullModuleApiCallBack {
    private RtmpPullReportLogger mRtmpPullReportLogger;

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static TTTRtcIjkModule holder;

    private IjkVideoView mIjkVideoView;
    private IjkAudioPlayer mIjkAudioPlayer;
    private String mFinallyName;
    /**
     * Length of the "pos" array in the last SEI that was forwarded; it starts at 0.
     */
    private int mLastPosLen;
    /**
     * 0 selects the audio player and 1 the video player; it defaults to 0 before any init, and
     * joinChannel and leaveChannel branch on it.
     */
    private int mInitType;
    /**
     * Wall-clock milliseconds taken when a join succeeded; the first-frame delay is measured from
     * here.
     */
    private long mStartPullTime;

    private TTTRtcIjkModule() {
    }

    public static TTTRtcIjkModule getInstance() {
        // Double-checked locking: the lock is taken only while holder is still unset.
        if (holder == null) {
            synchronized (TTTRtcIjkModule.class) {
                if (holder == null) {
                    holder = new TTTRtcIjkModule();
                }
            }
        }
        return holder;
    }

    private int initAudio(Context context) {
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer_ttt.so");
        initAudioPlayer(context);
        mInitType = 0;
        return 0;
    }

    private int initVideo(Context context) {
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer_ttt.so");
        initVideoPlayer(context);
        mInitType = 1;
        return 0;
    }

    /**
     * Stores the name even when it then fails with -4 because the current mode's player was never
     * built; returns 0 once playback is started.
     */
    private int joinChannel(String finallyName) {
        mFinallyName = finallyName;
        if (mInitType == 0) {
            if (mIjkAudioPlayer == null) return -4;

            mIjkAudioPlayer.setChannelName(mFinallyName);
            mIjkAudioPlayer.start();
        } else {
            if (mIjkVideoView == null) return -4;

            PviewLog.d("ijkplayer joinChannel mIjkVideoView is not null....");
            mIjkVideoView.setAspectRatio(1);
            mIjkVideoView.setVideoPath(mFinallyName);
            mIjkVideoView.start();
        }

        return 0;
    }

    /**
     * Builds a video player only if none exists, and leaves mInitType unchanged.
     */
    private IjkVideoView createVideoView(Context context) {
        if (mIjkVideoView == null) {
            PviewLog.d("ijkplayer createVideoView initVideoPlayer....");
            initVideoPlayer(context);
        }

        return mIjkVideoView;
    }

    //离开房间
    private int leaveChannel() {
        // Does nothing if the current mode's player is missing, and returns 0 in every case;
        // mIsInPullRoom is cleared only when a player was actually stopped.
        if (mInitType == 0) {
            if (mIjkAudioPlayer != null) {
                mIjkAudioPlayer.stopPlayback();
                mIjkAudioPlayer.release(true);
                IjkMediaPlayer.native_profileEnd();
                GlobalConfig.mIsInPullRoom = false;
            }
        } else {
            if (mIjkVideoView != null) {
                PviewLog.d("ijkplayer leaveChannel mIjkVideoView is not null....");
                mIjkVideoView.stopPlayback();
                mIjkVideoView.release(true);
                mIjkVideoView.stopBackgroundPlay();
                GlobalConfig.mIsInPullRoom = false;
            }
        }

        return 0;
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer(Context context) {
        mIjkVideoView = new IjkVideoView(context);
        mIjkVideoView.setOnVoluemeReportCallBack(new OnVoluemeReportCallBack() {
            @Override
            public boolean onVolume(IMediaPlayer mp, HashMap<Long, Double> speakerArray) {
                return handleVolumeLevel(speakerArray);
            }
        });
        mIjkVideoView.setOnVideoSeiReportCallBack(new IjkVideoView.OnVideoSeiReportCallBack() {
            @Override
            public void onH264SeiReport(String logContent) {
                // Strips every backslash so that escaped JSON from the player parses, e.g.
                // {\"pos\":[1]} becomes {"pos":[1]}.
                String sei = logContent.replace("\\", "");
                PviewLog.i("onH264SeiReport-> sei : " + sei);
                //解析sei
                try {
                    JSONObject videoInfo = new JSONObject(sei);
                    // Throws JSONException when "pos" is absent or is not an array; the catch
                    // below then ignores that SEI.
                    JSONArray pos = videoInfo.getJSONArray("pos");
                    if (pos != null && !TextUtils.isEmpty(pos.toString())) {
                        int posLen = pos.length();
                        PviewLog.i("onH264SeiReport-> mLastPosLen : " + mLastPosLen + " | posLen : " + posLen);
                        // Only a change in length is forwarded: with a last length of 2, a
                        // 3-element array is sent and stored, and a later 3-element array with
                        // different content is not.
                        if (mLastPosLen != posLen) { //通知SEI
                            mLastPosLen = posLen;
                            GlobalHolder.getInstance().notifyCHIJKSei(videoInfo.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mIjkVideoView.setOnLogReportListener(new OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int arg1) {
                // 3: first video frame rendered
                if (what == 3) {
                    if (mRtmpPullReportLogger != null) {
                        // Milliseconds since the successful join, cast to int; this is reported
                        // only while a logger exists, that is, after a join.
                        int timeConsuming = (int) (System.currentTimeMillis() - mStartPullTime);
                        mRtmpPullReportLogger.reportPullFirstFrame(timeConsuming);
                    }
                }
                return false;
            }
        });

        mIjkVideoView.setOnLogReportErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int arg1) {
                if (mRtmpPullReportLogger != null) {
                    // Any player error is reported as a failed status, whatever its codes.
                    mRtmpPullReportLogger.reportPullStatus(RtmpPullReportLogger.RtmpPushStatus.RTMP_PUSH_FAILED.getValue());
                }
                return false;
            }
        });
    }

    /**
     * 纯音频业务
     */
    private void initAudioPlayer(Context context) {
        mIjkAudioPlayer = new IjkAudioPlayer(context);
        mIjkAudioPlayer.setOnVoluemeReportCallBack(new OnVoluemeReportCallBack() {
            @Override
            public boolean onVolume(IMediaPlayer mp, HashMap<Long, Double> speakerArray) {
                return handleVolumeLevel(speakerArray);
            }
        });
    }

    /**
     * Returns false for an empty map; otherwise it logs a converted level for each speaker and
     * returns true.
     */
    private boolean handleVolumeLevel(HashMap<Long, Double> speakerArray) {
        if (speakerArray.size() <= 0) {
            return false;
        }

        GlobalHolder.getInstance().getWorkerThread();
        Iterator<HashMap.Entry<Long, Double>> deviceAudioBitrateMap = speakerArray.entrySet().iterator();
        while (deviceAudioBitrateMap.hasNext()) {
            HashMap.Entry<Long, Double> bitrateMap = deviceAudioBitrateMap.next();
            Long device = bitrateMap.getKey();
            Double originalSpeaker = bitrateMap.getValue();

            // Scales a level to about 0..9 and rounds when cast: 0.5 gives 5.0, logged as 5, and
            // 1.0 gives 9.5, logged as 9.
            double lastSpeaker = (originalSpeaker / 1) * 9 + 0.5;
            PviewLog.wf("onVolume Original value: " + originalSpeaker +
                    " | Convert value : " + lastSpeaker + " | finally value : " + (int) lastSpeaker);
        }
        return true;
    }

    /**
     * 接受视频的事件
     */
    Object receiveVideoModuleEvent(TTTLocalModuleConfig config) {
        // A null config, or an eventType other than 0 to 3, yields null.
        if (config == null) return null;

        switch (config.eventType) {
            case 0:
                // objs[0] must be an Integer role, where 0 means audio and any other value means
                // video; objs[1] is the Context.
                int roleType = (int) config.objs[0];
                Context context = (Context) config.objs[1];
                if (roleType == 0) {
                    return initAudio(context);
                } else {
                    return initVideo(context);
                }
            case 1:
                String finallyName = (String) config.objs[0];
                int result = joinChannel(finallyName);
                // The logger is replaced only on success, and the old one is released first so
                // that only one stays active. It receives the app id, the stream name, a random
                // UUID and this module as the source for getPullStatus.
                if (result == 0) {
                    if (mRtmpPullReportLogger != null) {
                        mRtmpPullReportLogger.Release();
                    }

                    mRtmpPullReportLogger = new RtmpPullReportLogger(
                            EnterConfApiImpl.getInstance().getmAppId(),
                            (String) config.objs[0],
                            UUID.randomUUID().toString(),
                            TTTRtcIjkModule.this);
                    mRtmpPullReportLogger.reportStartPull();
                    mRtmpPullReportLogger.reportPullStatus(RtmpPullReportLogger.RtmpPushStatus.RTMP_PUSH_SUCCESS.getValue());
                    // Set after the start reports, so the first-frame time counts from this point.
                    mStartPullTime = System.currentTimeMillis();
                }
                return result;
            case 2:
                int ret = leaveChannel();
                // The stop is reported and the logger is dropped whatever leaveChannel returned;
                // setting it to null makes later player callbacks skip reporting.
                if (mRtmpPullReportLogger != null) {
                    mRtmpPullReportLogger.reportStopPull();
                    //释放内存空间
                    mRtmpPullReportLogger.Release();
                    mRtmpPullReportLogger = null;
                }
                return ret;
            case 3:
                Context mContext = (Context) config.objs[0];
                // Hands back the view as a plain Object so the caller can attach it.
                return createVideoView(mContext);
        }
        return null;
    }

    @Override
    public Object[] getPullStatus() {
        Object[] ijkPullStats = new Object[5];
        ijkPullStats[0] = 0;
        ijkPullStats[1] = 0;
        ijkPullStats[2] = 0;
        ijkPullStats[3] = 0L;
        ijkPullStats[4] = 0L;

        RtmpPullStatusBean pullStatusBean = mIjkVideoView.getPullStatusBean();
        if (pullStatusBean != null) {
            ijkPullStats[0] = pullStatusBean.mVideoFps;
            ijkPullStats[1] = pullStatusBean.mVideoBitrate;
            ijkPullStats[2] = pullStatusBean.mAudioBitrate;
            ijkPullStats[3] = pullStatusBean.mVideoDelay;
            ijkPullStats[4] = pullStatusBean.mAudioDelay;
        }
        return ijkPullStats;
    }
}
