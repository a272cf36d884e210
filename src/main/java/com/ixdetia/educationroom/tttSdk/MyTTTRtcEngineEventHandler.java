/*
 * Receives TTT RTC engine callbacks, wraps each room, user, media and network event in a JniObjs
 * tagged with a LocalConstans type code, and broadcasts it inside the app under action TAG with
 * the object in extra MSG_TAG. Most event methods check mIsSaveCallBack and, when it is set,
 * append the object to mSaveCallBack instead of broadcasting it. onJoinChannelSuccess,
 * onFirstRemoteVideoDecoded and onLastmileQuality always broadcast, and a successful join clears
 * the flag. Captured local frames skip broadcasting and go to the SdkEventInterface, throttled by
 * a flag that a Handler re-arms sixty seconds after each pass. Statistics callbacks only log.
 */
package com.ixdetia.educationroom.tttSdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bribetix.bean.IxdeTiaFrame;
import com.bribetix.expansion.bean.LocalAudioStats;
import com.bribetix.expansion.bean.LocalVideoStats;
import com.bribetix.expansion.bean.RemoteAudioStats;
import com.bribetix.expansion.bean.RemoteVideoStats;
import com.bribetix.wstechapi.TTTRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * TTT SDK 的回调: 转成 JniObjs 以本地广播发给 RoomLiveHelp; 本地视频帧直接交给 SdkEventInterface.
 * (与 sdk/MyTTTRtcEngineEventHandler 相同, 面向本包的 SdkEventInterface.)
 */
public class MyTTTRtcEngineEventHandler extends TTTRtcEngineEventHandler {

    private static final String TAG_CALSS = "MyTTTRtcEngineEvent";
    private Context mContext;
    /**
     * Only saveCallBack appends to this list, and only while mIsSaveCallBack is true; both
     * constructors create it empty.
     */
    private List<JniObjs> mSaveCallBack;// 缓存回调意向集合
    private String roomId;
    private SdkEventInterface mSdkEventInterface;
    private Activity mActivity;

    public MyTTTRtcEngineEventHandler(Context mContext,SdkEventInterface mSdkEventInterface) {

        this.mContext = mContext;
        this.mSdkEventInterface = mSdkEventInterface;
        mSaveCallBack = new ArrayList<JniObjs>();
    }

    /**
     * Leaves mSdkEventInterface null, so captured frames are logged but never forwarded.
     * Broadcasts still work because they need only mContext.
     */
    public MyTTTRtcEngineEventHandler(Context mContext) {
        this.mContext = mContext;
        mSaveCallBack = new ArrayList<JniObjs>();
    }

    /**
     * Each event method reads this before choosing between saveCallBack and sendMessage;
     * onJoinChannelSuccess sets it false after its own broadcast.
     */
    private boolean mIsSaveCallBack;// 是否缓存回调

