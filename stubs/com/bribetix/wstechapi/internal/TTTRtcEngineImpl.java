// Stand-in for the TTT RTC SDK (not available here): lets the module's code run; no media.
package com.bribetix.wstechapi.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bribetix.api.EnterConfApiImpl;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.bribetix.library.GlobalConfig;
import com.bribetix.utils.PviewLog;
import com.bribetix.wstechapi.TTTRtcEngine;
import com.bribetix.wstechapi.TTTRtcEngineEventHandler;
import com.bribetix.wstechapi.model.IxdeTiaMixerCanvas;
import com.bribetix.wstechapi.model.TTTLocalModuleConfig;
import com.bribetix.wstechapi.model.VideoCanvas;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import ttt.ijk.media.exo.widget.media.IjkVideoView;

/**
 * The engine stand-in. Joining a channel always succeeds: it reports onJoinChannelSuccess, then asks the room's
 * server who is in the room (GET {server}rtc/users?roomId={channel}, answer [{"uid": long, "role": int}, ...])
 * and reports onUserJoined for each other user. Leaving reports onLeaveChannel. Events come on the main thread.
 * Media settings are only stored.
 */
public class TTTRtcEngineImpl extends TTTRtcEngine {

    private static final String TAG = "TTTRtcEngineImpl";
    private static final int TIMEOUT_MS = 5000;

    private static volatile TTTRtcEngineImpl sInstance;

    private Context mContext;
    private String mAppId;
    private volatile TTTRtcEngineEventHandler mHandler;
    private Handler mMainHandler;

    // Each join gets a new number; events of an older join are dropped.
    private int mJoinSeq;
    private boolean mInChannel;
    private String mChannelName;
    private long mUid;

    private int mChannelProfile;
    private int mClientRole;
    private boolean mVideoEnabled;
    private boolean mLocalVideoEnabled = true;
    private boolean mVideoMixerEnabled;
    private int mVideoProfile;
    private boolean mSwapWidthAndHeight;
    private boolean mLocalAudioMuted;
    private boolean mAllRemoteAudioMuted;
    private boolean mAllRemoteVideoMuted;
    private boolean mPreviewing;
    private VideoCanvas mLocalCanvas;
    private final List<VideoCanvas> mRemoteCanvases = new ArrayList<>();
    private IxdeTiaMixerCanvas mMixerCanvas;
    private VideoCompositingLayout mCompositingLayout;
    private int mIjkPlayerType = -1;

    private TTTRtcEngineImpl() {
    }

