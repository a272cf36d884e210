/*
 * Runs one live classroom screen: it builds the landscape layout, a tool grid, a slide-in right
 * panel (personnel, chat, whiteboard), the video and content areas and several popups, then binds
 * a WebSocket service. The socket listener sends join-room requests and hands each incoming
 * message to RoomMessageType, while SDK events arrive through the SdkEventInterface callbacks.
 * Both paths update the shared singletons GlobalParams, RoomStore and RoomSharedStatus and pass
 * view work to StandardRemoteManager and Standard2Copy. The class-on flag decides the layout
 * through setCourseStartLayout. Captured local frames are turned into bitmaps and uploaded, and
 * onDestroy releases the socket, timers and SDK helpers.
 */
package com.ixdetia.educationroom.room.live;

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
import android.view.ViewGroup;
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
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.global.StandardRemoteManager;
import com.ixdetia.educationroom.room.messagebean.BaseData;
import com.ixdetia.educationroom.room.messagebean.ChatMessageBean;
import com.ixdetia.educationroom.room.messagebean.StreamSwitchBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.room.socket.WebSocketService;
import com.ixdetia.educationroom.room.socket.WsListener;
import com.ixdetia.educationroom.room.viewtool.LiveToolAdapter;
import com.ixdetia.educationroom.room.viewtool.LiveToolBean;
import com.ixdetia.educationroom.room.viewtool.floatwin.FloatingWindow;
import com.ixdetia.educationroom.tttSdk.RoomLiveHelp;
import com.ixdetia.educationroom.tttSdk.SdkEventInterface;
import com.ixdetia.educationroom.tttSdk.TTTSDK;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.CustomTwoToast;
import com.ixdetia.educationroom.util.ImagePathUtil;
import com.ixdetia.educationroom.util.JsWebChangeAndroid;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.ScreenUtils;
import com.ixdetia.educationroom.util.ScreenshotsUtils;
import com.ixdetia.educationroom.util.SendUtils;
import com.ixdetia.educationroom.util.Standard2Copy;
import com.ixdetia.educationroom.util.StatusBarUtil;
import com.ixdetia.educationroom.util.Tools;
import com.ixdetia.educationroom.weiget.StandNetStatusView;
import com.ixdetia.educationroom.weiget.StandardRelativeLayout;
import com.ixdetia.educationroom.weiget.SurfaceViewAnimation;
import com.bribetix.bean.IxdeTiaFrame;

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
import rx.schedulers.Schedulers;

public class StandardActivityTTT extends BaseLiveActivityAar implements RoomSocketMsg, UploadFileUIInterface, JsAndroidChangeInterface, SdkEventInterface {

    /**
     * Log tag for most log calls here; two SDK callbacks pass the same text as a literal instead.
     */
    private static final String TAG_CLASS = "StandardActivityTwo";
    /**
     * Shared parser, used by receiveTextMessage to turn socket chat payloads into ChatMessageBean
     * objects.
     */
    private Gson sGson = new Gson();
    /**
     * These three listeners are built at field initialisation, so they already exist when initView
     * and trophyAward register them.
     */
    ButtonToolOnClickListener buttonToolOnClickListener = new ButtonToolOnClickListener();
    CloseOnClickListener mCloseOnCLickListener = new CloseOnClickListener();
    AnimCupOnFrameListener animCupOnFrameListener = new AnimCupOnFrameListener();
    /**
     * Built in initView from the video containers; most video, mode and user-map work in the
     * callbacks below is passed to it.
     */
    private StandardRemoteManager mRemoteManager2;
    /**
     * Built in initView from the same RoomLiveHelp and remote manager, so both helpers act on the
     * same live state; it drives join-room sending, trophies, the bottom tools and the exit
     * dialog.
     */
    private Standard2Copy standard2Copy;
    /**
     * Set by webSocketDiSuccessful and cleared by courseLeave. onUserSelfJoinRoom reads it to
     * decide between only restoring video views and a full start, and error() reads it to pick the
     * message for code 105.
     */
    private boolean brokenWebSockets = false;

    private View inToolView;
    private SurfaceViewAnimation sufAnimCup;
    private RoomPresenter mPresenter;
    /**
     * Set when the local user is accepted onto the mic during class; sendUploadDevices then sends
     * the device config once and clears it, and disConnectMic clears it too.
     */
    private boolean isUploadAddDevice = false;
    private RoomLiveHelp mRoomLiveHelp;
    /**
     * Released in destroyCloseRoom if it holds a subscription.
     */
    private Subscription mUploadUserLongTimeSubscription;
    /**
     * Set by error() just before finish, so destroyCloseRoom does not send the exit-room message
     * for a room that rejected the user.
     */
    private boolean roomError = false;

    private StandardRelativeLayout standardMainView;

    private ImageView ivIconScreentovideo, ivIconClose, ivRefreshWebView, ivDownloadWebView;
    private RelativeLayout videoModeRootView, mRlStudentVideoView, llTrophyPersonel, rlRoomAhowAnim;
    private RelativeLayout rlScreenVideoView;
    private RelativeLayout rlDragVideoView;
    /**
     * Screen height in pixels, read from the default display in findView.
     */
    private int mapHeight;
    private RelativeLayout normalModeRootView;

    private Context mContext;
    private ContentRootLayout mFlContentRoot;

    private LiveToolAdapter mLiveToolAdapter;

    private FrameLayout rightFrameLayout;
    private LinearLayout webToolLayout;
    private RightChatLayout rightChatLayout;
    private View perView, chatView;
    private RightPersonnelLayout rightPersonnelLayout;
    private RightWhiteboardLayout rightWhiteboardLayout;
    /**
     * True while no trophy cup animation is running; trophyAward clears it when starting one, and
     * AnimCupOnFrameListener.onStop sets it back, so only one cup animation plays at a time.
     */
    private boolean isgiftend = true;
    private View idAnimationCup;
    private LinearLayout llAnimationFilling;
    private TextView tvTrophyNum, mtvGifNum, tvWebTotalPage;
    private CourseInfo courseInfo;

    private AnswerStartPopWindow answerStartPopWindow;
    private AnswerEndPopWindow answerEndPopWindow;

    private RebootRoomPopWindow rebootRoomPopWindow;
    private SignInRoomPipWindow signInRoomPipWindow;
    private ScreenShotPreviewPopWindow screenShotPreviewPopWindow;

    private RecyclerView rvLiveToolView;
    private StandNetStatusView inNetworkView;
    private List<LiveToolBean> mToolList;

    /**
     * Extra key under which createIntent stores the Parcelable CourseInfo and findView reads it
     * back.
     */
    private static final String KEY_COURSE_INFO = "key_course_info";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the room from a non-Activity context such as the
     * application context.
     */
    public static Intent createIntent(Context context, CourseInfo courseInfo) {
        Intent intent = new Intent(context, StandardActivityTTT.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_COURSE_INFO, courseInfo);
        return intent;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_standard_two_land;
    }

