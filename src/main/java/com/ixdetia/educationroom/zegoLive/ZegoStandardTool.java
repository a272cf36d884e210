/*
 * Drives client-side classroom behaviour over a Zego room helper and the shared GlobalParams and
 * ZegoStore state. It picks the SDK role and enters the room, repeats a join-room message every
 * five seconds until stopped, and schedules a class-end notice from the server time. It also
 * toggles the raise-hand and whiteboard tool icons, counts and animates trophies per user, and
 * shows the exit dialog. The views and adapter come in through setters and must be set before the
 * methods that use them, such as the tool adapter before updateHandIcon and both trophy TextViews
 * before start. Each of the three RxJava timers is held in a field so a matching method can
 * dispose it.
 */
package com.ixdetia.educationroom.zegoLive;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.RoomManager;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.bean.TrophyBean;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.room.live.RightPersonnelLayout;
import com.ixdetia.educationroom.room.live.RightWhiteboardLayout;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.room.viewtool.LiveToolAdapter;
import com.ixdetia.educationroom.room.viewtool.LiveToolBean;
import com.ixdetia.educationroom.util.ScreenUtils;
import com.ixdetia.educationroom.util.ScreenshotsUtils;
import com.ixdetia.educationroom.util.SendUtils;
import com.ixdetia.educationroom.util.Tools;
import com.ixdetia.educationroom.weiget.MessageDialog;
import com.ixdetia.educationroom.zegoLive.zegoSdk.ZegoRoomLiveHelp;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZegoStandardTool {
    private static final String TAG_LOG = "Standard2Copy";
    private TextView tvTrophyNum, mtvGifNum;
    private FrameLayout rightFrameLayout;
    /**
     * Trophy tally keyed by user id; filled by addTrophyList, read by start and emptied by
     * clearMapTrophy.
     */
    private HashMap<String, TrophyBean> obtainTrophy = new HashMap<>();

    private Activity mActivity;
    private RightPersonnelLayout mRightPersonnelLayout;
    private RightWhiteboardLayout rightWhiteboardLayout;
    private LiveToolAdapter mLiveToolAdapter;

    /**
     * Null while the repeating join-room broadcast is not running; startSendJoinRoom only creates
     * a new one when this is null.
     */
    private Disposable mSendJsonRoomSubscribe;
    /**
     * When true, each tick of the broadcast skips sending. stopSendJoinRoom sets it, so a later
     * startSendJoinRoom sends nothing until setSendJoinRooms(false) is called.
     */
    private boolean sendJoinRooms = false;

    private ZegoRoomLiveHelp mRoomLiveHelpZego;
    public ZegoStandardTool(Activity activity, ZegoRoomLiveHelp zegoRoomLiveHelp) {
        mActivity = activity;
        mRoomLiveHelpZego=zegoRoomLiveHelp;
    }

    private boolean isSendJoinRooms() {
        return sendJoinRooms;
    }

    public void setSendJoinRooms(boolean sendJoinRooms) {
        this.sendJoinRooms = sendJoinRooms;
    }

    /**
     * Role 2 is chosen only when vojo equals "3"; null, empty or any other value gives role 3. The
     * role is stored before enterRoom runs, with the room id and UID also taken from GlobalParams.
     */
    public void joinRoomEnter(String vojo) {
        if (TextUtils.isEmpty(vojo) || (!TextUtils.isEmpty(vojo) && !"3".equals(vojo))) {
            GlobalParams.getInstance().setSdkRole(3);
        } else {
            GlobalParams.getInstance().setSdkRole(2);
        }
        /**
         * 进入房间 roomId 房间号
         * uid 用户id
         */
        mRoomLiveHelpZego.enterRoom(GlobalParams.getInstance().getRoomId(), GlobalParams.getInstance().getUID(), 1);
    }

    public void startSendJoinRoom(int roomType,CourseInfo courseInfoData) {
        if (mSendJsonRoomSubscribe == null) {
            // interval(0, 5) emits at once and then every five seconds, so the first join message
            // goes out right away. Ticks go to the main thread, and ticks that arrive while one is
            // still pending are dropped.
            mSendJsonRoomSubscribe = Flowable.interval(0, 5, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            sendSelfRooms(roomType,courseInfoData);
                        }
                    });
        }
    }

    /**
     * Sends the current user's id, nickname and avatar from GlobalParams together with the course
     * data and room type, unless the stop flag is set.
     */
    private void sendSelfRooms(int roomType,CourseInfo courseInfoData) {
        if (!isSendJoinRooms()) {
            SendUtils.sendJoinRoomMessage(courseInfoData, GlobalParams.getInstance().getUID(), GlobalParams.getInstance().getNickName(), GlobalParams.getInstance().getAvatar(), roomType);
        }
    }

    /**
     * Disposes the broadcast, sets the stop flag and clears the field so a later start can
     * subscribe again.
     */
    public void stopSendJoinRoom() {
        if (mSendJsonRoomSubscribe != null && !mSendJsonRoomSubscribe.isDisposed()) {
            mSendJsonRoomSubscribe.dispose();
            setSendJoinRooms(true);
            mSendJsonRoomSubscribe = null;
        }
    }


    /**
     * Pending one-shot timer that posts the class-end notice; cancelled by
     * unsubscribeClassEndDelay.
     */
    private Disposable sendClassEndDelay;

    /**
     * Type "2" ends at class_etime. Every other type gets 20 * 60 = 1200 extra. For example, type
     * "1" with class_etime 1000 and server time 1500 gives overTime 2200 and a timer of 700
     * seconds. If the server time is already past overTime, the class_end_time text is sent at
     * once and RoomManager is given the course-end error code.
     */
    public void extendClassTime(CourseInfo courseInfoData,UploadFileUIInterface fileUIInterface) {
        long systemTime = GlobalParams.getInstance().getServerTime();
        long overTime;
        if (courseInfoData.getType().equals("2")) {
            overTime = Long.parseLong(courseInfoData.getClass_etime());
        } else {
            overTime = Long.parseLong(courseInfoData.getClass_etime()) + 20 * 60;
        }
        if (systemTime > overTime) {
            fileUIInterface.sendExtendClassTime(mActivity.getResources().getString(R.string.class_end_time));
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_COURSE_END);
        } else {
            long time = overTime - systemTime;
            // Type "3" gets no timer once it is known not to have ended.
            if ("3".equals(courseInfoData.getType())) {
                return;
            }
            // The delay is the remaining difference read as seconds, so server time and
            // class_etime must share that unit. The notice is posted on the main thread.
            sendClassEndDelay = Flowable.timer(time, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread()).
                            subscribeOn(Schedulers.newThread())
                    .subscribe(aLong -> fileUIInterface.sendExtendClassTime(mActivity.getResources()
                            .getString(R.string.class_carry_out_time)));
        }
    }

    public void unsubscribeClassEndDelay() {
        if (sendClassEndDelay != null && !sendClassEndDelay.isDisposed()) {
            sendClassEndDelay.dispose();
        }
    }

    /**
     * Any pending ten-second reset is cancelled first, so repeated calls restart the countdown.
     * The last item named "raise" or "unRaise" wins; if none matches, raise stays -1 and that
     * index is passed on. With discornected true, the icon becomes "raiseNormal", a mic connection
     * request goes to the teacher, and a ten-second timer is started. Otherwise the icon becomes
     * "raiseDisable".
     */
    public void updateHandIcon(boolean discornected, List<LiveToolBean> toolBeanList) {
        disHandTimeSub();
        if (toolBeanList == null) return;

        int raise = -1;
        for (int i = 0; i < toolBeanList.size(); i++) {
            if ("raise".equals(toolBeanList.get(i).getIconName()) || "unRaise".equals(toolBeanList.get(i).getIconName())) {
                raise = i;
            }
        }
        if (discornected) {
            handToolTime(toolBeanList);
            mLiveToolAdapter.updateItem(raise, "raiseNormal");
            SendUtils.applyConnectMic(GlobalParams.getInstance().getTeacherId(), GlobalParams.getInstance().getUID());
        } else {
            mLiveToolAdapter.updateItem(raise, "raiseDisable");
        }
    }

    /**
     * Ten-second timer started by handToolTime and disposed by disHandTimeSub.
     */
    private Disposable subscribeHandTime;

    private void handToolTime(List<LiveToolBean> toolBeanList) {
        // After ten seconds the icon goes back to "raiseDisable" by calling updateHandIcon(false),
        // which also disposes this timer's own subscription.
        subscribeHandTime = Flowable.timer(10, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateHandIcon(false, toolBeanList);
                    }
                });
    }

    private void disHandTimeSub() {
        if (subscribeHandTime != null && !subscribeHandTime.isDisposed()) {
            subscribeHandTime.dispose();
        }
    }

    /**
     * Animates only when the first child is a RightWhiteboardLayout that is currently visible. The
     * frame is then passed to Tools.rightTranslateAnimation with false.
     */
    public void closeRightFrameLayout(FrameLayout rightFrameLayout) {
        if (rightFrameLayout != null) {
            if (rightFrameLayout.getChildCount() > 0) {
                if (rightFrameLayout.getChildAt(0) instanceof RightWhiteboardLayout && rightFrameLayout.getChildAt(0).getVisibility() == View.VISIBLE) {
                    Tools.rightTranslateAnimation(rightFrameLayout, false);
                }
            }
        }

    }

    /**
     * For the room entry whose id matches the local UID, the whiteboard icon follows the user's
     * access flag. Without access, the icon is hidden and cancelWhiteTool closes any open
     * whiteboard panel.
     */
    public void setToolAdapter(List<UserInfo> mUserInfos, LiveToolAdapter liveToolAdapter) {
        if (mUserInfos != null && mUserInfos.size() > 0) {
            for (int j = 0; j < mUserInfos.size(); j++) {
                if (mUserInfos.get(j).getId().equals(GlobalParams.getInstance().getUID())) {
                    if (!mUserInfos.get(j).isWhiteBoardAccess()) {
                        liveToolAdapter.goneIconItem("whiteboard");
                        cancelWhiteTool();
                    } else {
                        liveToolAdapter.setAddLiveToolItem("whiteboard");
                    }
                }
            }
        }
    }

    /**
     * Uses the frame and whiteboard layout set through the setters. Either may be null, in which
     * case that step is skipped.
     */
    public void cancelWhiteTool() {
        if (getRightFrameLayout() != null) {
            closeRightFrameLayout(getRightFrameLayout());
        }
        if (getRightWhiteboardLayout() != null) {
            getRightWhiteboardLayout().defaultWite();
        }
    }

    /**
     * Normal mode shows the bottom bar over a gray backdrop; any other mode hides it and makes the
     * backdrop transparent. The whiteboard icon is then updated for the same mode.
     */
    public void setBottomToolView(Context context, String mode, RelativeLayout bottomToolLayout, View viewBottomEmpty) {
        if (mode.equals(RoomSharedStatus.getModeNormal())) {
            // 正常模式的排版
            bottomToolLayout.setVisibility(View.VISIBLE);
            viewBottomEmpty.setBackgroundColor(context.getResources().getColor(R.color.color_FF494949));
        } else {
            bottomToolLayout.setVisibility(View.GONE);
            viewBottomEmpty.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        setToolAdapterIcon(mode);
    }

    /**
     * list holds the access flag of the last room entry with the local UID. Nothing changes when
     * no such entry exists or access is false. With access, normal mode adds the whiteboard icon
     * and any other mode hides it.
     */
    private void setToolAdapterIcon(String mode) {
        List<UserInfo> mUserInfos = ZegoStore.getInstance().getRoomUserList();
        boolean list = false;
        if (mUserInfos != null && mUserInfos.size() > 0) {
            for (int j = 0; j < mUserInfos.size(); j++) {
                if (mUserInfos.get(j).getId().equals(GlobalParams.getInstance().getUID())) {
                    if (mUserInfos.get(j).isWhiteBoardAccess()) {
                        list = true;
                    } else {
                        list = false;
                    }
                }
            }
        }
        if (list) {
            if (mode.equals(RoomSharedStatus.getModeNormal())) {
                getmLiveToolAdapter().setAddLiveToolItem("whiteboard");
            } else {
                getmLiveToolAdapter().goneIconItem("whiteboard");
            }
        }
    }

    /**
     * Ids not found in ZegoStore are ignored. The first trophy for a user stores a TrophyBean with
     * their nickname and count 1, and each later call adds one. The empty-map branch has the same
     * effect as a lookup miss.
     */
    public void addTrophyList(String userId) {
        if (getObtainTrophy() != null) {
            UserInfo userInfo = ZegoStore.getInstance().findUserById(userId);
            if (userInfo == null) {
                return;
            }
            if (getObtainTrophy().size() > 0) {
                TrophyBean bean = getObtainTrophy().get(userId);
                if (bean != null) {
                    bean.setNum(bean.getNum() + 1);
                } else {
                    getObtainTrophy().put(userId, new TrophyBean(userInfo.getNickName(), 1));
                }
            } else {
                getObtainTrophy().put(userId, new TrophyBean(userInfo.getNickName(), 1));
            }
        }
    }

    private TrophyBean getTrophyBean(String userId) {
        return getObtainTrophy().get(userId);
    }

    public void clearMapTrophy() {
        getObtainTrophy().clear();
    }

    /**
     * Animator from the previous start call, ended before a new one begins.
     */
    private Animator lastAnimator = null;

    /**
     * The previous animation has its listeners removed and is then ended and cancelled, so
     * repeated taps do not stack. The trophy labels update only when the user has a tally. The
     * view then scales from 1.3 back to 1 over 300 ms with an overshoot.
     */
    public void start(View view, String userId) {
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.end();
            lastAnimator.cancel();
        }
        TrophyBean trophyBean = getTrophyBean(userId);
        if (trophyBean != null) {
            trophyNumChang(trophyBean.getNickName(), trophyBean.getNum());
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        lastAnimator = animatorSet;
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    /**
     * The nickname label is blanked when the name is null or empty. String.valueOf always yields
     * digits here, so the "1" fallback is not reached from start.
     */
    private void trophyNumChang(String nickName, int num) {
        String strNum = String.valueOf(num);
        if (!TextUtils.isEmpty(nickName)) {
            getTvTrophyNum().setText(nickName);
        } else {
            getTvTrophyNum().setText("");
        }
        if (!TextUtils.isEmpty(strNum)) {
            getMtvGifNum().setText(strNum);
        } else {
            getMtvGifNum().setText("1");
        }
    }

    /**
     * img must be an array resource id. Entries that are not resources come back as 0, and recycle
     * releases the TypedArray after all ids are copied.
     */
    public int[] getData(int img) {
        TypedArray ar = mActivity.getResources().obtainTypedArray(img);
        int len = ar.length();
        int[] resIds = new int[ar.length()];

        for (int i = 0; i < len; i++) {
            resIds[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();
        return resIds;
    }

    /**
     * @return list中是否有自己uid
     */
    public boolean getDevicesType() {
        boolean mDevicesType = false;
        List<UserInfo> mUserInfos = ZegoStore.getInstance().getConnectedUserList();
        if (mUserInfos != null && mUserInfos.size() > 0) {
            int mConnectUserInfo = -1;
            for (int i = 0; i < mUserInfos.size(); i++) {
                if (mUserInfos.get(i).getId().equals(GlobalParams.getInstance().getUID())) {
                    mConnectUserInfo = i;
                }
            }
            if (mConnectUserInfo != -1) {
                mDevicesType = true;
            }
        }
        return mDevicesType;
    }

    /**
     * The dialog is two thirds of the screen height and half its width. onCancelClick dismisses it
     * and finishes the given activity. onCommitClick only dismisses it.
     */
    public void exitRoomDialog(Activity activity) {
        MessageDialog exitDialog = new MessageDialog(activity);
        exitDialog.setHeight(ScreenUtils.getScreenHeight(activity) * 2 / 3);
        exitDialog.setWidth(ScreenUtils.getScreenWidth(activity) / 2);
        exitDialog.setHint(R.string.room_prompt_message);
        exitDialog.setContent(R.string.exit_room_dialog);
        exitDialog.setLeftButton(R.string.confirm);
        exitDialog.setRightButton(R.string.cancle);
        exitDialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancelClick(MessageDialog messageDialog) {
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                activity.finish();
            }

            @Override
            public void onCommitClick(MessageDialog messageDialog) {
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
            }
        });
        exitDialog.show();
    }

    /**
     * Forwards the context and activeId to ScreenshotsUtils for a base64 snapshot of a web view.
     */
    public void setWebViewBaseImage(Context context,String activeId){
        ScreenshotsUtils.getInstance().webViewSnapShotBase64(context,activeId);
    }

    public TextView getTvTrophyNum() {
        return tvTrophyNum;
    }

    public void setTvTrophyNum(TextView tvTrophyNum) {
        this.tvTrophyNum = tvTrophyNum;
    }

    public TextView getMtvGifNum() {
        return mtvGifNum;
    }

    public void setMtvGifNum(TextView mtvGifNum) {
        this.mtvGifNum = mtvGifNum;
    }

    public HashMap<String, TrophyBean> getObtainTrophy() {
        return obtainTrophy;
    }

    public FrameLayout getRightFrameLayout() {
        return rightFrameLayout;
    }

    public void setRightFrameLayout(FrameLayout rightFrameLayout) {
        this.rightFrameLayout = rightFrameLayout;
    }

    public RightWhiteboardLayout getRightWhiteboardLayout() {
        return rightWhiteboardLayout;
    }

    public void setRightWhiteboardLayout(RightWhiteboardLayout rightWhiteboardLayout) {
        this.rightWhiteboardLayout = rightWhiteboardLayout;
    }

    public LiveToolAdapter getmLiveToolAdapter() {
        return mLiveToolAdapter;
    }

    public void setmLiveToolAdapter(LiveToolAdapter mLiveToolAdapter) {
        this.mLiveToolAdapter = mLiveToolAdapter;
    }

    /**
     * Only stored; nothing else in this class reads it.
     */
    public void setmRightPersonnelLayout(RightPersonnelLayout mRightPersonnelLayout) {
        this.mRightPersonnelLayout = mRightPersonnelLayout;
    }
}
