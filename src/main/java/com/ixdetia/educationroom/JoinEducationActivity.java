/*
 * Runs the loading screen that gathers what a live classroom needs, then opens the matching room
 * activity. Launch extras go into GlobalParams. Once permissions pass, SplashPresenter requests
 * the location service and the user info, and user info success then requests course info. The
 * location and course info callbacks each try getIpLocation, which fetches the room server only
 * once both have arrived. A 50 ms ticker turns the four success flags into a capped progress value
 * and at 100 calls gotoRoom, which picks a room by course type and SDK type and then finishes this
 * screen. Failures show a toast, and several of them finish the screen or report an error code
 * through RoomManager.
 */
package com.ixdetia.educationroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdetia.educationroom.Interface.SplashInterface;
import com.ixdetia.educationroom.base.BaseActivityAar;
import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.bean.CourseInfo;
import com.ixdetia.educationroom.bean.LocationBean;
import com.ixdetia.educationroom.bean.ServerBean;
import com.ixdetia.educationroom.constant.Constant;
import com.ixdetia.educationroom.room.SplashPresenter;
import com.ixdetia.educationroom.room.global.GlobalParams;
import com.ixdetia.educationroom.room.live.LargeClassActivity;
import com.ixdetia.educationroom.room.live.StandardActivityTTT;
import com.ixdetia.educationroom.room.messagebean.UserInfo;
import com.ixdetia.educationroom.util.EnterViewUtil;
import com.ixdetia.educationroom.util.InitWebView;
import com.ixdetia.educationroom.util.LogAarUtil;
import com.ixdetia.educationroom.util.PermissionUtils;
import com.ixdetia.educationroom.util.ScreenUtils;
import com.ixdetia.educationroom.util.Tools;
import com.ixdetia.educationroom.zegoLive.ZegoStandardActivity;
import com.ixdetia.educationroom.zegoLive.zegoLarge.ZegoLargeActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements SplashInterface, whose callbacks below receive the results of the SplashPresenter
 * requests started in initPresenter.
 */
public class JoinEducationActivity extends BaseActivityAar implements SplashInterface {

    private static String TAG_CLASS = JoinEducationActivity.class.getSimpleName();
    /**
     * Intent extra keys written by createIntent and read back in initView.
     */
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_SAFE_KEY = "KEY_SAFE_KEY";
    private static final String KEY_TIME_STAMP = "KEY_TIME_STAMP";
    private static final String KEY_EXPIRES_IN = "KEY_EXPIRES_IN";
    private static final String KEY_CHANNEL_ID = "KEY_CHANNEL_ID";
    private static final String KEY_CLASS_ID = "KEY_CLASS_ID";
    private ImageView ivLoadIcon;
    /**
     * Standard rooms (course types 1, 2 and 3) start in gotoRoom only for the value "2", which is
     * the value showProgress passes.
     */
    private static final String AAR_VIDEO_VIEW_TWO = "2";
    private static final String AAR_VIDEO_VIEW_ONE = "1";
    private ProgressBar mProgressBar;
    private TextView mTvProgressNum;
    private TextView mTvStatusTip;
    private Context mContext;
    private SplashPresenter mSplashPresenter;

    /**
     * The roomId argument is stored under KEY_CLASS_ID and appId under KEY_CHANNEL_ID, and
     * initView reads them back into GlobalParams as the room id and the channel id.
     */
    public static Intent createIntent(Context context, String uid, String safeKey, String timeStamp, long
            expires_in, String roomId, long appId) {
        Intent intent = new Intent(context, JoinEducationActivity.class);
        intent.putExtra(KEY_USER_ID, uid);
        intent.putExtra(KEY_SAFE_KEY, safeKey);
        intent.putExtra(KEY_TIME_STAMP, timeStamp);
        intent.putExtra(KEY_EXPIRES_IN, expires_in);
        intent.putExtra(KEY_CLASS_ID, roomId);
        intent.putExtra(KEY_CHANNEL_ID, appId);
        return intent;
    }

