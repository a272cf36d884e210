/*
 * Runs the one-to-many live class screen for a student. It reads course data from the launching
 * Intent and binds a WebSocket service; that service's listener sends join requests and hands each
 * incoming message to a RoomMessageType built around this activity, whose RoomSocketMsg callbacks
 * drive the UI here. Room members, mic-connected users and the teacher live in the shared
 * RoomStore singleton, while teacher and student video, the board WebView and uploads are
 * delegated to LargeClass2Copy and RoomLiveHelp. The class-on flag decides which placeholder
 * noticeState shows and whether teacher video is opened. onDestroy stops timers and sockets,
 * releases video and clears the shared stores.
 */
package com.ixdetia.educationroom.room.live;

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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.ixdetia.educationroom.Fragment.ChatFragment;
import com.ixdetia.educationroom.Fragment.CourseWareFragment;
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
import com.ixdetia.educationroom.room.global.LargeClass2Copy;
import com.ixdetia.educationroom.room.global.RemoteVideoViewLayout;
import com.ixdetia.educationroom.room.global.RoomSharedStatus;
import com.ixdetia.educationroom.room.global.RoomStore;
import com.ixdetia.educationroom.room.messagebean.BaseData;
import com.ixdetia.educationroom.room.messagebean.ChatMessageBean;
import com.ixdetia.educationroom.room.messagebean.StreamSwitchBean;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.room.socket.Networks;
import com.ixdetia.educationroom.room.socket.WebSocketService;
import com.ixdetia.educationroom.room.socket.WsListener;
import com.ixdetia.educationroom.tttSdk.RoomLiveHelp;
import com.ixdetia.educationroom.tttSdk.SdkEventInterface;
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
import com.bribetix.bean.IxdeTiaFrame;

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
 * function:1对多直播
 */
