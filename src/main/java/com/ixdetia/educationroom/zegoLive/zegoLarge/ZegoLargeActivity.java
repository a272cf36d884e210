/*
 * Runs the student screen of a large live class: it joins the room over a bound WebSocket service,
 * turns each socket message into UI and media changes, and shows the teacher either through the
 * Zego SDK or through an ijk CDN player. initView builds the SDKs, presenters, ZegoLargeTool and
 * the two pager fragments, then binds the socket service; onServiceConnected sets up the pager and
 * registers notifyListener, whose connect callback starts the repeated join request.
 * onUserSelfJoinRoom stops that request and applies the room state, after which courseStart,
 * showVideo and setupTeacherVideo open the teacher video, and courseLeave and onDestroy tear it
 * down. Room users, connected users, the teacher and the video maps are shared through the
 * ZegoStore and GlobalParams singletons, which this activity fills on join and clears on destroy.
 * Chat, courseware, fullscreen, hand raising, notices and uploads are handled by the same
 * callbacks.
 */
package com.ixdetia.educationroom.zegoLive.zegoLarge;

import com.ixdetia.educationroom.room.live.LargeClassStateActivity;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.ixdetia.educationroom.Fragment.ChatFragment;
import com.ixdetia.educationroom.Interface.JsAndroidChangeInterface;
import com.ixdetia.educationroom.Interface.LargeUiInterface;
import com.ixdetia.educationroom.Interface.UploadFileUIInterface;
import com.ixdetia.educationroom.R;
import com.ixdetia.educationroom.RoomManager;
import com.ixdetia.educationroom.adapter.LargeClassPagerAdapter;
import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.bean.JoinResDataBean;
import com.ixdetia.educationroom.bean.UploadImageBean;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.popupWindow.ScreenShotPreviewPopWindow;
import com.ixdetia.educationroom.popupWindow.SignInRoomPipWindow;
import com.ixdetia.educationroom.room.BaseLiveActivityAar;
import com.ixdetia.educationroom.room.RoomMessageType;
import com.ixdetia.educationroom.room.RoomPresenter;
import com.ixdetia.educationroom.room.RoomSocketMsg;
import com.ixdetia.educationroom.room.UploadFilePresenter;
import com.ixdetia.educationroom.room.global.DisConSocketView;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.global.RemoteVideoViewLayout;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.room.messagebean.BaseData;
import com.ixdetia.educationroom.room.messagebean.ChatMessageBean;
import com.ixdetia.educationroom.room.messagebean.StreamSwitchBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.room.socket.Networks;
import com.ixdetia.educationroom.room.socket.WebSocketService;
import com.ixdetia.educationroom.room.socket.WsListener;
import com.ixdetia.educationroom.tttSdk.TTTSDK;
import com.ixdetia.educationroom.util.BaseTools;
import com.ixdetia.educationroom.util.CustomTwoToast;
import com.ixdetia.educationroom.util.DateUtils;
import com.ixdetia.educationroom.util.LiveRoomTimer;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.ScreenshotsUtils;
import com.ixdetia.educationroom.util.SendUtils;
import com.ixdetia.educationroom.util.StatusBarUtil;
import com.ixdetia.educationroom.util.X5WebView;
import com.ixdetia.educationroom.weiget.MessageDialog;
import com.ixdetia.educationroom.weiget.StandNetStatusView;
import com.ixdetia.educationroom.zegoLive.ZegoStore;
import com.ixdetia.educationroom.zegoLive.zegoSdk.ZegoRoomLiveHelp;
import com.ixdetia.educationroom.zegoLive.zegoSdk.ZegoSDK;
import com.ixdetia.educationroom.zegoLive.zegoSdk.ZegoSDKEventInterface;

import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ttt.ijk.media.player.IMediaPlayer;

/**
 * 类描述：大班课
 * <p>
 */
public class ZegoLargeActivity extends BaseLiveActivityAar implements RoomSocketMsg, UploadFileUIInterface, LargeUiInterface, JsAndroidChangeInterface, ZegoSDKEventInterface {

    private static final String LOG_TAG = ZegoLargeActivity.class.getSimpleName();

    /**
     * Extra key for the Parcelable CourseInfo; createIntent writes it and initView reads it back.
     */
    private static final String KEY_COURSE_INFO = "key_course_info";

    // 视频容器
    private RelativeLayout video_root;
    // 无直播时背景
    private ImageView no_startclass_bg;
    // ijk 远端视频
    private FrameLayout max_video_root_cdn;
    // sdk 远端视频
    private FrameLayout max_video_root_SDK;

    /**
     * Portrait holder of the teacher and group video; ZegoLargeTool moves the video between it and
     * mFlFullVideoLayout when fullscreen is entered or left.
     */
    private FrameLayout fl_group_video_view;
    // 底部布局
    private TabLayout tabLayout;
    // 人员总数布局（人员列表）
    private TextView person_num;
    /**
     * Pager for the bottom tabs; its adapter is built only after the socket service connects.
     */
    private ViewPager viewpager;
    /**
     * Fixed order: index 0 is the ChatFragment and index 1 is the ZegoCourseWareFragment, and
     * later methods cast by that index, so adding or reordering entries breaks those casts.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Tab titles, kept parallel to fragments by index.
     */
    private ArrayList<String> titles;
    // 无课
    private LinearLayout no_class_root;
    // 老师下课时候封面
    private ImageView no_teacher_class;
    // 老师端显示的文字
    private TextView no_startclass_tv;
    // 远端文字课件
    private X5WebView x5DocWebview;
    // 全屏全端SDK视频布局
    private FrameLayout mFlFullVideoLayout;
    // 全屏全端总布局
    private RelativeLayout mRlFullScreenLayout;
    // 全屏时退出全屏
    private ImageView to_invisible_bt;
    // 公告
    private ImageView largeclass_notice_img;
    // 公告红点
    private ImageView large_mbtv_notice_num;
    // 分享
    private ImageView land_image_view_share;
    // 举手
    private ImageView largeclass_lm_img;
    // 公告弹窗
    private RelativeLayout notice_root;
    private TextView notice_tv;
    private ImageView notice_close_img;
    // 视频加载进度
    private ImageView video_loading_img;
    // 底部退出
    private ImageView live_close;
    // 视频放大
    private ImageView mIvVideoZoom;
    // 判断是不是webView
    private boolean mIsWebView;
    // 重新刷新webView
    private ImageView ivLargeLoadWebView;
    // 下载webView
    private ImageView ivLargeDownloadWebView;
    // ping状态
    private StandNetStatusView ping_state_root;

    /**
     * Root view used as the anchor for the sign-in and screenshot preview popups.
     */
    private RelativeLayout rlLargeRootView;

    /**
     * List of other users' videos, handed to ZegoLargeTool, which fills it and clears it on
     * destroy.
     */
    private RecyclerView recyclerViewOtherVideo;

    /**
     * Helper that does the media, layout and upload work; it is created once in initView and later
     * methods call it without a null check.
     */
    private ZegoLargeTool zegoLargeTool;

    /**
     * Created lazily by getRoomLiveHelp; onDestroy exits the SDK room through it and sets it to
     * null.
     */
    private ZegoRoomLiveHelp mZegoRoomLiveHelp;

    /**
     * Sends the stay-time and device reports; its tasks are unsubscribed in onDestroy.
     */
    private RoomPresenter mPresenter;
    /**
     * Uploads images for the supervisor and the sign-in result.
     */
    private UploadFilePresenter uploadFilePresenter;

    /**
     * Course read from the launching intent; its teacher id, notice, share switch and class id are
     * used throughout.
     */
    private CourseInfo mCourseInfo;
    /**
     * Own user id, compared with message user ids to tell events about this student from events
     * about others.
     */
    private String mUserId;
    /**
     * Notice text; an empty value shows no red dot and a placeholder text in the popup.
     */
    private String mNotice;
    /**
     * Teacher id, used to route joins, kicks and stream events to the teacher-specific paths.
     */
    private String mTeacherId;
    /**
     * Set when this student's mic connection is approved, and cleared on refusal, on disconnect,
     * or after sendUploadDevices sends one device report.
     */
    private boolean isUploadAddDevice = false;

    /**
     * Preview popup opened by screenshotsSuccess.
     */
    private ScreenShotPreviewPopWindow screenShotPreviewPopWindow;