    /**
     * Completion flags for the four loading steps; showProgress counts them to cap the progress
     * bar, and gotoRoom requires the user info and server flags.
     */
    private boolean isLocationSuccess = false;
    private boolean isCourseInfoSuccess = false;
    private boolean isGetUserInfoSuccess = false;
    private boolean isIpLocationSuccess = false;
    private CourseInfo mCourseInfo;
    /**
     * Ticker from showProgress, unsubscribed when progress reaches 100 or in onDestroy.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_test_education;
    }

    @Override
    protected void findView() {
        mProgressBar = findViewById(R.id.pb_progress_bar);
        mTvProgressNum = findViewById(R.id.tv_progress_num);
        mTvStatusTip = findViewById(R.id.tv_status_tip);
        ivLoadIcon = findViewById(R.id.iv_load_icon);
        // The close button abandons loading; onDestroy then stops the ticker.
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        // Uses the loading icon a host registered on RoomManager; otherwise the layout's image
        // stays.
        if (RoomManager.getInstance().getLoadIngIcon() != null) {
            ivLoadIcon.setBackground(RoomManager.getInstance().getLoadIngIcon());
        }
    }

    @Override
    protected void initView() {
        mContext = this;
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        GlobalParams.getInstance().setScreenWidth(screenWidth);
        GlobalParams.getInstance().setScreenHeight(screenHeight);
        // Launch extras become global session state; missing long extras default to 0.
        GlobalParams.getInstance().setUID(getIntent().getStringExtra(KEY_USER_ID));
        GlobalParams.getInstance().setSafeKey(getIntent().getStringExtra(KEY_SAFE_KEY));
        GlobalParams.getInstance().setTimeStamp(getIntent().getStringExtra(KEY_TIME_STAMP));
        GlobalParams.getInstance().setExpires_in(getIntent().getLongExtra(KEY_EXPIRES_IN, 0));
        GlobalParams.getInstance().setRoomId(getIntent().getStringExtra(KEY_CLASS_ID));
        GlobalParams.getInstance().setChannelId(getIntent().getLongExtra(KEY_CHANNEL_ID, 0));
        // When permissionInit returns false, loading starts later from onRequestPermissionsResult
        // or onActivityResult instead.
        if (EnterViewUtil.create(this).permissionInit()) {
            initPresenter();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts the loading chain after the permission dialog when PermissionUtils reports true.
        if (PermissionUtils.onRequestPermissionsResults(this, requestCode, permissions, grantResults)) {
            initPresenter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts the loading chain when PermissionUtils accepts the returned request code.
        if (PermissionUtils.onActivityResults(this, requestCode)) {
            initPresenter();
        }
    }

    /**
     * Issues the location request and the user info request; course info is requested only from
     * getUserInfoSuccess, and the ticker starts at once so progress moves while the requests run.
     */
    private void initPresenter() {
        mSplashPresenter = new SplashPresenter(this);
        InitWebView.getInstance().initView(getApplicationContext());
        mSplashPresenter.locationReqService();
        HashMap<String, String> params = GlobalParams.getInstance().getGlobalParams();
        mSplashPresenter.getUserInfo(params);
        showProgress();
    }

