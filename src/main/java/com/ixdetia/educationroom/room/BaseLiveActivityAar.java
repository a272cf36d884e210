/*
 * Shared base for live classroom Activities that sends the online heartbeat and device reports.
 * onCreate records the entry time on the elapsed-realtime clock and keeps the screen on.
 * startUploadUserLongTime then runs an RxJava interval; each tick, on the main thread, posts a
 * UserLongTimeBean through the RoomPresenter and checks whether an experience course has reached
 * its end time, calling the subclass's endCourse at most once. Periodic and immediate reports both
 * build the bean in createUserLongTime, which also counts socket drops and reads network figures
 * from ZegoStore or RoomStore depending on the SDK type. onDestroy unsubscribes the heartbeat.
 */
package com.ixdetia.educationroom.room;

import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ixdetia.educationroom.base.BaseActivityAar;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.bean.UserLongTimeBean;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.socket.Networks;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.zegoLive.ZegoStore;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 直播教室 Activity 的基类 (TTT 与 Zego 的大班课、小班课):
 * 上课状态, 在线心跳与设备信息的上报, 体验课到时结束.
 */
public abstract class BaseLiveActivityAar extends BaseActivityAar implements RoomUIinterface {

    private static final String TAG_CLASS = "BaseLiveActivityAar";

    /** 课程类型: 体验课 */
    private static final String COURSE_TYPE_EXPERIENCE = "2";