public class LargeClassActivity extends BaseLiveActivityAar implements RoomSocketMsg, UploadFileUIInterface,
        LargeUiInterface, JsAndroidChangeInterface, SdkEventInterface {

    private static final String LOG_TAG = "LargeClassActivity";

    /**
     * Intent extra key written by createIntent and read back in initView; both sides must use the
     * same key or the course data will not arrive.
     */
    private static final String KEY_COURSE_INFO = "key_course_info";

    private RelativeLayout rlLargeRootView;
    private ImageView largeclass_lm_img;
    private StandNetStatusView ping_state_root;
    private RelativeLayout video_root;               // 视频根视图
    private RelativeLayout notice_root;                 // 公告弹框
    private TextView notice_tv;
    private TextView person_num;                            // 房间在线人数
    private ImageView no_startclass_bg;                     // 未上课/网络提示图片
    private TextView no_startclass_tv;                      // 网络提示信息
    private FrameLayout max_video_root_SDK;            // 老师SDK视频窗口
    private FrameLayout max_video_root_cdn;            // 老师视频ijk
    private FrameLayout fl_group_video_view;
    private ImageView to_invisible_bt;                      // 全屏隐藏按钮
    private ImageView largeclass_notice_img;                // 公告打开按钮
    private ImageView large_mbtv_notice_num;
    private ImageView notice_close_img;                     // 公告关闭按钮
    private ImageView land_image_view_share;
    private ImageView video_loading_img;
    private ImageView live_close;                           // 关闭直播按钮
    private ImageView mIvVideoZoom;                         // 横竖屏切换按钮
    /**
     * Reload and screenshot buttons for the board WebView; they are shown and hidden together with
     * x5DocWebview in the full-screen methods.
     */
    private ImageView ivLargeLoadWebView, ivLargeDownloadWebView;
    private RecyclerView recyclerViewOtherVideo;
    private X5WebView x5DocWebview;                               // 板书
    /**
     * Records which content the last showFullScreenLayout call chose, so hiddenFullScreenLayout
     * restores the matching portrait layout.
     */
    private boolean mIsWebView;
    private ScreenShotPreviewPopWindow screenShotPreviewPopWindow;

    /**
     * Width-to-height ratio of the teacher video, passed to the LargeClass2Copy sizing calls. It
     * starts near 4:3 and is replaced by each setTeacherVideoLayoutParams call with the value from
     * the join reply or a mode-change message.
     */
    private double mScreenRatio = 1.3334;
    /**
     * Window width and height, captured once on the first setTeacherVideoLayoutParams call and
     * zero until then; exitRoomDialog sizes itself to two thirds of each.
     */
    private int mapWidth;
    private int mapHeight;
    /**
     * Set only in onConfigurationChanged, so it stays 0 until the first configuration change;
     * checks that compare it with ORIENTATION_LANDSCAPE treat that 0 like portrait.
     */
    private int mOrientation;
    private String mUserId;            // 当前用户的id
    private String mTeacherId;         // 老师的用户ID
    /**
     * Parallel lists built by initFragment, with chat at index 0 and courseware at index 1.
     * Several methods cast fragments.get(0) and fragments.get(1) directly, so this order must not
     * change.
     */
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;
    private TabLayout tabLayout;                            // 选项卡
    private ViewPager viewpager;                            // 选项卡对应的界面
    LargeClassPagerAdapter largeClassPagerAdapter;
    private String mNotice;              // 老师的公告内容
    /**
     * Turned on when this user's mic connection is agreed, so that the next successful screenshot
     * upload also sends the device configuration once; sendUploadDevices then turns it off.
     */
    private boolean isUploadAddDevice = false;             // 标记是否上传手机参数 配置到服务器
    /**
     * Set by noticeState(2); enterRoomSuccess and netChange check it so the non-WiFi tip is shown
     * at most once per screen.
     */
    private boolean isHasShowWifi = false;                 // 是否已显示非WIFI网络提示
    /**
     * Created on first need. Chat messages from senders not yet known are buffered per user id
     * until getUserInfo delivers that user, then added to chat in arrival order.
     */
    private Map<String, List<ChatMessageBean>> mNoUserInfoMessageMap;        // 如果收到聊天消息当前无该用户 保存在map集合中
    private CourseInfo mCourseInfo;
    private Gson gson = new Gson();
    private FrameLayout mFlFullVideoLayout;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    /**
     * Set when the socket reports a reconnect. onUserSelfJoinRoom reads it to skip reloading the
     * board while class is on; onDestroy resets it.
     */
    private boolean brokenWebSockets = false;
    /**
     * Time of the last raise-hand send, from DateUtils.getTimeMillis; the raise-hand filter in
     * initListener compares against it.
     */
    long currentTime = 0;
    /**
     * Bound in initView. On connect it builds the ViewPager, publishes the service into the static
     * Constant.wsService if none is stored, and registers notifyListener. Losing the service shows
     * an error, stops join retries, records a socket error in RoomManager and closes the screen.
     */
    private ServiceConnection stWsConnection = new ServiceConnection() {
        // 服务创建
        public void onServiceConnected(ComponentName className, IBinder binder) {
            //获取长链接服务
            WebSocketService stService = ((WebSocketService.ServiceBinder) binder).getService();
            // fragments and titles are filled by initFragment, which initView runs before
            // bindService, so they exist by the time this callback arrives.
            initViewpager();
            // Only the first instance is stored in the static; onDestroy clears it so the next
            // screen can store its own.
            if (null == Constant.wsService)
                Constant.wsService = stService;
            //注册长链接状态监听
            stService.registerListener(notifyListener);
        }

        // 服务断开
        public void onServiceDisconnected(ComponentName className) {
            // Join sends are stopped before finishing so no join goes out on a dead connection.
            toastShort(getResources().getString(R.string.no_know_error));
            largeClass2Copy.stopSendJoinRoom();
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_SOCKET_DISCONNECTED);
            LargeClassActivity.this.finish();
        }
    };
    private UploadFilePresenter uploadFilePresenter;
    private SignInRoomPipWindow signInRoomPipWindow;

    private RoomPresenter mPresenter;
    private RoomLiveHelp mRoomLiveHelp;

    private LargeClass2Copy largeClass2Copy;
    private boolean mFirstLocalVideo = false;
    // 用来判断 因为房间异常 而finish界面
    private boolean roomError = false;
    private Subscription mUploadUserLongTimeSubscription;          // 上传开始上课-下课的时间

    /**
     * OkHttp长链接的监听
     */
    private WsListener notifyListener = new WsListener() {
        // First connect sends joins with flag 0. The repeated join started here is stopped by
        // stopSendJoinRoom, which runs in onUserSelfJoinRoom, webSocketDisIng, on service loss and
        // in onDestroy.
        @Override
        public void onSocketConnected() {
            //房间号、用户名、连接成功状态
            largeClass2Copy.startSendJoinRoom(0, mCourseInfo);
        }

        @Override
        public void webSocketDiSuccessful() {
            // Flag 1 marks a rejoin after reconnect; brokenWebSockets lets the join reply skip the
            // full board and timer setup.
            largeClass2Copy.startSendJoinRoom(1, mCourseInfo);
            brokenWebSockets = true;
        }

        @Override
        public void handleData(String data, String sSeqID) {
            // The weak reference is read back at once, so the parser gets a plain reference to
            // this activity, together with the raw text and its sequence id.
            WeakReference<LargeClassActivity> instance = new WeakReference<>(LargeClassActivity.this);
            RoomMessageType messageType = new RoomMessageType(instance.get());
            messageType.appendData(data, sSeqID);
        }

        @Override
        public void webSocketDisIng() {
            // While the socket is going down, pending join sends are cancelled; they start again
            // from onSocketConnected or webSocketDiSuccessful.
            largeClass2Copy.stopSendJoinRoom();
        }
    };

    // 板书 WebView 随界面恢复与暂停
    public void onResume() {
        // The board WebView is paused and resumed with the screen; the null check covers a layout
        // without that view.
        super.onResume();
        if (x5DocWebview != null)
            x5DocWebview.onResume();
    }

    public void onPause() {
        super.onPause();
        if (x5DocWebview != null)
            x5DocWebview.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: join sends stop first, video helpers are released before RoomStore is
        // cleared, and listeners are removed before the service is shut down and unbound, so no
        // socket callback reaches this closing screen.
        largeClass2Copy.stopSendJoinRoom();
        if (null != video_loading_img)
            video_loading_img.clearAnimation();
        DisConSocketView.getInstance().disDisposable(video_loading_img);
        if (mRoomLiveHelp != null) {
            largeClass2Copy.stopIjkPlyerVieo(mRoomLiveHelp);
            largeClass2Copy.clearAdapterVideo();
            RoomStore.getInstance().setEnterRoomSuccess(false);
            mRoomLiveHelp.exitHelp();
            mRoomLiveHelp.exitReceiver();
            mRoomLiveHelp = null;
        }
        if (x5DocWebview != null)
            x5DocWebview.onWebViewStopClear();
        if (mUploadUserLongTimeSubscription != null) {
            mUploadUserLongTimeSubscription.unsubscribe();
            mUploadUserLongTimeSubscription = null;
        }
        // roomError is set by error() for a full room or a user already in the room; in those
        // cases no exit message is sent.
        if (!roomError) {
            SendUtils.sendExitRoomMessage(mUserId); // 发送离开房间的通知
            roomError = false;
        }
        if (null != mPresenter)
            mPresenter.unsubscribeTasks();
        // Stops the ping view subscriptions and the heartbeat started in onUserSelfJoinRoom.
        ping_state_root.unSubscribe();
        ping_state_root.unStopTimeHeart();
        RoomStore.getInstance().removeAllRoomUsers();  //清空房间内的所有成员
        RoomStore.getInstance().removeAllConnectedUsers(); // 清空连麦用户
        RoomStore.getInstance().removeTeacherUserInfo();        // 清除老师信息
        RoomStore.getInstance().clearVerifyMap();
        // The static service is cleared so a later screen stores its own instance in
        // onServiceConnected.
        if (null != Constant.wsService) {
            Constant.wsService.removeAllListeners();
            Constant.wsService.prepareShutdown();
            Constant.wsService = null;
        }
        // Matches the bindService call in initView.
        unbindService(stWsConnection);
        LiveRoomTimer.getInstance().unsubscribeClassEndDelay();     // 结束下课延时定时器
        brokenWebSockets = false;
        RoomManager.getInstance().setRoomExit(mUserId);
        super.onDestroy();
    }

    /**
     * 设置选项卡和对应的界面
     */
    private void initViewpager() {
        // An offscreen limit equal to the list size (2 after initFragment) keeps both pages alive
        // while the other tab is shown, instead of recreating them.
        viewpager.setOffscreenPageLimit(fragments.size());
        largeClassPagerAdapter = new LargeClassPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(largeClassPagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
    }


    /**
     * 静态方法, 打开该类, 并传递相应的课程数据
     *
     * @param context    上下文
     * @param courseInfo 课程数据
     * @return Intent, 用于启动该类
     */
    public static Intent createIntent(Context context, CourseInfo courseInfo) {
        // FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-Activity context, such as the
        // application context.
        Intent intent = new Intent(context, LargeClassActivity.class);
        intent.putExtra(KEY_COURSE_INFO, courseInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 carries a picked photo, whose Uri is uploaded through largeClass2Copy
        // with mPresenter; other request codes are ignored.
        switch (requestCode) {
            // 照片返回
            case 2:
                // A cancelled pick returns no Intent or no Uri, and nothing is uploaded.
                if (data == null || data.getData() == null)
                    return;
                Uri uri = data.getData();
                if (null != uri) {
                    largeClass2Copy.sendUploadOSSImage(this, uri, mPresenter);
                }
                break;
        }
    }

    /**
     * 设置无老师/未上课/非WIFI网络时的提示界面
     *
     * @param state 0 老师未在房间; 1 未上课; 2 非WIFI网络提示
     */
    private void noticeState(int state) {
        // Each known state makes no_class_root visible and chooses which of its children show;
        // values other than 0, 1 and 2 are only logged.
        LogAarUtil.e(LOG_TAG, "noticeState = " + state);
        if (state == 0) {
            no_class_root.setVisibility(View.VISIBLE);
            no_teacher_class.setVisibility(View.VISIBLE);
            // Glide shows the bundled not-started drawable while loading and if the remote image
            // fails.
            Glide.with(this).load("http://images.example/res/tpl/default/img/jiaoyu.png")
                    .error(R.drawable.bg_not_started_1080)
                    .placeholder(R.drawable.bg_not_started_1080)
                    .into(no_teacher_class);
            no_startclass_tv.setVisibility(View.GONE);
            no_startclass_bg.setVisibility(View.GONE);
        } else if (state == 1) {
            no_class_root.setVisibility(View.VISIBLE);
            no_teacher_class.setVisibility(View.GONE);
            no_class_root.setBackgroundResource(R.drawable.bg_not_started_1080);
            no_startclass_tv.setVisibility(View.VISIBLE);
            no_startclass_bg.setVisibility(View.VISIBLE);
            no_startclass_bg.setImageResource(R.drawable.no_start_class_img);
            no_startclass_tv.setText(getString(R.string.large_no_class));
        } else if (state == 2) {
            no_class_root.setVisibility(View.VISIBLE);
            no_teacher_class.setVisibility(View.GONE);
            no_class_root.setBackgroundResource(R.drawable.bg_not_started_1080);
            no_startclass_tv.setVisibility(View.VISIBLE);
            no_startclass_bg.setVisibility(View.VISIBLE);
            no_startclass_bg.setImageResource(R.drawable.largeclass_no_wifi_network_img);
            no_startclass_tv.setText(getString(R.string.no_use_wifi_tip));
            // Remembered so enterRoomSuccess and netChange do not show the non-WiFi tip again.
            isHasShowWifi = true;
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        // With SOFT_INPUT_ADJUST_NOTHING the window is neither resized nor panned when the
        // keyboard opens, so the video area keeps its size while chat input is focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return R.layout.activity_largeclass_land;
    }

    @Override
    protected void findView() {
        // The fields declared further down in the class (no_teacher_class, no_class_root,
        // mRlFullScreenLayout) are also assigned here.
        rlLargeRootView = findViewById(R.id.rl_large_root_view);
        ping_state_root = findViewById(R.id.ping_state_root);
        video_root = findViewById(R.id.video_root);
        no_startclass_bg = findViewById(R.id.no_startclass_bg);
        max_video_root_SDK = findViewById(R.id.max_video_root_sdk);
        max_video_root_cdn = findViewById(R.id.max_video_root_cdn);
        fl_group_video_view = findViewById(R.id.fl_group_video_view);
        tabLayout = findViewById(R.id.tabLayout);
        person_num = findViewById(R.id.person_num);
        viewpager = findViewById(R.id.viewpager);
        no_class_root = findViewById(R.id.no_class_root);
        no_teacher_class = findViewById(R.id.no_teacher_class);
        no_startclass_tv = findViewById(R.id.no_startclass_tv);
        x5DocWebview = findViewById(R.id.doc_webview);
        mFlFullVideoLayout = findViewById(R.id.fl_full_video_layout);
        mRlFullScreenLayout = findViewById(R.id.rl_full_screen_layout);
        to_invisible_bt = findViewById(R.id.to_invisible_bt);
        largeclass_notice_img = findViewById(R.id.largeclass_notice_img);
        large_mbtv_notice_num = findViewById(R.id.iv_ring_background);
        land_image_view_share = findViewById(R.id.land_image_view_share);
        largeclass_lm_img = findViewById(R.id.largeclass_lm_img);
        notice_root = findViewById(R.id.notice_root);
        notice_tv = findViewById(R.id.notice_tv);
        notice_close_img = findViewById(R.id.notice_close_img);
        video_loading_img = findViewById(R.id.video_loading_img);
        live_close = findViewById(R.id.live_close);
        mIvVideoZoom = findViewById(R.id.iv_video_zoom);
        ivLargeLoadWebView = findViewById(R.id.iv_large_load_web_view);
        recyclerViewOtherVideo = findViewById(R.id.recycler_view_other_video);
        ivLargeDownloadWebView = findViewById(R.id.iv_large_download_web_view);
    }

    private ImageView no_teacher_class;

    @Override
    protected void initView() {
        // Starts the SDK with the global app id and registers this screen as its SdkEventInterface
        // listener, which receives the onFirst…, enterRoom… and onMember… callbacks below.
        TTTSDK.init(getApplicationContext(), GlobalParams.getInstance().getAppId(), this);
        mPresenter = new RoomPresenter(this);
        uploadFilePresenter = new UploadFilePresenter(this);
        signInRoomPipWindow = new SignInRoomPipWindow(this, this, this); // 初始化 签到提醒框
        screenShotPreviewPopWindow = new ScreenShotPreviewPopWindow(this, this, this);
        // Screenshot results come back to this screen through the UploadFileUIInterface methods.
        ScreenshotsUtils.getInstance().setmUploadFileUI(this);
        //1.获取playInfo,设定播放的数据
        mCourseInfo = (CourseInfo) getIntent().getParcelableExtra(KEY_COURSE_INFO);
        // mUserId is compared against user ids in most callbacks to tell this user's own events
        // from other users'.
        mUserId = GlobalParams.getInstance().getUID();

        // Created once, holding the RoomLiveHelp from getRoomLiveHelp and the student-video
        // RecyclerView, so it has to follow findView.
        if (largeClass2Copy == null) {
            largeClass2Copy = new LargeClass2Copy(this, getRoomLiveHelp(), recyclerViewOtherVideo, this);
        }
        //2.初始化老师的公告和老师信息
        mTeacherId = mCourseInfo.getTeacherId();
        mNotice = mCourseInfo.getNotice();

        // 分享按钮显示隐藏
        if (null != mCourseInfo) {
            // A share switch of 0 hides the share button; any other value shows it.
            if (0 == mCourseInfo.getConfig().getSwitchShare()) {
                land_image_view_share.setVisibility(View.GONE);
            } else {
                land_image_view_share.setVisibility(View.VISIBLE);
            }
        }
        // Gives the teacher area normal mode and a 4:3-like ratio until the join reply supplies
        // the real values.
        setTeacherVideoLayoutParams(RoomSharedStatus.getModeNormal(), 1.3334); // 初始化老师视频参数
        // The red dot shows whenever a notice exists; opening the notice panel hides it.
        if (!TextUtils.isEmpty(mNotice)) {
            large_mbtv_notice_num.setVisibility(View.VISIBLE);
        } else {
            large_mbtv_notice_num.setVisibility(View.GONE);        // 隐藏消息提示小红点
        }

        // 初始化状态栏
        StatusBarUtil.setTitleRelativeLayoutBar(this, ping_state_root);
        // The ping bar gets the course info; its timer and heartbeat start later, in
        // onUserSelfJoinRoom.
        ping_state_root.setData(this, mCourseInfo);
        //7.初始化Fragment及绑定Fragment
        initFragment();

        // 开启长链接
        bindService(WebSocketService.createIntent(this), stWsConnection, BIND_AUTO_CREATE);
        //初始化监听
        initListener();
        // Registers this screen as the board page's JavaScript bridge (JsAndroidChangeInterface).
        if (x5DocWebview != null)
            x5DocWebview.setJavascriptInterface(this);

        // 板书刷新
        RxView.clicks(ivLargeLoadWebView)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // throttleFirst drops further taps for 200 ms after each accepted one; every
                    // click handler in this screen uses the same window.
                    x5DocWebview.localReload();
                });

        // 板书截图
        RxView.clicks(ivLargeDownloadWebView)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The capture result comes back through screenshotsSuccess, which opens the
                    // preview popup.
                    largeClass2Copy
                            .screenshotsView(x5DocWebview);
                });
    }


    /**
     * 初始化聊天和课件的界面
     */
    private void initFragment() {
        // The chat page is index 0 and the courseware page index 1; titles below must follow the
        // same order.
        fragments = new ArrayList<>();
        String roomId = GlobalParams.getInstance().getRoomId();
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setDate(roomId, GlobalParams.getInstance().getUID());
        fragments.add(chatFragment);
        CourseWareFragment createPresentationFragment = new CourseWareFragment();
        createPresentationFragment.setDate(this);
        // The courseware page is also handed to largeClass2Copy so it can update that page.
        largeClass2Copy.setCoursewareFragment(createPresentationFragment);
        fragments.add(createPresentationFragment);

        titles = new ArrayList<>();
        titles.add("聊天");
        titles.add("课件");
    }

    /**
     * 获取 RoomLiveHelp
     *
     * @return RoomLiveHelp 实例
     */
    private RoomLiveHelp getRoomLiveHelp() {
        // Creates one RoomLiveHelp on first use; onDestroy sets the field to null after exiting
        // it, so a call after that creates a fresh helper.
        if (mRoomLiveHelp == null) {
            mRoomLiveHelp = new RoomLiveHelp(this, this);
        }
        return mRoomLiveHelp;
    }

    /**
     * 公告弹框
     */
    private void roomNoticePopWindow() {
        // Slides the panel in from one panel width to the left to its place in 100 ms; created
        // once and reused on later opens.
        if (mShowAction == null) {
            mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            mShowAction.setDuration(100);
        }
        notice_root.startAnimation(mShowAction);
        notice_root.setVisibility(View.VISIBLE);
        // With an empty notice, placeholder text is shown instead of a blank panel.
        notice_tv.setText(String.format("公告:%s", TextUtils.isEmpty(mNotice) ? "暂无公告" : mNotice));
    }

    /**
     * Full-screen container, shown by showFullScreenLayout and by a switch to landscape, and
     * hidden when returning to portrait.
     */
    private RelativeLayout mRlFullScreenLayout;

    /**
     * 显示全屏布局
     *
     * @param isWebView 是否是 webView 布局
     */
    public void showFullScreenLayout(boolean isWebView) {
        // Forces landscape. Board mode shows the WebView and its buttons; video mode moves the
        // group video into mFlFullVideoLayout and resizes it for the current mode and
        // mScreenRatio.
        mIsWebView = isWebView;
        mRlFullScreenLayout.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (mIsWebView) {
            x5DocWebview.setVisibility(View.VISIBLE);
            ivLargeLoadWebView.setVisibility(View.VISIBLE);
            ivLargeDownloadWebView.setVisibility(View.VISIBLE);
            mFlFullVideoLayout.setVisibility(View.GONE);
        } else {
            x5DocWebview.setVisibility(View.GONE);
            ivLargeLoadWebView.setVisibility(View.GONE);
            ivLargeDownloadWebView.setVisibility(View.GONE);
            // The views are moved before resizing, so the size is applied to the full-screen
            // container.
            largeClass2Copy.landscapeVideoView(fl_group_video_view, mFlFullVideoLayout);
            largeClass2Copy.setLandscapeVideoViewSize(RoomSharedStatus.getModeVideo()
                    , mScreenRatio, ping_state_root, mFlFullVideoLayout, this);
            mFlFullVideoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 退出全屏
     */
    private void hiddenFullScreenLayout() {
        // Reverses showFullScreenLayout for whichever content mIsWebView recorded and forces
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mRlFullScreenLayout.setVisibility(View.GONE);
        if (mIsWebView) {
            x5DocWebview.setVisibility(View.VISIBLE);
            ivLargeLoadWebView.setVisibility(View.VISIBLE);
            ivLargeDownloadWebView.setVisibility(View.VISIBLE);
            // In board mode only the full-screen video container is emptied and hidden; the board
            // itself stays visible.
            mFlFullVideoLayout.removeAllViews();
            mFlFullVideoLayout.setVisibility(View.GONE);
        } else {
            x5DocWebview.setVisibility(View.GONE);
            ivLargeLoadWebView.setVisibility(View.GONE);
            ivLargeDownloadWebView.setVisibility(View.GONE);
            // In video mode the views go back into fl_group_video_view and are resized for
            // portrait.
            largeClass2Copy.portraitVideoView(fl_group_video_view, mFlFullVideoLayout);
            largeClass2Copy.setPortraitVideoViewSize(RoomSharedStatus.getModeVideo(), mScreenRatio
                    , fl_group_video_view, this);
            mFlFullVideoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserSelfJoinRoom(JoinResDataBean bean, double screenRatio, List<UserInfo> UserList
            , List<UserInfo> connectUserList) {
        // Handles the server's reply to this user's join request: applies class state, teacher
        // layout and a chat-wide ban, then sets up board, timers and video.
        LogAarUtil.v(LOG_TAG, " onUserSelfJoinRoom ");
        // The join succeeded, so the repeated join send stops here.
        largeClass2Copy.stopSendJoinRoom();
        setClassOn(bean.getData().isClassOn());
        setTeacherVideoLayoutParams(bean.getData().getMode(), screenRatio);
        // A chat-wide ban at join time is applied to this user's own chat input.
        if (bean.getData().isChatAllBanned()) {            // 设置全体禁言
            setUserSpeak(mUserId, true);
        }

        // 如果当前已掉线重连 则不初始化webview 否则加载板书http
        if (brokenWebSockets && isClassOn()) {
            // After a reconnect during class only the mic-connected users' videos are restored;
            // the board, ping timer, usage timing and device config are set up only on the other
            // path.
            largeClass2Copy.largeBrokenWebConnectList(connectUserList, this);
        } else {
            // The first join, or a rejoin while class is off, runs the full setup: ping timer,
            // board load, class-time upload and device config upload.
            ping_state_root.startTimerAndSetState();
            largeClass2Copy.initWebView(x5DocWebview, ping_state_root);
            startUploadUserLongTime(mPresenter);
            sendUploadDevicesConfig(mPresenter);
        }
        // The user lists and count come from the join reply; for example a count of 12 shows as
        // 人员(12).
        largeClass2Copy.onUserListJoinRoom(UserList, bean.getData().getUserNum(), connectUserList);
        largeClass2Copy.multimediaJoinClass(bean);
        person_num.setText("人员(" + bean.getData().getUserNum() + ")");
        // The matching course handler sets the video, placeholder and courseware state for the
        // current class flag.
        if (isClassOn()) {
            courseStart("");
        } else {
            courseLeave("");
        }
        ping_state_root.startTimeHeart();
        ping_state_root.setClassOn(isClassOn());
        // Starts the class-end extension timer for this course; sendExtendClassTime cancels it
        // when an answer arrives.
        LiveRoomTimer.getInstance().extendClassTime(mCourseInfo, this);
    }

    @Override
    public void courseStart(String startTime) {     // 老师上课
        // Sets the class flag, shows the zoom button, hides the not-started placeholders and the
        // courseware page's empty state, then lets showVideo choose between teacher video and a
        // placeholder.
        setClassOn(true);
        mIvVideoZoom.setVisibility(View.VISIBLE);
        no_startclass_bg.setVisibility(View.GONE); // 默认未上课图片
        no_startclass_tv.setVisibility(View.GONE); // 默认未上课文字
        ((CourseWareFragment) fragments.get(1)).switchNoCourseware(false);
        ping_state_root.setClassOn(isClassOn());
        showVideo();
    }

    @Override
    public void courseLeave(String leaveTime) {               // 老师下课 清除连麦数据
        // Clears the class flag and hides the zoom button before tearing down video.
        setClassOn(false);
        mIvVideoZoom.setVisibility(View.GONE);
        ((CourseWareFragment) fragments.get(1)).switchNoCourseware(true);
        // Full screen is left first, so the layout is back in portrait before the video views are
        // removed.
        if (mRlFullScreenLayout.getVisibility() == View.VISIBLE) {
            hiddenFullScreenLayout();
        }
        ping_state_root.setClassOn(isClassOn());
        DisConSocketView.getInstance().stopLoadingImg(video_loading_img);
        // Mic-connected users are cleared, both teacher containers emptied and the not-started
        // placeholder shown.
        RoomStore.getInstance().removeAllConnectUserToUserList(); // 清空用户连麦数据
        // 清空老师视频窗口
        max_video_root_SDK.removeAllViews();
        max_video_root_cdn.removeAllViews();
        no_class_root.setVisibility(View.VISIBLE);
        no_teacher_class.setVisibility(View.GONE);
        noticeState(1);
        largeClass2Copy.removeMedia();
        largeClass2Copy.stopIjkPlyerVieo(getRoomLiveHelp());
        largeClass2Copy.removeVideoView(mUserId);
        largeClass2Copy.roomHelpExit(getRoomLiveHelp());
        // Media, the CDN player, this user's own video and the SDK room are released, then the
        // layout map is cleared so no stale video slots remain.
        RoomStore.getInstance().getVideoRoomLayoutMapList().clear();
    }

    /**
     * 退出房间提示框
     */
    private void exitRoomDialog() {
        // The exit confirmation dialog is sized to two thirds of the captured window width and
        // height.
        final MessageDialog exitDialog = new MessageDialog(LargeClassActivity.this);
        exitDialog.setHeight(mapHeight * 2 / 3);
        exitDialog.setWidth(mapWidth * 2 / 3);
        exitDialog.setHint(R.string.room_prompt_message);
        exitDialog.setContent(R.string.exit_room_dialog);
        exitDialog.setLeftButton(R.string.confirm);
        exitDialog.setRightButton(R.string.cancle);
        exitDialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {

            @Override
            public void onCancelClick(MessageDialog parent) {
                // onCancelClick is the path that leaves the room: it uploads usage time with the
                // live_early_refund reason text, closes the dialog and finishes. onCommitClick
                // only closes the dialog.
                sendUploadUserLongTime(getResources().getString(R.string.live_early_refund), mPresenter);
                if (exitDialog.isShowing()) exitDialog.dismiss();
                finish();
            }

            @Override
            public void onCommitClick(MessageDialog parent) {
                if (exitDialog.isShowing()) exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @Override
    public void receiveTextMessage(String message) {
        // The TypeToken keeps the generic BaseData<ChatMessageBean> type for Gson. The message is
        // added to chat only when its sender is known; otherwise checkUserInfoExisted buffers it.
        BaseData baseData = gson.fromJson(message, new TypeToken<BaseData<ChatMessageBean>>() {
        }.getType());
        if (checkUserInfoExisted(((ChatMessageBean) baseData.getData()).getUserId(), (ChatMessageBean) baseData.getData())) {
            ((ChatFragment) fragments.get(0)).addMessage((ChatMessageBean) baseData.getData());
        }
    }

    /**
     * 判断用户信息是否存在
     *
     * @param userId   用户ID
     * @param dataBean 消息实体类
     * @return 用户信息是否存在
     */
    private boolean checkUserInfoExisted(String userId, ChatMessageBean dataBean) {
        // A sender is unknown when it is absent from the room list, is not the stored teacher (or
        // no teacher is stored), and is absent from the mic-connected list.
        if (RoomStore.getInstance().findUserById(userId) == null
                && (RoomStore.getInstance().getTeacherUserInfo() == null
                || !RoomStore.getInstance().getTeacherUserInfo().getId().equals(userId))
                && RoomStore.getInstance().findConnectedUserById(userId) == null) {
            if (mNoUserInfoMessageMap == null) {
                mNoUserInfoMessageMap = new HashMap<>(10);
            }
            // Messages pile up per sender. For example, two messages from unknown user u7 give a
            // list of two and two info requests; the first getUserInfo for u7 adds both to chat.
            if (mNoUserInfoMessageMap.containsKey(userId)) {
                mNoUserInfoMessageMap.get(userId).add(dataBean);
            } else {
                List<ChatMessageBean> messageBeanList = new ArrayList<>(100);
                messageBeanList.add(dataBean);
                mNoUserInfoMessageMap.put(userId, messageBeanList);
            }
            // The reply arrives in getUserInfo, which registers the user and adds that user's
            // buffered messages.
            SendUtils.sendGetUserInfo(userId);
            return false;
        }
        return true;
    }

    @Override
    public void onMemberJoinRoom(UserInfo userInfo) {
        LogAarUtil.i(LOG_TAG, " onMemberJoinRoom : " + userInfo.toString());
        addUserInfo(userInfo);
    }

    /**
     * 将用户信息加入到对应的存储空间中
     *
     * @param userInfo 用户信息
     */
    private void addUserInfo(UserInfo userInfo) {
        // Sorts a user by id and state: teacher id, then assistant id (only when one is set), then
        // connected state, otherwise the plain room list.
        String assistantId = GlobalParams.getInstance().getAssistantId(); // 获取辅教ID
        if (mTeacherId.equals(userInfo.getId())) {
            RoomStore.getInstance().setTeacherUserInfo(userInfo);
        } else if (!TextUtils.isEmpty(assistantId) && assistantId.equals(userInfo.getId())) {
            RoomStore.getInstance().setAssistantUserInfo(userInfo);
        } else if (RoomSharedStatus.getStateConnected().equals(userInfo.getState())) {
            // Adding a connected user raises the count only when the user is not already in the
            // connected list, so a repeated join does not count twice.
            if (RoomStore.getInstance().findConnectedUserById(userInfo.getId()) == null) {
                RoomStore.getInstance().addConnectedUser(userInfo);//添加到连麦用户列表
                RoomStore.getInstance().addUserNum();
            }
        } else {                                                      // 保存学生在线列表
            RoomStore.getInstance().addRoomTTTUser(userInfo);
        }
        // The label is refreshed from RoomStore's count after every addition.
        person_num.setText("人员(" + RoomStore.getInstance().getUserNum() + ")");
    }

    @Override
    public void kickOutRoom(String userId) {              // 踢出房间
        onUserKickOutRoom(userId);
    }

    /**
     * Placeholder container used by noticeState and setupTeacherVideo.
     */
    private LinearLayout no_class_root;

    // 移除老师视频UI显示
    public void teacherRomeVideoView() {
        // Removes the teacher's video. A null connected list does nothing.
        List<UserInfo> connectedUserList = RoomStore.getInstance().getConnectedUserList();
        String teacherId = GlobalParams.getInstance().getTeacherId();
        if (null != connectedUserList) {
            // With no mic-connected users left, both teacher containers are emptied, the CDN
            // player stops, the SDK room is left if it was joined, and the placeholder for the
            // class state is shown.
            if (connectedUserList.size() == 0) {
                max_video_root_cdn.removeAllViews();
                max_video_root_SDK.removeAllViews();
                largeClass2Copy.stopIjkPlyerVieo(getRoomLiveHelp());
                if (RoomStore.getInstance().isEnterRoomSuccess()) {
                    largeClass2Copy.roomHelpExit(getRoomLiveHelp());
                }
                if (isClassOn()) {
                    noticeState(0);
                } else {
                    noticeState(1);
                }
            } else {
                // With mic-connected users present, only the teacher's window and the SDK
                // container are removed, so the connected users' videos stay.
                if (!TextUtils.isEmpty(teacherId)) {
                    largeClass2Copy.removeVideoView(teacherId);
                }
                max_video_root_SDK.removeAllViews();
            }
        }

    }

    /**
     * 用户退出房间
     *
     * @param userId 用户ID
     */
    private void onUserKickOutRoom(String userId) {
        // Marks the user's socket exit, then branches on who left: this user, the teacher, or
        // another student.
        LogAarUtil.i(LOG_TAG, " onUserKickOutRoom  : " + userId);
        RoomStore.getInstance().setUserExitSocketType(userId);
        // This user was removed: usage time is uploaded with the live_being_kicked reason and the
        // class-state screen opens in KICK_OUT mode.
        if (mUserId.equals(userId)) {
            sendUploadUserLongTime(getResources().getString(R.string.live_being_kicked), mPresenter);
            largeClass2Copy.startClassStateActivity(this, LargeClassStateActivity.KICK_OUT, true);
        } else {
            // When the teacher leaves, the teacher info is cleared and the layout reset to normal
            // mode before video is removed.
            if (mTeacherId.equals(userId)) {    // 老师退出房间
                RoomStore.getInstance().removeTeacherUserInfo();
                setTeacherVideoLayoutParams(RoomSharedStatus.getModeNormal(), 1.3334);
                // Full screen is left only when the last recorded orientation is landscape.
                if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hiddenFullScreenLayout();
                }
                largeClass2Copy.removeMedia();
                teacherRomeVideoView();
            } else {                           // 用户离开视频关闭
                largeClass2Copy.onUserExitRoom(userId);
                person_num.setText("人员(" + RoomStore.getInstance().getUserNum() + ")");
            }
        }
    }

    @Override
    public void onLocalVideoFrameCaptured(IxdeTiaFrame videoFrame, int width, int height) {
        // The raw frame buffer and its size are handed to largeClass2Copy for upload through
        // uploadFilePresenter.
        largeClass2Copy.uploadLargClassImage(this, videoFrame.buf, width, height, uploadFilePresenter);
    }

    @Override
    public void onFirstRemoteVideoDecoded(long userId, String deviceID) {
        // Frames reported without a device id are ignored.
        if (!TextUtils.isEmpty(deviceID)) {
            largeClass2Copy.onFirstRemoteVideoDecoded(getApplicationContext(), userId, deviceID);
        }
    }

    @Override
    public void enterRoomSuccess() {
        // The SDK room was joined; the flag is stored in RoomStore and RoomManager before the
        // placeholder is chosen.
        LogAarUtil.e(LOG_TAG, "enterRoomSuccess");
        RoomStore.getInstance().setEnterRoomSuccess(true);
        RoomManager.getInstance().setRoomEnterSuccess(mUserId);
        if (isClassOn()) {                        // 如果在上课中
            if (RoomStore.getInstance().getTeacherUserInfo() == null) {
                noticeState(0);
            } else {
                // With class on and the teacher present, the non-WiFi tip shows once on a non-WiFi
                // network; on WiFi the current view is left as it is.
                if (Networks.getNetWorkState(this) != Networks.NETWORK_WIFI && !isHasShowWifi) {
                    noticeState(2);
                }
            }
        } else {
            noticeState(1);
        }
    }

    @Override
    public void onFirstLocalVideoFrame() {
        // mFirstLocalVideo is set by agreeConnectMic, so only the first local frame after an
        // agreement reports the camera stream as open.
        if (mFirstLocalVideo)
            SendUtils.streamOpened(mUserId, mCourseInfo.getClass_id(), mUserId, "camera");
        mFirstLocalVideo = false;
    }

    @Override
    public void onVideoMixerCreated() {
        LogAarUtil.e(LOG_TAG, "onVideoMixerCreated");
    }

    @Override
    public void onUserEnableVideo(long id, String deviceId, int videoType, boolean enabled) {
        LogAarUtil.d(LOG_TAG, " onUserEnableVideo uid : " + id + " deviceID : " + deviceId
                + " videoType : " + videoType + " enabled : " + enabled);
        // The current class flag is passed so largeClass2Copy can decide what to show.
        largeClass2Copy.onUserEnableVideoView(isClassOn(), id, deviceId, videoType, enabled);
    }


    @Override
    public void onFirstRemoteVideoFrame(long userId, String deviceId, int width, int height) {
        // 收到远端视频第一帧, 移除CDN视频窗口
        largeClass2Copy.removeCDNVideoLayout(String.valueOf(userId), deviceId, max_video_root_SDK, max_video_root_cdn);
        DisConSocketView.getInstance().stopLoadingImg(video_loading_img); //停止加载动画
    }

    private void setupTeacherVideo() {
        // The placeholder is hidden first.
        no_class_root.setVisibility(View.GONE);
        // CDN playback starts, with a loading animation, only when there is no SDK video yet; the
        // first remote SDK frame or ijkVideoViewSuccess stops that animation.
        if (largeClass2Copy.disRoomOfSDKVideo() == null) {
            DisConSocketView.getInstance().startLoadingImg(getApplicationContext(), video_loading_img);
            largeClass2Copy.openTeacherCDNVideo(getRoomLiveHelp(), getApplicationContext()
                    , mCourseInfo, max_video_root_cdn);
        }
    }

    /**
     * 显示老师视频画面
     */
    private void showVideo() {
        // Chooses between teacher video and a placeholder from the class flag.
        if (isClassOn()) {
            List<UserInfo> userInfoList = RoomStore.getInstance().getConnectedUserList();
            UserInfo userInfo = RoomStore.getInstance().getTeacherUserInfo();
            // During class, an empty connected list with no teacher info shows placeholder 0; a
            // null list skips this branch, so setupTeacherVideo runs even without teacher info.
            if (userInfoList != null && userInfoList.size() == 0 && userInfo == null) {
                max_video_root_SDK.removeAllViews();
                noticeState(0);
            } else {
                setupTeacherVideo();
            }
        } else {
            noticeState(1);
        }
    }

    @Override
    public void agreeConnectMic(String userId) {
        LogAarUtil.e(LOG_TAG, "agreeConnectMic userId =" + userId);
        // Agreements that arrive while class is off are ignored.
        if (isClassOn()) {
            RoomStore.getInstance().addUserToConnectList(userId);
            // For this user, the first local frame is reported and device config is uploaded, and
            // the SDK connection is started.
            if (userId.equals(mUserId)) {
                mFirstLocalVideo = true;
                isUploadAddDevice = true;
                largeClass2Copy.setRoomConnect(getRoomLiveHelp());
            }
        }
    }

    @Override
    public void disConnectMic(String userId) {                   // 断开麦
        LogAarUtil.d(LOG_TAG, "interruptMic userId = " + userId);
        // Disconnects that arrive while class is off are ignored.
        if (isClassOn()) {
            largeClass2Copy.removeVideoView(userId);
            RoomStore.getInstance().removeConnectUserToUserList(userId);
            // When this user's own mic ends, the device flag is cleared and showVideo reopens
            // teacher video.
            if (userId.equals(mUserId)) {
                isUploadAddDevice = false;
                showVideo();
            }
        }

    }

    @Override
    public void netChange(String currNetType, int noticeState) {
        super.netChange(currNetType, noticeState);
        LogAarUtil.i(LOG_TAG, "netChange = " + noticeState);
        // Only state 2 acts, and it shows the non-WiFi tip at most once.
        switch (noticeState) {
            case 0:  // 无网络
                break;
            case 1:
                break;
            case 2:
                // 提醒用户当前未使用WIFI网络
                if (Networks.getNetWorkState(this) != Networks.NETWORK_WIFI && !isHasShowWifi) {
                    // The enclosing method shares this name, so the helper is called through this.
                    this.noticeState(2);
                }
                break;
        }
    }

    @Override
    public void enterRoomFail(int errorCode) {
        LogAarUtil.d(LOG_TAG, "enterRoomFail = " + errorCode);
        // Only records the error in RoomManager; the screen stays open.
        RoomManager.getInstance().setError(RoomManager.ERROR_CODE_ENTER_ROOM_UNKNOW);
    }

    @Override
    public void onDisconnected(int errorCode) {
        LogAarUtil.d(LOG_TAG, "onDisconnected = " + errorCode);
        // Records the error and opens the class-state screen in DIS_CONNECT mode.
        RoomManager.getInstance().setError(RoomManager.ERROR_CODE_ENTER_ROOM_SOCKET_DISCONNECTED);
        largeClass2Copy.startClassStateActivity(this, LargeClassStateActivity.DIS_CONNECT, true);
    }

    @Override
    public void onMemberExit(long userId) {
        LogAarUtil.d(LOG_TAG, "onMemberExit userid = " + userId);
        // SDK ids are numeric, while largeClass2Copy keys users by String.
        largeClass2Copy.removeUser(String.valueOf(userId));
    }

    @Override
    public void refuseConnectMic(String userId) {
        // Only a refusal aimed at this user shows the toast and drops the pending device upload.
        if (mUserId.equals(userId)) {
            toastShort(R.string.refuse_connect_mic);
            isUploadAddDevice = false;
        }
    }

    @Override
    public void onBackPressed() {
        exitRoomDialog();
    }

    @Override
    public void forbidUserSpeak(String userId) {
        setUserSpeak(userId, true);
    }

    @Override
    public void allowUserSpeak(String userId) {
        setUserSpeak(userId, false);
    }

    @Override
    public void forbidAllSpeak() {
        // Both all-users handlers pass mUserId, because setUserSpeak changes only this user's own
        // chat input.
        setUserSpeak(mUserId, true);
    }

    @Override
    public void allowAllSpeak() {
        setUserSpeak(mUserId, false);
    }

    /**
     * 设置聊天室全体禁言与取消
     *
     * @param userId   用户id
     * @param isBanned 是否禁言
     */
    private void setUserSpeak(String userId, boolean isBanned) {
        // Events for other users are ignored here; the toast shows only when a ban is applied.
        if (mUserId.equals(userId)) {
            if (isBanned) toastShort(R.string.live_banned);
            ((ChatFragment) fragments.get(0)).setmBanned(isBanned);
        }
    }

    @Override
    public void audioStatusChanged(String userId, boolean closed) {
        // For this user, local audio sending is switched; for others, only the stored mic flag of
        // a user found in the room list is updated.
        if (mUserId.equals(userId)) {
            getRoomLiveHelp().controlLocalAudio(closed);      // 控制本地是否要发流
        } else {
            UserInfo userInfo1 = RoomStore.getInstance().findUserById(userId);
            if (userInfo1 != null)                    // 给其他用户设置是否关麦
                userInfo1.setMicClosed(closed);
        }
    }

    @Override
    public void modeChangeReq(String mode, double screenR) {
        // A mode change reapplies the teacher layout with the new ratio.
        setTeacherVideoLayoutParams(mode, screenR);
    }

    @Override
    public void error(int code) {
        // 房间人数已满
        if (code == 104) {
            // Codes 104 (room full) and 105 (already in the room) set roomError so onDestroy skips
            // the exit message; code 105 records the raw value 2105.
            toastShort(getResources().getString(R.string.room_person_full));
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_ENTER_ROOM_NUMBER_FULL);
            roomError = true;
            finish();
        }
        // 用户已在教室中
        else if (code == 105) {
            toastShort(getResources().getString(R.string.already_in_the_classroom));
            RoomManager.getInstance().setError(2105);
            roomError = true;
            finish();
        } else {
            LogAarUtil.d(LOG_TAG, "RoomSocketMsg errorCode = " + code);
        }
    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
        // Registers the user first so the count and lists update before the buffered chat appears.
        addUserInfo(userInfo);
        // remove both returns and drops that user's buffer, so the same messages are not added
        // twice.
        if (null != mNoUserInfoMessageMap && mNoUserInfoMessageMap.containsKey(userInfo.getId())) {
            ((ChatFragment) fragments.get(0)).addAllMessage(mNoUserInfoMessageMap.remove(userInfo.getId()));
        }
    }

    @Override
    public void streamOpened(StreamSwitchBean msg1) {
        // The stream is recorded as open before any video work.
        largeClass2Copy.addSockUserMap(msg1.getUserId(), msg1.getMediaId(), msg1.getType(), true);
        // A teacher camera goes through showVideo; another user's camera gets a window only when
        // SDK teacher video already exists.
        if ("camera".equals(msg1.getType())) {        // 摄像头
            if (msg1.getUserId().equals(mTeacherId)) {                    // 老师
                showVideo();
            } else {
                if (largeClass2Copy.disRoomOfSDKVideo() != null) {   // 当前已存在老师流, 则追加其他学生视频
                    largeClass2Copy.openOtherUserVideo(msg1.getUserId(), msg1.getMediaId());
                }
            }
        } else {
            if (msg1.getUserId().equals(mTeacherId)) {                    // 老师
                // For a non-camera stream from the teacher, full screen is left first, using the
                // current resource orientation rather than mOrientation.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hiddenFullScreenLayout();
                }
                largeClass2Copy.multimediaSock(msg1);
            }
        }
    }

    @Override
    public void streamClosed(StreamSwitchBean msg) {
        // The stream is recorded as closed before it is stopped.
        largeClass2Copy.addSockUserMap(msg.getUserId(), msg.getMediaId(), msg.getType(), false);
        largeClass2Copy.mediaSockStop(msg);
    }

    @Override
    public void updateServiceNum(String num) {
        // Empty values are ignored; non-numeric text would make parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(num)) {
            return;
        }
        int userNum = RoomStore.getInstance().getUserNum();
        int serviceNum = Integer.parseInt(num);
        // The label changes only when the server count differs from the local one; for example
        // local 12 and server "15" shows 人员(15) while RoomStore keeps 12.
        if (userNum == serviceNum) {
            return;
        }
        person_num.setText("人员(" + serviceNum + ")");
    }

    @Override
    public void sigInUserType(String id, boolean show) {
        // The sign-in id is stored before the popup opens, so signInUserSuccess can read it back.
        GlobalParams.getInstance().setSignInId(id);
        if (show) {
            signInRoomPipWindow.showPopWindow(rlLargeRootView);
        } else {
            signInRoomPipWindow.dismissPopWindow();
        }
    }

    @Override
    public void imageUploadSuccess(final BaseResponse<UploadImageBean> bean) {
        // The uploaded image URL is posted to chat as an image message.
        sendImgMessage(bean.getData().getUrl());
    }

    /**
     * 发送图片
     *
     * @param path 路径
     */
    private void sendImgMessage(String path) {
        // The message is echoed into chat at once with server time, then sent over the socket.
        ChatMessageBean bean = new ChatMessageBean();
        bean.setContent(path);
        // Type "2" marks an image message, and the same type is used for the socket send below.
        bean.setType("2");
        bean.setUserId(mUserId);
        bean.setTime(GlobalParams.getInstance().getServerTime());
        ((ChatFragment) fragments.get(0)).addMessage(bean);
        SendUtils.sendTextMessage(mUserId, path, "2");
    }

    @Override
    public void imageUploadOssSuc(String url) {
        sendImgMessage(url);
    }

    @Override
    public void imageUploadOssFailed(String error) {
        LogAarUtil.d(LOG_TAG, String.format("imageUploadOssFailed error=%s", error));
    }


    @Override
    public void onUploadOssSuc(String url) {
        // Both upload success paths end in sendUploadDevices.
        sendUploadDevices(url);
    }

    @Override
    public void onUploadOssFailed(String error) {
        LogAarUtil.d(LOG_TAG, String.format("onUploadOssFailed error=%s", error));
    }

    @Override
    public void onUploadSuccess(UploadImageBean bean) {
        // Same path as onUploadOssSuc, with the URL taken from the response bean.
        sendUploadDevices(bean.getUrl());
    }

    /**
     * 上传手机参数视频截图到对应服务器
     *
     * @param url 手机参数视频图片链接
     */
    private void sendUploadDevices(String url) {
        // Each screenshot URL goes to the supervisor upload.
        largeClass2Copy.uploadImageToSupervisor(url, uploadFilePresenter);
        // Device config is sent only once per mic agreement, then the flag is cleared.
        if (isUploadAddDevice) {
            sendUploadDevicesConfig(mPresenter);
            isUploadAddDevice = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new orientation is recorded first, because later layout calls test mOrientation.
        mOrientation = newConfig.orientation;
        Log.i(LOG_TAG, " newConfig : " + mOrientation);
        // Landscape shows the full-screen container and portrait hides it; largeClass2Copy then
        // updates the video views for the new orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {   // 横屏
            mRlFullScreenLayout.setVisibility(View.VISIBLE);
        } else {
            mRlFullScreenLayout.setVisibility(View.GONE);
        }
        largeClass2Copy.updateVideoView(mOrientation);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // 隐藏退出全屏
        RxView.clicks(to_invisible_bt)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Leaves full screen for whichever content is currently shown.
                    hiddenFullScreenLayout();
                });
        // 打开公告弹框
        RxView.clicks(largeclass_notice_img)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Opening the notice also hides the unread dot.
                    roomNoticePopWindow();
                    large_mbtv_notice_num.setVisibility(View.GONE);        // 隐藏消息提示
                });
        // 全局分享
        RxView.clicks(land_image_view_share)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The ViewPager is passed as the share window's anchor view.
                    RoomManager.getInstance().showShareWindow(viewpager);
                });

        // 上下麦
        RxView.clicks(largeclass_lm_img)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // Raise-hand chain: this filter rejects taps while class is off or within
                        // the wait since the last send; doOnNext records the time and sends; map
                        // schedules the icon reset; the final subscriber shows the hover icon.
                        if (!isClassOn()) {
                            toastShort("未开课,请上课后举手...");
                            return false;
                        }
                        // Passes when more than 10 units of getTimeMillis have passed since
                        // currentTime; the first tap passes because currentTime starts at 0.
                        boolean flag = DateUtils.getTimeMillis() - currentTime > 10;
                        if (!flag) {
                            toastShort("正在举手，请等待...");
                        }
                        return flag;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The time is recorded before sending, so the next tap is measured from
                        // this send.
                        currentTime = DateUtils.getTimeMillis();
                        // 举手/取消举手
                        SendUtils.applyConnectMic(mTeacherId, mUserId);
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<Void, Object>() {
                    @Override
                    public Object call(Void aVoid) {
                        // The timer's Subscription is the mapped value; it is not kept, so the
                        // timer runs on its own and sets the normal icon back after 10 seconds.
                        return Observable.timer(10, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        // Runs on the main thread because of observeOn, 10 seconds
                                        // after the tap.
                                        largeclass_lm_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_class_up_normal));
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Shows the hover icon as soon as the raise-hand request is sent.
                        largeclass_lm_img.setImageDrawable(getResources().getDrawable(R.drawable.btn_class_up_hover));
                    }
                });


        // 关闭公告弹框
        RxView.clicks(notice_close_img)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The hide animation is the show animation reversed: from its place to one
                    // width left, in 100 ms, created once.
                    if (mHiddenAction == null) {
                        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                        mHiddenAction.setDuration(100);
                    }
                    notice_root.startAnimation(mHiddenAction);
                    notice_root.setVisibility(View.GONE);
                });

        // 退出直播
        RxView.clicks(live_close)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    exitRoomDialog();
                });

        // 横竖屏切换
        RxView.clicks(mIvVideoZoom)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // The zoom button opens full screen in video mode.
                    showFullScreenLayout(false);
                });

        RxView.clicks(no_startclass_tv)
                .throttleFirst(200L, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {   // 如果网络提示是非WIFI提示, 则播放直播
                    @Override
                    public Boolean call(Void aVoid) {
                        // The tap restarts video only when the label holds exactly this text;
                        // noticeState(2) sets it from R.string.no_use_wifi_tip, so the literal
                        // must match that string's text.
                        return "建议在WIFI状态下观看。".equals(no_startclass_tv.getText().toString());
                    }
                })
                .subscribe(o -> {
                    showVideo();
                });

        //分享
        largeClass2Copy.showShareWindow(this);
    }


    /**
     * 设置老师视图部分位置
     *
     * @param mode 视频状态
     */
    private void setTeacherVideoLayoutParams(String mode, double screenRatio) {
        // Stores the mode globally and the ratio locally before any sizing.
        RoomSharedStatus.getInstance().setRoomVideoMode(mode);
        mScreenRatio = screenRatio;
        // The first call sizes video_root to the window width at 4:3; for example a width of 1080
        // gives a height of 810.
        if (mapWidth == 0 && mapHeight == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) video_root.getLayoutParams();
            mapWidth = BaseTools.getWindowsWidth(this);
            mapHeight = BaseTools.getWindowsHeight(this);
            layoutParams.width = mapWidth;
            layoutParams.height = layoutParams.width * 3 / 4;
            video_root.setLayoutParams(layoutParams);
        }
        //设置多人连麦的宽高
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {    // 横屏
            // Mic-connected video is sized for whichever orientation mOrientation last recorded.
            largeClass2Copy.setLandscapeVideoViewSize(mode, mScreenRatio, ping_state_root, mFlFullVideoLayout, this);
        } else {                                        // 竖屏
            largeClass2Copy.setPortraitVideoViewSize(mode, mScreenRatio, fl_group_video_view, this);
        }
    }

    @Override
    public void ijkVideoViewSuccess(RemoteVideoViewLayout remoteLayout) {
        Log.i(LOG_TAG, " ijkVideoViewSuccess : ");
        // CDN playback started, so the SDK room is left, its container emptied and the loading
        // animation stopped.
        largeClass2Copy.roomHelpExit(getRoomLiveHelp());
        max_video_root_SDK.removeAllViews();
        DisConSocketView.getInstance().stopLoadingImg(video_loading_img);
    }

    @Override
    public void ijkVideoViewError(IMediaPlayer mp, int what, int extra) {
        Log.e(LOG_TAG, " ijkVideoViewError : ");
        // On a player error the player is stopped and setupTeacherVideo retries, opening CDN again
        // while no SDK video exists.
        largeClass2Copy.stopIjkPlyerVieo(getRoomLiveHelp());
        setupTeacherVideo();
    }


    @Override
    public void sendExtendClassTime(String status) {
        // Any answer cancels the class-end delay timer started in onUserSelfJoinRoom.
        LiveRoomTimer.getInstance().unsubscribeClassEndDelay();
        if (!TextUtils.isEmpty(status)) {
            // Status "0" ends the class and opens the state screen in CLASS_END mode; other values
            // only cancel the timer.
            if (status.equals("0")) {
                largeClass2Copy.startClassStateActivity(this, LargeClassStateActivity.CLASS_END, true);
            }
        }
    }

    /**
     * Along with the empty callbacks that follow, this one has no effect on this screen.
     */
    @Override
    public void roomPersonnelList(String UIDS) {
    }

    @Override
    public void sendMessageResult(int type, String content) {
    }

    @Override
    public void statisicsAnswer(String issueOption) {
    }

    @Override
    public void statrAnswer(String options, String correctAnswer, String state, String selectorUserId) {
    }

    @Override
    public void trophyAward(String userId, int trophyCount) {

    }

    @Override
    public void safflowerCountReq(String userId, int safflowerCount) {

    }

    @Override
    public void rebootRoomExit(boolean state) {

    }

    @Override
    public void videoStatusChanged(String userId, boolean closed) {
    }

    @Override
    public void endCourse() {
    }

    @Override
    public void mediaVideoZoom(String id, boolean isBoolean) {
    }

    @Override
    public void cancelWhiteboardAccess(String arg) {
    }

    @Override
    public void whiteboardAccess(String arg) {
    }

    @Override
    public void onClientRoleChanged(long arg0, int arg1) {
    }

    @Override
    public void onMemberEnter(long uid, int role) {
    }

    @Override
    public void roomDocConect(String arg) {

    }

    @Override
    public void screenshotsSuccess(String imagePath) {
        // Opens the preview popup for the captured board image.
        screenShotPreviewPopWindow.showPopWindow(rlLargeRootView, imagePath);
    }

    @Override
    public void onUploadScreenshotSuccess() {

    }

    @Override
    public void saveScreenshotPreview(boolean isBase) {
        // Only confirms the save with a toast.
        toastShort("板书已保存到相册");
    }


    @Override
    public void signInUserSuccess() {
        CustomTwoToast.makeCustomText(this, getResources().getString(R.string.room_sig_in_success),
                Toast.LENGTH_LONG)
                .show();
        // Adds the sign-in id stored by sigInUserType to the global request parameters before
        // uploading the sign-in.
        String signInId = GlobalParams.getInstance().getSignInId();
        HashMap<String, String> requestMap = GlobalParams.getInstance().getGlobalParams();
        requestMap.put("signInId", signInId);
        uploadFilePresenter.uploadSignInUser(requestMap);
    }

    @Override
    public void parameterStrChange(String parameter) {
        // Passes the text from the board page to largeClass2Copy to update that page.
        largeClass2Copy.updateLargeTextWebPage(parameter);
    }

    @Override
    public void onUploadFailed(BaseResponse.ErrorInfoBean errorInfoBean) {
    }

    @Override
    public void webViewTakeSnapshot(String imgUrl) {
        // Passes the board snapshot image URL to largeClass2Copy.
        largeClass2Copy.setWebViewBaseImage(this, imgUrl);
    }
}