    @Override
    public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
        Log.d(TAG_CALSS, "onJoinChannelSuccess.... channel ： " + channel + " | uid : " + uid);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_ENTER_ROOM;
        bean.mChannelName = channel;
        bean.mUid = uid;
        // The join event is broadcast even while caching is on, and only then is caching switched
        // off, so events arriving after this point are sent directly.
        sendMessage(bean);
        mIsSaveCallBack = false;
    }

    @Override
    public void onError(int errorType) {
        Log.d(TAG_CALSS, "onError.... errorType ： " + errorType + "  mIsSaveCallBack : " + mIsSaveCallBack);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_ERROR;
        bean.mErrorType = errorType;
        // This is the cache-or-send rule that most handlers below repeat: store the bean while
        // mIsSaveCallBack is true, otherwise broadcast it at once.
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    @Override
    public void onClientRoleChanged(long uid, int userRole) {
        Log.d(TAG_CALSS, "onClientRoleChanged.... uid ： " + uid + "  userRole : " + userRole);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_CLIENT_ROLE_CHANGED;
        bean.mUid = uid;
        bean.mRole = userRole;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }
    //用户可以通过识别 identity 区别身份，进而进行不同的 UI 显示。

    @Override
    public void onUserJoined(long uid, int identity, int onlineClientNum) {
        Log.d(TAG_CALSS, " onUserJoined  " + uid + "  identity  " + identity);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_USER_JOIN;
        bean.mUid = uid;
        bean.mIdentity = identity;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    @Override
    public void onUserOffline(long uid, int reason) {
        Log.d(TAG_CALSS, "onUserOffline.... nUserId ： " + uid + " | reason : " + reason);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_USER_OFFLINE;
        bean.mUid = uid;
        bean.mReason = reason;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    @Override
    public void onReconnectServerFailed() {
        Log.d(TAG_CALSS, "onReconnectServerFailed.... ");
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_ERROR;
        // Reconnect failure is reported as an ordinary error event with the fixed errorType 100,
        // so receivers get it through the CALL_BACK_ON_ERROR path.
        bean.mErrorType = 100;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    @Override
    public void onUserEnableVideo(long uid, boolean muteAudio) {

        Log.d(TAG_CALSS, "onUserEnableVideo.... uid : " + uid + " | muteAudio : " + muteAudio);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_USER_MUTE_VIDEO;
        bean.mUid = uid;
        // The boolean is copied unchanged into mIsEnableVideo despite its parameter name; the
        // four-argument overload does the same.
        bean.mIsEnableVideo = muteAudio;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    /**
     * 用户设备视频状态改变回调
     *
     * @param muteAudio 视频是否开启
     */
    @Override
    public void onUserEnableVideo(long uid, String deviceId, int videoType, boolean muteAudio) {
        Log.d(TAG_CALSS, String.format("onUserEnableVideo.... uid : %d | deviceId : %s | videoType : %d | enabled : %s", uid, deviceId, videoType, muteAudio));
        JniObjs bean = new JniObjs();
        // This type code differs from the two-argument overload's, so receivers can tell
        // per-device video changes apart, and these also carry deviceId and videoType.
        bean.mJniType = LocalConstans.CALL_BACK_ON_USER_MUTE_DEVICES_VIDEO;
        bean.mUid = uid;
        bean.mDeviceID = deviceId;
        bean.mVideoType = videoType;
        bean.mIsEnableVideo = muteAudio;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    /**
     * 音量回调
     *
     * @param level
     * @param speakerNumber
     */
    @Override
    public void onAudioVolumeIndication(long uid, int level, int speakerNumber) {
        // speakerNumber is not copied into the bean, so only uid and level reach receivers. Unlike
        // its neighbours, this callback writes no log line.
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_AUDIO_VOLUME_INDICATION;
        bean.mUid = uid;
        bean.mAudioLevel = level;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    /**
     * 接收远端视频的 I 帧
     * nWidth ：视频分辨率
     *
     * @param uid
     * @param deviceId
     * @param nWidth
     * @param nHeight
     * @param elapsed
     */
    @Override
    public void onFirstRemoteVideoFrame(long uid, String deviceId, int nWidth, int nHeight, int elapsed) {
        Log.d(TAG_CALSS, "onFirstRemoteVideoFrame.... uid ： " + uid + " | width : " + nWidth + " | height : " + nHeight);
        JniObjs bean = new JniObjs();
        // nWidth and nHeight go into the bean so receivers learn the remote stream's resolution;
        // elapsed is dropped.
        bean.mJniType = LocalConstans.CALL_BACK_ON_REMOVE_FIRST_FRAME_COME;
        bean.mUid = uid;
        bean.mDeviceID = deviceId;
        bean.mHeight = nHeight;
        bean.mWidth = nWidth;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    /**
     * 接收远端视频第一帧解码
     */
    @Override
    public void onFirstRemoteVideoDecoded(long mUid, String mDeviceID, int nWidth, int nHeight, int other) {
        Log.d(TAG_CALSS, "onFirstRemoteVideoDecoded.... uid ： " + mUid + " | deviceID : " + mDeviceID + " | width : " + nWidth + " | height : " + nHeight);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_FIRST_VIDEO_DECODER;
        bean.mUid = mUid;
        bean.mDeviceID = mDeviceID;
        // This event is always broadcast and never cached, and it carries only uid and device ID;
        // the resolution is not copied.
        sendMessage(bean);
    }

    @Override
    public void onSetSEI(String nData) {

        Log.d(TAG_CALSS, "onSei.... sei : " + nData);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_SEI;
        bean.mSEI = nData;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    @Override
    public void onUserMuteAudio(long uid, boolean muted) {

        Log.d(TAG_CALSS, "OnRemoteAudioMuted.... uid : " + uid + " | muted : " + muted + " | mIsSaveCallBack : " + mIsSaveCallBack);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_MUTE_AUDIO;
        bean.mUid = uid;
        bean.mIsDisableAudio = muted;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    @Override
    public void onSpeakingMuted(long uid, boolean muted) {
        Log.d(TAG_CALSS, "onSpeakingMuted.... uid : " + uid + " | muted : " + muted + " | mIsSaveCallBack : " + mIsSaveCallBack);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_SPEAK_MUTE_AUDIO;
        bean.mUid = uid;
        // This uses the same mIsDisableAudio field as onUserMuteAudio, so receivers can tell the
        // two apart only by mJniType.
        bean.mIsDisableAudio = muted;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    /**
     * 因为设备原因，可能导致音频变化，从而回调
     */
    @Override
    public void onAudioRouteChanged(int routing) {

        Log.d(TAG_CALSS, "onAudioRouteChanged.... routing : " + routing);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_AUDIO_ROUTE;
        bean.mAudioRoute = routing;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    /**
     * 主播进入房间
     *
     * @param enter
     */
    @Override
    public void onAnchorEnter(long enter, long uid, String deviceId, int videoType) {
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_ANCHOR_ENTER;
        // The enter argument is stored in mRoomId and videoType in mErrorType, so receivers of
        // CALL_BACK_ON_ANCHOR_ENTER must read the video type from mErrorType.
        bean.mRoomId = enter;
        bean.mUid = uid;
        bean.mDeviceID = deviceId;
        bean.mErrorType = videoType;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    @Override
    public void onLastmileQuality(int quality) {
        // Calls the base handler first, then always broadcasts the quality value without checking
        // the cache flag.
        super.onLastmileQuality(quality);
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_NET_QUALITY;
        bean.mNetQuality = quality;
        sendMessage(bean);
    }


    /**
     * 发送广播
     *
     * @param bean
     */
    private synchronized void sendMessage(JniObjs bean) {
        // The explicit action TAG plus setPackage limits delivery to receivers in this app's own
        // package that registered for that action. putExtra needs JniObjs to be Serializable or
        // Parcelable.
        Intent intent = new Intent();
        intent.setAction(TAG);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(MSG_TAG, bean);
        mContext.sendBroadcast(intent);
    }

    /**
     * 保存广播
     *
     * @param bean
     */
    private synchronized void saveCallBack(JniObjs bean) {
        // Appends only while mIsSaveCallBack is true, checked under the same object lock that
        // sendMessage holds.
        if (mIsSaveCallBack) {
            mSaveCallBack.add(bean);
        }
    }


    /**
     * sendMessage uses this as the broadcast action, so any receiver's IntentFilter must match
     * this exact string.
     */
    public static final String TAG = "MyTTTRtcEngineEventHandler";//不能更改

    /**
     * 本地视频统计信息回调
     * @param stats 本地视频流统计信息。参见类 LocalVideoStats
     */
    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        // The statistics are only logged here; nothing is broadcast or cached.
        Log.d(TAG_CALSS, "onLocalVideoStats.... bitrate : " + stats.getSentBitrate() + " | framerate : " + stats.getSentFrameRate() + " | mDelay : " + stats.getmDelay() + " | LossRate : " + stats.getVideoLossRate());

    }

    /**
     * 远端视频统计信息回调
     * @param stats 远端视频流统计信息。参见类 RemoteVideoStats
     */
    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {

        Log.d(TAG_CALSS, "onRemoteVideoStats.... uid : " + stats.getUid() +
                " | bitrate : " + stats.getReceivedBitrate() + " | framerate : " + stats.getReceivedFrameRate() + " | mDelay : " + stats.getDelay() + " | LossRate : " + stats.getmVideoLossRate());

    }

    /**
     * 音频统计信息回调
     * @param stats 本地音频流统计信息。参见类 LocalAudioStats
     */
    @Override
    public void onLocalAudioStats(LocalAudioStats stats) {
        Log.d(TAG_CALSS, "onLocalAudioStats.... bitrate : " + stats.getSentBitrate());

    }

    /**
     * 远端音频统计信息回调
     * @param stats 远端音频流统计信息。参见类 RemoteAudioStats
     */
    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        Log.d(TAG_CALSS,"RemoteAudioStats.... uid : " + stats.getUid() + " | bitrate : " + stats.getReceivedBitrate());

    }

    /**
     * 首个本地视频帧显示回调， 用户可根据首帧渲染事件确认视频通话界面是否已经初始化完成
     * @param nWidth  视频分辨率
     * @param nHeight 视频分辨率
     * @param elapsed 从调用 joinRoom 开始到发生此事件过去的毫秒数
     */
    @Override
    public void onFirstLocalVideoFrame(int nWidth, int nHeight, int elapsed) {
        // The bean carries only its type code; width, height and elapsed are not copied.
        Log.e(TAG_CALSS,"onFirstLocalVideoFrame()执行");
        JniObjs bean = new JniObjs();
        bean.mJniType = LocalConstans.CALL_BACK_ON_FIRST_LOCAL_VIDEO_FRAME;
        if (mIsSaveCallBack) {
            saveCallBack(bean);
        } else {
            sendMessage(bean);
        }
    }

    /**
     * True while a frame may be forwarded. onLocalVideoFrameCapturedBytes sets it false, and only
     * handler's message 0 sets it back to true.
     */
    private boolean flag = true;
    @Override
    public void onLocalVideoFrameCaptured(IxdeTiaFrame format) {
        // Only defers to the base class; frames do not reach mSdkEventInterface from this
        // callback.
        super.onLocalVideoFrameCaptured(format);
    }

    @Override
    public void onLocalVideoFrameCapturedBytes(IxdeTiaFrame format) {
        super.onLocalVideoFrameCapturedBytes(format);
       // 每分钟最多转发一帧
       if (flag){
           flag = false;
           Log.d(TAG_CALSS, "onLocalVideoFrameCapturedBytes()执行"+ "  "+format);
           if (format != null && mSdkEventInterface != null){
               // format.stride is passed in the width position, next to format.height.
               mSdkEventInterface.onLocalVideoFrameCaptured(format,format.stride,format.height);
           }
           // The timer is posted even when the null checks stopped forwarding, so a skipped frame
           // still blocks forwarding for the full sixty seconds.
           handler.sendEmptyMessageDelayed(0,60*1000);
       }

    }
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that constructs
     * this object, so the flag reset runs on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                flag = true;
            }
        }
    };
    /**
     * sendMessage stores the JniObjs in the broadcast Intent under this key, and receivers read
     * the object back with the same key.
     */
    public static final String MSG_TAG = "MyTTTRtcEngineEventHandlerMSG";//发送 的广播过滤的标准

}