    /** 是否上课中 */
    private boolean mClassOn;
    /** 进入教室的时间 (开机毫秒) */
    private long mEnterRoomElapsed;
    /** 在线心跳 */
    private Subscription mUploadUserLongTimeSubscription;
    /** 长链接断开重连的次数 */
    private int mLinkNum;
    /**
     * Starts true, so a socket found closed at the first report counts as one drop.
     */
    private boolean mLastSocketConnected = true;
    /**
     * Latch that stops endCourse being called again after the first time.
     */
    private boolean mExperienceEnded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Recorded before super.onCreate so online time includes the subclass setup.
        // elapsedRealtime is not affected by changes to the wall clock.
        mEnterRoomElapsed = SystemClock.elapsedRealtime();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        stopUploadUserLongTime();
        super.onDestroy();
    }

    public boolean isClassOn() {
        return mClassOn;
    }

    public void setClassOn(boolean classOn) {
        this.mClassOn = classOn;
    }

    /**
     * 体验课时间结束
     */
    public abstract void endCourse();

    /**
     * 教室文档信令 (document_content_broadcast_req); 板书页面自己同步文档, 默认不处理
     *
     * @param message 信令内容
     */
    public void roomDocConect(String message) {
        LogAarUtil.d(TAG_CLASS, "roomDocConect : " + message);
    }

    /**
     * 人员列表信令 (join_notify_res); 人员由进入、离开信令维护, 默认不处理
     *
     * @param message 信令内容
     */
    public void roomPersonnelList(String message) {
        LogAarUtil.d(TAG_CLASS, "roomPersonnelList : " + message);
    }

    /**
     * 开始在线心跳: 每隔课程配置的 heartbeatInterval 秒上报一次在线时长;
     * 体验课到了结束时间时结束课程.
     */
    protected void startUploadUserLongTime(RoomPresenter presenter) {
        if (presenter == null) {
            return;
        }
        // Cancels any running heartbeat first, so calling this again never leaves two timers.
        stopUploadUserLongTime();
        int interval = GlobalParams.getInstance().getStartUploadLongTime();
        // A missing or non-positive setting falls back to 30 seconds. The first tick comes after
        // one full interval, not immediately.
        if (interval <= 0) {
            interval = 30;
        }
        mUploadUserLongTimeSubscription = Observable.interval(interval, interval, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    presenter.uploadUserLongTime(createUserLongTime(""));
                    checkExperienceEnd();
                }, throwable -> LogAarUtil.e(TAG_CLASS, "startUploadUserLongTime error : " + throwable));
    }

    /**
     * 立即上报一次在线时长
     *
     * @param remark 上报原因, 如提前退出、被踢出
     */
    protected void sendUploadUserLongTime(String remark, RoomPresenter presenter) {
        if (presenter == null) {
            return;
        }
        presenter.uploadUserLongTime(createUserLongTime(remark));
    }

    /**
     * 上报本机设备信息 (/school/add-device-check)
     */
    protected void sendUploadDevicesConfig(RoomPresenter presenter) {
        if (presenter == null) {
            return;
        }
        HashMap<String, String> params = GlobalParams.getInstance().getGlobalParams();
        params.put("deviceBrand", String.valueOf(Build.BRAND));
        params.put("deviceModel", String.valueOf(Build.MODEL));
        params.put("operatingSystem", operatingSystem());
        // Sent as "width*height", for example "1080*2340".
        params.put("resolution", BaseTools.getWindowsWidth(this) + "*" + BaseTools.getWindowsHeight(this));
        params.put("networkType", String.valueOf(Networks.getNetWorkState(this)));
        String screenshot = isZego() ? ZegoStore.getInstance().getScreensHotUrl()
                : RoomStore.getInstance().getScreensHotUrl();
        // A null screenshot address is sent as an empty string.
        params.put("screenshot", screenshot == null ? "" : screenshot);
        presenter.uploadDevicesConfig(params);
    }

    private void stopUploadUserLongTime() {
        if (mUploadUserLongTimeSubscription != null) {
            mUploadUserLongTimeSubscription.unsubscribe();
            mUploadUserLongTimeSubscription = null;
        }
    }

    private UserLongTimeBean createUserLongTime(String remark) {
        GlobalParams params = GlobalParams.getInstance();
        // Counts as connected only when the service, its socket and the open state are all
        // present.
        boolean connected = Constant.wsService != null && Constant.wsService.webSocket != null
                && Constant.wsService.webSocket.isOpen();
        // Counts open-to-closed changes seen at report times only. Example: connected, closed,
        // closed, open, closed gives mLinkNum 2. A drop and reconnect between two reports is not
        // counted.
        if (mLastSocketConnected && !connected) {
            mLinkNum++;
        }
        mLastSocketConnected = connected;

        UserLongTimeBean bean = new UserLongTimeBean();
        bean.setUid(params.getUID());
        bean.setSafeKey(params.getSafeKey());
        // An empty or unparsable timestamp is sent as 0.
        bean.setTimeStamp(parseLong(params.getTimeStamp()));
        bean.setClassId(params.getRoomId());
        bean.setOnlineTime(getOnlineSeconds());
        bean.setLinkNum(mLinkNum);
        bean.setRemark(remark == null ? "" : remark);
        boolean entered = isZego() ? ZegoStore.getInstance().isEnterRoomSuccess()
                : RoomStore.getInstance().isEnterRoomSuccess();
        // Boolean states are sent as "1" or "0".
        bean.setEnter(entered ? "1" : "0");
        bean.setConnected(connected ? "1" : "0");
        String delay = isZego() ? ZegoStore.getInstance().getNetworkDelay() : RoomStore.getInstance().getNetworkDelay();
        String lossRate = isZego() ? ZegoStore.getInstance().getPacketLossRate()
                : RoomStore.getInstance().getPacketLossRate();
        bean.setNetworkDelay(delay == null ? "" : delay);
        bean.setPacketLossRate(lossRate == null ? "" : lossRate);
        bean.setOperatingSystem(operatingSystem());
        return bean;
    }

    /**
     * 体验课: 服务器时间到了课节结束时间则结束课程
     */
    private void checkExperienceEnd() {
        CourseInfo courseInfo = GlobalParams.getInstance().getmCourseInfo();
        // Applies only to course type "2" with a non-empty end time, and only until it has ended
        // once.
        if (mExperienceEnded || courseInfo == null || !COURSE_TYPE_EXPERIENCE.equals(courseInfo.getType())
                || TextUtils.isEmpty(courseInfo.getClass_etime())) {
            return;
        }
        // Server time and class_etime are compared as raw numbers, so both must use the same unit.
        long now = GlobalParams.getInstance().getServerTime();
        if (now >= parseLong(courseInfo.getClass_etime())) {
            mExperienceEnded = true;
            endCourse();
        }
    }

    private long getOnlineSeconds() {
        // Whole seconds, truncated. Example: 95 999 ms online gives 95.
        return (SystemClock.elapsedRealtime() - mEnterRoomElapsed) / 1000;
    }

    private static boolean isZego() {
        // SDK type 2 selects the Zego stores; any other value uses RoomStore.
        return GlobalParams.getInstance().getSdkType() == 2;
    }

    private static String operatingSystem() {
        return "Android " + Build.VERSION.RELEASE;
    }

    private static long parseLong(String value) {
        try {
            // Trims before parsing, so " 1700 " gives 1700. Null, empty or malformed input gives 0
            // instead of throwing.
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
