/*
 * Plays a course's audio through a background service and records study time. initData reads the
 * course details from the intent and asks NSKUtils to resolve the course URL. Once
 * nskAudioResultUrl delivers a playable URL, the service is started and bound; the play and pause
 * buttons act only after the binding connects. Progress, player state and recorded durations
 * arrive as EventBus events on the main thread, and finish hands the last position back with
 * result code 604.
 */
package com.talrivel.newdemo.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.AddRecordTimeEntity;
import com.talrivel.newdemo.entity.AudioPayEvent;
import com.talrivel.newdemo.entity.CheckDownloadEvent;
import com.talrivel.newdemo.entity.CheckExamEvent;
import com.talrivel.newdemo.entity.CourseAudioMessage;
import com.talrivel.newdemo.entity.CourseDetailToOtherMessage;
import com.talrivel.newdemo.entity.CourseMediaMessage;
import com.talrivel.newdemo.service.CourseAudioPlayService;
import com.talrivel.newdemo.service.ImplCourseAudioPlayService;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NSKUtils;
import com.talrivel.newdemo.util.RecordStudyTools;
import com.talrivel.newdemo.util.TimeUtils;
import com.talrivel.newdemo.util.UriUtils;
import com.talrivel.newdemo.widget.BottomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程音频播放:由课程目录的音频或视频转音频进入,返回时把播放位置交回课程详情(604)
 */
public class AudioPlayActivity extends BaseActivity implements NSKUtils.NskAudioResultUrlListener {

