/*
 * Runs a student's live classroom screen. It binds to a web socket service that carries room
 * signalling, and RoomMessageType turns each incoming message into one of this activity's
 * RoomSocketMsg callbacks. Zego SDK room, member and stream events arrive through
 * ZegoSDKEventInterface. Both sources feed the same ZegoRemoteManager for the video layout and
 * update the right-hand panels, the bottom toolbar and the pop-ups. The class-on flag,
 * RoomSharedStatus, GlobalParams and ZegoStore hold the shared state. findView must run before
 * initView, because initView hands the views it looks up to helpers; the join reply in
 * onUserSelfJoinRoom completes the setup, and onDestroy tears it all down.
 */
package com.ixdetia.educationroom.zegoLive;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.ixdetia.educationroom.Interface.JsAndroidChangeInterface;
import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.JoinEducationActivity;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.RoomManager;
import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.bean.JoinResDataBean;
import com.ixdetia.educationroom.bean.UploadImageBean;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.popupWindow.AnswerEndPopWindow;
import com.ixdetia.educationroom.popupWindow.AnswerStartPopWindow;
import com.ixdetia.educationroom.popupWindow.RebootRoomPopWindow;
import com.ixdetia.educationroom.popupWindow.ScreenShotPreviewPopWindow;
import com.ixdetia.educationroom.popupWindow.SignInRoomPipWindow;
import com.ixdetia.educationroom.room.BaseLiveActivityAar;
import com.ixdetia.educationroom.room.RoomMessageType;
import com.ixdetia.educationroom.room.RoomPresenter;
import com.ixdetia.educationroom.room.RoomSocketMsg;
import com.ixdetia.educationroom.room.UploadFilePresenter;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RoomAuxiliary;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.room.live.ContentRootLayout;
import com.ixdetia.educationroom.room.live.RightChatLayout;
import com.ixdetia.educationroom.room.live.RightPersonnelLayout;
import com.ixdetia.educationroom.room.live.RightWhiteboardLayout;
import com.ixdetia.educationroom.room.messagebean.BaseData;
import com.ixdetia.educationroom.room.messagebean.ChatMessageBean;
import com.ixdetia.educationroom.room.messagebean.StreamSwitchBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.room.socket.WebSocketService;
import com.ixdetia.educationroom.room.socket.WsListener;
import com.ixdetia.educationroom.room.viewtool.LiveToolAdapter;
import com.ixdetia.educationroom.room.viewtool.LiveToolBean;
import com.ixdetia.educationroom.room.viewtool.floatwin.FloatingWindow;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.CustomTwoToast;
import com.ixdetia.educationroom.util.ImagePathUtil;
import com.ixdetia.educationroom.util.JsWebChangeAndroid;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.ScreenUtils;
import com.ixdetia.educationroom.util.ScreenshotsUtils;
import com.ixdetia.educationroom.util.SendUtils;
import com.ixdetia.educationroom.util.StatusBarUtil;
import com.ixdetia.educationroom.util.Tools;
import com.ixdetia.educationroom.weiget.StandNetStatusView;
import com.ixdetia.educationroom.weiget.StandardRelativeLayout;
import com.ixdetia.educationroom.weiget.SurfaceViewAnimation;
import com.ixdetia.educationroom.zegoLive.zegoSdk.ZegoRoomLiveHelp;
import com.ixdetia.educationroom.zegoLive.zegoSdk.ZegoSDK;
import com.ixdetia.educationroom.zegoLive.zegoSdk.ZegoSDKEventInterface;

import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Extends the shared live base activity. It answers socket room messages, upload results,
 * JavaScript bridge calls from the web view, and Zego SDK events, so every callback is routed back
 * into this one screen.
 */
public class ZegoStandardActivity extends BaseLiveActivityAar implements RoomSocketMsg, UploadFileUIInterface, JsAndroidChangeInterface, ZegoSDKEventInterface {
    private static final String TAG_CLASS = "ZegoStandardActivity";
    private static final String KEY_COURSE_INFO = "key_course_info";
    /**
     * Gson instance reused to parse chat message JSON in receiveTextMessage.
     */
    private Gson sGson = new Gson();
    private ImageView ivIconClose;
    /**
     * Course data read from the launch intent in findView. Join requests, exit, teacher checks and
     * class id lookups all dereference it without a null check, except inNetworkView.
     */
    private CourseInfo courseInfo;
    private View inToolView;
    private RecyclerView rvLiveToolView;
    private RightPersonnelLayout rightPersonnelLayout;
    private StandardRelativeLayout standardMainView;
    private RelativeLayout normalModeRootView;
    private RelativeLayout videoModeRootView;

    private RebootRoomPopWindow rebootRoomPopWindow;
    private SignInRoomPipWindow signInRoomPipWindow;
    private ScreenShotPreviewPopWindow screenShotPreviewPopWindow;

    private FrameLayout rightFrameLayout;
    private StandNetStatusView inNetworkView;
    /**
     * Helper that owns the join-room resend loop, trophy bookkeeping, the exit dialog and toolbar
     * state. initView must create it before any socket callback, because the listener and the
     * service connection call it directly.
     */
    private ZegoStandardTool standard2Copy;
    private LiveToolAdapter mLiveToolAdapter;

    /**
     * Right-side panels that are built once in initRightView. The tool buttons swap them in and
     * out of rightFrameLayout.
     */
    private View perView, chatView;
    private LinearLayout webToolLayout;

    private RightChatLayout rightChatLayout;
    private AnswerStartPopWindow answerStartPopWindow;
    private AnswerEndPopWindow answerEndPopWindow;

    private FloatingWindow mFloatingWindow;

    private TextView tvWebTotalPage;
    private ImageView ivRefreshWebView;

    private RelativeLayout rlDragVideoView;

    private ImageView ivIconScreentovideo;
    private ImageView ivDownloadWebView;

    /**
     * Screen height in pixels, taken from the default display metrics in findView.
     */
    private int mapHeight;
    private ContentRootLayout mFlContentRoot;

    //动画
    private RelativeLayout rlRoomAhowAnim;
    private LinearLayout llAnimationFilling;
    private TextView tvTrophyNum;
    private TextView mtvGifNum;
    private SurfaceViewAnimation sufAnimCup;
    /**
     * Resource ids of the trophy animation frames, read from R.array.trophy_first in initView and
     * handed to each new SurfaceViewAnimation.
     */
    private int[] mFramesTrophy;
    private View idAnimationCup;
    private RelativeLayout llTrophyPersonel;
    /**
     * True when no trophy animation is playing. trophyAward clears it when an animation starts,
     * and AnimCupOnFrameListener.onStop sets it again, so only one cup animation runs at a time.
     */
    private boolean isgiftend = true;
    private RelativeLayout rlScreenVideoView;
    private RelativeLayout mRlStudentVideoView;

    private ZegoRoomLiveHelp mRoomLiveHelpZego;
    private ZegoRemoteManager mRemoteManagerZego;
    private Context mContext;
    private RoomPresenter mPresenter;
    private UploadFilePresenter mUploadFilePresenter;

    /**
     * Set when the socket reconnects after a drop. onUserSelfJoinRoom then restores the existing
     * video views instead of restarting timers and re-announcing the join. courseLeave resets it,
     * and error code 105 uses it to pick its message.
     */
    private boolean brokenWebSockets = false;
    /**
     * Marks that this user's own mic connection was just approved. sendUploadDevices then sends
     * the device configuration once, after the next screenshot upload, if the helper reports the
     * device type is ready.
     */
    private boolean isUploadAddDevice = false;
    /**
     * Set by error() before finishing. destroyCloseRoom then skips sending the exit-room message,
     * because the server refused the entry.
     */
    private boolean roomError = false;
    ButtonToolOnClickListener buttonToolOnClickListener = new ButtonToolOnClickListener();
    CloseOnClickListener mCloseOnCLickListener = new CloseOnClickListener();
    AnimCupOnFrameListener animCupOnFrameListener = new AnimCupOnFrameListener();
    private List<LiveToolBean> mToolList;
    private Subscription mUploadUserLongTimeSubscription;
    /**
     * Cleared by finish(). onStop, which runs after finish, then does not pop up a floating window
     * for an activity that is closing on purpose.
     */
    private boolean createFloatWindow = true;

