/*
 * Shows one course document: the title, image, time, reader count and rich-text body come from the
 * launching Intent. When a play code is present, NSKUtils resolves it and the audio runs in
 * CourseAudioPlayService, bound through MyConn. EventBus events from the service update the time
 * labels and swap the play and pause buttons. Clicks and a broadcast receiver for unplugged
 * headphones and phone calls drive the service's play, resume and pause calls. A one-second
 * Handler tick counts reading seconds between onStart and onStop, and onStop passes the total to
 * RecordStudyTools for logged-in users. unRegisterSomething undoes what initView registered and
 * stops the service.
 */
package com.talrivel.newdemo.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.CourseAudioMessage;
import com.talrivel.newdemo.entity.CourseDetailToOtherMessage;
import com.talrivel.newdemo.exam.acticity.ExamPhotoActivity;
import com.talrivel.newdemo.service.CourseAudioPlayService;
import com.talrivel.newdemo.service.ImplCourseAudioPlayService;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NSKUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RecordStudyTools;
import com.talrivel.newdemo.util.TimeUtils;
import com.talrivel.newdemo.util.UriUtils;
import com.talrivel.newdemo.widget.BottomDialog;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文档详情
 */
public class DocDetailActivity extends BaseActivity implements NSKUtils.NskAudioResultUrlListener, OnImageClickListener {
    @BindView(R.id.courseName)
    TextView courseNameTv;
    @BindView(R.id.creatTime)
    TextView creatTime;
    @BindView(R.id.readNum)
    TextView readNum;
    @BindView(R.id.course_simg)
    SimpleDraweeView courseSimg;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_name)
    TextView audioName;
    @BindView(R.id.audio_current_time)
    TextView audioCurrentTime;
    @BindView(R.id.audio_total_time)
    TextView audioTotalTime;
    @BindView(R.id.audio_player)
    RelativeLayout audioPlayer;
    @BindView(R.id.doc_content)
    TextView docContent;

    /**
     * Null until MyConn.onServiceConnected runs, so the receiver, the phone listener and most
     * click paths check it before calling the service.
     */
    private ImplCourseAudioPlayService audioService;
    /**
     * Kept so the same connection object can be unbound when the service is restarted or the
     * screen is torn down.
     */
    private MyConn conn;
    private String courseName;//课程名称
    private String courseImgUrl;//课程图片地址
    private String courseVideoCode;//播放码
    private String courseTime;
    private int stuNum;
    private String courseContent;
    private int courseId;
    private int catalogId;
    private int packCourseId;
    private String audioUrl;
    private int allDuration;
    /**
     * Chooses which call the play button makes. After a pause event it is 1 and the click resumes
     * with callrePlayCourse; at 0 it starts playback with callPlayCourse.
     */
    private int playerState = 0;//0未暂停过 1已暂停
    private CourseDetailToOtherMessage courseDetailToOtherMessage;//分享需要的内容
    /**
     * Seconds counted by runnable while the screen is started. onStop sends the total once it
     * reaches 30 and then resets it to 0.
     */
    private int duration;//时长
    private int materialId;
    /**
     * Created by the first phone-state broadcast and released with LISTEN_NONE in
     * unRegisterSomething.
     */
    private PhoneStateListener phoneStateListener;

    @Override
    protected void initView() {
        RichText.initCacheDir(this);//富文本
        // Registering here lets a sticky share event posted earlier reach getShareInfo at once.
        // The check keeps EventBus from rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerHeadsetPlugReceiver();//注册广播接收者
        // Fills the fields that initData shows and toggles audioPlayer, so it must run after the
        // views are bound and before initData.
        getIntentMsg();
        handlerTime = new Handler();
        handlerTime.postDelayed(runnable, 1000);
    }

    /**
     * 用于统计文档的阅读或播放时长
     */
    private Handler handlerTime;
    /**
     * Reposts itself every second, so duration counts whole seconds; for example, 45 ticks while
     * started leave duration at 45.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            duration++;
            handlerTime.postDelayed(this, 1000);//这个表示每隔一秒，postDelayed()就自执行一遍里面的代码
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        if (handlerTime != null) {
            // Removing first keeps a single pending tick. initView already posted one, and a
            // second post would make duration count twice per second.
            handlerTime.removeCallbacks(runnable);
            handlerTime.postDelayed(runnable, 1000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handlerTime != null) {
            handlerTime.removeCallbacks(runnable);
        }

        if (PreferencesUtils.getInt(this, Constant.USERIDKEY) < 1) {//未登陆时不记录
            return;
        }
        // Falls back to the course id when the Intent had no ORDER_NUM_KEY extra (default -1), so
        // the record still carries a package id.
        if (packCourseId < 1) {
            packCourseId = courseId;
        }
        // Both ids default to -1, so nothing is recorded without them. Below 30 seconds the method
        // returns with duration untouched, so short visits add up: 20 s and then 15 s give 35 s at
        // the second stop, which is sent.
        if (catalogId >= 1 && courseId >= 1) {
            //时长不足30秒不记录
            if (duration < 30)
                return;
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(duration),
                    "ARTICLE", Constant.FINISH_YES, String.valueOf(packCourseId), String.valueOf(materialId));
            Log.i("qqqqqqqqq", "runnable.Run(): 文章计时30秒时： 调用学习和播放记录接口:" + duration);
            duration = 0;
        }
    }

    private void getIntentMsg() {
        // May be null if the Intent carried no share data; getShareInfo can replace it later.
        courseDetailToOtherMessage = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseVideoCode = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        courseTime = getIntent().getStringExtra(Constant.COURSE_TIME);
        stuNum = getIntent().getIntExtra(Constant.COURSE_STU_NUM, 0);
        courseContent = getIntent().getStringExtra(Constant.COURSE_CONTENT);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        packCourseId = getIntent().getIntExtra(Constant.ORDER_NUM_KEY, -1);
        // Missing ids fall back to -1 and materialId to 0; the checks in onStop rely on these
        // defaults.
        materialId = getIntent().getIntExtra("materialId", 0);

        if (TextUtils.isEmpty(courseVideoCode)) {//无音频播放器
            audioPlayer.setVisibility(View.GONE);
        } else {//启动解析
            audioPlayer.setVisibility(View.VISIBLE);
            // The resolved address comes back through nskAudioResultUrl, which starts the service.
            // A failure comes back through nskAudioResultError, which only shows a toast.
            NSKUtils.getInstance().setNskAudioResultUrlListener(this, courseVideoCode);
        }

    }

    @Override
    protected void initData() {
        courseNameTv.setText(courseName);
        audioName.setText(courseName);
        courseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        creatTime.setText(courseTime);
        readNum.setText(String.valueOf(stuNum));
        setRichTextContent(courseContent, docContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void applyResult() {

    }

    /**
     * 解析音视频成功
     *
     * @param url
     */
    @Override
    public void nskAudioResultUrl(String url) {
        audioUrl = url;
        // Every resolved address goes through startBackService, which restarts a running service,
        // so new audio replaces whatever was playing.
        startBackService();

    }

    /**
     * 播放码解析失败
     */
    @Override
    public void nskAudioResultError() {
        showShortToast("当前播放码解析错误,不能播放!");
    }


    /**
     * 开启服务
     */
    private void startBackService() {
        // The service is always started fresh with this document's address. A running instance is
        // first unbound and stopped.
        if (!isServiceWork(this, CourseAudioPlayService.class.getName())) {
            //开启服务
            Intent intent = new Intent(this, CourseAudioPlayService.class);
            intent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
            intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, 1);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.ORDER_NUM_KEY, "");
            intent.putExtra(Constant.IS_DOC_TO_AUDIO, true);
            intent.setAction("STOP.SERVICE.COURSEAUDIOPLAYSERVICE");
            // Starting the service before binding it lets it outlive the binding, so it ends only
            // when stopService is called.
            startService(intent);
            conn = new MyConn();//实例化
            bindService(intent, conn, BIND_AUTO_CREATE);//绑定服务
        } else {
            if (conn != null) {//如果有链接，则先解绑；再重新开启
                // The old binding must be dropped first: a service that still has a client bound
                // with BIND_AUTO_CREATE stays alive after stopService.
                unbindService(conn);
            }
            stopService(new Intent(DocDetailActivity.this, CourseAudioPlayService.class));
            Log.i("zq", "服务停止");
            Intent intent = new Intent(this, CourseAudioPlayService.class);
            intent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
            intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, 1);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.ORDER_NUM_KEY, "");
            //添加标记 用于区分从文档过去的音频播放
            intent.putExtra(Constant.IS_DOC_TO_AUDIO, true);
            startService(intent);
            conn = new MyConn();
            bindService(intent, conn, BIND_AUTO_CREATE);
            Log.i("zq", "服务重启中");
        }
    }

    private class MyConn implements ServiceConnection {
        /*
        *当服务被绑定的时候执行
        */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service's onBind to return an ImplCourseAudioPlayService.
            audioService = (ImplCourseAudioPlayService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }


    /**
     * 展示富文本
     *
     * @param content
     * @param rTextContent
     */
    private void setRichTextContent(String content, TextView rTextContent) {
        // A null or empty body returns early and leaves the TextView as laid out.
        if (TextUtils.isEmpty(content))
            return;

        // Images that fail to load show the placeholder drawable. Taps on images go to
        // imageClicked through imageClick(this).
        RichText.from(content)//支持html,markdown
                .clickable(true)//属性设置为true，并设置OnImageClickListener回调就能在图片被点击时获得回调
                .scaleType(ImageHolder.ScaleType.fit_center)//图片的缩放方案
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .fix(imageFixCallback)
                .imageClick(this)//图片被点击时回调，传入图片列表和被点击的图片所在位置
                .into(rTextContent);
    }

    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder holder) {
            int width = holder.getWidth();
            int height = holder.getHeight();
        }

        @Override
        public void onLoading(ImageHolder holder) {
            //当图片开始加载时调用，此时可以根据这些信息来调整图片大小等
            int width = holder.getWidth();
            int height = holder.getHeight();
        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            // The measured size is read, but each image is then set to 300 by 300 before loading,
            // whatever its real dimensions.
            int width = sizeHolder.getWidth();
            int height = sizeHolder.getHeight();
            //获取图片真实宽高、和支持的最大宽度后，可以设置相应的宽高，防止图片过大超出边界或产生形变
            sizeHolder.setSize(300, 300);
        }

        @Override
        public void onImageReady(ImageHolder holder, int width, int height) {
            //图片加载完毕后调用，可以根据这些信息来调整图片大小等

            int width1 = holder.getWidth();
            int height1 = holder.getHeight();
            // Once loaded, the holder takes the decoded image's width and height.
            holder.setSize(width, height);
        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {
            //e 图片解析出错信息
        }
    };

    /**
     * 播放进度
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage message) {
        // Both values go through TimeUtils.formateDuration. The total is kept in allDuration; the
        // current position is only displayed.
        allDuration = message.getAllDuration();
        int currentDuration = message.getCurrentDuration();
        audioCurrentTime.setText(TimeUtils.formateDuration(currentDuration));
        audioTotalTime.setText(TimeUtils.formateDuration(allDuration));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(android.os.Message message) {
        // Only codes 6 and 7 change the view; any other code is ignored. Code 7 also sets
        // playerState, so the next play click resumes instead of starting over.
        switch (message.what) {
            case 6://准备完毕
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            case 7://暂停播放
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;
                break;
        }
    }

    /**
     * 验证服务是否启动
     *
     * @param context
     * @param serviceName
     * @return
     */
    public boolean isServiceWork(Context context, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most 100 running services and compares full class names. A service that is
        // missing or beyond that limit gives false.
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(100);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    @Override
    public void unRegisterSomething() {
        // Undoes initView in turn: EventBus, the tick, the phone listener, the binding, the
        // service and the receiver, then frees RichText's resources.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handlerTime != null) {
            handlerTime.removeCallbacks(runnable);
        }
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Unbinds only once the connection has reached onServiceConnected. stopService below then
        // ends the service that startBackService started.
        if (audioService != null) {
            unbindService(conn);
            Log.i("zq", "解绑服务");
        }
        stopService(new Intent(DocDetailActivity.this, CourseAudioPlayService.class));
        Log.i("zq", "停止服务");
        unregisterReceiver(headsetPlugReceiver);
        RichText.recycle();//富文本释放资源
    }

    @OnClick({R.id.register_title_back, R.id.audio_play, R.id.audio_pause, R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_feedback_rbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.audio_play:
                // After a pause event the click resumes playback. Otherwise it starts playback
                // only once audioService is connected.
                if (playerState == 1) {
                    audioService.callrePlayCourse();
                } else {
                    if (audioService != null) {
                        audioService.callPlayCourse();
                    }
                }
                break;
            case R.id.audio_pause:
                audioService.callPauseCourse();
                break;
            case R.id.course_detail_directory_share_rbt://分享
                // Share data comes from the Intent or the sticky event; without it the click does
                // nothing.
                if (courseDetailToOtherMessage != null) {
                    new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                            courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(this, 0);
                }
                break;
            case R.id.course_detail_directory_feedback_rbt://反馈
                // The ids go to FeedBackActivity as they are, including -1 defaults when the
                // Intent lacked them.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.COURSEID, courseId);
                bundle.putInt(Constant.CATALOG_ID, catalogId);
                Log.i("wtf", "courseId" + courseId);
                Log.i("wtf", "catalogId" + catalogId);
                startActivity(FeedBackActivity.class, bundle);
                break;
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        // Sticky delivery hands over the last message posted, even one posted before this screen
        // registered. Only messages whose what equals 120 replace the share data.
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }


    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // position indexes imageUrls, the list RichText passes. Only the tapped image's address is
        // sent on to ExamPhotoActivity.
        startShowBigPhoto(imageUrls.get(position));
    }

    /**
     * 点击图片放大图片
     *
     * @param photoUrl
     */
    private void startShowBigPhoto(String photoUrl) {
        Intent showPhotoIntent = new Intent();
        showPhotoIntent.putExtra(Constant.EXAM_PHOTOS, photoUrl);
        showPhotoIntent.setClass(DocDetailActivity.this, ExamPhotoActivity.class);
        startActivity(showPhotoIntent);
    }


    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        //广播BroadcastReceiver 的生命较短  onReceiv返回后，它的生命也就结束了，所以不能在它内部运行耗时任务。
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // 监听耳机状态的更改
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
                return;

            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                //拨打电话广播 监听广播监听呼出电话
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
                return;
            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                //电话状态广播 监听来电
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // The broadcast repeats on every call-state change, but only the first one creates
                // and registers the listener. Later changes reach that listener directly.
                if (phoneStateListener == null) {
                    phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            super.onCallStateChanged(state, incomingNumber);
                            switch (state) {
                                // When the line goes idle, playback resumes. Ringing pauses it,
                                // and picking up the call leaves it paused.
                                case TelephonyManager.CALL_STATE_IDLE: {
                                    if (audioService != null) {
                                        audioService.callrePlayCourse();
                                    }
                                    break;
                                }
                                case TelephonyManager.CALL_STATE_OFFHOOK: // 摘机
                                    break;

                                case TelephonyManager.CALL_STATE_RINGING: // 鸣铃
                                {
                                    if (audioService != null) {
                                        audioService.callPauseCourse();
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    };
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
                return;
            }
        }
    };

    /**
     * 注册广播事件
     */
    private void registerHeadsetPlugReceiver() {
        // The three actions match the three branches of headsetPlugReceiver. The receiver is
        // unregistered in unRegisterSomething.
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, filter);
    }

    @Override
    protected View injectTarget() {
        return null;
    }
}