    /**
     * Written only in onConfigurationChanged; until the first change it keeps its default 0, so
     * setTeacherVideoLayoutParams takes the portrait branch.
     */
    private int mOrientation;

    // 是否出现过无wifi状态图片
    private boolean isHasShowWifi = false;

    /**
     * Roll-call popup opened and closed by sigInUserType.
     */
    private SignInRoomPipWindow signInRoomPipWindow;

    /**
     * Slide animations for the notice panel, each built on first use and reused.
     */
    private TranslateAnimation mShowAction, mHiddenAction;
    /**
     * Parses incoming chat JSON in receiveTextMessage.
     */
    private Gson gson = new Gson();

    /**
     * Stay-time upload subscription; onDestroy unsubscribes it and clears the field.
     */
    private Subscription mUploadUserLongTimeSubscription;
    // 未获取到用户信息时暂存的聊天消息
    private Map<String, List<ChatMessageBean>> mNoUserInfoMessageMap;

    // 监听socket 断连重连进房间。 socket 全部断连不走生命周期回调
    private boolean brokenWebSockets = false;

    /**
     * Window size captured once, on the first call of setTeacherVideoLayoutParams, while both are
     * still zero; the exit dialog is sized to two thirds of it, e.g. 1080 by 1920 gives 720 by
     * 1280.
     */
    private int mapWidth, mapHeight;


    /**
     * Set when this student's own mic connection is approved, so onPublisherStateSuccess announces
     * the published camera stream only once.
     */
    private boolean mFirstLocalVideo = false;

    /**
     * Set by error() before finishing, so onDestroy skips the exit-room message for a room that
     * refused entry.
     */
    private boolean roomError = false;

    // 默认视频宽高比 1.3334
    private double mScreenRatio = 1.3334;


    /**
     * Time of the last hand raise, from DateUtils.getTimeMillis; starting at 0 lets the first
     * click pass the throttle filter.
     */
    long currentTime = 0;

    /**
     * Forwards the resume to the courseware web view so it restarts along with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (x5DocWebview != null) {
            x5DocWebview.onResume();
        }
    }

    /**
     * Forwards the pause to the courseware web view.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (x5DocWebview != null) {
            x5DocWebview.onPause();
        }
    }

    /**
     * Tears down in order: the join loop, the loading spinner, the media and SDK room, the web
     * view, the subscriptions, the exit message, the store state, then the socket service and the
     * SDK itself.
     */
    @Override
    protected void onDestroy() {
        // Stops the join loop first, so no join request goes out while the room is being torn
        // down.
        zegoLargeTool.stopSendJoinRoom();
        if (video_loading_img != null) {
            video_loading_img.clearAnimation();
        }
        DisConSocketView.getInstance().disDisposable(video_loading_img);
        // The media is released only when a helper exists: the CDN player stops, the video adapter
        // is cleared, the enter-room flag is reset and the SDK room is exited before the helper is
        // dropped.
        if (mZegoRoomLiveHelp != null) {
            zegoLargeTool.stopIjkPlyerVieo(mZegoRoomLiveHelp);
            zegoLargeTool.clearAdapterVideo();
            ZegoStore.getInstance().setEnterRoomSuccess(false);
            // The helper is still set at this point, so getRoomLiveHelp returns it and does not
            // create a new one.
            zegoLargeTool.roomHelpExit(getRoomLiveHelp());
            mZegoRoomLiveHelp = null;
        }
        if (x5DocWebview != null) {
            x5DocWebview.onWebViewStopClear();
        }
        if (mUploadUserLongTimeSubscription != null) {
            mUploadUserLongTimeSubscription.unsubscribe();
            mUploadUserLongTimeSubscription = null;
        }
        // The exit message is sent only when error() did not close the room.
        if (!roomError) {
            SendUtils.sendExitRoomMessage(mUserId);
            roomError = false;
        }
        if (mPresenter != null) {
            mPresenter.unsubscribeTasks();
        }
        // Stops the ping view's subscription and its heartbeat timer.
        ping_state_root.unSubscribe();
        ping_state_root.unStopTimeHeart();
        // Clears every shared list in ZegoStore, so a later room starts with no users, teacher or
        // verification entries left from this one.
        ZegoStore.getInstance().removeAllRoomUsers();
        ZegoStore.getInstance().removeAllConnectedUsers();
        ZegoStore.getInstance().removeTeacherUserInfo();
        ZegoStore.getInstance().clearVerifyMap();
        // The service reference is shared through a static field: listeners are removed before
        // shutdown so no callback reaches this finishing activity, and the field is cleared so the
        // next room stores its own service.
        if (Constant.wsService != null) {
            Constant.wsService.removeAllListeners();
            Constant.wsService.prepareShutdown();
            Constant.wsService = null;
        }
        // Releases the binding made in initView.
        unbindService(stWsConnection);
        // Cancels the class-end delay timer started by LiveRoomTimer.
        LiveRoomTimer.getInstance().unsubscribeClassEndDelay();
        brokenWebSockets = false;
        RoomManager.getInstance().setRoomExit(mUserId);
        // The SDK is destroyed last, after the room exit done through the helper above.
        ZegoSDK.getInstance().destroySDK();
        super.onDestroy();
    }

    // socket 监听
    private WsListener notifyListener = new WsListener() {

        // A fresh socket connection starts the repeated join request with type 0.
        @Override
        public void onSocketConnected() {
            zegoLargeTool.startSendJoinRoom(0, mCourseInfo);
        }

        // Called when the socket has reconnected; the join is resent with type 1.
        @Override
        public void webSocketDiSuccessful() {
            // 这里只能发sock 房间连接状态
            zegoLargeTool.startSendJoinRoom(1, mCourseInfo);
            // Marks the reconnect so onUserSelfJoinRoom restores the connected users rather than
            // reinitialising the web view, timers and device reports.
            brokenWebSockets = true;
        }

        // Each raw message, with its sequence id, goes to a new RoomMessageType, which parses it
        // and calls back the RoomSocketMsg methods of this activity.
        @Override
        public void handleData(String data, String sSeqID) {
            WeakReference<ZegoLargeActivity> weakReference = new WeakReference<>(ZegoLargeActivity.this);
            RoomMessageType roomMessageType = new RoomMessageType(weakReference.get());
            roomMessageType.appendData(data, sSeqID);
        }

        // Stops the join loop while the socket is disconnecting; onSocketConnected or
        // webSocketDiSuccessful restarts it.
        @Override
        public void webSocketDisIng() {
            zegoLargeTool.stopSendJoinRoom();
        }
    };