    private void showProgress() {
        // interval emits 0, 1, 2, ... every 50 ms, so progress rises one point per tick up to the
        // cap computed in map.
        mSubscription = Observable.interval(0, 50, TimeUnit.MILLISECONDS)
                .map(aLong -> {
                    // each finished step lets the progress advance by another 20%
                    int age = 1;
                    if (isCourseInfoSuccess) {
                        age += 1;
                    }
                    if (isGetUserInfoSuccess) {
                        age += 1;
                    }
                    if (isIpLocationSuccess) {
                        age += 1;
                    }
                    if (isLocationSuccess) {
                        age += 1;
                    }
                    // The cap is 20 times one plus the finished steps: with course info and user
                    // info done, age is 3 and the cap is 60, so tick 80 maps to 60. Only all four
                    // flags give 100. Because the tick keeps counting, a flag set late lets the
                    // value jump straight to the new cap.
                    age = (20 * age);
                    aLong = aLong.intValue() > age ? age : aLong;
                    return aLong.intValue();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // The status text follows the progress band, not which request actually
                        // finished: 0 to 24 user info, 25 to 49 course info, 50 to 74 room info,
                        // 75 and up server info.
                        if (integer >= 0 && integer < 25) {
                            mTvStatusTip.setText("获取用户信息...");
                        } else if (25 <= integer && integer < 50) {
                            mTvStatusTip.setText("获取课节信息...");
                        } else if (50 <= integer && integer < 75) {
                            mTvStatusTip.setText("获取直播间信息...");
                        } else {
                            mTvStatusTip.setText("获取服务器信息...");
                        }
                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error in the ticker shows the connection-failed message and leaves
                        // the screen.
                        mTvStatusTip.setText("教室服务器连接失败，请重试");
                        finish();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The cap never exceeds 5 × 20 = 100, so every value is drawn; the format
                        // string receives the number and a literal percent sign.
                        if (integer <= 100) {
                            mProgressBar.setProgress(integer);
                            String format = String.format(getResources().getString(R.string.join_room_schedule),
                                    integer, "%");
                            mTvProgressNum.setText(format);
                        }
                        // 100 is reached only when all four flags were set at map time. gotoRoom
                        // then finishes this activity, and unsubscribing keeps later ticks from
                        // calling it again.
                        if (integer >= 100) {
                            gotoRoom(mCourseInfo, AAR_VIDEO_VIEW_TWO);
                            mTvStatusTip.setText("教室服务器连接成功");
                            mSubscription.unsubscribe();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker so it no longer touches views or calls gotoRoom after destruction.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroy();
    }

    /**
     * 请求服务层
     */
    private void getIpLocation() {
        // Called from both locationSuccess and getCourseInfoSuccess, which can arrive in either
        // order. The guard lets the request through only once both results are in, since it needs
        // the location URL and the course's class id.
        if (!(isCourseInfoSuccess && isLocationSuccess && mCourseInfo != null)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(5);
        //必填参数*
        params.put("userId", GlobalParams.getInstance().getUID());
        params.put("roomId", mCourseInfo.getClass_id());
        params.put("ip", "");
        params.put("appId", GlobalParams.getInstance().getAppId());
        params.put("classId", mCourseInfo.getClass_id());
        // Sends to the IP-location host saved by locationSuccess; the answer arrives in
        // getServerConfigureSuccess or getServerConfigureFailed.
        mSplashPresenter.getServerConfigure(GlobalParams.getInstance().getiPLocationUrl(), params);
    }


    private void gotoRoom(CourseInfo mCourseInfo, String aarVideoViewType) {
        // Without course info no room can be chosen, so the screen closes with a message.
        if (mCourseInfo == null) {
            toastShort(getResources().getString(R.string.course_info_out_empty));
            finish();
            return;
        }

        // Rooms open only once user info and the room server are in; from showProgress this holds,
        // because reaching 100 needs every flag.
        if (isGetUserInfoSuccess && isIpLocationSuccess) {
            // 大班课
            if ("0".equals(mCourseInfo.getType())) {
                // Type "0" goes to the large-class room whatever aarVideoViewType is, after the
                // end-time check.
                if (joinRoomType(mCourseInfo)) {
                    startLargeRoomStandard(mCourseInfo);
                }
            } else if ("1".equals(mCourseInfo.getType())) {
                if (joinRoomType(mCourseInfo)) {
                    if (!AAR_VIDEO_VIEW_ONE.equals(aarVideoViewType)) {
                        if (AAR_VIDEO_VIEW_TWO.equals(aarVideoViewType)) {
                            startRoomStandard(mCourseInfo);
                        }
                    }
                }
                // 体验版
            } else if ("2".equals(mCourseInfo.getType())) {
                // Type "2" gets no 20-minute grace: with class_etime 1000, a current time of 1000
                // already counts as ended and only a toast is shown.
                if (mCourseInfo.getNCurrentTime() >= Long.parseLong(this.mCourseInfo.getClass_etime())) {
                    toastShort(getResources().getString(R.string.live_experience_end_time));
                } else {
                    if (!AAR_VIDEO_VIEW_ONE.equals(aarVideoViewType)) {
                        if (AAR_VIDEO_VIEW_TWO.equals(aarVideoViewType)) {
                            startRoomStandard(mCourseInfo);
                        }
                    }
                }
            } else if ("3".equals(mCourseInfo.getType())) {
                // Type "3" checks the grace window like type "1" and likewise opens a standard
                // room only for view type "2".
                if (joinRoomType(mCourseInfo)) {
                    if (AAR_VIDEO_VIEW_TWO.equals(aarVideoViewType)) {
                        startRoomStandard(mCourseInfo);
                    }
                }

            } else {
                // Unknown course types only show a toast.
                toastShort("课程类型不存在");
            }
        }

        LogAarUtil.i(TAG_CLASS, " courseInfo : " + mCourseInfo.toString());
        // The loading screen finishes in every case that reaches here, whether or not a room
        // activity was started.
        finish();
    }

    private void startRoomStandard(CourseInfo courseInfo) {
        // SDK type 2 selects the Zego standard room; any other value uses StandardActivityTTT.
        if (courseInfo.getConfig().getSdkType() == 2) {
            startActivity(ZegoStandardActivity.createIntent(this, courseInfo));
        } else {
            startActivity(StandardActivityTTT.createIntent(this, courseInfo));
        }

    }

    private void startLargeRoomStandard(CourseInfo courseInfo) {
        // The same SDK split as startRoomStandard, for the large-class rooms.
        if (courseInfo.getConfig().getSdkType() == 2) {
            startActivity(ZegoLargeActivity.createIntent(this, courseInfo));
        } else {
            startActivity(LargeClassActivity.createIntent(this, courseInfo));
        }
    }

    /**
     * 判断课程结束时间
     */
    private boolean joinRoomType(CourseInfo courseInfo) {
        // Adds 20 * 60 = 1200 to the parsed class end time as a grace window. With class_etime
        // 1000 the end becomes 2200, so a current time of 2199 may join and 2200 is refused, with
        // ERROR_CODE_COURSE_END reported through RoomManager. A non-numeric class_etime makes
        // Long.parseLong throw NumberFormatException.
        long nClassEndTime = Long.parseLong(courseInfo.getClass_etime()) + 20 * 60;
        //课程结束了，超过20分钟
        if (courseInfo.getNCurrentTime() >= nClassEndTime) {
            toastShort(getResources().getString(R.string.class_end_time));
            RoomManager.getInstance().setError(RoomManager.ERROR_CODE_COURSE_END);
            return false;
        }
        return true;
    }


    @Override
    public void locationSuccess(BaseResponse<LocationBean> response) {
        // A null response leaves isLocationSuccess false, and getIpLocation is not attempted from
        // here.
        if (response != null) {
            isLocationSuccess = true;
            String locationUrl = response.getData().getIpLocation().getHostHttp();
            Constant.iPLocationUrl = locationUrl;
            Constant.DocUrl = response.getData().getDocsWbUrl();
            Constant.SDKVideo_url = response.getData().getSdk().getHost();
            Constant.SDKVideo_port = response.getData().getSdk().getPort();
            Constant.SERVER_CLAUSE_URL = response.getData().getServerClause();
            // Kept as a prefix ending in "/?code=", so a code can be appended to it.
            Constant.SHARE_CLASS_ROOM_URL = response.getData().getClassroomUrl() + "/?code=";
            Constant.OSS_SUPPORTED = response.getData().getOssSupported();
            // GlobalParams keeps the IP-location URL that getIpLocation sends its request to.
            GlobalParams.getInstance().setiPLocationUrl(locationUrl);
            GlobalParams.getInstance().setVideoProfile(response.getData().getVideoProfile().getDefaultX());
            // Tries the server request; it proceeds only if course info has already arrived.
            getIpLocation();
            LogAarUtil.i(TAG_CLASS, " locationSuccess location : " + response.toString());
        }
        LogAarUtil.i(TAG_CLASS, " locationSuccess isLocationSuccess : " + isLocationSuccess);
    }

    @Override
    public void getLocationError() {
        // Without the location service no room server can be looked up, so loading stops.
        isLocationSuccess = false;
        LogAarUtil.i(TAG_CLASS, " getLocationError isLocationSuccess : " + isLocationSuccess);
        toastShort(R.string.msg_unknown_error);
        finish();
    }

    @Override
    public void showUnknownException() {
        LogAarUtil.i(TAG_CLASS, " showUnknownException ");
        toastShort(R.string.msg_unknown_error);
        finish();
    }

    @Override
    public void netChange(String networkType, int type) {
        if (type == 0) {
            toastShort(R.string.msg_operation_live_out);
            finish();
        }
    }

    /**
     * 获取课节信息成功反馈
     */
    @Override
    public void getCourseInfoSuccess(CourseInfo courseInfo) {
        // Stores the course, then copies the fields that later steps read from GlobalParams. The
        // appId set here is what getIpLocation sends, and the room id from the launch intent is
        // replaced by the course's class id.
        isCourseInfoSuccess = true;
        LogAarUtil.i(TAG_CLASS, " getCourseInfoSuccess isCourseInfoSuccess : " + isCourseInfoSuccess);
        mCourseInfo = courseInfo;
        //保存推流地址
        GlobalParams.getInstance().setPushRtmp(courseInfo.getPush_rtmp());
        //保存拉流地址
        GlobalParams.getInstance().setPullRtmp(courseInfo.getPull_rtmp());
        GlobalParams.getInstance().setAppId(courseInfo.getAppId());
        GlobalParams.getInstance().setTeacherId(courseInfo.getTeacherId());
        GlobalParams.getInstance().setTeacherName(courseInfo.getTeacher_name());
        GlobalParams.getInstance().setAssistantId(courseInfo.getAssistantId());
        GlobalParams.getInstance().setmCourseInfo(courseInfo);
        GlobalParams.getInstance().setRoomId(courseInfo.getClass_id());
        GlobalParams.getInstance().setSdkType(courseInfo.getConfig().getSdkType());
        GlobalParams.getInstance().setSdkHost(courseInfo.getConfig().getSdk().getHost());
        GlobalParams.getInstance().setSdkPort(courseInfo.getConfig().getSdk().getPort());
        // Tries the server request; it proceeds only if the location service has already answered.
        getIpLocation();
    }

    @Override
    public void getCourseInfoFailed(BaseResponse.ErrorInfoBean errorInfoBean) {
        isCourseInfoSuccess = false;
        LogAarUtil.i(TAG_CLASS, " getCourseInfoFailed isCourseInfoSuccess : " + isCourseInfoSuccess);
        // Only errno 102 closes the screen. Other errors show a toast and report
        // ERROR_CODE_COURSE_INFO_FAILED while the screen stays open, and progress cannot reach 100
        // because the flag is false.
        if (errorInfoBean.getErrno() == 102) {
            finish();
        }
        toastShort(errorInfoBean.getError());
        RoomManager.getInstance().setError(RoomManager.ERROR_CODE_COURSE_INFO_FAILED);
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // A null user stops the chain here; a non-null one saves nickname and avatar before
        // requesting course info, so course info comes after user info.
        if (userInfo != null) {
            isGetUserInfoSuccess = true;
            LogAarUtil.i(TAG_CLASS, " getUserInfoSuccess isGetUserInfoSuccess : " + isGetUserInfoSuccess);
            GlobalParams.getInstance().setNickName(userInfo.getNickName());
            GlobalParams.getInstance().setAvatar(userInfo.getAvatar());
            HashMap<String, String> params = GlobalParams.getInstance().getGlobalParams();
            mSplashPresenter.getCourseInfo(params);
        }
    }

    @Override
    public void getUserInfoFailed(BaseResponse.ErrorInfoBean errorInfoBean) {
        isGetUserInfoSuccess = false;
        LogAarUtil.i(TAG_CLASS, " getUserInfoFailed isGetUserInfoSuccess : " + isGetUserInfoSuccess);
        // As with course info, only errno 102 closes the screen, while the toast and the
        // ERROR_CODE_GET_USER_INFO_FAILED report happen in every case.
        if (errorInfoBean.getErrno() == 102) {
            finish();
        }
        toastShort(errorInfoBean.getError());
        RoomManager.getInstance().setError(RoomManager.ERROR_CODE_GET_USER_INFO_FAILED);
    }

    /**
     * 服务层
     *
     * @param serverBean 直播间信息
     */
    @Override
    public void getServerConfigureSuccess(ServerBean serverBean) {

        ServerBean.DataBean.RoomServerBean roomServer = serverBean.getData().getRoomServer();
        String locationUrl = roomServer.getHost();
        int httpPort = roomServer.getPort();
        Constant.SOCKET_URL_IP = locationUrl;
        Constant.SOCKET_URL_PORT = httpPort;
        Constant.SOCKET_URL = "ws://" + locationUrl + ":" + httpPort;
        boolean networkAvailable = Tools.isNetworkAvailable(mContext);
        // The server flag is set only when the network is up and course info exists; otherwise the
        // ticker cannot reach 100.
        if (networkAvailable) {
            Constant.popupType = true;
            if (mCourseInfo == null) {
                toastShort(getResources().getString(R.string.msg_network_error));
                return;
            }
            isIpLocationSuccess = true;
        } else {
            toastShort(getResources().getString(R.string.msg_network_error));
            dismissLoadingDialog();
        }
        LogAarUtil.i(TAG_CLASS, " onSuccess isIpLocationSuccess : " + isIpLocationSuccess);
    }

    @Override
    public void getServerConfigureFailed(Throwable e) {
        // Reports ERROR_CODE_GET_SERVER_INFO_FAILED and closes the screen.
        isIpLocationSuccess = false;
        LogAarUtil.i(TAG_CLASS, " onError isIpLocationSuccess : " + isIpLocationSuccess);
        toastShort(e.getLocalizedMessage());
        RoomManager.getInstance().setError(RoomManager.ERROR_CODE_GET_SERVER_INFO_FAILED);
        finish();
    }

}
