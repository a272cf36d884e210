/*
 * Singleton that handles a list of users from a disconnect message and drives a rotating loading
 * image with timed hiding. Both large-class handlers check whether the current user's UID appears
 * in the list. If it does not, they replace the stored connected-user list with the received one,
 * then either ask the activity to disconnect the user's own mic or clear the video layout map. The
 * loading methods share the flags, last-start time and timer handles: start shows the spinner and
 * arms a 20-second watchdog, stop hides it after 2 seconds, and disDisposable cancels both timers
 * and resets the flags.
 */
package com.ixdetia.educationroom.room.global;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.room.live.LargeClassActivity;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.zegoLive.zegoLarge.ZegoLargeActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DisConSocketView {

    /**
     * True while the spinner is shown. It is set in startLoadingImg and cleared by the delayed
     * stop callback or by disDisposable.
     */
    private boolean loadingType=false;
    /**
     * Ensures at most one 20-second watchdog timer is armed at a time.
     */
    private boolean checkLoadingType=false;
    /**
     * Server time at which startLoadingImg last passed its throttle check. It starts at 0, so the
     * first call passes once the server time exceeds 10.
     */
    private long lodTime=0;
    private static volatile DisConSocketView singleton;

    private DisConSocketView(){}

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static DisConSocketView getInstance(){
        if (singleton==null){
            synchronized (DisConSocketView.class){
                if (singleton==null){
                    singleton=new DisConSocketView();
                }
            }
        }
        return singleton;
    }


    /**
     * Returns early if the stored connected list or lis is null, or if the own UID is empty. Null
     * entries in lis are skipped.
     */
    void largeDisWebConnectList(List<UserInfo> lis, LargeClassActivity largeClassActivity) {
        String teacherID = GlobalParams.getInstance().getTeacherId();
        if (RoomStore.getInstance().getConnectedUserList() == null || lis == null) {
            return;
        }
        String selfID = GlobalParams.getInstance().getUID();
        if (TextUtils.isEmpty(selfID)) {
            return;
        }
        boolean isIn = false;
        for (int i = 0; i < lis.size(); i++) {
            UserInfo playUserInfo = lis.get(i);
            if (playUserInfo != null) {
                if (playUserInfo.getId().equals(selfID)) {
                    isIn = true;
                }


            }
        }
        // Example: lis holds users A and B and selfID is C, so isIn stays false. The stored list
        // is emptied and set to [A, B], then the mic is disconnected or the layout map is cleared.
        if (!isIn) { //在拔线信息列表中没有自己的UID，开始取消连麦把连麦用户列表清空。
            RoomStore.getInstance().removeAllConnectedUsers();
            RoomStore.getInstance().setConnectedUserList(lis);
            if (RoomStore.getInstance().isEnterRoomSuccess()) {
                largeClassActivity.disConnectMic(selfID);
            } else {
                RoomStore.getInstance().clearVideoRoomLayoutMapList();
            }
        }
    }

    /**
     * Same steps as largeDisWebConnectList, but the mic is disconnected through the Zego activity.
     */
    public void zegoLargeDisWebConnectList(List<UserInfo> lis,ZegoLargeActivity largeClassActivity){
        String teacherID = GlobalParams.getInstance().getTeacherId();
        if (RoomStore.getInstance().getConnectedUserList() == null || lis == null) {
            return;
        }
        String selfID = GlobalParams.getInstance().getUID();
        if (TextUtils.isEmpty(selfID)) {
            return;
        }
        boolean isIn = false;
        for (int i = 0; i < lis.size(); i++) {
            UserInfo playUserInfo = lis.get(i);
            if (playUserInfo != null) {
                if (playUserInfo.getId().equals(selfID)) {
                    isIn = true;
                }
            }
        }
        if (!isIn) { //在拔线信息列表中没有自己的UID，开始取消连麦把连麦用户列表清空。
            RoomStore.getInstance().removeAllConnectedUsers();
            RoomStore.getInstance().setConnectedUserList(lis);
            if (RoomStore.getInstance().isEnterRoomSuccess()) {
                largeClassActivity.disConnectMic(selfID);
            } else {
                RoomStore.getInstance().clearVideoRoomLayoutMapList();
            }
        }
    }

    public void startLoadingImg(Context context, ImageView loadingImg){  //开启加载动画
        long time=GlobalParams.getInstance().getServerTime();
        // Throttle example: with lodTime 100, a time of 105 gives 5, so the call is ignored and
        // lodTime is unchanged. A time of 111 passes and sets lodTime to 111.
        long limitTimes=time-lodTime;
        if (limitTimes>10){
            lodTime=time;
            // Keeps an already visible spinner from restarting its animation.
            if (!loadingType){
                loadingType=true;
                loadingImg.setVisibility(View.VISIBLE);
                //加载动画
                Animation loadingAnimation= AnimationUtils.loadAnimation(context, R.anim.totate_anim);
                LinearInterpolator interpolator=new LinearInterpolator();
                loadingAnimation.setInterpolator(interpolator);
                loadingImg.setAnimation(loadingAnimation);
                loadingImg.startAnimation(loadingAnimation);
                checkLoading(loadingImg);
            }
        }
    }

    private void checkLoading(ImageView loadingImg){
        if (!checkLoadingType){
            checkLoadingType=true;
            // Fallback hide: after 20 seconds on the main thread it calls stopLoadingImg, which
            // hides the spinner 2 seconds later. The handle is kept so disDisposable can cancel
            // it.
            subscribe1 = Flowable.timer(20, TimeUnit.SECONDS).onBackpressureDrop().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            stopLoadingImg(loadingImg);
                            checkLoadingType=false;
                        }
                    });
        }
    }

    private Disposable subscribe;
    private Disposable subscribe1;
    public void stopLoadingImg(ImageView loadingImg){ //结束加载动画
        // Hiding runs 2 seconds later on the main thread. loadingType is only reset then, so a
        // start call within that window leaves the spinner as is.
        subscribe= Flowable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .onBackpressureDrop().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        loadingImg.setVisibility(View.GONE);
                        loadingImg.clearAnimation();
                        loadingType=false;
                    }
                });
    }

    /**
     * Cancels any pending hide and watchdog timers, stops the animation and resets both flags so
     * the next start can show the spinner again. Visibility is not changed here.
     */
    public void disDisposable(ImageView loadingImg){
        if (subscribe!=null){
            if (!subscribe.isDisposed()){
                subscribe.dispose();
            }
        }
        if (subscribe1!=null){
            if (!subscribe1.isDisposed()){
                subscribe1.dispose();
            }
        }
        if (loadingImg!=null){
            loadingImg.clearAnimation();
        }
        loadingType=false;
        checkLoadingType=false;
    }
}