    @Override
    protected void findView() {
        // The course comes only from this extra; userExitRoom, onActivityResult, streamClosed and
        // onUserSelfJoinRoom read it without a null check, so callers must go through
        // createIntent.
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
        // The display height is read here once and kept in mapHeight.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        mapHeight = metric.heightPixels;
        mFlContentRoot = findViewById(R.id.fl_content_root);
        rlDragVideoView = findViewById(R.id.rl_drag_video_view);
        ivDownloadWebView = findViewById(R.id.iv_download_web_view);
        // throttleFirst drops further taps within one second, so repeated taps do not start
        // several reloads or snapshots at once.
        RxView.clicks(ivRefreshWebView).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid ->
                mFlContentRoot.reloadWebView());

        RxView.clicks(ivDownloadWebView).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid ->
                JsWebChangeAndroid.getInstance().setWebTakeSnapshot(mFlContentRoot.getX5WebView(), "0.92"));
    }

    @Override
    protected void initView() {
        // Kept for the popups and listeners that need a Context after initView.
        this.mContext = this;
        // The window resizes when the soft keyboard opens and starts with the keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The SDK is initialised with this activity as its event listener before RoomLiveHelp and
        // the managers that use it are created.
        TTTSDK.init(getApplicationContext(), GlobalParams.getInstance().getAppId(), this);
        mRoomLiveHelp = new RoomLiveHelp(this, this);
        mPresenter = new RoomPresenter(this);
        // The remote manager gets every video container it may move views into: student video,
        // normal and video-mode roots, network bar and the draggable view.
        mRemoteManager2 = new StandardRemoteManager(this, this, mRlStudentVideoView, normalModeRootView,
                inNetworkView, videoModeRootView,
                mRoomLiveHelp, rlDragVideoView);
        // Standard2Copy gets the same RoomLiveHelp and remote manager created just above, so the
        // order of these constructions matters.
        standard2Copy = new Standard2Copy(this, mRoomLiveHelp, mRemoteManager2);

        mRemoteManager2.setmContentRootLayout(mFlContentRoot);
        mRemoteManager2.setmIvContentZoom(ivIconScreentovideo);
        // Created here for frame and sign-in uploads; upload() also creates one if it is still
        // null.
        mUploadFilePresenter = new UploadFilePresenter(this);
        rebootRoomPopWindow = new RebootRoomPopWindow(mContext, this, this);
        signInRoomPipWindow = new SignInRoomPipWindow(mContext, this, this);
        screenShotPreviewPopWindow = new ScreenShotPreviewPopWindow(mContext, this, this);

        // The listeners, tool grid and right panel are set up only after standard2Copy exists,
        // because each of them hands views or adapters to it.
        initListener();
        initButtonToolView();
        initRightView();
        ScreenUtils.setButtonToolHeight(this, inToolView);
        StatusBarUtil.setTitleRelativeLayoutBar(this, inNetworkView);
        ScreenUtils.setVideoWidth(this, normalModeRootView);
        // Registers this activity as the upload UI callback, the same interface that receives
        // screenshotsSuccess.
        ScreenshotsUtils.getInstance().setmUploadFileUI(this);
        inNetworkView();
        ivIconClose.setOnClickListener(mCloseOnCLickListener);
        // BIND_AUTO_CREATE starts the socket service if needed; stWsConnection then registers
        // notifyListener and may start the join request.
        bindService(WebSocketService.createIntent(this), stWsConnection, Context.BIND_AUTO_CREATE);
        standard2Copy.setTvTrophyNum(tvTrophyNum);
        standard2Copy.setMtvGifNum(mtvGifNum);
        // Frame resource ids for the cup animation are loaded once and reused by every
        // trophyAward.
        mFramesTrophy = standard2Copy.getData(R.array.trophy_first);
        mRemoteManager2.setRlScreenVideoView(rlScreenVideoView);
        // Created here, so onStop builds a new one only if this field has been cleared.
        mFloatingWindow = new FloatingWindow(this, standardMainView, courseInfo);
        mRemoteManager2.setWebChangeJsAndroid(this);
        // The heartbeat timer started here is stopped in destroyCloseRoom through unStopTimeHeart.
        inNetworkView.startTimeHeart();
    }

    private void inNetworkView() {
        // Skips the network bar data when no course was passed, leaving the bar empty.
        if (courseInfo != null) inNetworkView.setData(this, courseInfo);
    }

    private void initRightView() {
        // The right panel container is built in code, aligned to the right edge and brought to the
        // front so it draws over the video and content; ButtonToolOnClickListener swaps its single
        // child.
        rightFrameLayout = new FrameLayout(this);
        standard2Copy.setRightFrameLayout(rightFrameLayout);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        standardMainView.addView(rightFrameLayout, layoutParams);
        standardMainView.bringChildToFront(rightFrameLayout);
        standardMainView.setRightFrameLayout(rightFrameLayout);
        // The three panel views are created once here and reused on every tool click, so panel
        // state survives between openings.
        perView = initPersonnelLayout();
        chatView = initChatLayout();
        webToolLayout = initWhiteboardLayout();
        // The answer popups are created up front so statrAnswer only has to show or dismiss them.
        initAnswerPopWindow();
        initAnswerEndPopWindow();
    }

    private void initButtonToolView() {
        mToolList = new ArrayList<>();
        // Seven columns, so up to seven tools sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        rvLiveToolView.setLayoutManager(layoutManager);
        // The loop runs over the name array, so the icon array must be at least as long;
        // getResourceId yields 0 for a missing icon.
        TypedArray iconNormal = getResources().obtainTypedArray(R.array.live_button_tool_normal);
        String[] iconUnName = getResources().getStringArray(R.array.live_button_tool_name);
        for (int i = 0; i < iconUnName.length; i++) {
            // Each bean's id is its index in the name array.
            mToolList.add(new LiveToolBean(i, iconNormal.getResourceId(i, 0), iconUnName[i]));
        }
        mLiveToolAdapter = new LiveToolAdapter(this, mToolList, rvLiveToolView);
        rvLiveToolView.setAdapter(mLiveToolAdapter);
        mLiveToolAdapter.setButtonOnClickListener(buttonToolOnClickListener);
        standard2Copy.setmLiveToolAdapter(mLiveToolAdapter);
        // These three tools are hidden by name; their cases in ButtonToolOnClickListener do
        // nothing either.
        mLiveToolAdapter.goneIconItem("reversal");
        mLiveToolAdapter.goneIconItem("camera");
        mLiveToolAdapter.goneIconItem("microphone");
    }

    @Override
    public void onBackPressed() {
        // Back first closes the right panel if its current child is visible and consumes the
        // press; only when no panel is showing does it open the exit dialog.
        if (rightFrameLayout != null) {
            View rightFrameLayout1 = rightFrameLayout.getChildAt(0);
            if (rightFrameLayout1 != null && rightFrameLayout1.getVisibility() == View.VISIBLE) {
                Tools.rightTranslateAnimation(rightFrameLayout, false);
                return;
            }
        }
        standard2Copy.exitRoomDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The content view resumes with the activity, and any floating window is closed because
        // the full room is visible again.
        if (mFlContentRoot != null)
            mFlContentRoot.onResume();
        if (mFloatingWindow != null)
            mFloatingWindow.closeFloatWindow();
    }

    @Override
    protected void onStop() {
        // The floating window appears only when finish() has not cleared createFloatWindow, the
        // class is running and the teacher is present in RoomStore; leaving through finish()
        // therefore never shows it.
        if (createFloatWindow) if (isClassOn()) {
            if (RoomStore.getInstance().findTeacherById(GlobalParams.getInstance().getTeacherId())) {
                if (mFloatingWindow == null) {
                    mFloatingWindow = new FloatingWindow(this, standardMainView, courseInfo);
                    // Permission is checked only for a newly created window; the one from initView
                    // had its check in onUserSelfJoinRoom.
                    mFloatingWindow.checkPermission();
                }
                mFloatingWindow.showFloatWindowDelay();
            }
        }
        super.onStop();
        // The content view is paused after the superclass stop, mirroring onResume.
        if (mFlContentRoot != null)
            mFlContentRoot.onPause();
    }

    @Override
    public void finish() {
        // Clearing the flag before finishing stops the onStop that follows from opening a floating
        // window.
        createFloatWindow = false;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The content view is destroyed first, then the room is torn down, and the exit is
        // recorded in RoomManager last under the current uid.
        mFlContentRoot.onDestroy();
        super.onDestroy();
        destroyCloseRoom();
        String uid = GlobalParams.getInstance().getUID();
        RoomManager.getInstance().setRoomExit(uid);
    }

    private void destroyCloseRoom() {
        answerPopWindowDismiss();
        resultrPopWindowDismiss();
        // Sends the user's time with a fixed string resource as the reason before the rest of the
        // teardown.
        sendUploadUserLongTime(getResources().getString(R.string.live_early_refund), mPresenter);
        // Join-room sending, trophy data and the pending class-end delay are stopped before the
        // socket goes away.
        standard2Copy.stopSendJoinRoom();
        standard2Copy.clearMapTrophy();
        standard2Copy.unsubscribeClassEndDelay();
        // The exit-room message is skipped when error() already ended the session.
        if (!roomError) {
            SendUtils.sendExitRoomMessage(GlobalParams.getInstance().getUID());
            roomError = false;
        }
        // Drops the listener reference before the service's listener list is cleared below.
        if (notifyListener != null) notifyListener = null;

        // Constant.wsService is a static shared across activities; it is emptied, shut down and
        // set to null so the next onServiceConnected stores the new service.
        if (Constant.wsService != null) {
            Constant.wsService.removeAllListeners();
            Constant.wsService.prepareShutdown();
            Constant.wsService = null;
        }

        if (mUploadUserLongTimeSubscription != null) {
            mUploadUserLongTimeSubscription.unsubscribe();
            mUploadUserLongTimeSubscription = null;
        }
        if (stWsConnection != null)
            unbindService(stWsConnection);
        if (rightChatLayout != null)
            rightChatLayout.closeChatPopuWindow();
        // Network bar timers, the verify map, all video views and the SDK helper and receiver are
        // released after the socket, in this order.
        inNetworkView.unSubscribe();
        inNetworkView.unStopTimeHeart();
        RoomStore.getInstance().clearVerifyMap();
        mRemoteManager2.endLiveRemoveAll();
        mRoomLiveHelp.exitHelp();
        mRoomLiveHelp.exitReceiver();
        if (mFloatingWindow != null)
            mFloatingWindow.closeFloatWindow();
    }

    /**
     * Cleared by finish() so onStop skips the floating window while the activity is closing.
     */
    private boolean createFloatWindow = true;

    /**
     * 浮动窗口定义
     */
    private FloatingWindow mFloatingWindow;

    /**
     * WebSocket 事件监听
     */
    private WsListener notifyListener = new WsListener() {

        // First connection: starts join-room sending with mode 0 for this course.
        @Override
        public void onSocketConnected() {
            standard2Copy.startSendJoinRoom(0, courseInfo);
        }

        // After a finished disconnect the join state is reset and sending restarts with mode 1;
        // brokenWebSockets makes the next join reply take the reconnection path.
        @Override
        public void webSocketDiSuccessful() {
            standard2Copy.setSendJoinRooms(false);
            standard2Copy.startSendJoinRoom(1, courseInfo);
            brokenWebSockets = true;
        }

        // Each message gets its own RoomMessageType built around this activity and receives the
        // raw text plus its sequence id.
        @Override
        public void handleData(String data, String sSeqID) {
            WeakReference<StandardActivityTTT> weakReference = new WeakReference<StandardActivityTTT>(StandardActivityTTT.this);
            RoomMessageType roomMessageType = new RoomMessageType(weakReference.get());
            roomMessageType.appendData(data, sSeqID);
        }

        // Join requests stop while the socket is reconnecting; onSocketConnected or
        // webSocketDiSuccessful start them again.
        @Override
        public void webSocketDisIng() {
            LogAarUtil.i(TAG_CLASS, " webSocketDisIng : \u65ad\u7ebf\u91cd\u8fde\u4e2d...");
            standard2Copy.stopSendJoinRoom();
        }
    };
    /**
     * 创建连接服务
     */
    private ServiceConnection stWsConnection = new ServiceConnection() {

        // The service is stored in Constant.wsService only if none is held yet. If its socket is
        // already open, the join request starts here, since the connect callback for that earlier
        // connection has already passed; otherwise notifyListener starts it later.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            WebSocketService webSocketService = ((WebSocketService.ServiceBinder) service)
                    .getService();
            if (Constant.wsService == null) Constant.wsService = webSocketService;
            if (webSocketService != null) {
                if (webSocketService.webSocket != null) {
                    // 判断是否连接成功
                    if (webSocketService.webSocket.isOpen())
                        standard2Copy.startSendJoinRoom(0, courseInfo);
                }
            }
            if (webSocketService != null)
                webSocketService.registerListener(notifyListener);
        }

        // Losing the service stops join sending, records ERROR_CODE_SOCKET_DISCONNECTED and shows
        // the reboot popup so the user can rejoin or leave.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            toastShort(getResources().getString(R.string.no_know_error));
            standard2Copy.stopSendJoinRoom();
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_SOCKET_DISCONNECTED);
            rebootRoomPopWindow.showPopWindow(standardMainView);
        }
    };

    @Override
    public void netChange(String changeText, int netLevel) {
        toastShort(changeText);
    }

    @Override
    public void parameterStrChange(String webSize) {
        Log.e(TAG_CLASS, " parameterStrChange :  " + webSize);

        RoomAuxiliary.getInstance().setWebTextView(getApplicationContext(), isClassOn(), webSize, tvWebTotalPage, ivRefreshWebView);
    }

    @Override
    public void webViewTakeSnapshot(String messageUrl) {
        standard2Copy.setWebViewBaseImage(mContext, messageUrl);
    }

    @Override
    public void enterRoomSuccess() {
        LogAarUtil.i(TAG_CLASS, "  enterRoomSuccess \u8fdb\u5165\u623f\u95f4\u6210\u529f  ");
        String uid = GlobalParams.getInstance().getUID();
        RoomManager.getInstance().setRoomEnterSuccess(uid);
        mRemoteManager2.addSdkUserMap(uid, uid, 0, true);
    }

    @Override
    public void enterRoomFail(int reason) {
        LogAarUtil.d(TAG_CLASS, "  enterRoomFailue \u8fdb\u5165\u623f\u95f4\u5931\u8d25  " + reason);
        RoomManager.getInstance().setError(RoomManager.ERROR_CODE_ENTER_ROOM_FAILED);
        rebootRoomPopWindow.showPopWindow(standardMainView);
    }

    @Override
    public void onDisconnected(int type) {
        LogAarUtil.i(TAG_CLASS, "  onDisconnected \u76f4\u64ad\u4e2d\u65ad\u7ebf  " + type);
        RoomManager.getInstance().setError(type);
        rebootRoomPopWindow.showPopWindow(standardMainView);
    }

    /**
     * Armed by agreeConnectMic during class; onFirstLocalVideoFrame sends one streamOpened message
     * while it is set and then clears it.
     */
    private boolean mFirstLocalVideo = false;

    @Override
    public void onMemberExit(long type) {
        Log.i("StandardActivityTwo", " onMemberExit : " + type);
        String userId = String.valueOf(type);
        mRemoteManager2.kickOutRoom(userId);
        // 设置用户是否已经退出SDK
        RoomStore.getInstance().setUserExitSDKType(userId);
        userExitRoom(userId);
    }

    @Override
    public void onMemberEnter(long uid, int role) {
        LogAarUtil.i(TAG_CLASS, "onMemberEnter userid =" + uid + "   self userid = " + GlobalParams.getInstance().getUID() + " teacherid = " + GlobalParams.getInstance().getTeacherId());
        String typeUid = String.valueOf(uid);
        if (isClassOn() && GlobalParams.getInstance().getTeacherId().equals(typeUid)) {
            if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
                mFloatingWindow.showTeacherVideo();
            }
        }
    }

    @Override
    public void onLocalVideoFrameCaptured(IxdeTiaFrame data, int reportWidth, int reportHeight) {
        uploadImage(data.buf, reportWidth, reportHeight);
    }

    @Override
    public void onFirstLocalVideoFrame() {
        if (mFirstLocalVideo) {
            String localStreamId = GlobalParams.getInstance().getUID();
            SendUtils.streamOpened(localStreamId, courseInfo.getClass_id(), localStreamId, "camera");
            mFirstLocalVideo = false;
        }
    }

    @Override
    public void onUserEnableVideo(long uid, String sdkDeviceId, int deviceType, boolean enabled) {
        LogAarUtil.i(TAG_CLASS, " onUserEnableVideo uid : " + uid + " deviceID : " + sdkDeviceId + " videoType : " + deviceType + " enabled : " + enabled);
        mRemoteManager2.addSdkUserMap(String.valueOf(uid), sdkDeviceId, deviceType, enabled);
    }

    @Override
    public void onFirstRemoteVideoDecoded(long uid, String sdkDeviceId) {

    }

    @Override
    public void onFirstRemoteVideoFrame(long uid, String sdkDeviceId, int width, int height) {
        LogAarUtil.w(TAG_CLASS, " onFirstRemoteVideoFrame : " + uid);
    }

    @Override
    public void onClientRoleChanged(long uid, int userRole) {
        Log.i("StandardActivityTwo", " onClientRoleChanged " + uid + " userRole : " + userRole);
        String localUid = GlobalParams.getInstance().getUID();
        if (localUid.equals(String.valueOf(uid))) {
            GlobalParams.getInstance().setSdkRole(userRole);

            if (userRole == 2) {
                mRemoteManager2.addSockUserMap(localUid, localUid, "camera", true);
            }
        }
    }

    @Override
    public void onUploadScreenshotSuccess() {
    }

    @Override
    public void onVideoMixerCreated() {
    }


    /**
     * Frame ids for the cup animation, loaded in initView.
     */
    private int[] mFramesTrophy;

    @Override
    public void roomDocConect(String documentListBeanData) {
    }

    @Override
    public void roomPersonnelList(String personnlDataStr) {
    }

    @Override
    public void onUserSelfJoinRoom(JoinResDataBean joinResDataBean, double screenRatio, List<UserInfo> roomUserList, List<UserInfo> roomConnectUserList) {
        setClassOn(joinResDataBean.getData().isClassOn());
        RoomSharedStatus.getInstance().setmClassOn(isClassOn());
        if (joinResDataBean.getData().isChatAllBanned())
            forbidUserSpeak(GlobalParams.getInstance().getUID());
        // mFloatingWindow is built in initView, so it exists here once initView has run.
        mFloatingWindow.checkPermission();

        // The join reply has arrived, so the join-room sending started by the socket listener is
        // stopped.
        standard2Copy.stopSendJoinRoom();
        standard2Copy.setToolAdapter(roomUserList, mLiveToolAdapter);
        // The per-user ban is checked only during class; the loop stops at the first entry whose
        // id matches the local uid and that is banned.
        if (isClassOn() && !roomUserList.isEmpty()) {
            for (UserInfo roomInfo : roomUserList) {
                if (GlobalParams.getInstance().getUID().equals(roomInfo.getId()) && roomInfo.isChatBanned()) {
                    forbidUserSpeak(GlobalParams.getInstance().getUID());
                    break;
                }
            }
        }
        mRemoteManager2.setRoomUsers(roomUserList, joinResDataBean.getData().getUserNum(), roomConnectUserList);
        mRemoteManager2.setMode(joinResDataBean.getData().getMode(), screenRatio);
        // The zoom icon stays visible while a video file plays in the content area; otherwise it
        // shows only in screen mode.
        if (mFlContentRoot.isOpenMediaPlayer() && mFlContentRoot.isVideo())
            ivIconScreentovideo.setVisibility(View.VISIBLE);
        else
            ivIconScreentovideo.setVisibility(joinResDataBean.getData().getMode().equals(RoomSharedStatus.getModeScreen()) ? View.VISIBLE : View.GONE);
        mRemoteManager2.joinSockUser(joinResDataBean);
        // 刷新人员UI
        rightPersonnelLayout.refreshStudentUserList(RoomStore.getInstance().getRoomUserList());
        // 刷新连麦人员UI
        rightPersonnelLayout.refreshAdapterUserList(RoomStore.getInstance().getRoomUserList());
        // Example: on first join brokenWebSockets is false, so the else branch runs; after
        // webSocketDiSuccessful and a rejoin while class is on, only brokenWebSocketsVideoView
        // runs; a rejoin with class off runs the else branch again.
        if (brokenWebSockets && isClassOn()) {
            mRemoteManager2.brokenWebSocketsVideoView();
        } else {
            inNetworkView.startTimerAndSetState();

            standard2Copy.extendClassTime(courseInfo, this);
            startUploadUserLongTime(mPresenter);
            sendUploadDevicesConfig(mPresenter);
            standard2Copy.joinRoomEnter(courseInfo.getType());
        }
        // An empty stream media field in the reply closes any player still open from before.
        if (TextUtils.isEmpty(joinResDataBean.getData().getStreamMedia())) {
            if (mFlContentRoot.isOpenMediaPlayer()) {
                mFlContentRoot.closeMediaPlayer();
            }
        }
        setCourseStartLayout(isClassOn(), joinResDataBean.getData().getMode());

    }

    @Override
    public void onMemberJoinRoom(UserInfo userInfo) {
        LogAarUtil.d(TAG_CLASS, "onMemberJoinRoom  userInfo =" + userInfo.getId());

        mRemoteManager2.onSoKetMemberJoinRoom(userInfo);
        // 人员列表更新数据
        rightPersonnelLayout.addmemberJoin(userInfo);
    }

    @Override
    public void kickOutRoom(String userId) {
        // 设置用户是否已经退出socket
        RoomStore.getInstance().setUserExitSocketType(userId);
        mRemoteManager2.kickOutRoom(userId);
        userExitRoom(userId);
    }

    /**
     * When the teacher leaves, the media player closes; if the local user has no connection the
     * floating window is closed, otherwise only the teacher's video in it is hidden. When the
     * leaving user is the local user, the activity finishes; other users only leave the list.
     */
    private void userExitRoom(String userId) {
        rightPersonnelLayout.kickOutUser(userId);
        if (courseInfo.getTeacherId().equals(userId)) {
            // 老师发生退出，关闭视频画面
            mRemoteManager2.closeMediaPlayer();
            if (!mRemoteManager2.getUserConnectedPre(GlobalParams.getInstance().getUID())) {
                if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
                    mFloatingWindow.closeFloatWindow();
                }
            } else {
                if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
                    mFloatingWindow.hiddenTeacherVideo();
                }
            }
        } else {
            String uid = GlobalParams.getInstance().getUID();
            if (!TextUtils.isEmpty(uid) && uid.equals(userId)) finish();
        }
    }

    @Override
    public void agreeConnectMic(String userId) {
        LogAarUtil.d(TAG_CLASS, "agreeConnectMic  userId =" + userId);

        mRemoteManager2.statusConnectedMic(userId, RoomSharedStatus.getStateConnected());
        rightPersonnelLayout.updateConnect(userId);
        if (isClassOn()) {
            mFirstLocalVideo = true;
            if (GlobalParams.getInstance().getUID().equals(userId))
                isUploadAddDevice = true;
        }
    }

    @Override
    public void refuseConnectMic(String userId) {
        LogAarUtil.d(TAG_CLASS, "refuseConnectMic userid = " + userId);
    }

    @Override
    public void disConnectMic(String userId) {
        LogAarUtil.d(TAG_CLASS, "interruptMic  userId =" + userId);
        RoomStore.getInstance().setUserExitSocketType(userId);
        mRemoteManager2.removeVideoViewLayout(userId);
        mRemoteManager2.statusConnectedMic(userId, RoomSharedStatus.getModeNormal());

        if (userId.equals(GlobalParams.getInstance().getUID())) {
            isUploadAddDevice = false;
            if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
                mFloatingWindow.hiddenLocalVideo();
            }
        }
        rightPersonnelLayout.updateConnect(userId);
    }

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

    @Override
    public void forbidAllSpeak() {
        forbidUserSpeak(GlobalParams.getInstance().getUID());
    }

    @Override
    public void allowAllSpeak() {
        allowUserSpeak(GlobalParams.getInstance().getUID());
    }

    @Override
    public void endCourse() {
        LogAarUtil.i(TAG_CLASS, "  endCourse :  \u4f53\u9a8c\u7ed3\u675f ");
        toastShort(getResources().getString(R.string.live_experience_end_time));
        RoomManager.getInstance().setError(RoomManager.ERROR_CODE_COURSE_END);
        finish();
    }

    @Override
    public void sendExtendClassTime(String tip) {
        // 结束课程
        standard2Copy.unsubscribeClassEndDelay();
        toastShort(tip);
        finish();
    }

    @Override
    public void courseStart(String mode) {
        setClassOn(true);
        RoomSharedStatus.getInstance().setmClassOn(isClassOn());
        String videoMode = RoomSharedStatus.getInstance().getRoomVideoMode();
        mRemoteManager2.startClass();
        setCourseStartLayout(isClassOn(), videoMode);
        if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
            mFloatingWindow.showTeacherVideo();
        }
    }

    /**
     * With class on, the content starts and the download icon shows only in normal mode; an empty
     * mode leaves that icon unchanged. With class off, the content leaves and both icons are
     * hidden. The page counter, network bar and bottom tools follow in both cases.
     */
    private void setCourseStartLayout(boolean isClassOn, String modeStr) {
        if (isClassOn) {
            mFlContentRoot.courseStart();
            if (!TextUtils.isEmpty(modeStr)) {
                if (!modeStr.equals(RoomSharedStatus.getModeNormal()))
                    ivDownloadWebView.setVisibility(View.GONE);
                else
                    ivDownloadWebView.setVisibility(View.VISIBLE);
            }
        } else {
            mFlContentRoot.courseLeave();
            ivIconScreentovideo.setVisibility(View.GONE);
            ivDownloadWebView.setVisibility(View.GONE);
        }
        RoomAuxiliary.getInstance().setWebTotalVisibility(isClassOn(), tvWebTotalPage, ivRefreshWebView);
        inNetworkView.setClassOn(isClassOn());
        standard2Copy.setBottomToolView(this, modeStr, normalModeRootView, inToolView);
    }

    @Override
    public void courseLeave(String socketStr) {
        setClassOn(false);
        RoomSharedStatus.getInstance().setmClassOn(isClassOn());
        brokenWebSockets = false;
        mRemoteManager2.stopClass();
        standard2Copy.closeRightFrameLayout(rightFrameLayout);
        setCourseStartLayout(isClassOn(), RoomSharedStatus.getModeNormal());

        if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
            mFloatingWindow.gotoRoom();
        }
    }

    @Override
    public void sigInUserType(String mSigId, boolean isSignIn) {
        if (rightChatLayout != null)
            rightChatLayout.closeChatPopuWindow();
        GlobalParams.getInstance().setSignInId(mSigId);
        if (isSignIn)
            signInRoomPipWindow.showPopWindow(standardMainView);
        else
            signInRoomPipWindow.dismissPopWindow();
    }

    private UploadFilePresenter mUploadFilePresenter;
    /**
     * Makes uploadImage drop the first frame it receives.
     */
    private boolean isFirstUploadImage = true;

    // 上传图片到房间
    private Bitmap mBitmap2;

    /**
     * The buffer must hold width times height times 4 bytes for ARGB_8888, or copyPixelsFromBuffer
     * throws; for example a 640 by 480 frame needs 1,228,800 bytes.
     */
    private void uploadImage(byte[] data, int width, int height) {
        if (data == null){
            return;
        }
        // 控制首帧无图片
        if (isFirstUploadImage) {
            isFirstUploadImage = false;
            return;
        }
        if (mBitmap2 != null) {
            mBitmap2.recycle();
            mBitmap2 = null;
        }
        mBitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteBuffer rgbaBuf = ByteBuffer.wrap(data);
        mBitmap2.copyPixelsFromBuffer(rgbaBuf);
        StringBuilder stringBuilder;
        // When OSS upload is on, the bitmap is saved to a file and uploaded with UID, safeKey,
        // timeStamp, type, fileName and classId; otherwise it is sent as base64.
        if (Constant.OSS_SUPPORTED == 1) {
            HashMap<String, String> textParams = new HashMap<>(6);
            textParams.put("UID", GlobalParams.getInstance().getUID());
            textParams.put("safeKey", GlobalParams.getInstance().getSafeKey());
            stringBuilder = new StringBuilder();
            // String.valueOf on the builder gives the server time as text; a server time of 123
            // gives the file name android_edu_123.jpg.
            String time = String.valueOf(stringBuilder.append(GlobalParams.getInstance().getServerTime()));
            textParams.put("timeStamp", GlobalParams.getInstance().getTimeStamp());
            textParams.put("type", "screenshot");
            textParams.put("fileName", String.format("android_edu_%s.jpg", time));
            textParams.put("classId", GlobalParams.getInstance().getRoomId());

            // Observable.just receives the path already returned by saveBitmap; the chain delivers
            // it on the main thread to uploadFileOss, and any error is only logged.
            Observable.just(ImagePathUtil.saveBitmap(this, mBitmap2))
                    .onBackpressureDrop()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> mUploadFilePresenter.uploadFileOss(textParams, s), throwable -> {
                        LogAarUtil.e(TAG_CLASS, String.format("saveBitmap error=%s", throwable));
                    });
        } else {
            // The non-OSS path sends the base64 image with the room id from GlobalParams.
            upload(ImagePathUtil.bitmapToBase64(mBitmap2), GlobalParams.getInstance().getRoomId());
        }
    }

    /**
     * Adds type, image and class id to the global parameter map and sends it, creating the
     * presenter if it is still null.
     */
    public void upload(String image, String classId) {
        HashMap<String, String> textParams = GlobalParams.getInstance().getGlobalParams();
        textParams.put("type", "screenshot");
        textParams.put("imgBase64", image);
        textParams.put("classId", classId);
        if (mUploadFilePresenter == null) mUploadFilePresenter = new UploadFilePresenter(this);
        mUploadFilePresenter.uploadFile(textParams);
    }

    @Override
    public void imageUploadSuccess(BaseResponse<UploadImageBean> responseBaseResult) {
        sendImgMessage(responseBaseResult.getData().getUrl());
    }

    /**
     * The image is added to the local chat list at once and also sent over the socket as a type
     * "2" message with the same URL.
     */
    private void sendImgMessage(String sendimgUrl) {
        ChatMessageBean messageBean = new ChatMessageBean();
        messageBean.setContent(sendimgUrl);
        messageBean.setType("2");
        messageBean.setUserId(GlobalParams.getInstance().getUID());
        messageBean.setTime(GlobalParams.getInstance().getServerTime());
        rightChatLayout.showChatList(messageBean);
        SendUtils.sendTextMessage(GlobalParams.getInstance().getUID(), sendimgUrl, "2");
    }

    @Override
    public void imageUploadOssSuc(String filePath) {
        sendImgMessage(filePath);
    }

    @Override
    public void imageUploadOssFailed(String errorPath) {
        LogAarUtil.e(TAG_CLASS, String.format("imageUploadOssFailed error=%s", errorPath));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        if (requestCode == 2) {
            if (rightChatLayout.isBanned()) {
                toastShort(R.string.live_banned);
                return;
            }
            // 图片选择
            if (data != null && data.getData() != null) {
                Uri mImageCaptureUri = data.getData();
                // The content URI is resolved to a file path, used as the OSS file or decoded into
                // a bitmap for base64.
                String path = ImagePathUtil.getImageAbsolutePath(this, mImageCaptureUri);
                if (mImageCaptureUri != null) {
                    StringBuilder stringBuilder;
                    if (Constant.OSS_SUPPORTED == 1) {
                        HashMap<String, String> textParams = new HashMap<>(6);
                        textParams.put("UID", GlobalParams.getInstance().getUID());
                        textParams.put("safeKey", GlobalParams.getInstance().getSafeKey());

                        stringBuilder = new StringBuilder();
                        String serverTime = String.valueOf(stringBuilder.append(GlobalParams.getInstance().getServerTime()));
                        textParams.put("timeStamp", GlobalParams.getInstance().getTimeStamp());
                        textParams.put("type", "chat");
                        textParams.put("fileName", String.format("android_edu_%s.jpg", serverTime));
                        // Chat images use the class id from courseInfo, while screenshots use the
                        // room id from GlobalParams.
                        textParams.put("classId", courseInfo.getClass_id());
                        mPresenter.uploadFileOss(textParams, path);
                    } else {
                        HashMap<String, String> textParams = GlobalParams.getInstance().getGlobalParams();
                        String base64 = ImagePathUtil.bitmapToBase64(BitmapFactory.decodeFile(path));
                        textParams.put("type", "chat");
                        textParams.put("imgBase64", base64);
                        textParams.put("classId", courseInfo.getClass_id());
                        mPresenter.uploadFile(textParams);
                    }
                    LogAarUtil.i(TAG_CLASS, "\u4e0a\u4f20\u56fe\u7247\u8def\u5f84 : " + path);
                }
            }
        }
    }

    @Override
    public void onUploadSuccess(UploadImageBean uploadImageBean) {
        sendUploadDevices(uploadImageBean.getUrl());
    }

    /**
     * An empty URL is ignored. Otherwise the URL is stored and sent as the class screenshot, and a
     * device-config upload armed by agreeConnectMic is sent once if Standard2Copy reports the
     * device type.
     */
    private void sendUploadDevices(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RoomStore.getInstance().setScreensHotUrl(url);
        HashMap<String, String> textParams = GlobalParams.getInstance().getGlobalParams();
        textParams.put("classId", GlobalParams.getInstance().getRoomId());
        textParams.put("screenshot", url);
        if (mUploadFilePresenter != null) mUploadFilePresenter.uploadScreenshot(textParams);
        if (isUploadAddDevice && standard2Copy.getDevicesType()) {
            sendUploadDevicesConfig(mPresenter);
            isUploadAddDevice = false;
        }
    }

    @Override
    public void onUploadOssSuc(String filePath) {
        sendUploadDevices(filePath);
    }

    @Override
    public void onUploadOssFailed(String errorPath) {
        LogAarUtil.e(TAG_CLASS, String.format("onUploadOssFailed error=%s", errorPath));
    }

    @Override
    public void onUploadFailed(BaseResponse.ErrorInfoBean errorInfoBean) {
    }

    /**
     * 礼物奖杯数
     */
    @Override
    public void trophyAward(String userId, int numGif) {
        RoomStore.getInstance().setCupNumUserId(userId, numGif);
        if (mFloatingWindow != null && mFloatingWindow.isShowFloatWindow()) {
        } else {
            if (isgiftend) {
                isgiftend = false;
                sufAnimCup = new SurfaceViewAnimation(this);
                idAnimationCup.setVisibility(View.VISIBLE);
                llTrophyPersonel.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int mWindowsHeight = BaseTools.getWindowsHeight(this);
                // The cup is a square half the window height, with 480 assumed when the height
                // reads 0: 1080 gives 540 by 540, and 0 gives 240 by 240.
                if (mWindowsHeight == 0) mWindowsHeight = 480;
                params.height = params.width = mWindowsHeight / 2;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rlRoomAhowAnim.addView(sufAnimCup, params);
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

    /**
     * Ends one cup animation: stops and drops the surface view, clears the trophy data, hides the
     * layers and lets trophyAward start another.
     */
    class AnimCupOnFrameListener implements SurfaceViewAnimation.OnFrameFinishedListener {

        @Override
        public void onStart() {
        }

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
    }

    @Override
    public void statrAnswer(String options, String correctAnswer, String state, String selectorUserId) {
        if (rightChatLayout != null)
            rightChatLayout.closeChatPopuWindow();
        if ("published".equals(state)) {
            resultrPopWindowDismiss();
            if (answerStartPopWindow != null) {
                answerStartPopWindow.showAnswerLayout(options.length(), standardMainView);
            }
        } else if ("ended".equals(state)) {
            answerPopWindowDismiss();
            if (answerEndPopWindow != null && answerStartPopWindow != null) {
                answerEndPopWindow.showResultePopWindow(standardMainView);
                // The result text is filled only when the start popup holds a selection.
                StringBuilder answerSolution = answerStartPopWindow.getAnswerSolution();
                if (answerSolution != null) {
                    answerEndPopWindow.setAnswerText(getApplicationContext(), answerSolution, correctAnswer);
                }
            }
        } else if ("inactivated".equals(state)) {
            resultrPopWindowDismiss();
            answerPopWindowDismiss();
        }
    }

    /**
     * Closes the answer popup if it exists; destroyCloseRoom and statrAnswer use it.
     */
    private void answerPopWindowDismiss() {
        if (answerStartPopWindow != null) {
            answerStartPopWindow.answerPopWindowDismiss();
        }
    }

    /**
     * Closes the result popup if it exists.
     */
    private void resultrPopWindowDismiss() {
        if (answerEndPopWindow != null) {
            answerEndPopWindow.resultrPopWindowDismiss();
        }
    }

    @Override
    public void statisicsAnswer(String singleResult) {

    }

    @Override
    public void whiteboardAccess(String userId) {
        mRemoteManager2.muteWhiteBoard(userId, true);
        String videoMode = RoomSharedStatus.getInstance().getRoomVideoMode();
        LogAarUtil.i(TAG_CLASS, " mode : " + videoMode);
        if (GlobalParams.getInstance().getUID().equals(userId)) {
            if (videoMode.equals(RoomSharedStatus.getModeNormal())) {
                mLiveToolAdapter.setAddLiveToolItem("whiteboard");
                if (rightWhiteboardLayout != null)
                    rightWhiteboardLayout.defaultWite();
            }
        }
    }

    @Override
    public void cancelWhiteboardAccess(String userId) {
        mRemoteManager2.muteWhiteBoard(userId, false);
        if (GlobalParams.getInstance().getUID().equals(userId)) {
            mLiveToolAdapter.goneIconItem("whiteboard");
            standard2Copy.cancelWhiteTool();
        }
    }

    @Override
    public void videoStatusChanged(String userId, boolean closed) {
        mRemoteManager2.videoStatusChanged(userId, closed);
        rightPersonnelLayout.updateCamera(userId, closed);
    }

    @Override
    public void audioStatusChanged(String userId, boolean micStatus) {
        mRemoteManager2.audioStatusChanged(userId, micStatus);
        if (GlobalParams.getInstance().getUID().equals(userId)) {
            mRoomLiveHelp.controlLocalAudio(micStatus);
        }

        rightPersonnelLayout.updateMic(userId, micStatus);
    }

    @Override
    public void getUserInfo(UserInfo userinfo) {

    }

    @Override
    public void receiveTextMessage(String message) {
        Type type = new TypeToken<BaseData<ChatMessageBean>>() {
        }.getType();
        BaseData<ChatMessageBean> data = sGson.fromJson(message, type);
        if (rightChatLayout != null)
            rightChatLayout.showChatList(data.getData());
        if (rightFrameLayout != null) {
            View childView = rightFrameLayout.getChildAt(0);
            if (childView != null) {
                if (childView != rightChatLayout) {
                    mLiveToolAdapter.updateRedItem(true);
                }
            } else {
                mLiveToolAdapter.updateRedItem(true);
            }
        }
    }

    @Override
    public void sendMessageResult(int resultCode, String message) {

    }

    @Override
    public void mediaVideoZoom(String mediaVideoZoom, boolean isAddScale) {
        mRemoteManager2.setZoomMediaVideoView(mediaVideoZoom, isAddScale);
    }

    @Override
    public void modeChangeReq(String mode, double screenRatio) {
        RoomSharedStatus.getInstance().setRoomVideoMode(mode);
        RoomAuxiliary.getInstance().setWebTotalVisibility(isClassOn(), tvWebTotalPage, ivRefreshWebView);
        if (!mode.equals(RoomSharedStatus.getModeNormal()))
            ivDownloadWebView.setVisibility(View.GONE);
        else
            ivDownloadWebView.setVisibility(View.VISIBLE);
        if (isClassOn()) setModeType(mode, screenRatio);
    }

    private void setModeType(String mode, double screenRatio) {
        // While a media player is open it owns the zoom icon and layout, so mode changes skip the
        // view update.
        if (mFlContentRoot.isOpenMediaPlayer()) return;
        ivIconScreentovideo.setVisibility(mode.equals(RoomSharedStatus.getModeScreen()) ? View.VISIBLE : View.GONE);
        mRemoteManager2.onModeChange(mode, screenRatio);
        standard2Copy.setBottomToolView(StandardActivityTTT.this, mode, normalModeRootView, inToolView);
    }

    @Override
    public void error(int code) {
        if (code == 104) {
            toastShort(getResources().getString(R.string.room_person_full));
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_ENTER_ROOM_NUMBER_FULL);
            roomError = true;
            finish();
        } else if (code == 105) {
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

    @Override
    public void streamOpened(StreamSwitchBean streamSwitchBean) {
        // 流已打开
        mRemoteManager2.addSockUserMap(streamSwitchBean.getUserId(), streamSwitchBean.getMediaId(),
                streamSwitchBean.getType(), true);
    }

    @Override
    public void streamClosed(StreamSwitchBean streamSwitchBean) {
        // 流已关闭
        mRemoteManager2.addSockUserMap(streamSwitchBean.getUserId(), streamSwitchBean.getMediaId(),
                streamSwitchBean.getType(), false);
        if (streamSwitchBean.getUserId().equals(courseInfo.getTeacherId())) {
            if ("mediaVideo".equals(streamSwitchBean.getType()) || "mediaAudio".equals(streamSwitchBean.getType())) {
                // 老师的多媒体流关闭，关闭播放器
                mRemoteManager2.closeMediaPlayer();
            }
        }
    }

    @Override
    public void updateServiceNum(String userNum) {
        if (rightPersonnelLayout != null)
            rightPersonnelLayout.updateSockNum(userNum);
    }

    @Override
    public void safflowerCountReq(String userId, int num) {
        RoomStore.getInstance().setSafflowerNum(userId, num);
        rightPersonnelLayout.updateCup(userId);
    }

    @Override
    public void rebootRoomExit(boolean reboot) {
        finish();
        if (!reboot)
            startActivity(JoinEducationActivity.createIntent(this, GlobalParams.getInstance().getUID(), GlobalParams.getInstance().getSafeKey(),
                    GlobalParams.getInstance().getTimeStamp(), GlobalParams.getInstance().getExpires_in(), GlobalParams.getInstance().getRoomId(), GlobalParams.getInstance().getChannelId()));
    }

    @Override
    public void screenshotsSuccess(String screenshotsPath) {
        screenShotPreviewPopWindow.showPopWindow(standardMainView, screenshotsPath);
    }

    @Override
    public void saveScreenshotPreview(boolean isSave) {
        toastShort("\u677f\u4e66\u5df2\u4fdd\u5b58\u5230\u76f8\u518c");
    }

    @Override
    public void signInUserSuccess() {
        CustomTwoToast.makeCustomText(mContext, getResources().getString(R.string.room_sig_in_success), Toast.LENGTH_LONG).show();
        String signInId = GlobalParams.getInstance().getSignInId();
        HashMap<String, String> textParams = GlobalParams.getInstance().getGlobalParams();
        textParams.put("signInId", signInId);
        mUploadFilePresenter.uploadSignInUser(textParams);
    }


    /**
     * The zoom icon ignores taps within two seconds of the last one. With a media player open it
     * toggles the player between full and normal size, hiding the tool bar while full; otherwise
     * isScreen picks the screen or video mode for the local layout, and the icon changes to match.
     */
    private void initListener() {
        RxView.clicks(ivIconScreentovideo).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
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
                mFlContentRoot.updateContentSize();
            } else {
                if (mRemoteManager2 != null) {
                    if (mRemoteManager2.isScreen) {
                        mRemoteManager2.setLocalScreenToVideo(RoomSharedStatus.getModeScreen());
                        ivIconScreentovideo.setImageDrawable(getResources().getDrawable(R.drawable.largeclass_doc_to_small_select));
                    } else {
                        mRemoteManager2.setLocalScreenToVideo(RoomSharedStatus.getModeVideo());
                        ivIconScreentovideo.setImageDrawable(getResources().getDrawable(R.drawable.courseware_screen_select));
                    }
                }
            }
        });
    }

    /**
     * The whiteboard panel is built once around the content's web view and shared with
     * Standard2Copy.
     */
    private LinearLayout initWhiteboardLayout() {
        if (rightWhiteboardLayout == null) {
            rightWhiteboardLayout = new RightWhiteboardLayout(this, rightFrameLayout, mFlContentRoot.getX5WebView());
            standard2Copy.setRightWhiteboardLayout(rightWhiteboardLayout);
        }
        return rightWhiteboardLayout;
    }

    /**
     * The personnel panel is built once and passed to Standard2Copy each time this is called.
     */
    private View initPersonnelLayout() {
        if (rightPersonnelLayout == null) {
            rightPersonnelLayout = new RightPersonnelLayout(this, rightFrameLayout);
        }
        standard2Copy.setmRightPersonnelLayout(rightPersonnelLayout);
        return rightPersonnelLayout;
    }

    /**
     * The chat panel is built once with this activity as its two callbacks and given a fixed tag.
     */
    private View initChatLayout() {
        if (rightChatLayout == null) {
            rightChatLayout = new RightChatLayout(this, this);
            rightChatLayout.setTag("0x1");
        }

        return rightChatLayout;
    }

    /**
     * The start popup uses the application context and this activity as its callback.
     */
    private PopupWindow initAnswerPopWindow() {
        if (answerStartPopWindow == null) {
            answerStartPopWindow = new AnswerStartPopWindow(getApplicationContext(), this);
        }
        return answerStartPopWindow;
    }

    /**
     * Created once and reused for every answer round.
     */
    private PopupWindow initAnswerEndPopWindow() {
        if (answerEndPopWindow == null) {
            answerEndPopWindow = new AnswerEndPopWindow(getApplicationContext());
        }
        return answerEndPopWindow;
    }

    /**
     * Dispatches tool taps by icon name. "raise" and "whiteboard" do nothing outside class, and
     * whiteboard is also refused while media plays. Panels are swapped by clearing the right
     * container, adding the chosen view and sliding it in; opening chat also clears the red dot.
     */
    class ButtonToolOnClickListener implements LiveToolAdapter.LiveButtonToolOnClickListener {

        @Override
        public void buttonToolOnClick(LiveToolBean bean) {
            LogAarUtil.i(TAG_CLASS, bean.getIconName());
            switch (bean.getIconName()) {
                case "raise":
                    if (!isClassOn()) return;
                    standard2Copy.updateHandIcon(true, mToolList);
                    break;
                case "personnel":
                    rightFrameLayout.removeAllViews();
                    rightFrameLayout.addView(perView, ScreenUtils.getPersonnelView(mContext));
                    Tools.rightTranslateAnimation(rightFrameLayout, true);
                    break;
                case "chat":
                    mLiveToolAdapter.updateRedItem(false);
                    rightFrameLayout.removeAllViews();
                    rightFrameLayout.addView(chatView, ScreenUtils.getChatView(mContext));
                    Tools.rightTranslateAnimation(rightFrameLayout, true);
                    break;
                case "whiteboard":
                    if (!isClassOn()) return;
                    if (mFlContentRoot.isOpenMediaPlayer()) {
                        toastShort("\u591a\u5a92\u4f53\u64ad\u653e\u4e2d\uff0c\u6682\u4e0d\u80fd\u4f7f\u7528\u753b\u677f\u3002");
                        return;
                    }
                    rightFrameLayout.removeAllViews();
                    rightFrameLayout.addView(webToolLayout, ScreenUtils.getWhiteToolView(mContext));
                    Tools.rightTranslateAnimation(rightFrameLayout, true);
                    break;
                case "camera":
                case "microphone":
                case "reversal":
                    break;
                case "unRaise":
                    toastShort("\u6b63\u5728\u4e3e\u624b...");
                    break;
            }
        }
    }

    /**
     * Opens the same exit dialog as the back button when no panel is open.
     */
    class CloseOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (standard2Copy != null)
                standard2Copy.exitRoomDialog(StandardActivityTTT.this);
        }
    }

}