    public static TTTRtcEngineImpl getInstance() {
        if (sInstance == null) {
            synchronized (TTTRtcEngineImpl.class) {
                if (sInstance == null) {
                    sInstance = new TTTRtcEngineImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Called by {@link TTTRtcEngine#create}.
     */
    public synchronized void init(Context context, String appId, TTTRtcEngineEventHandler handler) {
        mContext = context != null ? context.getApplicationContext() : null;
        if (mContext == null) {
            mContext = context;
        }
        mAppId = appId;
        mHandler = handler;
        EnterConfApiImpl.getInstance().setmAppId(appId);
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    private synchronized boolean isCurrentJoin(int seq) {
        return mInChannel && seq == mJoinSeq;
    }

    /**
     * Unlike the SDK's join, which goes through its servers and can fail, this one does not check
     * the token, always returns 0 and always reports onJoinChannelSuccess. Other users are
     * reported only once, from the rtc/users list fetched at join time, so users who join or leave
     * later are never reported by this class.
     */
    @Override
    public int joinChannel(String token, final String channelName, final long uid) {
        final int seq;
        synchronized (this) {
            mJoinSeq++;
            seq = mJoinSeq;
            mInChannel = true;
            mChannelName = channelName;
            mUid = uid;
        }
        GlobalConfig.mIsInRoom.set(true);
        GlobalConfig.mLocalUserID = uid;
        final long start = SystemClock.elapsedRealtime();
        PviewLog.d(TAG, "joinChannel channel : " + channelName + " | uid : " + uid);

        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                TTTRtcEngineEventHandler handler = mHandler;
                if (handler != null && isCurrentJoin(seq)) {
                    handler.onJoinChannelSuccess(channelName, uid,
                            (int) (SystemClock.elapsedRealtime() - start));
                }
            }
        });

        Thread usersThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<long[]> users = fetchRoomUsers(channelName);
                if (users.isEmpty()) {
                    return;
                }
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        TTTRtcEngineEventHandler handler = mHandler;
                        if (handler == null) {
                            return;
                        }
                        for (long[] user : users) {
                            if (!isCurrentJoin(seq)) {
                                return;
                            }
                            if (user[0] != uid) {
                                handler.onUserJoined(user[0], (int) user[1], users.size());
                            }
                        }
                    }
                });
            }
        }, "TTTRtcEngine-join");
        usersThread.setDaemon(true);
        usersThread.start();
        return 0;
    }

    /**
     * The users of the room as {uid, role}; empty when the server can't be asked.
     */
    private List<long[]> fetchRoomUsers(String channelName) {
        List<long[]> users = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            String server = System.getProperty("newdemo.server", "http://localhost:8080/");
            if (!server.endsWith("/")) {
                server = server + "/";
            }
            URL url = new URL(server + "rtc/users?roomId="
                    + URLEncoder.encode(channelName == null ? "" : channelName, "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                PviewLog.e(TAG, "rtc/users answered " + code);
                return users;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject user = array.optJSONObject(i);
                if (user != null && user.has("uid")) {
                    users.add(new long[]{user.optLong("uid"), user.optInt("role")});
                }
            }
        } catch (Exception e) {
            PviewLog.e(TAG, "rtc/users failed : " + e);
            users.clear();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return users;
    }

    @Override
    public int leaveChannel() {
        synchronized (this) {
            if (!mInChannel) {
                return 0;
            }
            mInChannel = false;
            mJoinSeq++;
            mChannelName = null;
        }
        GlobalConfig.mIsInRoom.set(false);
        PviewLog.d(TAG, "leaveChannel uid : " + mUid);
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                TTTRtcEngineEventHandler handler = mHandler;
                if (handler != null) {
                    handler.onLeaveChannel();
                }
            }
        });
        return 0;
    }

    @Override
    public synchronized int setChannelProfile(int profile) {
        mChannelProfile = profile;
        return 0;
    }

    @Override
    public synchronized int enableVideo() {
        mVideoEnabled = true;
        return 0;
    }

    @Override
    public synchronized int setClientRole(int role) {
        mClientRole = role;
        return 0;
    }

    @Override
    public synchronized int enableVideoMixer(boolean enable) {
        mVideoMixerEnabled = enable;
        return 0;
    }

    @Override
    public synchronized int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        mVideoProfile = profile;
        mSwapWidthAndHeight = swapWidthAndHeight;
        return 0;
    }

    @Override
    public synchronized int setupLocalVideo(VideoCanvas canvas, int orientation) {
        mLocalCanvas = canvas;
        return 0;
    }

    @Override
    public synchronized int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas != null) {
            mRemoteCanvases.add(canvas);
        }
        return 0;
    }

    @Override
    public synchronized int setupRemoteVideoMixer(IxdeTiaMixerCanvas canvas) {
        mMixerCanvas = canvas;
        return 0;
    }

    /**
     * Only sets a flag: no camera is opened and nothing is drawn, while the SDK starts the local
     * camera preview here.
     */
    @Override
    public synchronized int startPreview() {
        mPreviewing = true;
        return 0;
    }

    @Override
    public synchronized int setVideoCompositingLayout(VideoCompositingLayout layout) {
        mCompositingLayout = layout;
        return 0;
    }

    /**
     * No user is removed: the result only says whether a channel is joined, whereas the SDK asks
     * the room to drop that user.
     */
    @Override
    public synchronized boolean kickChannelUser(long uid) {
        return mInChannel;
    }

    /**
     * The camera is not switched and 0 is returned; the SDK swaps between the device's cameras.
     */
    @Override
    public int switchCamera() {
        return 0;
    }

    @Override
    public synchronized int muteLocalAudioStream(boolean mute) {
        mLocalAudioMuted = mute;
        return 0;
    }

    @Override
    public synchronized int enableLocalVideo(boolean enable) {
        mLocalVideoEnabled = enable;
        return 0;
    }

    /**
     * The uid, device and mute flag are ignored and not even stored, so no remote stream is muted,
     * unlike the SDK, which stops or resumes receiving that user's stream.
     */
    @Override
    public int muteRemoteVideoStream(long uid, String deviceId, boolean mute) {
        return 0;
    }

    @Override
    public int muteRemoteAudioStream(long uid, boolean mute) {
        return 0;
    }

    @Override
    public synchronized int muteAllRemoteAudioStreams(boolean mute) {
        mAllRemoteAudioMuted = mute;
        return 0;
    }

    @Override
    public synchronized int muteAllRemoteVideoStreams(boolean mute) {
        mAllRemoteVideoMuted = mute;
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        return 0;
    }

    /**
     * Sets up the pull-stream player once for the given kind (1 video, 0 audio only).
     */
    private synchronized void ensureIjkPlayer(int type, Context context) {
        if (mIjkPlayerType != type) {
            TTTRtcIjkModule.getInstance().receiveVideoModuleEvent(
                    new TTTLocalModuleConfig(0, type, context != null ? context : mContext));
            mIjkPlayerType = type;
        }
    }

    @Override
    public IjkVideoView CreateIjkRendererView(Context context) {
        ensureIjkPlayer(1, context);
        return (IjkVideoView) TTTRtcIjkModule.getInstance()
                .receiveVideoModuleEvent(new TTTLocalModuleConfig(3, context));
    }

    @Override
    public int startIjkPlayer(String url, boolean isVideo) {
        ensureIjkPlayer(isVideo ? 1 : 0, null);
        GlobalConfig.mIsInPullRoom = true;
        Object result = TTTRtcIjkModule.getInstance().receiveVideoModuleEvent(new TTTLocalModuleConfig(1, url));
        return result instanceof Integer ? (Integer) result : -1;
    }

    @Override
    public int stopIjkPlayer() {
        Object result = TTTRtcIjkModule.getInstance().receiveVideoModuleEvent(new TTTLocalModuleConfig(2));
        return result instanceof Integer ? (Integer) result : -1;
    }
}