    @BindView(R.id.audio_play_back)
    ImageView audioPlayBack;
    @BindView(R.id.audio_play_course_name)
    TextView audioPlayCourseName;
    @BindView(R.id.audio_play_course_img)
    SimpleDraweeView audioPlayCourseImg;
    @BindView(R.id.audio_play_current_time)
    TextView audioPlayCurrentTime;
    @BindView(R.id.audio_play_total_time)
    TextView audioPlayTotalTime;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_play_share)
    TextView audioPlayShare;

    /**
     * Set only in onServiceConnected; the play and pause handlers ignore clicks while it is null.
     */
    private ImplCourseAudioPlayService audioService;
    private ServiceConnection conn;
    private String courseName;
    private int courseId;
    private int catalogId;
    private int packCourseId;
    /**
     * Playback position. It starts from the intent (1 if absent), is passed to the service, is
     * updated by each progress event and is returned in finish.
     */
    private int currentDuration;
    private int playerState;//0未暂停过 1已暂停
    private CourseDetailToOtherMessage courseDetailToOtherMessage;//分享需要的内容

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_play;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        packCourseId = getIntent().getIntExtra(Constant.PACKCOURSE_ID, -1);
        currentDuration = getIntent().getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 1);
        courseDetailToOtherMessage = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        audioPlayCourseName.setText(courseName);
        audioPlayCourseImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, getIntent().getStringExtra(Constant.COURSE_IMG_KEY)));
        audioPlayBack.setOnClickListener(view -> finish());
        audioPlay.setOnClickListener(view -> {
            if (audioService == null) {
                return;
            }
            // playerState picks the service call. A value of 1, set by a pause event, uses
            // callrePlayCourse; a value of 0, either initially or after completion, uses
            // callPlayCourse.
            if (playerState == 1) {
                audioService.callrePlayCourse();
            } else {
                audioService.callPlayCourse();
            }
        });
        audioPause.setOnClickListener(view -> {
            if (audioService != null) {
                audioService.callPauseCourse();
            }
        });
        audioPlayShare.setOnClickListener(view -> {
            // Sharing does nothing until share data exists, either from the intent or from a
            // sticky event with what 120.
            if (courseDetailToOtherMessage != null) {
                new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName,
                        courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(this, 0);
            }
        });
        // Registers this activity as the listener, so the result comes back through
        // nskAudioResultUrl or nskAudioResultError.
        NSKUtils.getInstance().setNskAudioResultUrlListener(this, getIntent().getStringExtra(Constant.COURSE_URL_KEY));
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * 解析音频成功后开启播放服务
     */
    @Override
    public void nskAudioResultUrl(String url) {
        // The same intent both starts the service, carrying the URL, start position, course id and
        // order number, and binds to it. Starting it as well as binding means it runs until
        // stopService is called.
        Intent intent = new Intent(this, CourseAudioPlayService.class);
        intent.putExtra(Constant.COURSE_URL_KEY, url);
        intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, currentDuration);
        intent.putExtra(Constant.COURSEID, courseId);
        intent.putExtra(Constant.ORDER_NUM_KEY, getIntent().getStringExtra(Constant.ORDER_NUM_KEY));
        startService(intent);
        // Each resolved URL replaces conn with a new connection, and unRegisterSomething unbinds
        // only the latest one.
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                audioService = (ImplCourseAudioPlayService) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        bindService(intent, conn, BIND_AUTO_CREATE);
    }

    @Override
    public void nskAudioResultError() {
        showShortToast("当前播放码解析错误,不能播放!");
    }

    /**
     * 播放进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage message) {
        // Stores the position so that finish returns where playback reached, and refreshes both
        // time labels.
        currentDuration = message.getCurrentDuration();
        audioPlayCurrentTime.setText(TimeUtils.formateDuration(currentDuration));
        audioPlayTotalTime.setText(TimeUtils.formateDuration(message.getAllDuration()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message message) {
        // Only what codes 6, 7 and 10 change the buttons; any other Message is ignored here. Pause
        // and completion both show the play button but leave playerState at different values.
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
            case 10://播放完毕
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 0;
                break;
        }
    }

    /**
     * 服务统计的播放时长,计入学习记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(String duration) {
        // Saves an unfinished audio record. When packCourseId is missing or below 1, the course id
        // is sent as the package id; for example, packCourseId -1 with courseId 42 sends "42".
        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), duration,
                Constant.AUDIO, Constant.FINISH_NO, String.valueOf(packCourseId < 1 ? courseId : packCourseId), "0");
    }

    /**
     * 播放完成,计入学习记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompletion(AddRecordTimeEntity event) {
        // The completion record takes every value from the event rather than from this activity's
        // fields, and is saved with the finished flag.
        RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(event.getCourseId()), String.valueOf(event.getCatalogId()),
                String.valueOf(event.getPlayTime()), Constant.AUDIO, Constant.FINISH_YES,
                String.valueOf(event.getPackCourseId()), String.valueOf(event.getMaterialId()));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        // Because the subscription is sticky, the latest posted share message is also delivered on
        // registration. Only messages with what 120 replace the current share data.
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    //目录、文档、购买、下载与练习的消息由课程详情页处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getServiceDirClickData(CourseMediaMessage message) {
    }

    /**
     * Receives the same Message posts as getAudioServiceData; both handlers run for each one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinDocDetailActivityEvent(Message message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPayEvent(AudioPayEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckExamEvent(CheckExamEvent event) {
    }

    /**
     * 返回课程详情时带回当前播放位置,由视频接着播放
     */
    @Override
    public void finish() {
        // Passes the directory index from the incoming intent back unchanged, along with the
        // position, course name and catalog id.
        Intent data = new Intent();
        data.putExtra(Constant.DIR_INDEX_INFO, getIntent().getSerializableExtra(Constant.DIR_INDEX_INFO));
        data.putExtra(Constant.AUDIO_VIDEO_DURATION, currentDuration);
        data.putExtra(Constant.COURSE_NAME, courseName);
        data.putExtra(Constant.CATALOG_ID, catalogId);
        setResult(604, data);
        super.finish();
    }

    @Override
    public void unRegisterSomething() {
        // conn is null if no URL was ever resolved, and unbinding is skipped then. The service is
        // stopped in either case because it was also started, not only bound.
        if (conn != null) {
            unbindService(conn);
        }
        stopService(new Intent(this, CourseAudioPlayService.class));
    }
}