    /**
     * Socket lifecycle listener registered on the WebSocketService. Its callbacks start, restart
     * or stop the join-room sending loop and pass raw message text to the parser.
     */
    private WsListener notifyListener = new WsListener() {
        @Override
        public void onSocketConnected() {
            // A fresh connection sends the join request with mode 0, the same value used when the
            // service is already open at bind time.
            standard2Copy.startSendJoinRoom(0, courseInfo);
        }

        @Override
        public void webSocketDiSuccessful() {
            // After a reconnect the send flag is reset first, so startSendJoinRoom can begin again
            // with mode 1. brokenWebSockets then makes the next join reply take the reconnect
            // path.
            standard2Copy.setSendJoinRooms(false);
            standard2Copy.startSendJoinRoom(1, courseInfo);
            brokenWebSockets = true;
        }

        @Override
        public void handleData(String data, String sSeqID) {
            // Builds a RoomMessageType bound to this activity as the RoomSocketMsg receiver.
            // appendData then calls back into the matching handler, such as courseStart or
            // receiveTextMessage, with the message and its sequence id.
            WeakReference<RoomSocketMsg> contextWeakReference = new WeakReference<RoomSocketMsg>(ZegoStandardActivity.this);
            new RoomMessageType(contextWeakReference.get()).appendData(data, sSeqID);
        }

        @Override
        public void webSocketDisIng() {
            LogAarUtil.i(TAG_CLASS, " webSocketDisIng : " + "断线重连中...");
            // While the socket is reconnecting, join requests are paused so none is sent on a dead
            // connection. webSocketDiSuccessful restarts them.
            standard2Copy.stopSendJoinRoom();
        }
    };
    /**
     * Binds to the socket service, keeps it in the shared Constant.wsService slot, and hooks
     * notifyListener onto it.
     */
    private ServiceConnection stWsConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WebSocketService outerClass = ((WebSocketService.ServiceBinder) service).getService();
            // An existing service reference is kept; only an empty slot is filled.
            // destroyCloseRoom shuts down and clears whatever is stored there.
            if (Constant.wsService == null) Constant.wsService = outerClass;
            // If the socket was already open before binding, onSocketConnected will not fire for
            // this activity, so the join request is started here instead.
            if (outerClass != null && outerClass.webSocket != null && outerClass.webSocket.isOpen()) {
                standard2Copy.startSendJoinRoom(0, courseInfo);
            }
            if (null != outerClass) outerClass.registerListener(notifyListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Losing the service is treated as fatal for the room. The join loop stops,
            // RoomManager records the socket error code, and the reboot pop-up offers to re-enter.
            toastShort(getResources().getString(R.string.no_know_error));
            standard2Copy.stopSendJoinRoom();
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_SOCKET_DISCONNECTED);
            rebootRoomPopWindow.showPopWindow(standardMainView);
        }
    };
    private boolean isFirstUploadImage = true;
    private Bitmap videoBitmap;
    private boolean mFirstLocalVideo = false;

    /**
     * Builds the launch intent with the course info as a parcelable extra. FLAG_ACTIVITY_NEW_TASK
     * lets callers start it from a non-activity context such as the application.
     */
    public static Intent createIntent(Context context, CourseInfo info) {
        Intent intent = new Intent(context, ZegoStandardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_COURSE_INFO, info);
        return intent;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_standard_two_land;
    }

    @Override
    protected void findView() {
        // Reads the course passed by createIntent. A missing extra leaves courseInfo null for the
        // rest of the activity.
        courseInfo = getIntent().getParcelableExtra(KEY_COURSE_INFO);
        inToolView = findViewById(R.id.in_tool_view);
        rvLiveToolView = findViewById(R.id.rv_live_tool_view);
        inNetworkView = findViewById(R.id.in_network_view);
        normalModeRootView = findViewById(R.id.normal_mode_root_view);
        standardMainView = findViewById(R.id.rl_activity_standard_two_view);
        mRlStudentVideoView = findViewById(R.id.rl_student_video_view);
        rlScreenVideoView = findViewById(R.id.rl_screen_video_view);
        videoModeRootView = findViewById(R.id.video_mode_root_view);
        ivIconScreentovideo = findViewById(R.id.iv_icon_screen_video);
        ivIconClose = findViewById(R.id.iv_icon_close);
        idAnimationCup = findViewById(R.id.id_animation_cup);
        llTrophyPersonel = findViewById(R.id.ll_trophy_personel);
        rlRoomAhowAnim = findViewById(R.id.room_live_show_anim_layout);
        llAnimationFilling = findViewById(R.id.ll_animation_filling);
        tvTrophyNum = findViewById(R.id.tv_trophy_num);
        mtvGifNum = findViewById(R.id.mtv_gif_num);

        tvWebTotalPage = findViewById(R.id.tv_web_total_page);
        ivRefreshWebView = findViewById(R.id.iv_refresh_web_view);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mapHeight = dm.heightPixels;

        mFlContentRoot = findViewById(R.id.fl_content_root);
        rlDragVideoView = findViewById(R.id.rl_drag_video_view);

        ivDownloadWebView = findViewById(R.id.iv_download_web_view);

        // throttleFirst passes only the first click in each one-second window, so rapid taps
        // reload the web view once.
        RxView.clicks(ivRefreshWebView).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            mFlContentRoot.reloadWebView();
        });
        RxView.clicks(ivDownloadWebView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Asks the JavaScript bridge for a snapshot of the content web view. The result
                // comes back through webViewTakeSnapshot.
                JsWebChangeAndroid.getInstance().setWebTakeSnapshot(mFlContentRoot.getX5WebView(), "0.92");
            }
        });
    }

    /**
     * Wires up the helpers, pop-ups, panels and the socket service in dependency order.
     * ZegoRemoteManager and ZegoStandardTool must exist before initButtonToolView and
     * initRightView, which register the adapter and panels on them.
     */
    @Override
    protected void initView() {
        mContext = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The SDK is initialised with this activity as its event receiver before ZegoRoomLiveHelp
        // is built on top of it.
        ZegoSDK.getInstance().initZegoSDK(getApplication(), this);
        mRoomLiveHelpZego = new ZegoRoomLiveHelp(this);
        mPresenter = new RoomPresenter(this);
        mRemoteManagerZego = new ZegoRemoteManager(this, this, mRlStudentVideoView, normalModeRootView, inNetworkView, videoModeRootView, mRoomLiveHelpZego, rlDragVideoView);
        standard2Copy = new ZegoStandardTool(this, mRoomLiveHelpZego);
        mRemoteManagerZego.setmContentRootLayout(mFlContentRoot);
        mRemoteManagerZego.setmIvContentZoom(ivIconScreentovideo);

        mUploadFilePresenter = new UploadFilePresenter(this);
        rebootRoomPopWindow = new RebootRoomPopWindow(mContext, this, this);
        signInRoomPipWindow = new SignInRoomPipWindow(mContext, this, this);
        screenShotPreviewPopWindow = new ScreenShotPreviewPopWindow(mContext, this, this);

        initListener();
        initButtonToolView();
        initRightView();
        ScreenUtils.setButtonToolHeight(this, inToolView);
        StatusBarUtil.setTitleRelativeLayoutBar(this, inNetworkView);
        ScreenUtils.setVideoWidth(this, normalModeRootView);

        ScreenshotsUtils.getInstance().setmUploadFileUI(this);

        inNetworkView();

        ivIconClose.setOnClickListener(mCloseOnCLickListener);

        // Binding comes after every helper and pop-up exists, because onServiceConnected can call
        // standard2Copy right away and onServiceDisconnected uses rebootRoomPopWindow.
        bindService(WebSocketService.createIntent(this), stWsConnection, BIND_AUTO_CREATE);
        standard2Copy.setTvTrophyNum(tvTrophyNum);
        standard2Copy.setMtvGifNum(mtvGifNum);
        mFramesTrophy = standard2Copy.getData(R.array.trophy_first);
        mRemoteManagerZego.setRlScreenVideoView(rlScreenVideoView);

        mFloatingWindow = new FloatingWindow(this, standardMainView, courseInfo);
        mRemoteManagerZego.setWebChangeJsAndroid(this);

        // Starts the network view's heartbeat timer. destroyCloseRoom stops it with
        // unStopTimeHeart.
        inNetworkView.startTimeHeart();
    }


    /**
     * Gives the network status bar the course data. Nothing is set when the intent carried no
     * course.
     */
    private void inNetworkView() {
        if (null != courseInfo) inNetworkView.setData(this, courseInfo);
    }

    /**
     * 初始化右边子布局
     */
    private void initRightView() {
        // Creates the right-hand container in code and aligns it to the parent's right edge. It is
        // brought to front so panels slide over the video and content views.
        rightFrameLayout = new FrameLayout(this);
        standard2Copy.setRightFrameLayout(rightFrameLayout);
        RelativeLayout.LayoutParams lpParentLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpParentLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        standardMainView.addView(rightFrameLayout, lpParentLayout);
        standardMainView.bringChildToFront(rightFrameLayout);
        standardMainView.setRightFrameLayout(rightFrameLayout);

        // All three panels are built up front. The tool button handler reattaches the same
        // instances, so chat history and list state survive switching panels.
        perView = initPersonnelLayout();
        chatView = initChatLayout();
        webToolLayout = initWhiteboardLayout();

        initAnswerPopWindow();
        initAnswerEndPopWindow();
    }

    /**
     * Builds the bottom toolbar from two parallel resource arrays: icon i pairs with name i, and
     * the index becomes the item id. If the icon array is shorter, getResourceId falls back to 0
     * for the extra names.
     */
    private void initButtonToolView() {
        mToolList = new ArrayList<>();
        // Seven columns, so a toolbar with up to seven visible items fits on one row.
        rvLiveToolView.setLayoutManager(new GridLayoutManager(this, 7));
        TypedArray array1 = getResources().obtainTypedArray(R.array.live_button_tool_normal);
        String[] stringArray = getResources().getStringArray(R.array.live_button_tool_name);
        for (int i = 0; i < stringArray.length; i++) {
            mToolList.add(new LiveToolBean(i, array1.getResourceId(i, 0), stringArray[i]));
        }
        mLiveToolAdapter = new LiveToolAdapter(this, mToolList, rvLiveToolView);
        rvLiveToolView.setAdapter(mLiveToolAdapter);
        mLiveToolAdapter.setButtonOnClickListener(buttonToolOnClickListener);
        standard2Copy.setmLiveToolAdapter(mLiveToolAdapter);
        // These three items are hidden at start. Other items such as whiteboard are added or
        // hidden later by room signalling through the adapter.
        mLiveToolAdapter.goneIconItem("reversal");
        mLiveToolAdapter.goneIconItem("camera");
        mLiveToolAdapter.goneIconItem("microphone");
    }

    /**
     * Back first closes an open right panel and consumes the press. Only when no panel is showing
     * does it open the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        if (rightFrameLayout != null) {
            // Panels are swapped with removeAllViews before addView, so child 0 is always the
            // panel currently shown.
            View childAt = rightFrameLayout.getChildAt(0);
            //关闭右侧弹出布局
            if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                Tools.rightTranslateAnimation(rightFrameLayout, false);
                return;
            }
        }
        standard2Copy.exitRoomDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mFlContentRoot != null) {
            mFlContentRoot.onResume();
        }
        if (mFloatingWindow != null) {
            mFloatingWindow.closeFloatWindow();
        }
    }

    /**
     * Leaving the app during a live class shows a floating window, but only if the teacher is
     * known in ZegoStore and finish() has not been called. The window is created lazily with a
     * permission check if it was never built.
     */
    @Override
    protected void onStop() {
        if (createFloatWindow && isClassOn() && ZegoStore.getInstance().findTeacherById(GlobalParams.getInstance().getTeacherId())) {
            if (mFloatingWindow == null) {
                mFloatingWindow = new FloatingWindow(this, standardMainView, courseInfo);
                mFloatingWindow.checkPermission();
            }
            // This runs before super.onStop and before the web view is paused.
            mFloatingWindow.showFloatWindowDelay();
        }
        super.onStop();
        if (mFlContentRoot != null) {
            mFlContentRoot.onPause();
        }
    }

    /**
     * Clears createFloatWindow before the platform stops the activity, so onStop sees false for a
     * deliberate close.
     */
    @Override
    public void finish() {
        createFloatWindow = false;
        super.finish();
    }

    /**
     * The content web view is destroyed first, then the room is torn down and RoomManager records
     * the exit for this uid. The Zego SDK is released last, after exitHelp has left the room.
     */
    @Override
    protected void onDestroy() {
        mFlContentRoot.onDestroy();
        super.onDestroy();
        destroyCloseRoom();
        String uid = GlobalParams.getInstance().getUID();
        RoomManager.getInstance().setRoomExit(uid);
        ZegoSDK.getInstance().destroySDK();
    }

    /**
     * Releases everything the room set up: pop-ups, the online-time report, join and class-end
     * timers, the socket service binding, network timers, stored verification data, remote video
     * views and the SDK room.
     */
    private void destroyCloseRoom() {
        answerPopWindowDismiss();
        resultrPopWindowDismiss();
        // Sends a final online-time report through the presenter, labelled with the early-leave
        // string resource.
        sendUploadUserLongTime(getResources().getString(R.string.live_early_refund), mPresenter);
        standard2Copy.stopSendJoinRoom();
        standard2Copy.clearMapTrophy();
        standard2Copy.unsubscribeClassEndDelay();
        // The exit message is sent only when the room did not end with a server-side entry error,
        // because in that case this user never joined.
        if (!roomError) {
            SendUtils.sendExitRoomMessage(GlobalParams.getInstance().getUID());
            roomError = false;
        }

        if (null != notifyListener) {
            notifyListener = null;
        }
        // Removes all listeners and shuts the service down through the shared slot, then empties
        // the slot so the next room binds and stores a fresh service.
        if (Constant.wsService != null) {
            Constant.wsService.removeAllListeners();
            Constant.wsService.prepareShutdown();
            Constant.wsService = null;
        }

        if (null != mUploadUserLongTimeSubscription) {
            mUploadUserLongTimeSubscription.unsubscribe();
            mUploadUserLongTimeSubscription = null;
        }
        if (stWsConnection != null) {
            unbindService(stWsConnection);
        }
        if (rightChatLayout != null) rightChatLayout.closeChatPopuWindow();
        inNetworkView.unSubscribe();
        inNetworkView.unStopTimeHeart();
        ZegoStore.getInstance().clearVerifyMap();
        mRemoteManagerZego.endLiveRemoveAll();
        // Leaving the SDK room needs the class id, so courseInfo must still be set here.
        mRoomLiveHelpZego.exitHelp(courseInfo.getClass_id());
        if (null != mFloatingWindow) {
            mFloatingWindow.closeFloatWindow();
        }
    }

    /**
     * Toolbar click handler. It dispatches on the item's icon name, and unmatched names do
     * nothing.
     */
    class ButtonToolOnClickListener implements LiveToolAdapter.LiveButtonToolOnClickListener {

        @Override
        public void buttonToolOnClick(LiveToolBean liveToolBean) {
            LogAarUtil.i(TAG_CLASS, liveToolBean.getIconName());
            switch (liveToolBean.getIconName()) {
                case "chat":
                    // Opening chat clears the unread red dot that receiveTextMessage sets.
                    mLiveToolAdapter.updateRedItem(false);

                    rightFrameLayout.removeAllViews();
                    rightFrameLayout.addView(chatView, ScreenUtils.getChatView(mContext));
                    Tools.rightTranslateAnimation(rightFrameLayout, true);
                    break;
                case "personnel":
                    rightFrameLayout.removeAllViews();
                    rightFrameLayout.addView(perView, ScreenUtils.getPersonnelView(mContext));
                    Tools.rightTranslateAnimation(rightFrameLayout, true);
                    break;
                case "whiteboard":
                    // The whiteboard tools open only during class and while no multimedia is
                    // playing. Otherwise the tap shows a toast or is ignored.
                    if (!isClassOn()) return;
                    if (mFlContentRoot.isOpenMediaPlayer()) {
                        toastShort("多媒体播放中，暂不能使用画板。");
                        return;
                    }
                    rightFrameLayout.removeAllViews();
                    rightFrameLayout.addView(webToolLayout, ScreenUtils.getWhiteToolView(mContext));
                    Tools.rightTranslateAnimation(rightFrameLayout, true);
                    break;
                case "raise":
                    // Raising a hand is ignored before class. The helper switches the icon to its
                    // raised state.
                    if (!isClassOn()) return;
                    standard2Copy.updateHandIcon(true, mToolList);
                    break;
                case "unRaise":
                    toastShort("正在举手...");
                    break;
            }
        }
    }

    class CloseOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (standard2Copy != null) {
                standard2Copy.exitRoomDialog(ZegoStandardActivity.this);
            }
        }
    }

    /**
     * Cleans up after the cup animation finishes. It drops the surface view, trophy queue and
     * overlay, then sets isgiftend so the next award can animate.
     */
    class AnimCupOnFrameListener implements SurfaceViewAnimation.OnFrameFinishedListener {

        @Override
        public void onStop() {
            sufAnimCup.stop();
            isgiftend = true;
            rlRoomAhowAnim.removeAllViews();
            standard2Copy.clearMapTrophy();
            llTrophyPersonel.setVisibility(View.GONE);
            idAnimationCup.setVisibility(View.GONE);
            sufAnimCup = null;
        }

        @Override
        public void onStart() {
        }
    }

    /**
     * Called from the web view's JavaScript bridge with page information. RoomAuxiliary updates
     * the page counter and refresh button, and their visibility depends on whether class is on.
     */
    @Override
    public void parameterStrChange(String msg) {
        Log.e(TAG_CLASS, " parameterStrChange :  " + msg);
        RoomAuxiliary.getInstance().setWebTextView(getApplicationContext(), isClassOn(), msg, tvWebTotalPage, ivRefreshWebView);
    }

    /**
     * Receives the base64 snapshot requested by the download button and hands it to the helper to
     * save.
     */
    @Override
    public void webViewTakeSnapshot(String base64) {
        standard2Copy.setWebViewBaseImage(mContext, base64);
    }

    /**
     * After the SDK room is entered, RoomManager records success and this user's own stream id is
     * registered with the remote manager as an added stream.
     */
    @Override
    public void enterRoomSuccess() {
        Log.i(TAG_CLASS, "  enterRoomSuccess 进入房间成功  ");
        String uid = GlobalParams.getInstance().getUID();
        RoomManager.getInstance().setRoomEnterSuccess(uid);
        String userSelfStreamID = ZegoStore.getInstance().getUserSelfStreamID();
        mRemoteManagerZego.addSdkUserMapUpdate(uid, userSelfStreamID, true);
    }

    @Override
    public void enterRoomFail(int errorCode) {
        LogAarUtil.d(TAG_CLASS, "  enterRoomFailue 退出房间  " + errorCode);
    }

    /**
     * For each user the SDK reports as gone, the remote video is removed and ZegoStore marks the
     * exit as SDK-originated. Then the shared exit handling in userExitRoom runs.
     */
    @Override
    public void onMemberZeGoExit(String roomID, ArrayList<ZegoUser> userList) {
        for (int i = 0; i < userList.size(); i++) {
            ZegoUser zegoUser = userList.get(i);
            String userIdStr = zegoUser.userID;
            Log.i(TAG_CLASS, " onMemberZeGoExit : " + userIdStr);
            mRemoteManagerZego.kickOutRoom(String.valueOf(userIdStr));
            ZegoStore.getInstance().setUserExitSDKType(userIdStr);
            userExitRoom(userIdStr);
        }
    }

    /**
     * Only the teacher's arrival matters here. If class is on and the floating window is showing,
     * it restores the teacher's video.
     */
    @Override
    public void onMemberZeGoEnter(String roomID, ArrayList<ZegoUser> userList) {
        for (int i = 0; i < userList.size(); i++) {
            ZegoUser zegoUser = userList.get(i);
            String userId = zegoUser.userID; //拿到ID

            LogAarUtil.i(TAG_CLASS, "onMemberZeGoEnter userid =" + userId + "   self userid = " + GlobalParams.getInstance().getUID() + " teacherid = " + GlobalParams.getInstance().getTeacherId());
            if (isClassOn() && GlobalParams.getInstance().getTeacherId().equals(userId)) {
                if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
                    mFloatingWindow.showTeacherVideo();
                }
            }
        }
    }

    /**
     * Forwards each stream in the SDK batch to the remote manager, keyed by the publishing user.
     * isAdd tells it whether the streams were added or removed.
     */
    @Override
    public void onRoomStreamEnter(String roomID, ArrayList<ZegoStream> streamList, boolean isAdd) {
        for (int i = 0; i < streamList.size(); i++) {
            ZegoStream zegoStream = streamList.get(i);
            String streamID = zegoStream.streamID;
            ZegoUser user = zegoStream.user;
            String userId = user.userID;
            mRemoteManagerZego.addSdkUserMapUpdate(userId, streamID, isAdd);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(String streamId) {

    }

    /**
     * After a mic connection is approved during class, the first successful publish is announced
     * over the socket as a camera stream. The flag is then cleared so later publishes are not
     * announced again.
     */
    @Override
    public void onPublisherStateSuccess(String streamId) {
        if (mFirstLocalVideo) {
            SendUtils.streamOpened(GlobalParams.getInstance().getUID(), courseInfo.getClass_id(), streamId, "camera");
            mFirstLocalVideo = false;
        }
    }

    /**
     * Turns a raw video frame into a bitmap and uploads it as a screenshot, skipping the very
     * first frame. The buffer must hold at least width*height*2 bytes for ARGB_4444, for example
     * 320*240 needs 153600, or copyPixelsFromBuffer throws.
     */
    private void uploadImage(byte[] data, int width, int height) {
        if (data == null) {
            return;
        }
        if (isFirstUploadImage) {// 丢弃第一帧
            isFirstUploadImage = false;
            return;
        }
        // The previous frame's bitmap is recycled before a new one is allocated, so at most one
        // frame bitmap is held.
        if (videoBitmap != null) {
            videoBitmap.recycle();
            videoBitmap = null;
        }
        videoBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        ByteBuffer buf = ByteBuffer.wrap(data);
        videoBitmap.copyPixelsFromBuffer(buf);
        // With OSS enabled, the bitmap is saved to a file and uploaded by path. Otherwise it is
        // sent inline as base64 through upload(). Either path reports back through onUploadSuccess
        // or onUploadOssSuc.
        if (Constant.OSS_SUPPORTED == 1) {
            HashMap<String, String> uploadMap = new HashMap<>(6);
            uploadMap.put("UID", GlobalParams.getInstance().getUID());
            uploadMap.put("safeKey", GlobalParams.getInstance().getSafeKey());
            String currentTime = String.valueOf(GlobalParams.getInstance().getServerTime());
            uploadMap.put("timeStamp", GlobalParams.getInstance().getTimeStamp());
            uploadMap.put("type", "screenshot");
            // The file name carries the server time, so uploads from different moments get
            // distinct names.
            uploadMap.put("fileName", String.format("android_edu_%s.jpg", currentTime));
            uploadMap.put("classId", GlobalParams.getInstance().getRoomId());
            Observable.just(ImagePathUtil.saveBitmap(this, videoBitmap))
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(imagePath -> {
                                mUploadFilePresenter.uploadFileOss(uploadMap, imagePath);
                            }
                            , error -> LogAarUtil.e(TAG_CLASS, String.format("saveBitmap error=%s", error)));
        } else {
            upload(ImagePathUtil.bitmapToBase64(videoBitmap), GlobalParams.getInstance().getRoomId());
        }
    }


    /**
     * Sends a base64 screenshot together with the global request parameters. The presenter is
     * recreated if it is missing.
     */
    public void upload(String imgBase64, String roomId) {
        HashMap<String, String> uploadMap = GlobalParams.getInstance().getGlobalParams();
        uploadMap.put("type", "screenshot");
        uploadMap.put("imgBase64", imgBase64);
        uploadMap.put("classId", roomId);

        if (mUploadFilePresenter == null) {
            mUploadFilePresenter = new UploadFilePresenter(this);
        }
        mUploadFilePresenter.uploadFile(uploadMap);
    }


    /**
     * The server ended a trial course. The error is recorded for the caller, and finish() runs
     * without a floating window.
     */
    @Override
    public void endCourse() {
        LogAarUtil.i(TAG_CLASS, "  endCourse :  " + "体验结束 ");
        toastShort(getResources().getString(R.string.live_experience_end_time));
        RoomManager.getInstance().setError(RoomManager.ERROR_CODE_COURSE_END);
        finish();
    }

    /**
     * Parses a chat message and appends it to the chat list. The TypeToken keeps the generic
     * BaseData<ChatMessageBean> type, which plain class literals would lose.
     */
    @Override
    public void receiveTextMessage(String message) {
        Type type = new TypeToken<BaseData<ChatMessageBean>>() {
        }.getType();
        BaseData<ChatMessageBean> baseData = sGson.fromJson(message, type);
        if (rightChatLayout != null) {
            rightChatLayout.showChatList(baseData.getData());
        }
        // The red dot is raised when another panel is open or no panel is open, so it stays off
        // only while chat is the visible child.
        if (rightFrameLayout != null) {
            View childAt = rightFrameLayout.getChildAt(0);
            if (childAt != null) {
                if (childAt != rightChatLayout) mLiveToolAdapter.updateRedItem(true);
            } else {
                mLiveToolAdapter.updateRedItem(true);
            }
        }
    }

    /**
     * Handles the server's reply to this user's join request and sets the room to match. It
     * applies class state, bans, user lists, video mode and content layout. A reconnect during
     * class only rebuilds the video views, while a first join also starts timers and reports.
     */
    @Override
    public void onUserSelfJoinRoom(JoinResDataBean joinResDataBean, double screenRatio, List<UserInfo> roomUserList, List<UserInfo> videoUserList) {

        setClassOn(joinResDataBean.getData().isClassOn());
        RoomSharedStatus.getInstance().setmClassOn(isClassOn());
        // A room-wide chat ban applies to this user at once. Per-user bans are checked below only
        // while class is on.
        if (joinResDataBean.getData().isChatAllBanned()) {
            forbidUserSpeak(GlobalParams.getInstance().getUID());
        }

        mFloatingWindow.checkPermission();

        // The join succeeded, so the resend loop started by the socket callbacks stops.
        standard2Copy.stopSendJoinRoom();

        standard2Copy.setToolAdapter(roomUserList, mLiveToolAdapter);
        if (isClassOn() && !roomUserList.isEmpty()) {
            for (UserInfo info : roomUserList) {
                if (GlobalParams.getInstance().getUID().equals(info.getId())) {
                    if (info.isChatBanned()) {
                        forbidUserSpeak(GlobalParams.getInstance().getUID());
                        break;
                    }
                }
            }
        }

        mRemoteManagerZego.setRoomUsers(roomUserList, joinResDataBean.getData().getUserNum(), videoUserList);
        mRemoteManagerZego.setMode(joinResDataBean.getData().getMode(), screenRatio);

        // The zoom button stays visible while a video is playing in the media player. Otherwise it
        // is shown only in screen mode.
        if (mFlContentRoot.isOpenMediaPlayer() && mFlContentRoot.isVideo()) {
            ivIconScreentovideo.setVisibility(View.VISIBLE);
        } else {
            ivIconScreentovideo.setVisibility(joinResDataBean.getData().getMode().equals(RoomSharedStatus.getModeScreen()) ? View.VISIBLE : View.GONE);
        }

        mRemoteManagerZego.joinSockUser(joinResDataBean);

        //刷新学生名单
        rightPersonnelLayout.refreshStudentUserList(ZegoStore.getInstance().getRoomUserList());
        //刷新推拉流学生数据
        rightPersonnelLayout.refreshAdapterUserList(ZegoStore.getInstance().getRoomUserList());

        // After a reconnect during class, existing streams are restored and the class timer,
        // online-time and device reports are left alone. On a first join, or when class is off,
        // they all start fresh.
        if (brokenWebSockets && isClassOn()) {
            mRemoteManagerZego.brokenWebSocketsVideoView();
        } else {
            inNetworkView.startTimerAndSetState();
            standard2Copy.extendClassTime(courseInfo, this);
            startUploadUserLongTime(mPresenter);
            sendUploadDevicesConfig(mPresenter);
            standard2Copy.joinRoomEnter(courseInfo.getType());
        }

        // If the server reports no media stream but a player is still open locally, the player is
        // closed to match.
        if (TextUtils.isEmpty(joinResDataBean.getData().getStreamMedia()) && mFlContentRoot.isOpenMediaPlayer()) {
            mFlContentRoot.closeMediaPlayer();
        }

        setCourseStartLayout(isClassOn(), joinResDataBean.getData().getMode());
    }

    /**
     * 加入房间
     *
     * @param roomUserList 加入的用户
     */
    @Override
    public void onMemberJoinRoom(UserInfo roomUserList) {
        LogAarUtil.d(TAG_CLASS, "onMemberJoinRoom  userInfo =" + roomUserList.getId());
        //大房间、小画面的数据刷新
        mRemoteManagerZego.onSoKetMemberJoinRoom(roomUserList);
        rightPersonnelLayout.addmemberJoin(roomUserList);
    }

    /**
     * Marks the exit as socket-originated in ZegoStore before removing the user's video, then runs
     * the shared exit handling.
     */
    @Override
    public void kickOutRoom(String userId) {
        //踢出房间的信令
        ZegoStore.getInstance().setUserExitSocketType(userId);
        mRemoteManagerZego.kickOutRoom(userId);
        userExitRoom(userId);
    }

    /**
     * Shared exit handling for kicks and SDK departures. A departing teacher closes the media
     * player and adjusts the floating window. If the departing user is this user, the activity
     * finishes.
     */
    private void userExitRoom(String userId) {
        rightPersonnelLayout.kickOutUser(userId);
        //userId  是老师
        if (courseInfo.getTeacherId().equals(userId)) {
            //如果把老师踢出去了，还要关闭多媒体播放
            mRemoteManagerZego.closeMediaPlayer();

            // If this user is still connected on mic, the floating window stays and hides only the
            // teacher's video. If not, the floating window is closed.
            boolean userState = mRemoteManagerZego.getUserConnectedPre(GlobalParams.getInstance().getUID());
            if (!userState) {
                if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
                    mFloatingWindow.closeFloatWindow();
                }
            } else {
                if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
                    mFloatingWindow.hiddenTeacherVideo();
                }
            }
            return;
        }
        //userId 是学生
        String uid = GlobalParams.getInstance().getUID();
        if (!TextUtils.isEmpty(uid) && uid.equals(userId)) {
            finish();
        }
    }

    /**
     * A mic connection was approved. During class, mFirstLocalVideo is set for any approved user
     * so the next publish is announced. Only this user's own approval queues the device
     * configuration upload.
     */
    @Override
    public void agreeConnectMic(String userId) {
        LogAarUtil.d(TAG_CLASS, "agreeConnectMic  userId =" + userId);
        mRemoteManagerZego.statusConnectedMic(userId, RoomSharedStatus.getStateConnected());
        rightPersonnelLayout.updateConnect(userId);
        if (isClassOn()) {
            mFirstLocalVideo = true;
            if (GlobalParams.getInstance().getUID().equals(userId)) {
                isUploadAddDevice = true;
            }
        }
    }

    @Override
    public void refuseConnectMic(String userId) {
        LogAarUtil.d(TAG_CLASS, "refuseConnectMic userid = " + userId);
    }

    /**
     * Ends a user's mic connection. The exit is marked as socket-originated, the video view is
     * removed and the connect state goes back to normal. For this user, the device report is
     * cancelled and the local video is hidden in the floating window.
     */
    @Override
    public void disConnectMic(String userId) {
        LogAarUtil.d(TAG_CLASS, "disConnectMic  userId =" + userId);
        ZegoStore.getInstance().setUserExitSocketType(userId);
        mRemoteManagerZego.removeVideoViewLayout(userId);
        mRemoteManagerZego.statusConnectedMic(userId, RoomSharedStatus.getModeNormal());
        if (userId.equals(GlobalParams.getInstance().getUID())) {
            isUploadAddDevice = false;
            if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
                mFloatingWindow.hiddenLocalVideo();
            }
        }
        rightPersonnelLayout.updateConnect(userId);
    }

    /**
     * Bans only take effect for this user: they show a toast, lock the chat input and close any
     * chat pop-up. Bans for other user ids are ignored.
     */
    @Override
    public void forbidUserSpeak(String userId) {
        if (userId.equals(GlobalParams.getInstance().getUID())) {
            toastShort(getResources().getString(R.string.live_banned));
            if (rightChatLayout != null) {
                rightChatLayout.setBanned(true);
                rightChatLayout.closeChatPopuWindow();
            }
        }
    }

    @Override
    public void allowUserSpeak(String userId) {
        if (userId.equals(GlobalParams.getInstance().getUID())) {
            toastShort(getResources().getString(R.string.live_banned_false));
            rightChatLayout.setBanned(false);
        }
    }

    /**
     * Room-wide bans and lifts reuse the per-user handlers with this user's id.
     */
    @Override
    public void forbidAllSpeak() {
        forbidUserSpeak(GlobalParams.getInstance().getUID());
    }

    @Override
    public void allowAllSpeak() {
        allowUserSpeak(GlobalParams.getInstance().getUID());
    }

    /**
     * Class started. The flag is mirrored into RoomSharedStatus, and the last stored video mode
     * decides the layout.
     */
    @Override
    public void courseStart(String content) {
        //开课
        setClassOn(true);
        RoomSharedStatus.getInstance().setmClassOn(isClassOn());
        String mode = RoomSharedStatus.getInstance().getRoomVideoMode();

        mRemoteManagerZego.startClass();
        setCourseStartLayout(isClassOn(), mode);
        if (null != mFloatingWindow && mFloatingWindow.isShowFloatWindow())
            mFloatingWindow.showTeacherVideo();

    }

    /**
     * Applies the class-on or class-off layout. During class, the download button shows only in
     * normal mode, and an empty mode leaves it unchanged. After class, the zoom and download
     * buttons are hidden.
     */
    private void setCourseStartLayout(boolean isOpen, String mode) {
        if (isOpen) {
            mFlContentRoot.courseStart();
            if (!TextUtils.isEmpty(mode)) {
                if (!mode.equals(RoomSharedStatus.getModeNormal())) {
                    ivDownloadWebView.setVisibility(View.GONE);
                } else {
                    ivDownloadWebView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mFlContentRoot.courseLeave();
            ivIconScreentovideo.setVisibility(View.GONE);
            ivDownloadWebView.setVisibility(View.GONE);
        }
        RoomAuxiliary.getInstance().setWebTotalVisibility(isClassOn(), tvWebTotalPage, ivRefreshWebView);
        inNetworkView.setClassOn(isClassOn());
        standard2Copy.setBottomToolView(this, mode, normalModeRootView, inToolView);
    }

    /**
     * Class ended. The reconnect marker is cleared, the right panel closes and the layout falls
     * back to normal mode. A showing floating window returns the user to the room.
     */
    @Override
    public void courseLeave(String content) {
        //放学,小黑板到正常模式
        setClassOn(false);
        RoomSharedStatus.getInstance().setmClassOn(isClassOn());
        brokenWebSockets = false;

        mRemoteManagerZego.stopClass();

        standard2Copy.closeRightFrameLayout(rightFrameLayout);

        setCourseStartLayout(isClassOn(), RoomSharedStatus.getModeNormal());
        if (null != mFloatingWindow && mFloatingWindow.isShowFloatWindow()) mFloatingWindow.gotoRoom();
    }

    /**
     * The award count is always stored. Animation and the trophy queue are skipped while the
     * floating window shows, but the personnel panel is updated either way.
     */
    @Override
    public void trophyAward(String userId, int count) {
        ZegoStore.getInstance().setCupNumUserId(userId, count);

        if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
        } else {
            //可见，播放动画
            if (isgiftend) {
                isgiftend = false;
                sufAnimCup = new SurfaceViewAnimation(this);
                idAnimationCup.setVisibility(View.VISIBLE);
                llTrophyPersonel.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lpContainer = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                int windowsHeight = BaseTools.getWindowsHeight(this);
                // The animation is a square half the window height. A 1080-pixel window gives 540
                // by 540, and a reported height of 0 falls back to 240.
                lpContainer.width = lpContainer.height = windowsHeight == 0 ? 480 / 2 : windowsHeight / 2;
                lpContainer.addRule(RelativeLayout.CENTER_IN_PARENT);
                rlRoomAhowAnim.addView(sufAnimCup, lpContainer);
                sufAnimCup.setOnFrameFinisedListener(animCupOnFrameListener);

                sufAnimCup.setActivity(this);
                sufAnimCup.setBitmapResoursID(mFramesTrophy);
                sufAnimCup.start();
            }
            standard2Copy.addTrophyList(userId);
            standard2Copy.start(llAnimationFilling, userId);
        }
        rightPersonnelLayout.updateCup(userId);
    }

    @Override
    public void safflowerCountReq(String userId, int safflowerNum) {
        ZegoStore.getInstance().setSafflowerNum(userId, safflowerNum);
        rightPersonnelLayout.updateCup(userId);
    }

    /**
     * Drives the quiz pop-ups from the state string. "published" opens the answer sheet, "ended"
     * swaps it for the result view with the user's chosen answers, and "inactivated" closes both.
     * The length of the options string is passed as the option count.
     */
    @Override
    public void statrAnswer(String options, String correctAnswer, String state, String selectorUserId) {
        if (rightChatLayout != null) rightChatLayout.closeChatPopuWindow();
        if ("published".equals(state)) {
            resultrPopWindowDismiss();
            if (answerStartPopWindow != null) {
                answerStartPopWindow.showAnswerLayout(options.length(), standardMainView);
            }
        } else if ("ended".equals(state)) {
            answerPopWindowDismiss();
            if (answerEndPopWindow != null && answerStartPopWindow != null) {
                answerEndPopWindow.showResultePopWindow(standardMainView);
                StringBuilder stringBuilder = answerStartPopWindow.getAnswerSolution();
                if (stringBuilder != null) {
                    answerEndPopWindow.setAnswerText(getApplicationContext(), stringBuilder, correctAnswer);
                }
            }
        } else if ("inactivated".equals(state)) {
            resultrPopWindowDismiss();
            answerPopWindowDismiss();
        }
    }

    @Override
    public void statisicsAnswer(String computeRes) {

    }

    private void answerPopWindowDismiss() {
        if (answerStartPopWindow != null) answerStartPopWindow.answerPopWindowDismiss();
    }

    private void resultrPopWindowDismiss() {
        if (answerEndPopWindow != null) answerEndPopWindow.resultrPopWindowDismiss();
    }

    /**
     * Every user's whiteboard permission is recorded in the video layout. The toolbar item appears
     * only for this user, and only in normal mode.
     */
    @Override
    public void whiteboardAccess(String userId) {
        //开启白板权限
        mRemoteManagerZego.muteWhiteBoard(userId, true);
        String mode = RoomSharedStatus.getInstance().getRoomVideoMode();
        LogAarUtil.i(TAG_CLASS, " mode : " + mode);
        if (GlobalParams.getInstance().getUID().equals(userId) && mode.equals(RoomSharedStatus.getModeNormal())) {
            mLiveToolAdapter.setAddLiveToolItem("whiteboard");
            if (rightWhiteboardLayout != null) {
                rightWhiteboardLayout.defaultWite();
            }
        }

    }

    /**
     * Revoking removes the whiteboard permission for that user. For this user, it also hides the
     * toolbar item and closes the helper's whiteboard tools.
     */
    @Override
    public void cancelWhiteboardAccess(String userId) {
        mRemoteManagerZego.muteWhiteBoard(userId, false);
        if (GlobalParams.getInstance().getUID().equals(userId)) {
            mLiveToolAdapter.goneIconItem("whiteboard");
            standard2Copy.cancelWhiteTool();
        }
    }

    @Override
    public void videoStatusChanged(String userId, boolean isClosed) {
        mRemoteManagerZego.videoStatusChanged(userId, isClosed);
        rightPersonnelLayout.updateCamera(userId, isClosed);
    }

    /**
     * When this user's own audio is toggled, the local microphone is also switched through the SDK
     * helper. Other users only get display updates.
     */
    @Override
    public void audioStatusChanged(String userId, boolean isClosed) {
        mRemoteManagerZego.audioStatusChanged(userId, isClosed);
        if (GlobalParams.getInstance().getUID().equals(userId)) {
            mRoomLiveHelpZego.controlLocalAudio(isClosed);
        }
        rightPersonnelLayout.updateMic(userId, isClosed);
    }

    /**
     * The new mode is always stored, and the page counter and download button are updated. The
     * video layout switches only during class.
     */
    @Override
    public void modeChangeReq(String mode, double screenRatio) {
        RoomSharedStatus.getInstance().setRoomVideoMode(mode);

        RoomAuxiliary.getInstance().setWebTotalVisibility(isClassOn(), tvWebTotalPage, ivRefreshWebView);

        if (!mode.equals(RoomSharedStatus.getModeNormal())) {
            ivDownloadWebView.setVisibility(View.GONE);
        } else {
            ivDownloadWebView.setVisibility(View.VISIBLE);
        }
        if (isClassOn()) setModeType(mode, screenRatio);
    }

    /**
     * While the media player is open, the layout change is deferred. The stored mode still takes
     * effect at the next call.
     */
    private void setModeType(String mode, double screenRatio) {//老师切换正常录屏模式
        if (mFlContentRoot.isOpenMediaPlayer()) {
            return;
        }

        ivIconScreentovideo.setVisibility(mode.equals(RoomSharedStatus.getModeScreen()) ? View.VISIBLE : View.GONE);

        mRemoteManagerZego.onModeChange(mode, screenRatio);
        standard2Copy.setBottomToolView(this, mode, normalModeRootView, inToolView);
    }

    /**
     * Codes 104 and 105 are entry refusals: each records an error for RoomManager, marks roomError
     * so no exit message is sent, and finishes. Any other code is ignored.
     */
    @Override
    public void error(int errorCode) {
        if (errorCode == 104) {
            toastShort(getResources().getString(R.string.room_person_full));
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_ENTER_ROOM_NUMBER_FULL);
            roomError = true;
            finish();
        } else if (errorCode == 105) {
            if (brokenWebSockets) {
                toastShort(getResources().getString(R.string.msg_operation_live_out));
            } else {
                toastShort(getResources().getString(R.string.already_in_the_classroom));
            }
            RoomManager.getInstance().setError(2105);
            roomError = true;
            finish();
        }
    }

    /**
     * A socket stream-open notice is added to the remote manager's socket user map with its media
     * id and type.
     */
    @Override
    public void streamOpened(StreamSwitchBean streamSwitchBean) {
        //学生推流
        mRemoteManagerZego.addSockUserMap(streamSwitchBean.getUserId(), streamSwitchBean.getMediaId(), streamSwitchBean.getType(), true);
    }

    @Override
    public void streamClosed(StreamSwitchBean streamSwitchBean) {
        //流关闭
        mRemoteManagerZego.addSockUserMap(streamSwitchBean.getUserId(), streamSwitchBean.getMediaId(), streamSwitchBean.getType(), false);
    }

    @Override
    public void updateServiceNum(String sevNum) {
        if (null != rightPersonnelLayout) rightPersonnelLayout.updateSockNum(sevNum);
    }

    @Override
    public void sigInUserType(String signInId, boolean isShow) {
        if (rightChatLayout != null) rightChatLayout.closeChatPopuWindow();
        GlobalParams.getInstance().setSignInId(signInId);
        if (isShow) {
            signInRoomPipWindow.showPopWindow(standardMainView);
        } else {
            signInRoomPipWindow.dismissPopWindow();
        }
    }

    /**
     * A chat image upload finished, and its URL is posted as an image chat message.
     */
    @Override
    public void imageUploadSuccess(BaseResponse<UploadImageBean> response) {
        sendImgMessage(response.getData().getUrl());

    }

    /**
     * The message is shown in this user's own chat list first, then sent over the socket with type
     * "2", the same type set on the local bean.
     */
    private void sendImgMessage(String url) {
        ChatMessageBean bean = new ChatMessageBean();
        bean.setContent(url);
        bean.setType("2");
        bean.setUserId(GlobalParams.getInstance().getUID());
        bean.setTime(GlobalParams.getInstance().getServerTime());
        rightChatLayout.showChatList(bean);
        SendUtils.sendTextMessage(GlobalParams.getInstance().getUID(), url, "2");
    }

    @Override
    public void imageUploadOssSuc(String imgUrl) {
        sendImgMessage(imgUrl);
    }

    @Override
    public void imageUploadOssFailed(String s) {
        LogAarUtil.e(TAG_CLASS, String.format("imageUploadOssFailed error=%s", s));
    }

    /**
     * Passes an OK result up to this activity's caller. Request code 2 carries a picked chat
     * image, which is uploaded by file path with OSS or as base64 without it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
        }


        if (requestCode == 2) {
            // The ban check comes before reading the image, so a banned user uploads nothing.
            if (rightChatLayout.isBanned()) {
                toastShort(R.string.live_banned);
                return;
            }
            if (data == null || data.getData() == null) {
                return;
            }
            Uri uri = data.getData();
            String picLocationPaht = ImagePathUtil.getImageAbsolutePath(this, uri);
            if (uri != null) {
                //获取的图片转化为请求参数，即 bitmap 转 byte
                //bitmap转base64
                if (Constant.OSS_SUPPORTED == 1) {
                    HashMap<String, String> uploadMap = new HashMap<>(6);
                    uploadMap.put("UID", GlobalParams.getInstance().getUID());
                    uploadMap.put("safeKey", GlobalParams.getInstance().getSafeKey());
                    String currentTime = String.valueOf(GlobalParams.getInstance().getServerTime());
                    uploadMap.put("timeStamp", GlobalParams.getInstance().getTimeStamp());
                    uploadMap.put("type", "chat");
                    uploadMap.put("fileName", String.format("android_edu_%s.jpg", currentTime));
                    uploadMap.put("classId", courseInfo.getClass_id());
                    mPresenter.uploadFileOss(uploadMap, picLocationPaht);
                } else {
                    HashMap<String, String> uploadMap = GlobalParams.getInstance().getGlobalParams();
                    String base64 = ImagePathUtil.bitmapToBase64(BitmapFactory.decodeFile(picLocationPaht));
                    uploadMap.put("type", "chat");
                    uploadMap.put("imgBase64", base64);
                    uploadMap.put("classId", courseInfo.getClass_id());
                    mPresenter.uploadFile(uploadMap);
                }
                LogAarUtil.i(TAG_CLASS, "上传图片路径 : " + picLocationPaht);
            }

        }
    }

    /**
     * A screenshot upload returned its URL, and it is reported to the server through
     * sendUploadDevices.
     */
    @Override
    public void onUploadSuccess(UploadImageBean uploadResBean) {
        sendUploadDevices(uploadResBean.getUrl());
    }

    /**
     * Stores the screenshot URL in ZegoStore and posts it. An empty URL stops everything,
     * including the pending device configuration report.
     */
    private void sendUploadDevices(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ZegoStore.getInstance().setScreensHotUrl(url);
        HashMap<String, String> uploadMap = GlobalParams.getInstance().getGlobalParams();
        uploadMap.put("classId", GlobalParams.getInstance().getRoomId());
        uploadMap.put("screenshot", url);
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.uploadScreenshot(uploadMap);
        }
        // The device configuration is sent only once the helper reports the device type. Until
        // then the flag stays set and the next screenshot retries.
        if (isUploadAddDevice) {
            if (standard2Copy.getDevicesType()) {
                sendUploadDevicesConfig(mPresenter);
                isUploadAddDevice = false;
            }
        }
    }

    @Override
    public void onUploadOssSuc(String imgUrl) {
        sendUploadDevices(imgUrl);
    }

    @Override
    public void onUploadOssFailed(String s) {
        LogAarUtil.e(TAG_CLASS, String.format("onUploadOssFailed error=%s", s));
    }

    @Override
    public void onUploadScreenshotSuccess() {

    }

    @Override
    public void onUploadFailed(BaseResponse.ErrorInfoBean errorInfoBean) {

    }

    /**
     * Class time could not be extended: the class-end timer is cancelled, the server's text is
     * shown and the activity closes.
     */
    @Override
    public void sendExtendClassTime(String content) {
        standard2Copy.unsubscribeClassEndDelay();
        toastShort(content);
        finish();
    }

    /**
     * Leaves this activity. When isOpen is false, it starts the join screen again with the saved
     * session parameters to re-enter the room.
     */
    @Override
    public void rebootRoomExit(boolean isOpen) {
        finish();
        if (!isOpen) {
            startActivity(JoinEducationActivity.createIntent(this,
                    GlobalParams.getInstance().getUID(),
                    GlobalParams.getInstance().getSafeKey(),
                    GlobalParams.getInstance().getTimeStamp(),
                    GlobalParams.getInstance().getExpires_in(),
                    GlobalParams.getInstance().getRoomId(),
                    GlobalParams.getInstance().getChannelId()));
        }
    }

    @Override
    public void screenshotsSuccess(String url) {
        screenShotPreviewPopWindow.showPopWindow(standardMainView, url);
    }

    @Override
    public void saveScreenshotPreview(boolean isSveFiles) {
        toastShort("板书已保存到相册");
    }

    /**
     * Confirms sign-in to the server using the sign-in id that sigInUserType stored when the
     * prompt opened.
     */
    @Override
    public void signInUserSuccess() {
        CustomTwoToast.makeCustomText(mContext, getResources().getString(R.string.room_sig_in_success), Toast.LENGTH_LONG).show();
        String signInId = GlobalParams.getInstance().getSignInId();
        HashMap<String, String> uploadMap = GlobalParams.getInstance().getGlobalParams();
        uploadMap.put("signInId", signInId);
        mUploadFilePresenter.uploadSignInUser(uploadMap);
    }

    @Override
    public void netChange(String msg, int netLevel) {
        toastShort(msg);
    }

    @Override
    public void mediaVideoZoom(String userId, boolean isZoom) {
        mRemoteManagerZego.setZoomMediaVideoView(userId, isZoom);

    }

    @Override
    public void getUserInfo(UserInfo info) {

    }

    private RightWhiteboardLayout rightWhiteboardLayout;

    /**
     * The zoom button toggles full screen for an open media player. With no player open, it
     * switches the remote layout between screen and video view. throttleFirst ignores further taps
     * for two seconds.
     */
    private void initListener() {
        RxView.clicks(ivIconScreentovideo).throttleFirst(2, TimeUnit.SECONDS).subscribe(v -> {
            if (mFlContentRoot.isOpenMediaPlayer()) {
                if (mFlContentRoot.isMediaPlayerFull()) {
                    mFlContentRoot.setMediaPlayerFull(false);
                    inToolView.setVisibility(View.VISIBLE);
                    ivIconScreentovideo.setImageDrawable(getResources().getDrawable(R.drawable.courseware_screen_select));
                } else {
                    mFlContentRoot.setMediaPlayerFull(true);
                    inToolView.setVisibility(View.GONE);
                    ivIconScreentovideo.setImageDrawable(getResources().getDrawable(R.drawable.largeclass_doc_to_small_select));
                }
                // The content area is resized after each full-screen toggle so the player fills
                // the new bounds.
                mFlContentRoot.updateContentSize();
            } else {
                if (mRemoteManagerZego != null) {
                    // In screen mode the button switches to the video layout, and otherwise back
                    // to screen layout; the icon is swapped to match.
                    if (mRemoteManagerZego.isScreen) {
                        mRemoteManagerZego.setLocalScreenToVideo(RoomSharedStatus.getModeScreen());
                        ivIconScreentovideo.setImageDrawable(getResources().getDrawable(R.drawable.largeclass_doc_to_small_select));
                    } else {
                        mRemoteManagerZego.setLocalScreenToVideo(RoomSharedStatus.getModeVideo());
                        ivIconScreentovideo.setImageDrawable(getResources().getDrawable(R.drawable.courseware_screen_select));
                    }
                }
            }
        });
    }

    /**
     * Builds the whiteboard panel once around the content web view and registers it with the
     * helper. Later calls return the same instance.
     */
    private LinearLayout initWhiteboardLayout() {
        if (rightWhiteboardLayout == null) {
            rightWhiteboardLayout = new RightWhiteboardLayout(this, rightFrameLayout, mFlContentRoot.getX5WebView());
            standard2Copy.setRightWhiteboardLayout(rightWhiteboardLayout);
        }
        return rightWhiteboardLayout;
    }

    /**
     * The personnel panel is created once, but it is registered with the helper on every call.
     */
    private View initPersonnelLayout() {
        if (rightPersonnelLayout == null) {
            rightPersonnelLayout = new RightPersonnelLayout(this, rightFrameLayout);
        }
        standard2Copy.setmRightPersonnelLayout(rightPersonnelLayout);
        return rightPersonnelLayout;
    }

    /**
     * The chat panel is created once with this activity as its listener and is tagged when built.
     */
    private View initChatLayout() {
        if (rightChatLayout == null) {
            rightChatLayout = new RightChatLayout(this, this);
            rightChatLayout.setTag("0x1");
        }
        return rightChatLayout;
    }

    /**
     * The quiz pop-ups use the application context and are created once. initRightView builds them
     * at start, so the answer handlers find them.
     */
    private PopupWindow initAnswerPopWindow() {
        if (answerStartPopWindow == null) {
            answerStartPopWindow = new AnswerStartPopWindow(getApplicationContext(), this);
        }
        return answerStartPopWindow;
    }

    private PopupWindow initAnswerEndPopWindow() {
        if (answerEndPopWindow == null) {
            answerEndPopWindow = new AnswerEndPopWindow(getApplicationContext());
        }
        return answerEndPopWindow;
    }
}
