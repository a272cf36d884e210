/*
 * Forces the classroom to end once the course has run twenty minutes past its scheduled end. A
 * lazily created singleton compares the server time with that deadline. It either sends the end
 * signal at once or arms an RxJava timer that sends it later. The timer's Disposable is the state
 * shared between extendClassTime, which creates it, and unsubscribeClassEndDelay, which cancels
 * it.
 */
package com.ixdetia.educationroom.util;

import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.RoomManager;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.room.global.GlobalParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LiveRoomTimer {

    /**
     * Volatile, so that the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile LiveRoomTimer singleton;
    private Disposable sendClassEndDelay;

    private LiveRoomTimer() {}

    public static LiveRoomTimer getInstance() {
        if (singleton == null) {
            synchronized (LiveRoomTimer.class) {
                if (singleton == null) {
                    singleton = new LiveRoomTimer();
                }
            }
        }
        return singleton;
    }

    /**
     * 教室超时时间 在课程结束时间后20分钟 没有教室结束 直接强制发送sendExtendClassTime
     */
    public void extendClassTime(CourseInfo mCourseInfo, UploadFileUIInterface uploadFileUI) {
        if (mCourseInfo == null) {
            return;
        }
        long serverTime = GlobalParams.getInstance().getServerTime();
        // The end time is parsed as seconds, matching the SECONDS unit of the timer below, so the
        // 20 * 60 grace is twenty minutes. For example, an end time of 1000 gives a deadline of
        // 2200. A non-numeric value makes parseLong throw.
        long classEndTime = Long.parseLong(mCourseInfo.getClass_etime()) + 20 * 60;
        // This check is strict. When serverTime equals the deadline, the else branch runs and the
        // timer gets a delay of zero.
        if (serverTime > classEndTime) {
            //直接离开
            uploadFileUI.sendExtendClassTime("0");
            // The end signal goes out before the error code is raised, so both happen on the
            // calling thread.
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_COURSE_END);
        } else {
            //课程类型为3时不设置倒计时
            if ("3".equals(mCourseInfo.getType())) {
                return;
            }
            // With a deadline of 2200 and a serverTime of 1500, the timer fires after 700 seconds.
            long delayTime = classEndTime - serverTime;
            // The timer waits on a new thread and delivers on the main thread, so
            // sendExtendClassTime runs on the UI thread. Only the most recent timer is stored
            // here.
            sendClassEndDelay =
                    Flowable.timer(delayTime, TimeUnit.SECONDS)
                            .onBackpressureDrop()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(
                                    new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            uploadFileUI.sendExtendClassTime("0");
                                        }
                                    });
        }
    }

    /**
     * Does nothing if no timer was armed, or if the stored one has already been disposed.
     */
    public void unsubscribeClassEndDelay() {
        //取消Rxjava
        if (sendClassEndDelay != null && !sendClassEndDelay.isDisposed()) {
            sendClassEndDelay.dispose();
        }
    }
}