    /**
     * Builds the launch intent with the course attached; FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity Context start it.
     */
    public static Intent createIntent(Context context, CourseInfo courseInfo) {
        Intent intent = new Intent(context, ZegoLargeActivity.class);
        intent.putExtra(KEY_COURSE_INFO, courseInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Binding to WebSocketService; the pager and the socket listener are set up only once this
     * connects.
     */
    private ServiceConnection stWsConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The binder is cast to WebSocketService.ServiceBinder to get the service instance.
            WebSocketService service = ((WebSocketService.ServiceBinder) binder).getService();

            // The pager is built here rather than in initView, so initFragment must already have
            // filled fragments and titles.
            initViewpager();
            // Only the first service is stored in the shared static field; an existing reference
            // is kept.
            if (Constant.wsService == null) {
                Constant.wsService = service;
            }
            // Registering the listener starts the flow of socket events into this activity.
            service.registerListener(notifyListener);
        }

        // Losing the service ends the room: a toast is shown, the join loop stops, the
        // socket-disconnected error is recorded in RoomManager and the activity finishes.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            toastShort(getResources().getString(R.string.no_know_error));
            zegoLargeTool.stopSendJoinRoom();
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_SOCKET_DISCONNECTED);
            finish();
        }
    };

    /**
     * Off-screen page limit equals the fragment count (2), so both tabs stay loaded, which the
     * index casts in other methods rely on.
     */
    private void initViewpager() {
        viewpager.setOffscreenPageLimit(fragments.size());
        largeClassPagerAdapter = new LargeClassPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(largeClassPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    LargeClassPagerAdapter largeClassPagerAdapter;

    /**
     * SOFT_INPUT_ADJUST_NOTHING keeps the keyboard from resizing the video layout while typing in
     * chat.
     */
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return R.layout.activity_largeclass_land;
    }

    /**
     * Binds the layout views into the fields used by initView and the room callbacks.
     */
    @Override
    protected void findView() {

        rlLargeRootView = findViewById(R.id.rl_large_root_view);

        // 中间全部容器布局
        video_root = findViewById(R.id.video_root);
        no_startclass_bg = findViewById(R.id.no_startclass_bg);
        // ping状态
        ping_state_root = findViewById(R.id.ping_state_root);
        // ijk 远端视频
        max_video_root_cdn = findViewById(R.id.max_video_root_cdn);
        // sdk 远端视频
        max_video_root_SDK = findViewById(R.id.max_video_root_sdk);
        fl_group_video_view = findViewById(R.id.fl_group_video_view);

        // 底部布局
        tabLayout = findViewById(R.id.tabLayout);
        // 人员总数布局（人员列表）
        person_num = findViewById(R.id.person_num);

        viewpager = findViewById(R.id.viewpager);

        // 无视频
        no_class_root = findViewById(R.id.no_class_root);
        // 老师下课时候封面
        no_teacher_class = findViewById(R.id.no_teacher_class);

        recyclerViewOtherVideo = findViewById(R.id.recycler_view_other_video);

        // 老师端显示的文字
        no_startclass_tv = findViewById(R.id.no_startclass_tv);
        // 远端文字课件
        x5DocWebview = findViewById(R.id.doc_webview);
        mFlFullVideoLayout = findViewById(R.id.fl_full_video_layout);
        mRlFullScreenLayout = findViewById(R.id.rl_full_screen_layout);

        // 全屏时退出全屏
        to_invisible_bt = findViewById(R.id.to_invisible_bt);

        // 公告
        largeclass_notice_img = findViewById(R.id.largeclass_notice_img);
        large_mbtv_notice_num = findViewById(R.id.iv_ring_background);
        land_image_view_share = findViewById(R.id.land_image_view_share);

        // 举手
        largeclass_lm_img = findViewById(R.id.largeclass_lm_img);
        // 公告弹窗
        notice_root = findViewById(R.id.notice_root);
        notice_tv = findViewById(R.id.notice_tv);
        notice_close_img = findViewById(R.id.notice_close_img);
        // 视频加载进度
        video_loading_img = findViewById(R.id.video_loading_img);

        // 底部退出
        live_close = findViewById(R.id.live_close);
        // 视频放大
        mIvVideoZoom = findViewById(R.id.iv_video_zoom);

        ivLargeLoadWebView = findViewById(R.id.iv_large_load_web_view);
        ivLargeDownloadWebView = findViewById(R.id.iv_large_download_web_view);

    }

    /**
     * Initialises the Zego SDK and TTTSDK, the presenters and popups, reads the course, creates
     * the tool, applies default layout and notice state, builds the fragments, then binds the
     * socket service and registers the click listeners.
     */
    @Override
    protected void initView() {
        ZegoSDK.getInstance().initZegoSDK(getApplication(), this);
        TTTSDK.init(getApplicationContext(), GlobalParams.getInstance().getAppId());
        mPresenter = new RoomPresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);

        signInRoomPipWindow = new SignInRoomPipWindow(this, this, this);
        screenShotPreviewPopWindow = new ScreenShotPreviewPopWindow(this, this, this);

        // Registers this activity as the UI callback for ScreenshotsUtils uploads.
        ScreenshotsUtils.getInstance().setmUploadFileUI(this);


        mCourseInfo = (CourseInfo) getIntent().getParcelableExtra(KEY_COURSE_INFO);
        // Own user id comes from GlobalParams rather than from the course.
        mUserId = GlobalParams.getInstance().getUID();

        // The tool is created once and given the room helper, the other-video list and this
        // activity as its callback.
        if (zegoLargeTool == null) {
            zegoLargeTool = new ZegoLargeTool(ZegoLargeActivity.this,
                    getRoomLiveHelp(),
                    recyclerViewOtherVideo,
                    this);
        }

        mTeacherId = mCourseInfo.getTeacherId();
        mNotice = mCourseInfo.getNotice();

        if (mCourseInfo != null) {
            // A share switch of 0 hides the share button; any other value shows it.
            if (mCourseInfo.getConfig().getSwitchShare() == 0) {
                land_image_view_share.setVisibility(View.GONE);
            } else {
                land_image_view_share.setVisibility(View.VISIBLE);
            }
        }

        // Starts with the normal mode and the default 1.3334 ratio until the join response gives
        // the real mode and ratio.
        setTeacherVideoLayoutParams(RoomSharedStatus.getModeNormal(), 1.3334);

        // Shows the notice red dot only when a notice exists; opening the notice hides it again.
        if (!TextUtils.isEmpty(mNotice)) {
            large_mbtv_notice_num.setVisibility(View.VISIBLE);
        } else {
            large_mbtv_notice_num.setVisibility(View.GONE);
        }

        // Places the ping status bar under the status bar and hands it the course.
        StatusBarUtil.setTitleRelativeLayoutBar(this, ping_state_root);
        ping_state_root.setData(this, mCourseInfo);

        // Fragments must exist before the bind below, because onServiceConnected builds the pager
        // from them.
        initFragment();
        // 绑定 socket 服务，把监听传给服务
        Intent serviceIntent = WebSocketService.createIntent(this);
        // BIND_AUTO_CREATE starts the service if needed; the result arrives in stWsConnection.
        bindService(serviceIntent, stWsConnection, Context.BIND_AUTO_CREATE);

        initListener();

        // Lets courseware JavaScript call back into this activity through
        // JsAndroidChangeInterface.
        if (x5DocWebview != null) {
            // 设置js 交互
            x5DocWebview.setJavascriptInterface(this);
        }

        // 重新刷新
        RxView.clicks(ivLargeLoadWebView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(v -> x5DocWebview.localReload());

        // 下载课件
        RxView.clicks(ivLargeDownloadWebView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(v -> zegoLargeTool.screenshotsView(x5DocWebview));
    }

    /**
     * Builds the chat tab (index 0) and the courseware tab (index 1) with their titles; the
     * courseware fragment is also handed to the tool, which updates it.
     */
    private void initFragment() {
        fragments = new ArrayList<>();

        String roomId = GlobalParams.getInstance().getRoomId();
        String uid = GlobalParams.getInstance().getUID();

        ChatFragment chatFragment = new ChatFragment();
        // Chat needs the room id and own uid from GlobalParams.
        chatFragment.setDate(roomId, uid);
        fragments.add(chatFragment);

        ZegoCourseWareFragment courseWareFragment = new ZegoCourseWareFragment();
        //给课件fragment赋值
        courseWareFragment.setDate(this);
        // The tool keeps its own reference to the courseware fragment for its later updates.
        zegoLargeTool.setCoursewareFragment(courseWareFragment);
        fragments.add(courseWareFragment);

        //添加标题数据
        titles = new ArrayList<>();
        // Titles line up with the fragments by index: chat first, then courseware.
        titles.add("聊天");
        titles.add("课件");
    }

    /**
     * Lazily creates the room helper, so callers after onDestroy or courseLeave get a fresh
     * instance when the field is null.
     */
    private ZegoRoomLiveHelp getRoomLiveHelp() {
        if (mZegoRoomLiveHelp == null) {
            mZegoRoomLiveHelp = new ZegoRoomLiveHelp(ZegoLargeActivity.this);
        }
        return mZegoRoomLiveHelp;
    }

    /**
     * 公告弹窗
     */
    private void roomNoticePopWindow() {

        // The show animation slides the panel in from one full width to the left over 100 ms and
        // is built only once.
        if (mShowAction == null) {
            mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);

            mShowAction.setDuration(100);
        }
        // The slide starts on the panel before it is made visible.
        notice_root.startAnimation(mShowAction);
        notice_root.setVisibility(View.VISIBLE);

        // With no notice, a placeholder text is shown after the notice prefix.
        notice_tv.setText(String.format("公告:%s",
                TextUtils.isEmpty(mNotice) ? "暂无公告" : mNotice));
    }

    /**
     * 显示全屏布局
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void showFullScreenLayout(boolean isWebView) {
        // Remembers which content went fullscreen so hiddenFullScreenLayout restores the same one.
        mIsWebView = isWebView;
        mRlFullScreenLayout.setVisibility(View.VISIBLE);

        // Forces landscape; onConfigurationChanged then records the orientation and shows the
        // fullscreen root.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Web view mode shows the courseware with its reload and download buttons; video mode
        // hides them and uses the fullscreen video holder.
        if (mIsWebView) {
            x5DocWebview.setVisibility(View.VISIBLE);
            ivLargeLoadWebView.setVisibility(View.VISIBLE);
            ivLargeDownloadWebView.setVisibility(View.VISIBLE);
            mFlFullVideoLayout.setVisibility(View.GONE);
        } else {
            x5DocWebview.setVisibility(View.GONE);
            ivLargeLoadWebView.setVisibility(View.GONE);
            ivLargeDownloadWebView.setVisibility(View.GONE);
            // Moves the group video into the fullscreen holder, then sizes it for the current
            // video mode and mScreenRatio.
            zegoLargeTool.landscapeVideoView(fl_group_video_view, mFlFullVideoLayout);
            zegoLargeTool.setLandscapeVideoViewSize(RoomSharedStatus.getModeVideo(), mScreenRatio, ping_state_root, mFlFullVideoLayout, this);
            mFlFullVideoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏全屏布局
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void hiddenFullScreenLayout() {

        // Forces portrait, which makes onConfigurationChanged hide the fullscreen root.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mRlFullScreenLayout.setVisibility(View.GONE);

        // After courseware fullscreen, the buttons stay visible and the video holder is emptied
        // and hidden.
        if (mIsWebView) {
            x5DocWebview.setVisibility(View.VISIBLE);
            ivLargeLoadWebView.setVisibility(View.VISIBLE);
            ivLargeDownloadWebView.setVisibility(View.VISIBLE);
            mFlFullVideoLayout.removeAllViews();
            mFlFullVideoLayout.setVisibility(View.GONE);
        } else {
            x5DocWebview.setVisibility(View.GONE);
            ivLargeLoadWebView.setVisibility(View.GONE);
            ivLargeDownloadWebView.setVisibility(View.GONE);
            // After video fullscreen, the video moves back to the portrait holder and is resized
            // for the current mode and ratio.
            zegoLargeTool.portraitVideoView(fl_group_video_view, mFlFullVideoLayout);
            zegoLargeTool.setPortraitVideoViewSize(RoomSharedStatus.getModeVideo(), mScreenRatio, fl_group_video_view, this);
            mFlFullVideoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 自己进入房间成功的回调
     */
    @Override
    public void onUserSelfJoinRoom(JoinResDataBean dataBean, double screenRatio, List<UserInfo> roomUsers, List<UserInfo> connectedUsers) {
        // Join reply handler: stops the join loop, applies class state, layout and mute, restores
        // or initialises state depending on brokenWebSockets, fills the user lists, then starts or
        // ends the class UI.
        LogAarUtil.v(LOG_TAG, " onUserSelfJoinRoom ");
        // The join loop keeps resending until this reply arrives.
        zegoLargeTool.stopSendJoinRoom();

        setClassOn(dataBean.getData().isClassOn());
        // Applies the mode and ratio from the join reply, replacing the default set in initView.
        setTeacherVideoLayoutParams(dataBean.getData().getMode(), screenRatio);

        // 自己全体禁言
        if (dataBean.getData().isChatAllBanned()) {
            // A room-wide chat ban applies to this student as if banned individually.
            setUserSpeak(mUserId, true);
        }

        // After a socket reconnect with the class running, only the connected users are restored;
        // the web view, timers and reports from the first join are not restarted.
        if (brokenWebSockets && isClassOn()) {
            zegoLargeTool.largeBrokenWebConnectList(connectedUsers, this);
        } else {
            // First join, or class not running: starts the ping timer, loads the courseware web
            // view and starts the stay-time and device-config uploads.
            ping_state_root.startTimerAndSetState();
            zegoLargeTool.initWebView(x5DocWebview, ping_state_root);

            startUploadUserLongTime(mPresenter);
            sendUploadDevicesConfig(mPresenter);
        }

        // Fills ZegoStore with room and connected users and the count, then lets the tool apply
        // the join data to multimedia.
        zegoLargeTool.onUserListJoinRoom(roomUsers, dataBean.getData().getUserNum(), connectedUsers);
        zegoLargeTool.multimediaJoinClass(dataBean);

        // The count shown is the server's user number from the reply.
        person_num.setText("人员(" + dataBean.getData().getUserNum() + ")");

        // Runs the full start or end UI so the screen matches the state reported at join.
        if (isClassOn()) {
            courseStart("");
        } else {
            courseLeave("");
        }

        // Heartbeat starts on every join, including after a reconnect.
        ping_state_root.startTimeHeart();
        ping_state_root.setClassOn(isClassOn());

        // 设置倒计时并启动定时器
        LiveRoomTimer.getInstance().extendClassTime(mCourseInfo, this);
    }


    /**
     * 消息通知-开播
     */
    @Override
    public void courseStart(String courseId) {
        // Marks the class on, shows the zoom button, hides the not-started art, tells the
        // courseware tab courseware is available, then picks the video to show.
        setClassOn(true);
        mIvVideoZoom.setVisibility(View.VISIBLE);
        no_startclass_bg.setVisibility(View.GONE);
        no_startclass_tv.setVisibility(View.GONE);

        // Index 1 is the courseware fragment, per initFragment.
        ZegoCourseWareFragment courseWareFragment = (ZegoCourseWareFragment) fragments.get(1);
        courseWareFragment.switchNoCourseware(false);
        ping_state_root.setClassOn(isClassOn());

        showVideo();
    }

    /**
     * 消息通知-下课
     */
    @Override
    public void courseLeave(String courseId) {
        // Marks the class off and removes all live media: leaves fullscreen, stops the loader,
        // clears the connected users and both video holders, shows the not-started notice, then
        // stops CDN and SDK playback.
        setClassOn(false);
        mIvVideoZoom.setVisibility(View.GONE);

        ZegoCourseWareFragment courseWareFragment = (ZegoCourseWareFragment) fragments.get(1);
        courseWareFragment.switchNoCourseware(true);

        // A visible fullscreen root means fullscreen is active; it is left first so the teardown
        // below works on the portrait layout.
        if (mRlFullScreenLayout.getVisibility() == View.VISIBLE) {
            hiddenFullScreenLayout();
        }
        //下课了
        ping_state_root.setClassOn(isClassOn());

        DisConSocketView.getInstance().stopLoadingImg(video_loading_img);

        // Connected users go back to the plain user list, since nobody stays on mic after class.
        ZegoStore.getInstance().removeAllConnectUserToUserList();
        max_video_root_SDK.removeAllViews();
        max_video_root_cdn.removeAllViews();


        no_class_root.setVisibility(View.VISIBLE);
        no_teacher_class.setVisibility(View.GONE);

        // Type 1 is the not-started state; see noticeState.
        noticeState(1);

        // Removes media, stops the CDN player, removes this student's own video, exits the SDK
        // room, then clears the stored video layout map.
        zegoLargeTool.removeMedia();
        zegoLargeTool.stopIjkPlyerVieo(getRoomLiveHelp());
        zegoLargeTool.removeVideoView(mUserId);
        zegoLargeTool.roomHelpExit(getRoomLiveHelp());
        ZegoStore.getInstance().getVideoRoomLayoutMapList().clear();
    }

    /**
     * 销毁退出程序对话框
     */
    private void exitRoomDialog() {
        // Confirmation dialog for leaving: onCancelClick reports the early leave through the
        // presenter and finishes, while onCommitClick only dismisses.
        final MessageDialog messageDialog = new MessageDialog(ZegoLargeActivity.this);
        // Sized from the window size captured in setTeacherVideoLayoutParams: two thirds of each
        // side.
        messageDialog.setHeight(mapHeight * 2 / 3);
        messageDialog.setWidth(mapWidth * 2 / 3);
        messageDialog.setHint(R.string.room_prompt_message);
        messageDialog.setContent(R.string.exit_room_dialog);
        messageDialog.setLeftButton(R.string.confirm);
        messageDialog.setRightButton(R.string.cancle);
        messageDialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancelClick(MessageDialog dialog) {
                // The early-leave reason text is sent with the stay-time report before the
                // activity closes.
                sendUploadUserLongTime(getResources().getString(R.string.live_early_refund), mPresenter);
                if (messageDialog.isShowing()) {
                    messageDialog.dismiss();
                }
                ZegoLargeActivity.this.finish();
            }

            @Override
            public void onCommitClick(MessageDialog dialog) {
                if (messageDialog.isShowing()) {
                    messageDialog.dismiss();
                }
            }
        });
        messageDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the image picker result; only a result carrying a Uri is handled.
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片的请求
        if (requestCode == 2 && null != data && data.getData() != null) {
            //阿里云oss上传
            Uri my_uri = data.getData();
            // The picked image is uploaded by the tool; the resulting URL is then sent as a chat
            // image by sendImgMessage.
            if (my_uri != null) {
                //上传图片文件
                zegoLargeTool.sendUploadOSSImage(this, my_uri, mPresenter);
            }
        }
    }

    /**
     * 状态类型 0=老师不在 1=未开课 2=非WIFI网络
     *
     * @param type
     */
    private void noticeState(int type) {
        // Maps the state type to the cover: 0 shows the teacher-absent image, 1 the not-started
        // art and text, and 2 the non-WiFi art and text; any other value changes nothing.
        LogAarUtil.e(LOG_TAG, "noticeState = " + type);
        switch (type) {
            case 0:
                no_class_root.setVisibility(View.VISIBLE);
                no_teacher_class.setVisibility(View.VISIBLE);

                // Loads the teacher-absent cover from the network, with the not-started drawable
                // as both placeholder and error image.
                Glide.with(this)
                        .load("http://res.example/res/tpl/default/img/jiaoyu.png")
                        .error(R.drawable.bg_not_started_1080)
                        .placeholder(R.drawable.bg_not_started_1080)
                        .into(no_teacher_class);

                no_startclass_tv.setVisibility(View.GONE);
                no_startclass_bg.setVisibility(View.GONE);
                break;
            // Not started: hides the teacher cover and shows the not-started image and text on the
            // not-started background.
            case 1:
                no_class_root.setVisibility(View.VISIBLE);
                no_teacher_class.setVisibility(View.GONE);

                no_class_root.setBackgroundResource(R.drawable.bg_not_started_1080);
                no_startclass_tv.setVisibility(View.VISIBLE);
                no_startclass_bg.setVisibility(View.VISIBLE);
                no_startclass_bg.setImageResource(R.drawable.no_start_class_img);
                no_startclass_tv.setText(getString(R.string.large_no_class));
                break;
            // Non-WiFi: same layout as case 1 but with the WiFi image and tip; tapping that tip
            // goes through the filter in initListener to showVideo.
            case 2:
                no_class_root.setVisibility(View.VISIBLE);
                no_teacher_class.setVisibility(View.GONE);


                no_class_root.setBackgroundResource(R.drawable.bg_not_started_1080);
                no_startclass_tv.setVisibility(View.VISIBLE);
                no_startclass_bg.setVisibility(View.VISIBLE);
                no_startclass_bg.setImageResource(R.drawable.largeclass_no_wifi_network_img);
                no_startclass_tv.setText(getString(R.string.no_use_wifi_tip));

                // Recorded so the WiFi tip is shown at most once; netChange and enterRoomSuccess
                // check this flag.
                isHasShowWifi = true;
                break;
            default:
                break;
        }
    }

    /**
     * 消息通知-文本消息
     */
    @Override
    public void receiveTextMessage(String message) {
        // Parses the socket JSON into BaseData of ChatMessageBean through a Gson TypeToken.
        BaseData<ChatMessageBean> baseData = gson.fromJson(message, new TypeToken<BaseData<ChatMessageBean>>() {
        }.getType());

        // Messages from unknown senders are held back by checkUserInfoExisted and delivered later
        // by getUserInfo.
        if (checkUserInfoExisted(baseData.getData().getUserId(), baseData.getData())) {
            // 发送消息
            ChatFragment chatFragment = (ChatFragment) fragments.get(0);
            chatFragment.addMessage(baseData.getData());
        }
    }

    /**
     * A sender is known if found in the room users, as the teacher, or in the connected users;
     * otherwise the message is queued under its user id, a user-info request is sent, and false is
     * returned.
     */
    private boolean checkUserInfoExisted(String userId, ChatMessageBean messageBean) {
        if (ZegoStore.getInstance().findUserById(userId) == null
                && (ZegoStore.getInstance().getTeacherUserInfo() == null
                || !ZegoStore.getInstance().getTeacherUserInfo().getId().equals(userId))
                && ZegoStore.getInstance().findConnectedUserById(userId) == null) {
            if (mNoUserInfoMessageMap == null) {
                // The queue map is created on first use.
                mNoUserInfoMessageMap = new HashMap<>(10);
            }
            // Several messages from the same unknown user share one list, e.g. two messages from
            // user A before their info arrives are stored as [m1, m2] and then delivered together.
            if (mNoUserInfoMessageMap.containsKey(userId)) {
                mNoUserInfoMessageMap.get(userId).add(messageBean);
            } else {
                List<ChatMessageBean> messageBeanList = new ArrayList<>(100);
                messageBeanList.add(messageBean);
                mNoUserInfoMessageMap.put(userId, messageBeanList);
            }
            // The info request is sent for every held message, including repeats for a user
            // already waiting.
            SendUtils.sendGetUserInfo(userId);
            return false;
        }
        return true;
    }

    /**
     * 消息通知-新用户进入教室
     */
    @Override
    public void onMemberJoinRoom(UserInfo info) {
        // New members are sorted into teacher, assistant, connected or room user by addUserInfo.
        LogAarUtil.i(LOG_TAG, " onMemberJoinRoom : " + info.toString());
        addUserInfo(info);
    }

    /**
     * Classifies a user in order: teacher id first, then a non-empty assistant id, then the
     * connected state, otherwise an ordinary room user; the shown count is refreshed after.
     */
    private void addUserInfo(UserInfo info) {
        String assistantId = GlobalParams.getInstance().getAssistantId();
        if (mTeacherId.equals(info.getId())) {
            ZegoStore.getInstance().setTeacherUserInfo(info);
        } else if (!TextUtils.isEmpty(assistantId) && assistantId.equals(info.getId())) {
            ZegoStore.getInstance().setAssistantUserInfo(info);
        } else if (RoomSharedStatus.getStateConnected().equals(info.getState())) {
            // A connected user is added and counted only if not already in the connected list, so
            // a repeated join does not raise the count.
            if (ZegoStore.getInstance().findConnectedUserById(info.getId()) == null) {
                ZegoStore.getInstance().addConnectedUser(info);
                ZegoStore.getInstance().addUserNum();
            }
        } else {
            ZegoStore.getInstance().addRoomZegoUser(info);
        }

        // Count text read back from ZegoStore after the change.
        person_num.setText("人员(" + ZegoStore.getInstance().getUserNum() + ")");
    }

    /**
     * 消息通知-踢出教室
     */
    @Override
    public void kickOutRoom(String userId) {

        // Kicks go to onUserKickOutRoom.
        onUserKickOutRoom(userId);
    }

    /**
     * Three cases: this student is reported and sent to the kicked-out state screen; the teacher
     * is cleared and the video reset; anyone else is removed from the lists and the count
     * refreshed.
     */
    private void onUserKickOutRoom(String userId) {
        LogAarUtil.i(LOG_TAG, " onUserKickOutRoom  : " + userId);
        // The exit type is set in ZegoStore before any branch runs.
        ZegoStore.getInstance().setUserExitSocketType(userId);
        if (mUserId.equals(userId)) {
            // The kicked reason is reported with the stay-time upload before the state screen
            // opens.
            sendUploadUserLongTime(getResources().getString(R.string.live_being_kicked), mPresenter);
            zegoLargeTool.startClassStateActivity(ZegoLargeActivity.this, LargeClassStateActivity.KICK_OUT, true);
        } else if (mTeacherId.equals(userId)) {

            // With the teacher gone, the layout returns to the normal mode at the default ratio.
            ZegoStore.getInstance().removeTeacherUserInfo();

            // 恢复默认视频布局
            setTeacherVideoLayoutParams(RoomSharedStatus.getModeNormal(), 1.3334);
            // 全屏状态下老师退出，退出全屏
            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                hiddenFullScreenLayout();
            }


            zegoLargeTool.removeMedia();
            teacherRomeVideoView();
        } else {
            // Ordinary users are removed by the tool, which also changes the count shown next.
            zegoLargeTool.onUserExitRoom(userId);
            person_num.setText("人员(" + ZegoStore.getInstance().getUserNum() + ")");
        }
    }

    /**
     * Clears teacher video: with no connected users all playback stops and the absent or
     * not-started notice shows; otherwise only the teacher's view is removed so other connected
     * videos keep playing.
     */
    public void teacherRomeVideoView() {
        // 停老师的视频

        List<UserInfo> connectedUserList = ZegoStore.getInstance().getConnectedUserList();
        String teacherUserInfo = GlobalParams.getInstance().getTeacherId();
        if (connectedUserList != null) {
            // An empty connected list means nobody else is on video, so both holders are emptied
            // and the SDK room is exited if it was entered.
            if (connectedUserList.size() == 0) {

                max_video_root_cdn.removeAllViews();
                max_video_root_SDK.removeAllViews();
                zegoLargeTool.stopIjkPlyerVieo(getRoomLiveHelp());
                if (ZegoStore.getInstance().isEnterRoomSuccess()) {
                    zegoLargeTool.roomHelpExit(getRoomLiveHelp());
                }

                // Class running shows type 0 (teacher absent), otherwise type 1 (not started).
                if (isClassOn()) {
                    noticeState(0);
                } else {
                    noticeState(1);
                }
            } else {
                // The teacher id here comes from GlobalParams, not mTeacherId; an empty id skips
                // the removal.
                if (!TextUtils.isEmpty(teacherUserInfo)) {
                    zegoLargeTool.removeVideoView(teacherUserInfo);
                }
                max_video_root_SDK.removeAllViews();
            }
        }
    }

    /**
     * The first rendered frame of a stream removes that stream's placeholder layout from both
     * holders and stops the loading spinner.
     */
    @Override
    public void onFirstRemoteVideoFrame(String streamId) {
        //当前流播放成功了，要把流对应的内容包括图片移除
        zegoLargeTool.removeCDNVideoLayout(streamId, max_video_root_SDK, max_video_root_cdn);

        DisConSocketView.getInstance().stopLoadingImg(video_loading_img);
    }

    /**
     * Opens the teacher through the CDN player, with the spinner, only when the tool reports no
     * SDK video for the room.
     */
    private void setupTeacherVideo() {

        no_class_root.setVisibility(View.GONE);

        if (zegoLargeTool.disRoomOfSDKVideo() == null) {
            DisConSocketView.getInstance().startLoadingImg(getApplicationContext(), video_loading_img);
            zegoLargeTool.openTeacherCDNVideo(getRoomLiveHelp(), getApplicationContext(), mCourseInfo, max_video_root_cdn);
        }
    }

    /**
     * With the class on, no connected users and no teacher info, type 0 is shown and the SDK
     * holder cleared; otherwise the teacher video is set up. With the class off, type 1 is shown.
     */
    private void showVideo() {
        if (isClassOn()) {
            List<UserInfo> connectedUserList = ZegoStore.getInstance().getConnectedUserList();
            UserInfo teacherUserInfo = ZegoStore.getInstance().getTeacherUserInfo();
            if (connectedUserList != null && connectedUserList.size() == 0 && teacherUserInfo == null) {
                max_video_root_SDK.removeAllViews();
                noticeState(0);
            } else {
                setupTeacherVideo();
            }
        } else {
            noticeState(1);
        }
    }

    /**
     * 开始连麦状态
     */
    @Override
    public void agreeConnectMic(String userId) {
        // Mic approval counts only while the class is on; the user is moved into the connected
        // list.
        LogAarUtil.e(LOG_TAG, "agreeConnectMic userId =" + userId);
        if (isClassOn()) {
            ZegoStore.getInstance().addUserToConnectList(userId);
            // For this student, the first-publish flag and the device-report flag are set, then
            // the tool connects the SDK room for publishing.
            if (userId.equals(mUserId)) {
                mFirstLocalVideo = true;
                isUploadAddDevice = true;

                // 学生端第一次连麦
                zegoLargeTool.setRoomConnect(getRoomLiveHelp());
            }
        }
    }

    /**
     * 断开连麦
     *
     * @param userId
     */
    @Override
    public void disConnectMic(String userId) {
        // Removes the user's view and moves them back to the room list, only while the class is
        // on.
        LogAarUtil.d(LOG_TAG, "interruptMic userId = " + userId);

        if (isClassOn()) {
            zegoLargeTool.removeVideoView(userId);
            ZegoStore.getInstance().removeConnectUserToUserList(userId);
            if (userId.equals(mUserId)) {
                isUploadAddDevice = false;
                // This student's own disconnect recomputes which teacher video to show.
                showVideo();
            }
        }
    }

    /**
     * Only status code 2 triggers the non-WiFi tip; -1, 0 and 1 do nothing here.
     */
    @Override
    public void netChange(String netType, int netStatusCode) {
        super.netChange(netType, netStatusCode);
        LogAarUtil.i(LOG_TAG, "netChange = " + netStatusCode);
        switch (netStatusCode) {
            case -1:
                break;
            case 0:
            case 1:
                break;
            case 2:
                // The tip shows only off WiFi and only if it has not been shown before.
                if (Networks.getNetWorkState(ZegoLargeActivity.this) != Networks.NETWORK_WIFI && !isHasShowWifi) {
                    noticeState(2);
                }
                break;
        }
    }

    /**
     * SDK room entered: records success in ZegoStore and RoomManager, then shows the notice or
     * starts own video based on class and teacher state.
     */
    @Override
    public void enterRoomSuccess() {
        LogAarUtil.e(LOG_TAG, "enterRoomSuccess");

        ZegoStore.getInstance().setEnterRoomSuccess(true);
        // 进入教室成功
        RoomManager.getInstance().setRoomEnterSuccess(mUserId);

        if (isClassOn()) {
            if (ZegoStore.getInstance().getTeacherUserInfo() != null) {
                if (Networks.getNetWorkState(ZegoLargeActivity.this) != Networks.NETWORK_WIFI && !isHasShowWifi) {
                    noticeState(2);
                }
                // With the class on and the teacher known, this student's own video starts, after
                // the possible WiFi tip.
                zegoLargeTool.startUserSelfVideo();
            } else {
                noticeState(0);
            }
        } else {
            noticeState(1);
        }
    }

    /**
     * Failure only resets the flag, so later code does not exit a room that was never entered.
     */
    @Override
    public void enterRoomFail(int errorCode) {
        LogAarUtil.d(LOG_TAG, "enterRoomFail = " + errorCode);
        ZegoStore.getInstance().setEnterRoomSuccess(false);
    }

    /**
     * Each SDK user that leaves is removed by the tool using its userID as a string.
     */
    @Override
    public void onMemberZeGoExit(String roomID, ArrayList<ZegoUser> userList) {
        for (int i = 0; i < userList.size(); i++) {
            String userID = userList.get(i).userID;
            LogAarUtil.d(LOG_TAG, "onMemberExit userid = " + userID);

            zegoLargeTool.removeUser(String.valueOf(userID));
        }
    }

    @Override
    public void onMemberZeGoEnter(String roomID, ArrayList<ZegoUser> userList) {

    }

    /**
     * Each stream in the update goes to the tool with the class state, the owner id, the stream id
     * and whether it opened.
     */
    @Override
    public void onRoomStreamEnter(String roomID, ArrayList<ZegoStream> streamList, boolean open) {
        for (int i = 0; i < streamList.size(); i++) {
            ZegoStream stream = streamList.get(i);
            String streamID = stream.streamID;
            ZegoUser zegoUser = stream.user;
            LogAarUtil.d(LOG_TAG, " onRoomStreamEnter uid : " + zegoUser.userID + " streamID : " + streamID + " enabled : " + open);

            // 打开了视频
            zegoLargeTool.onUserEnableVideoView(isClassOn(), zegoUser.userID, streamID, open);
        }
    }

    /**
     * The first successful publish after own mic approval is announced over the socket as a camera
     * stream, and the tool starts the teacher's remote video; the flag is then cleared so later
     * publishes are not announced again.
     */
    @Override
    public void onPublisherStateSuccess(String streamID) {
        if (mFirstLocalVideo) {
            SendUtils.streamOpened(mUserId, mCourseInfo.getClass_id(), streamID, "camera");

            GlobalParams.getInstance().getTeacherId();

            zegoLargeTool.onStartTeacherRemoteVideo(getApplicationContext());
            mFirstLocalVideo = false;
        }
    }

    /**
     * Only a refusal for this student shows the toast and cancels the pending device report.
     */
    @Override
    public void refuseConnectMic(String userId) {
        if (mUserId.equals(userId)) {
            toastShort(R.string.refuse_connect_mic);
            isUploadAddDevice = false;
        }
    }

    /**
     * Back opens the exit dialog instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        exitRoomDialog();
    }

    /**
     * 收到禁言
     */
    @Override
    public void forbidUserSpeak(String userId) {
        // A ban for one user; only this student's own id changes the chat, see setUserSpeak.
        setUserSpeak(userId, true);
    }

    /**
     * 收到取消禁言
     */
    @Override
    public void allowUserSpeak(String userId) {
        setUserSpeak(userId, false);
    }

    /**
     * 收到全体禁言通知
     */
    @Override
    public void forbidAllSpeak() {
        // Room-wide ban and unban are applied as this student's own ban state.
        setUserSpeak(mUserId, true);
    }

    /**
     * 收到取消全体禁言通知
     */
    @Override
    public void allowAllSpeak() {
        setUserSpeak(mUserId, false);
    }

    /**
     * Only events for this student's own id do anything: true shows the banned toast and disables
     * chat input, false re-enables it without a toast.
     */
    private void setUserSpeak(String userId, boolean isSpeak) {
        if (mUserId.equals(userId)) {
            if (isSpeak) {
                toastShort(R.string.live_banned);
            }
            //fragment 禁言
            ChatFragment chatFragment = (ChatFragment) fragments.get(0);
            chatFragment.setmBanned(isSpeak);
        }
    }

    /**
     * 收到禁麦，解除禁麦通知
     */
    @Override
    public void audioStatusChanged(String userid, boolean closed) {
        // This student's own mic is opened or closed through the room helper; for others only the
        // stored user's flag changes, and an unknown id is ignored.
        if (mUserId.equals(userid)) {
            getRoomLiveHelp().controlLocalAudio(closed);
        } else {
            UserInfo user = ZegoStore.getInstance().findUserById(userid);
            if (user != null) {
                user.setMicClosed(closed);
            }
        }
    }


    /**
     * 切换视频模式通知
     */
    @Override
    public void modeChangeReq(String mode, double screenRatio) {
        // Mode change applies the new mode and ratio to the teacher video layout.
        setTeacherVideoLayoutParams(mode, screenRatio);
    }

    /**
     * 错误通知
     */
    @Override
    public void error(int errcode) {
        // Code 104 (room full) and 105 (already in the room) record their error in RoomManager,
        // set roomError so onDestroy sends no exit message, and close; other codes are only
        // logged.
        if (errcode == 104) {
            toastShort(getResources().getString(R.string.room_person_full));
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_ENTER_ROOM_NUMBER_FULL);
            roomError = true;
            finish();
        } else if (errcode == 105) {
            toastShort(getResources().getString(R.string.already_in_the_classroom));
            RoomManager.getInstance().setError(2105);
            roomError = true;
            finish();
        } else {
            LogAarUtil.d(LOG_TAG, "RoomSocketMsg errorCode = " + errcode);
        }
    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
        // Registers the user, then delivers any chat held back for them through
        // checkUserInfoExisted; remove both returns the list and clears the queue entry.
        addUserInfo(userInfo);
        if (mNoUserInfoMessageMap != null && mNoUserInfoMessageMap.containsKey(userInfo.getId())) {
            ChatFragment chatFragment = (ChatFragment) fragments.get(0);
            chatFragment.addAllMessage(mNoUserInfoMessageMap.remove(userInfo.getId()));
        }
    }

    /**
     * 流开通知
     */
    @Override
    public void streamOpened(StreamSwitchBean bean) {
        // Records the opened stream per user, media id and type in the tool before deciding what
        // to show.
        zegoLargeTool.addSockUserMap(bean.getUserId(), bean.getMediaId(), bean.getType(), true);

        // A teacher camera reevaluates the main video; another user's camera opens only when an
        // SDK video exists for the room, otherwise it is not shown.
        if ("camera".equals(bean.getType())) {
            if (bean.getUserId().equals(mTeacherId)) {

                showVideo();
            } else {
                if (zegoLargeTool.disRoomOfSDKVideo() != null) {
                    zegoLargeTool.openOtherUserVideo(bean.getUserId(), bean.getMediaId());
                }
            }
        } else {
            // A non-camera stream from the teacher leaves fullscreen first, checked from the
            // current resource configuration, and then goes to the tool's multimedia handling.
            if (bean.getUserId().equals(mTeacherId)) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hiddenFullScreenLayout();
                }
                zegoLargeTool.multimediaSock(bean);
            }
        }
    }

    /**
     * 流关通知
     */
    @Override
    public void streamClosed(StreamSwitchBean bean) {
        // Closing records the stream as off, then lets the tool stop the matching media.
        zegoLargeTool.addSockUserMap(bean.getUserId(), bean.getMediaId(), bean.getType(), false);
        zegoLargeTool.mediaSockStop(bean);
    }

    @Override
    public void videoStatusChanged(String userid, boolean closed) {

    }

    /**
     * 开关视频放大通知
     */
    @Override
    public void mediaVideoZoom(String userId, boolean zoom) {

    }

    @Override
    public void statisicsAnswer(String data) {

    }

    /**
     * 开启答题器
     */
    @Override
    public void statrAnswer(String options, String correctAnswer, String state, String selectorUserId) {

    }

    @Override
    public void whiteboardAccess(String data) {
    }

    @Override
    public void cancelWhiteboardAccess(String data) {

    }

    @Override
    public void roomPersonnelList(String data) {

    }

    @Override
    public void rebootRoomExit(boolean refresh) {

    }

    @Override
    public void roomDocConect(String data) {

    }

    @Override
    public void endCourse() {

    }

    @Override
    public void safflowerCountReq(String userId, int count) {

    }

    @Override
    public void trophyAward(String userId, int count) {

    }


    @Override
    public void updateServiceNum(String num) {
        // An empty count is ignored, and a count equal to the stored one leaves the text as it is;
        // e.g. stored 12 and "15" shows 15, while "12" changes nothing.
        if (TextUtils.isEmpty(num)) return;
        int userNum = ZegoStore.getInstance().getUserNum();
        int aNum = Integer.parseInt(num);
        if (userNum == aNum) {
            return;
        }
        person_num.setText("人员(" + aNum + ")");
    }

    /**
     * 老师点名
     */
    @Override
    public void sigInUserType(String id, boolean isCalling) {
        // The roll-call id is stored first, since signInUserSuccess later reads it back from
        // GlobalParams.
        GlobalParams.getInstance().setSignInId(id);
        if (isCalling) {
            signInRoomPipWindow.showPopWindow(rlLargeRootView);
        } else {
            signInRoomPipWindow.dismissPopWindow();
        }
    }

    /**
     * 图片上传到webServer服务器
     *
     * @param baseResponse
     */
    @Override
    public void imageUploadSuccess(BaseResponse<UploadImageBean> baseResponse) {
        // The URL from the upload response is sent as a chat image.
        sendImgMessage(baseResponse.getData().getUrl());
    }

    /**
     * Echoes the image locally in the chat tab with type "2" and the server time, then sends the
     * same URL and type over the socket.
     */
    private void sendImgMessage(String imageUrl) {
        ChatMessageBean chatMessageBean = new ChatMessageBean();
        chatMessageBean.setContent(imageUrl);
        chatMessageBean.setType("2");
        chatMessageBean.setUserId(mUserId);
        chatMessageBean.setTime(GlobalParams.getInstance().getServerTime());
        // 发送消息
        ChatFragment chatFragment = (ChatFragment) fragments.get(0);
        chatFragment.addMessage(chatMessageBean);

        SendUtils.sendTextMessage(mUserId, imageUrl, "2");
    }

    /**
     * 图片上传到oss成功
     */
    @Override
    public void imageUploadOssSuc(String url) {
        // OSS uploads of chat images end in the same image message.
        sendImgMessage(url);
    }

    /**
     * 图片上传到oss失败
     */
    @Override
    public void imageUploadOssFailed(String message) {
        LogAarUtil.d(LOG_TAG, String.format("imageUploadOssFailed error=%s", message));
    }

    @Override
    public void onUploadOssSuc(String url) {
        // An OSS device upload leads to the supervisor upload and a possible device report.
        sendUploadDevices(url);
    }

    @Override
    public void onUploadOssFailed(String error) {
        LogAarUtil.d(LOG_TAG, String.format("onUploadOssFailed error=%s", error));
    }

    /**
     * 截图上传成功
     */
    @Override
    public void onUploadScreenshotSuccess() {
    }

    /**
     * 上传成功
     */
    @Override
    public void onUploadSuccess(UploadImageBean data) {
        //发送给主管
        sendUploadDevices(data.getUrl());
    }

    /**
     * Passes the URL to the supervisor upload, and sends at most one device config report after
     * each mic approval, as the flag is cleared once used.
     */
    private void sendUploadDevices(String url) {
        zegoLargeTool.uploadImageToSupervisor(url, uploadFilePresenter);

        if (isUploadAddDevice) {
            sendUploadDevicesConfig(mPresenter);
            isUploadAddDevice = false;
        }
    }

    @Override
    public void onUploadFailed(BaseResponse.ErrorInfoBean errorInfoBean) {
        // 上传失败
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Records the orientation for later layout choices, shows the fullscreen root only in
        // landscape, and has the tool refresh its video views.
        super.onConfigurationChanged(newConfig);
        mOrientation = newConfig.orientation;
        Log.i(LOG_TAG, " newConfig : " + mOrientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mRlFullScreenLayout.setVisibility(View.VISIBLE);
        } else {
            mRlFullScreenLayout.setVisibility(View.GONE);
        }
        zegoLargeTool.updateVideoView(mOrientation);
    }

    /**
     * 初始化点击监听
     */
    @SuppressLint("CheckResult")
    private void initListener() {

        // 主动切换竖屏
        RxView.clicks(to_invisible_bt)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> hiddenFullScreenLayout());

        // 公告
        RxView.clicks(largeclass_notice_img)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // 弹窗显示公告
                    roomNoticePopWindow();
                    // Opening the notice marks it read by hiding the red dot.
                    large_mbtv_notice_num.setVisibility(View.GONE);
                });

        // 分享
        RxView.clicks(land_image_view_share)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(v -> RoomManager.getInstance().showShareWindow(viewpager));

        // 举手
        RxView.clicks(largeclass_lm_img)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(aVoid -> {
                    // Raising a hand is refused with a toast while the class is off.
                    if (!isClassOn()) {
                        toastShort("未开课,请上课后举手...");
                        return false;
                    }
                    // A new raise passes only if more than 10 has elapsed between getTimeMillis
                    // and currentTime; otherwise a wait toast is shown and the click is dropped.
                    boolean canApply = DateUtils.getTimeMillis() - currentTime > 10;
                    if (!canApply) {
                        toastShort("正在举手，请等待...");
                    }
                    return canApply;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aVoid -> {
                    // Stores the raise time, then sends the mic request to the teacher.
                    currentTime = DateUtils.getTimeMillis();
                    SendUtils.applyConnectMic(mTeacherId, mUserId);
                }).observeOn(Schedulers.io())
                .map(new Func1<Void, Object>() {
                    @Override
                    public Object call(Void aVoid) {
                        // A 10-second timer puts the normal hand icon back on the main thread; the
                        // Subscription it returns is passed downstream as the item.
                        return Observable.timer(10, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        // 恢复举手按钮状态
                                        largeclass_lm_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_class_up_normal));
                                    }
                                });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The pressed hand icon is set as soon as the request is sent, until the
                        // timer above restores it.
                        largeclass_lm_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_class_up_hover));
                    }
                });

        // 弹窗 公告关闭
        RxView.clicks(notice_close_img)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The hide animation mirrors the show one: it slides the panel one width to
                    // the left over 100 ms and is built once.
                    if (mHiddenAction == null) {
                        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, -1.0f,
                                Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0);
                        mHiddenAction.setDuration(100);
                    }
                    notice_root.startAnimation(mHiddenAction);
                    notice_root.setVisibility(View.GONE);
                });

        // 弹窗 关闭
        RxView.clicks(live_close)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> exitRoomDialog());

        // 视频放大
        RxView.clicks(mIvVideoZoom)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(v -> showFullScreenLayout(false));

        // 点击非WIFI提示后继续观看
        RxView.clicks(no_startclass_tv)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .filter(a -> "建议在WIFI状态下观看。".equals(no_startclass_tv.getText().toString()))
                .subscribe(aVoid -> showVideo());

        // The tool sets up the share window as the last listener step.
        zegoLargeTool.showShareWindow(this);
    }

    /**
     * 根据模式设置老师视频布局size
     */
    private void setTeacherVideoLayoutParams(String mode, double screenRatio) {
        // Stores the mode in RoomSharedStatus and the ratio in mScreenRatio, so later fullscreen
        // toggles reuse both.
        RoomSharedStatus.getInstance().setRoomVideoMode(mode);
        mScreenRatio = screenRatio;
        //设置屏幕宽高 1.3334 比例
        if (mapWidth == 0 && mapHeight == 0) {
            // Runs once, while mapWidth and mapHeight are still zero: the video root takes the
            // window width and a 4:3 height, e.g. 1080 wide gives 1080 * 3 / 4 = 810 tall.
            LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) video_root.getLayoutParams();
            mapWidth = BaseTools.getWindowsWidth(ZegoLargeActivity.this);
            mapHeight = BaseTools.getWindowsHeight(ZegoLargeActivity.this);
            videoParams.width = mapWidth;
            videoParams.height = videoParams.width * 3 / 4;
            video_root.setLayoutParams(videoParams);
        }

        // Landscape sizes the fullscreen holder against the ping bar; any other orientation,
        // including the initial 0, sizes the portrait holder.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            zegoLargeTool.setLandscapeVideoViewSize(mode, screenRatio, ping_state_root, mFlFullVideoLayout, this);
        } else {
            zegoLargeTool.setPortraitVideoViewSize(mode, screenRatio, fl_group_video_view, this);
        }
    }

    @Override
    public void ijkVideoViewSuccess(RemoteVideoViewLayout contentView) {
        Log.i(LOG_TAG, " ijkVideoViewSuccess : ");
        // Once CDN playback works, the SDK room is exited and the SDK holder emptied, so only the
        // CDN player shows the teacher.
        zegoLargeTool.roomHelpExit(getRoomLiveHelp());

        max_video_root_SDK.removeAllViews();

        DisConSocketView.getInstance().stopLoadingImg(video_loading_img);
    }

    @Override
    public void ijkVideoViewError(IMediaPlayer iMediaPlayer, int errorCode, int num) {
        Log.e(LOG_TAG, " ijkVideoViewError : ");

        //直播IJK播放失败
        zegoLargeTool.stopIjkPlyerVieo(getRoomLiveHelp());

        setupTeacherVideo();
    }

    @Override
    public void sendExtendClassTime(String dynamic) {

        // The class-end delay timer is cancelled first; a value of "0" then opens the class-ended
        // state screen, and an empty or other value does nothing more.
        LiveRoomTimer.getInstance().unsubscribeClassEndDelay();
        if (!TextUtils.isEmpty(dynamic)) {
            //下课了
            if (dynamic.equals("0")) {
                zegoLargeTool.startClassStateActivity(ZegoLargeActivity.this, LargeClassStateActivity.CLASS_END, true);
            }
        }
    }

    @Override
    public void screenshotsSuccess(String path) {
        // The preview popup opens over the root view with the saved screenshot path.
        screenShotPreviewPopWindow.showPopWindow(rlLargeRootView, path);
    }

    @Override
    public void saveScreenshotPreview(boolean able) {
        toastShort("板书已保存到相册");
    }

    @Override
    public void signInUserSuccess() {
        // Shows the success toast, then uploads the sign-in with the stored roll-call id added to
        // the global parameters.
        CustomTwoToast.makeCustomText(this, getResources().getString(R.string.room_sig_in_success), 1).show();
        String signInId = GlobalParams.getInstance().getSignInId();
        HashMap<String, String> hashMap = GlobalParams.getInstance().getGlobalParams();
        hashMap.put("signInId", signInId);
        uploadFilePresenter.uploadSignInUser(hashMap);
    }

    @Override
    public void parameterStrChange(String img) {
        // Text passed from the courseware page goes to the tool, which updates the large-class
        // text page.
        zegoLargeTool.updateLargeTextWebPage(img);
    }

    /**
     * 截图显示base64Data
     *
     * @param base64Data
     */
    @Override
    public void webViewTakeSnapshot(String base64Data) {
        // The base64 snapshot from the web view goes to the tool, which handles the image.
        zegoLargeTool.setWebViewBaseImage(this, base64Data);
    }

}
