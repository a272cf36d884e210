/*
 * Runs the room-level chores of one live classroom screen. It picks the SDK role and enters the
 * room, resends a join-room message every 5 seconds until stopped, and schedules the class-end
 * notice. It also flips the raise-hand icon with a 10-second auto-reset, shows or hides the
 * whiteboard tool from the local user's access and the room mode, and counts and animates trophies
 * per user id. The tool adapter and views are injected through setters, and must be set before the
 * methods that use them run. Shared state comes from the GlobalParams and RoomStore singletons,
 * and the Disposables held here are released only by the stop and unsubscribe methods.
 */
package com.ixdetia.educationroom.util;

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
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.global.StandardRemoteManager;
import com.ixdetia.educationroom.room.live.RightPersonnelLayout;
import com.ixdetia.educationroom.room.live.RightWhiteboardLayout;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.room.viewtool.LiveToolAdapter;
import com.ixdetia.educationroom.room.viewtool.LiveToolBean;
import com.ixdetia.educationroom.tttSdk.RoomLiveHelp;
import com.ixdetia.educationroom.weiget.MessageDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Standard2Copy {
    private static final String TAG_LOG = Standard2Copy.class.getSimpleName();
    private Activity mActivity;
    private RoomLiveHelp mRoomLiveHelp;
    private StandardRemoteManager mStandardRemoteManager;
    /**
     * Pending one-shot class-end timer from extendClassTime; only unsubscribeClassEndDelay
     * disposes it.
     */
    private Disposable sendClassEndDelay;
    /**
     * Pending 10-second raise-hand reset; each updateHandIcon call disposes it first, so at most
     * one reset is live at a time.
     */
    private Disposable subscribeHandTime;
    private LiveToolAdapter mLiveToolAdapter;
    private TextView tvTrophyNum;
    private TextView mtvGifNum;
    /**
     * Trophy count per user id, filled by addTrophyList and read by start to refresh the badge
     * labels.
     */
    private HashMap<String, TrophyBean> obtainTrophy = new HashMap<>();

    private FrameLayout rightFrameLayout;
    private RightWhiteboardLayout rightWhiteboardLayout;

    private RightPersonnelLayout mRightPersonnelLayout;

    public Standard2Copy(Activity mActivity, RoomLiveHelp helpLiver, StandardRemoteManager master) {
        this.mActivity = mActivity;
        mRoomLiveHelp = helpLiver;
        mStandardRemoteManager = master;
    }

    private boolean isSendJoinRooms() {
        return sendJoinRooms;
    }

    public void setSendJoinRooms(boolean sendJoinRooms) {
        this.sendJoinRooms = sendJoinRooms;
    }

    /**
     * While false, each tick of the join-room interval sends the message. stopSendJoinRoom sets it
     * true, and nothing here sets it back to false, so a later startSendJoinRoom sends nothing
     * unless setSendJoinRooms(false) is called first.
     */
    private boolean sendJoinRooms = false;

    /**
     * Role "3" maps to SDK role 2, and any other role, empty or null, maps to 3. The stored role
     * and room id are then read back for enterRoom. The UID must parse as a long, or parseLong
     * throws NumberFormatException.
     */
    public void joinRoomEnter(String role) {
        if (!TextUtils.isEmpty(role)) {
            if ("3".equals(role)) {
                GlobalParams.getInstance().setSdkRole(2);
            } else {
                GlobalParams.getInstance().setSdkRole(3);
            }
        } else {
            GlobalParams.getInstance().setSdkRole(3);
        }
        mRoomLiveHelp.enterRoom(
                1,
                GlobalParams.getInstance().getSdkRole(),
                GlobalParams.getInstance().getRoomId(),
                Long.parseLong(GlobalParams.getInstance().getUID()),
                false
        );
    }

    private Disposable mSendJsonRoomSubscribe;

    /**
     * The interval's first tick comes at once, then one every 5 seconds. The null check makes a
     * second call a no-op while an interval is already running, and the reConnect and courseInfo
     * values of the first call stay in use.
     */
    public void startSendJoinRoom(int reConnect, CourseInfo courseInfo) {
        if (mSendJsonRoomSubscribe == null) {
            mSendJsonRoomSubscribe = Flowable.interval(0, 5, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            sendSelfRooms(reConnect, courseInfo);
                        }
                    });
        }
    }

    /**
     * Checked on every tick rather than only at disposal, so a tick already delivered after
     * stopSendJoinRoom still sends nothing.
     */
    private void sendSelfRooms(int reConnect, CourseInfo mCourseInfo) {
        if (!isSendJoinRooms()) {
            SendUtils.sendJoinRoomMessage(mCourseInfo, GlobalParams.getInstance().getUID(), GlobalParams.getInstance().getNickName(), GlobalParams.getInstance().getAvatar(), reConnect);
        }
    }

    public void stopSendJoinRoom() {
        if (mSendJsonRoomSubscribe != null && !mSendJsonRoomSubscribe.isDisposed()) {
            // Disposing, setting the flag and nulling the field together let startSendJoinRoom
            // create a fresh interval later.
            mSendJsonRoomSubscribe.dispose();
            setSendJoinRooms(true);
            mSendJsonRoomSubscribe = null;
        }
    }

    /**
     * For type "2" the end is class_etime as given, and for other types 1200 is added. If the
     * server time is already past that end, the end-of-class message is sent and an error is set.
     * Otherwise a timer fires the carry-out message when the end is reached, except for type "3",
     * which schedules nothing. getType must be non-null and class_etime numeric.
     */
    public void extendClassTime(CourseInfo mCourseInfo, final UploadFileUIInterface uploadFileUIInterface) {
        /*订阅下课时间延长*/
        final long systemTime = GlobalParams.getInstance().getServerTime();
        long endTime = 0;
        if (mCourseInfo.getType().equals("2")) {
            endTime = Long.parseLong(mCourseInfo.getClass_etime());
        } else {
            endTime =Long.parseLong(mCourseInfo.getClass_etime()) + 1200;
        }

        if(systemTime >endTime){
            // 已经下课了
            uploadFileUIInterface.sendExtendClassTime(mActivity.getResources().getString(R.string.class_end_time));
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_COURSE_END);
        }else {
            if ("3".equals(mCourseInfo.getType())) {
                return;
            }
            // The delay is a difference in seconds. For example, a type "1" course with
            // class_etime 1000 ends at 2200, so at server time 2000 the message fires after 200
            // seconds.
            sendClassEndDelay = Flowable.timer(endTime - systemTime, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(aLong -> uploadFileUIInterface.sendExtendClassTime(mActivity.getResources().getString(R.string.class_carry_out_time)));
        }
    }

    public void unsubscribeClassEndDelay() {
        // The field is not nulled, so a later extendClassTime simply overwrites it.
        if (sendClassEndDelay != null && !sendClassEndDelay.isDisposed()) {
            sendClassEndDelay.dispose();
        }
    }

    /**
     * Every call first cancels any pending reset. With true it starts a new 10-second reset, shows
     * "raiseNormal" and asks the teacher to connect the mic. With false it shows "raiseDisable".
     * The timer calls back here with false, so the icon returns after 10 seconds. A null list
     * leaves the icon as it is.
     */
    public void updateHandIcon(boolean others, List<LiveToolBean> mToolList) {
        disHandTimeSub();
        if(mToolList ==null){
            return;
        }

        // Keeps the last tool whose icon is "raise" or "unRaise", and stays -1 when there is none.
        int index = -1;
        for (int i = 0; i < mToolList.size(); i++) {
            if("raise".equals(mToolList.get(i).getIconName())
                    || "unRaise".equals(mToolList.get(i).getIconName())) {
                index = i;
            }
        }

        if (others) {
            //举手
            handToolTime(mToolList);
            mLiveToolAdapter.updateItem(index, "raiseNormal");
            //请求上麦
            SendUtils.applyConnectMic(GlobalParams.getInstance().getTeacherId(), GlobalParams.getInstance().getUID());
        } else {
            //取消举手
            mLiveToolAdapter.updateItem(index, "raiseDisable");
        }
    }

    /**
     * 操作举手  10s 后自动还原icon
     */
    private void handToolTime(List<LiveToolBean> mToolList) {
        subscribeHandTime = Flowable.timer(10, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateHandIcon(false, mToolList);
                    }
                });
    }

    private void disHandTimeSub() {
        if (subscribeHandTime != null && !subscribeHandTime.isDisposed()) {
            subscribeHandTime.dispose();
        }
    }

    /**
     * Only the first child is checked: the panel slides out only when that child is a visible
     * RightWhiteboardLayout. A null or empty frame is ignored.
     */
    public void closeRightFrameLayout(FrameLayout mRightFrameLayout) {
        if (mRightFrameLayout != null && mRightFrameLayout.getChildCount() > 0) {
            if (mRightFrameLayout.getChildAt(0) instanceof RightWhiteboardLayout) {
                if (mRightFrameLayout.getChildAt(0).getVisibility() == View.VISIBLE) {
                    Tools.rightTranslateAnimation(mRightFrameLayout, false);
                }
            }
        }
    }

    /**
     * Uses the adapter passed in, not the field. When the local user's entry lacks whiteboard
     * access, the icon is hidden and any open whiteboard is closed and reset; with access it is
     * added. If the user is absent, nothing changes.
     */
    public void setToolAdapter(List<UserInfo> mRoomUserList, LiveToolAdapter mLiveToolAdapter) {
        if (mRoomUserList != null && mRoomUserList.size() > 0) {
            for (int i = 0; i < mRoomUserList.size(); i++) {
                if (mRoomUserList.get(i).getId().equals(GlobalParams.getInstance().getUID())) {
                    if (!mRoomUserList.get(i).isWhiteBoardAccess()) {
                        mLiveToolAdapter.goneIconItem("whiteboard");
                        cancelWhiteTool();
                    } else {
                        mLiveToolAdapter.setAddLiveToolItem("whiteboard");
                    }
                }
            }
        }
    }

    /*教客端取消白板操作*/
    public void cancelWhiteTool() {
        // Both panels are optional; whichever setters were called decides which of the two steps
        // runs.
        if (getRightFrameLayout() != null) {
            closeRightFrameLayout(getRightFrameLayout());
        }

        if (getRightWhiteboardLayout() != null) {
            RightWhiteboardLayout mRightWhiteboardLayout = getRightWhiteboardLayout();
            mRightWhiteboardLayout.defaultWite();
        }
    }

    /**
     * In normal mode the bottom bar shows on a dark background; in any other mode it hides and the
     * background turns transparent. The whiteboard icon is then re-synced to the same mode.
     */
    public void setBottomToolView(Context mContext, String curModel, RelativeLayout iv_show_tool, View mBack) {
        //显示或隐藏底部工具栏
        if (curModel.equals(RoomSharedStatus.getModeNormal())) {
            iv_show_tool.setVisibility(View.VISIBLE);
            mBack.setBackgroundColor(mContext.getResources().getColor(R.color.color_FF494949));
        } else {
            iv_show_tool.setVisibility(View.GONE);
            mBack.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        setToolAdapterIcon(curModel);
    }

    /**
     * Takes the whiteboard access of the last entry matching the local UID, and false if none
     * matches. Without access the icon is left as it is, and with access it is shown only in
     * normal mode.
     */
    private void setToolAdapterIcon(String curModel) {
        List<UserInfo> mRoomUserList = RoomStore.getInstance().getRoomUserList();
        boolean whiteBoardAccess = false;
        if (mRoomUserList != null && mRoomUserList.size() > 0) {
            for (int i2 = 0; i2 < mRoomUserList.size(); i2++) {
                if (mRoomUserList.get(i2).getId().equals(GlobalParams.getInstance().getUID())) {
                    whiteBoardAccess = mRoomUserList.get(i2).isWhiteBoardAccess();
                }
            }
        }

        if (whiteBoardAccess) {
            if (curModel.equals(RoomSharedStatus.getModeNormal())) {
                //不隐藏图标
                getmLiveToolAdapter().setAddLiveToolItem("whiteboard");
            } else {
                getmLiveToolAdapter().goneIconItem("whiteboard");
            }
        }
    }

    /**
     * Users missing from RoomStore are ignored. A known id starts at 1 and goes up by one per
     * call, so two calls for "a" give a count of 2. The nickname is captured only on the first
     * award.
     */
    public void addTrophyList(String id) {
        if (getObtainTrophy() != null) {
            UserInfo mUserInfo = RoomStore.getInstance().findUserById(id);
            if (mUserInfo == null) {
                return;
            }
            if (getObtainTrophy().size() > 0) {
                TrophyBean mTrophyBean = getObtainTrophy().get(id);
                if (mTrophyBean != null) {
                    mTrophyBean.setNum(mTrophyBean.getNum() + 1);
                } else {
                    getObtainTrophy().put(id, new TrophyBean(mUserInfo.getNickName(), 1));
                }
            } else {
                getObtainTrophy().put(id, new TrophyBean(mUserInfo.getNickName(), 1));
            }
        }
    }

    private TrophyBean getTrophyBean(String id) {
        return getObtainTrophy().get(id);
    }

    public void clearMapTrophy() {
        getObtainTrophy().clear();
    }

    /**
     * Only the newest badge animation is kept, so a new start can cut short the one before it.
     */
    private Animator lastAnimator = null;// 记录上一个动画

    public void start(View view, String id) {// 开始动画
        // Listeners are removed before end so no end callback runs. end jumps the old animation to
        // its final scale of 1.0 before the new one starts.
        if (lastAnimator != null) {
            lastAnimator.removeAllListeners();// 所有动画都移除
            lastAnimator.end();
            lastAnimator.cancel();
        }
        // Labels change only when the id already has a trophy entry, so addTrophyList must run
        // before this for the count to show.
        TrophyBean mTrophyBean = getTrophyBean(id);
        if (mTrophyBean != null) {
            trophyNumChang(mTrophyBean.getNickName(), mTrophyBean.getNum());
        }
        // Both axes go from 1.3 back to 1.0 together over 300 ms, with an overshoot past 1.0
        // before settling.
        ObjectAnimator aX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.3f, 1.0f});
        ObjectAnimator aY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.3f, 1.0f});

        AnimatorSet mAnimatorSet = new AnimatorSet();
        lastAnimator = mAnimatorSet;
        mAnimatorSet.setDuration(300);
        mAnimatorSet.setInterpolator(new OvershootInterpolator());
        mAnimatorSet.playTogether(aX, aY);
        mAnimatorSet.start();
    }

    /**
     * An empty or null name clears the name label; the count is shown as its decimal text. Both
     * text views must have been set.
     */
    private void trophyNumChang(String name, int num) {
        String mNumSting = String.valueOf(num);
        if (!TextUtils.isEmpty(name)) {
            getTvTrophyNum().setText(name);
        } else {
            getTvTrophyNum().setText("");
        }
        if (!TextUtils.isEmpty(mNumSting)) {
            getMtvGifNum().setText(mNumSting);
        } else {
            getMtvGifNum().setText("1");
        }
    }

    /**
     * Turns an array resource into the resource ids of its items, with 0 for any item that is not
     * a resource reference.
     */
    public int[] getData(int id) {
        TypedArray ar = mActivity.getResources().obtainTypedArray(id);
        int len = ar.length();
        int[] resIds = new int[ar.length()];
        for (int i = 0; i < len; i++) {
            resIds[i] = ar.getResourceId(i, 0);
        }
        // The TypedArray is recycled after all reads, since reading from it after recycle is not
        // allowed.
        ar.recycle();
        return resIds;
    }

    /**
     * True only when the local UID is in RoomStore's connected-user list; a null or empty list
     * gives false.
     */
    public boolean getDevicesType() {
        boolean type = false;
        List<UserInfo> mConnectUsers = RoomStore.getInstance().getConnectedUserList();
        if (mConnectUsers != null && mConnectUsers.size() > 0) {
            int index = -1;
            for (int i = 0; i < mConnectUsers.size(); i++) {
                if (mConnectUsers.get(i).getId().equals(GlobalParams.getInstance().getUID())) {
                    index = i;
                }
            }
            if (index == -1) {
                //没有上麦
                type = false;
            } else {
                //已经上麦
                type = true;
            }
        }
        return type;
    }

    /**
     * @param mActivity 直播页面点击进入退出的 弹窗框
     */
    public void exitRoomDialog(final Activity mActivity) {
        // The dialog is two-thirds of the screen height and half its width. It uses the Activity
        // parameter, which shadows the field, for both sizing and finish.
        final MessageDialog exitDialog = new MessageDialog(mActivity);
        exitDialog.setHeight(ScreenUtils.getScreenHeight(mActivity) * 2 / 3);
        exitDialog.setWidth(ScreenUtils.getScreenWidth(mActivity) / 2);
        exitDialog.setHint(R.string.room_prompt_message);
        exitDialog.setContent(R.string.exit_room_dialog);
        exitDialog.setLeftButton(R.string.confirm);
        exitDialog.setRightButton(R.string.cancle);

        // onCancelClick dismisses and also finishes the Activity, while onCommitClick only
        // dismisses.
        exitDialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancelClick(MessageDialog dialog) {
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                mActivity.finish();
            }

            @Override
            public void onCommitClick(MessageDialog dialog) {
                if (exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
            }
        });
        exitDialog.show();
    }
    /*WebView截图转base64*/
    public void setWebViewBaseImage(Context mContext, String codeString) {
        // Hands the work off entirely; nothing is returned or stored here.
        ScreenshotsUtils.getInstance().webViewSnapShotBase64(mContext, codeString);
    }

    /**
     * The TextView, layout and adapter accessors below only hold what the screen injects; none is
     * set by the constructor.
     */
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

    public void setmRightPersonnelLayout(RightPersonnelLayout mRightPersonnelLayout) {
        this.mRightPersonnelLayout = mRightPersonnelLayout;
    }
}
