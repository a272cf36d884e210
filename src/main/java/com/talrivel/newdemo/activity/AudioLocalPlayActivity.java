/*
 * Plays a course's downloaded audio through a bound local playback service and mirrors that
 * service's state on screen. initData reads the course from the launching intent, loads its
 * download list and starts or binds the service. It then hands the starting file to NSKUtils,
 * whose callback nskLocalAudioResultUrl passes the resolved address to the service one second
 * later. Previous, next, catalogue clicks and the service's "next" message all move the shared
 * index field and go through fromIndex, which marks the matching entry, updates the title and
 * resolves its address the same way. Play state and progress come back as EventBus events that
 * toggle buttons and move the seek bar, and unRegisterSomething undoes the registrations, stops
 * the service and unbinds it.
 */
package com.talrivel.newdemo.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.course96k.Message.Cons;
import com.talrivel.newdemo.course96k.Message.DownloadMessage;
import com.talrivel.newdemo.entity.CourseAudioMessage;
import com.talrivel.newdemo.entity.DownloadedChildEntity;
import com.talrivel.newdemo.entity.DownloadedParentEntity;
import com.talrivel.newdemo.model.DownloadModel;
import com.talrivel.newdemo.service.ImplLocalAudioPlayService;
import com.talrivel.newdemo.service.LocalAudioPlayService;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NSKUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.TimeUtils;
import com.talrivel.newdemo.util.UriUtils;
import com.talrivel.newdemo.widget.AudioLocalPlayDirPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 声音播放
 */
public class AudioLocalPlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, NSKUtils.NskLocalAudioResultUrlListener, AudioLocalPlayDirPop.OnDirItemClickLister {
    @BindView(R.id.audioplay_course_simg)
    SimpleDraweeView audioplayCourseSimg;
    //播放名称
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_play_last)
    ImageView audioPlayLast;
    @BindView(R.id.audio_play_next)
    ImageView audioPlayNext;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audioplay_loop)
    ImageView audioplayLoop;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;
    /**
     * Binder cast in LocalAudioConnection.onServiceConnected; it stays null until the bind
     * completes, which is why the receiver and phone listener check it before use.
     */
    private ImplLocalAudioPlayService audioService;
    private AudioLocalPlayDirPop audioLocalPlayDirPop;
    private String playUrl;
    private String courseName;
    private int userId;
    private String courseId;
    /**
     * Position compared with getParentIndex() of parent and child entries in fromIndex; it starts
     * from the PARENT_INDEX extra (0 if absent), wraps in previous/next and is overwritten by
     * catalogue clicks.
     */
    private int index;
    /**
     * Download entries of the course, where item type 0 is a DownloadedParentEntity holding child
     * entries; reloaded from DownloadModel by fromIndex, resetUi and each finished download.
     */
    private ArrayList<MultiItemEntity> downloadList;
    /**
     * Message 7 sets it to 1 and message 10 sets it back to 0; the play button resumes when it is
     * 1 and otherwise passes audioUrl to callPlayCourse.
     */
    private int playerState;//播放状态0为未播放  1为暂停

    @BindView(R.id.audio_play_line)
    View line;
    private int parentIndex;
    @BindView(R.id.local_audio_titleName)
    TextView localAudioTitleName;
    /**
     * Total duration from the latest progress event, also used as the seek bar maximum.
     */
    private int allDuration;
    /**
     * Last address returned by NSKUtils; the play button reuses it when playback is not paused.
     */
    private String audioUrl;

    @Override
    protected void initView() {
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerHeadsetPlugReceiver();
        audioSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void initData() {
        // Play, previous and next stay disabled until the service posts message 6, so no control
        // reaches audioService before playback has started.
        audioPlay.setEnabled(false);
        audioPlayLast.setEnabled(false);
        audioPlayNext.setEnabled(false);
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        localAudioTitleName.setText(courseName);

        String catalogName = getIntent().getStringExtra(Constant.CATALOG_NAME);
        audioplayCourseName.setText(catalogName);

        playUrl = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        index = getIntent().getIntExtra(Constant.PARENT_INDEX, 0);

        String courseImg = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImg));
        // The popup gets the same list object and reports its clicks back to onDirItemClick.
        downloadList = DownloadModel.getDownloadList(courseName);
        audioLocalPlayDirPop = new AudioLocalPlayDirPop(this, downloadList);
        audioLocalPlayDirPop.setOnDirItemClickLister(this);
        // A service already running is only bound; otherwise it is started first so it keeps
        // running independently of this binding, then bound.
        if (!isServiceWork(this, LocalAudioPlayService.class.getName())) {
            startBackService();
        } else {
            localAudioConnection = new LocalAudioConnection();
            bindService(new Intent(this, LocalAudioPlayService.class), localAudioConnection, Context.BIND_AUTO_CREATE);
        }
        handler = new Handler();
        // Starts the one-second ticker; it keeps reposting until unRegisterSomething removes it.
        handler.postDelayed(runnable, 1000);
        // Resolves the file passed in the intent; the result arrives in nskLocalAudioResultUrl.
        NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, playUrl);

    }

    /**
     * Starts and binds with the same intent; BIND_AUTO_CREATE would also create the service if it
     * were not running.
     */
    private void startBackService() {
        Intent intent = new Intent(this, LocalAudioPlayService.class);
        startService(intent);
        localAudioConnection = new LocalAudioConnection();
        bindService(intent, localAudioConnection, Context.BIND_AUTO_CREATE);
    }

    private Handler handler;
    //当前时间
    private int timeLength;
    /**
     * Reposts itself every 1000 ms, so timeLength counts roughly the seconds since initData.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeLength++;
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Sticky, so a download-finished event posted before this screen registered is still delivered
     * on registration; other message types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        if (downloadMessage.type == Cons.DOWNLOAD_FINISH) {
            downloadList = DownloadModel.getDownloadList(courseName);
            if (audioLocalPlayDirPop != null) {
                audioLocalPlayDirPop.setDirData(downloadList);
            }
        }
    }

    /**
     * URL of the entry picked by fromIndex; it starts empty and keeps the last matched URL across
     * calls.
     */
    String nextUrl = "";
    private String vudioUrl;

    /**
     * A null result means the file could not be resolved and only shows a toast; otherwise the
     * address is stored in audioUrl and sent to the service after 1000 ms through a new Handler on
     * the calling thread's looper.
     */
    @Override
    public void nskLocalAudioResultUrl(String analData) {
        vudioUrl=nextUrl;
        Log.i("zq", "解析后的音频地址" + analData);
        if (analData != null) {
            audioUrl = analData;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    audioService.callPlayCourse(audioUrl);
                }
            }, 1000);
        } else {
            showShortToast("该下载文件已经损坏,请重新下载!");
        }
    }

    @OnClick({R.id.audio_pause, R.id.audio_play_last, R.id.audio_play, R.id.audio_play_next, R.id.audio_play_title_back, R.id.audioplay_loop, R.id.audioplay_single_loop, R.id.audio_play_directory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //播放/暂停
            case R.id.audio_play:
                // When paused (playerState 1) playback resumes where it stopped; in any other
                // state audioUrl is handed to the service again.
                if (playerState == 1) {
                    audioService.callrePlayCourse();
                } else {
                    audioService.callPlayCourse(audioUrl);
                }
                break;
            case R.id.audio_pause:
                audioService.callPauseCourse();
                break;
            //上一首
            case R.id.audio_play_last:
                // Both step buttons stay disabled until message 6 re-enables them, so repeated
                // taps cannot move the index several times before playback starts.
                audioPlayLast.setEnabled(false);
                audioPlayNext.setEnabled(false);
                playLastCourse();
                break;
            case R.id.audio_play_next:
                audioPlayLast.setEnabled(false);
                audioPlayNext.setEnabled(false);
                playNextCourse();
                break;
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audioplay_loop:
                audioService.callListLoopCourse();
                break;
            case R.id.audioplay_single_loop:
                audioService.callSingleLoopCourse();
                break;
            case R.id.audio_play_directory:
                // The popup is anchored on the divider view bound as line.
                audioLocalPlayDirPop.showPopupWindow(line);
                break;
        }
    }

    /*任务目录点击事件*/
    @Override
    public void onDirItemClick(boolean isGroup, boolean isChilder, int index, String catalogName, String fileName, String imgUrl, String filPath, boolean state) {
        this.index = index;
        Log.i("zqzq", "点击目录索引" + index);
        if (!state && isChilder) {
            showShortToast("该视频没有可以播放的音频内容");
        } else {
            audioplayCourseName.setText(catalogName);
            fromIndex();
        }
    }

    /**
     * Steps back with wrap-around: with 5 list entries, index 3 becomes 2 and index 0 becomes 4.
     */
    private void playLastCourse() {
        if (index <= 0) {
            index = downloadList.size() - 1;
        } else {
            index = index - 1;
        }
        Log.i("zq", "上一首课程" + index);
        fromIndex();
    }

    /**
     * Steps forward with wrap-around: with 5 list entries, index 4 becomes 0 and index 1 becomes
     * 2.
     */
    private void playNextCourse() {
        if (index >= downloadList.size() - 1) {
            index = 0;
        } else {
            index = index + 1;
        }
        Log.i("zq", "下一首课程" + index);
        fromIndex();
    }

    /**
     * Reloads the list and checks every type-0 parent and each of its children against index.
     * Every match clears all marks through resetUi, marks that entry, sets the title and pushes
     * the list to the popup. The last match wins, so a matching child overrides its parent's URL
     * and title.
     */
    private void fromIndex() {
        downloadList = DownloadModel.getDownloadList(courseName);
        for (MultiItemEntity baseMultiItemEntity : downloadList) {
            if (baseMultiItemEntity.getItemType() == 0) {
                DownloadedParentEntity downloadedParentEntity = (DownloadedParentEntity) baseMultiItemEntity;
                if (downloadedParentEntity.getParentIndex() == index) {
                    nextUrl=downloadedParentEntity.getUrl();
                    resetUi();
                    downloadedParentEntity.setClick(true);
                    audioplayCourseName.setText(downloadedParentEntity.getCatalogName());
                    audioLocalPlayDirPop.setDirData(downloadList);
                }
                // Children are scanned even when the parent itself matched.
                List<DownloadedChildEntity> subItems = downloadedParentEntity.getSubItems();
                for (DownloadedChildEntity downloadedChildEntity : subItems) {
                    if (downloadedChildEntity.getParentIndex() == index) {
                        nextUrl=downloadedChildEntity.getUrl();
                        resetUi();
                        downloadedChildEntity.setClick(true);
                        audioplayCourseName.setText(downloadedChildEntity.getCatalogName());
                        audioLocalPlayDirPop.setDirData(downloadList);
                    }
                }
            }
        }
        // An empty nextUrl shows a toast; otherwise the address is resolved and playback continues
        // in nskLocalAudioResultUrl.
        if (TextUtils.isEmpty(nextUrl)) {
            showShortToast("没有可以播放的课程");
        } else {
            NSKUtils.getInstance().setNskLocalAudioResultUrlListener(this, nextUrl);
        }
    }

    /**
     * 重置所有组件位未点击状态
     */
    private void resetUi() {
        downloadList = DownloadModel.getDownloadList(courseName);
        for (MultiItemEntity baseMultiItemEntity : downloadList) {
            if (baseMultiItemEntity.getItemType() == 0) {
                DownloadedParentEntity downloadedParentEntity = (DownloadedParentEntity) baseMultiItemEntity;
                downloadedParentEntity.setClick(false);
                List<DownloadedChildEntity> subItems = downloadedParentEntity.getSubItems();
                for (DownloadedChildEntity downloadedChildEntity : subItems) {
                    downloadedChildEntity.setClick(false);
                }
            }
        }
    }

    /**
     * Dispatches the service's Message codes on the main thread. Code 6 re-enables the controls
     * disabled in initData and by the step buttons and swaps play for pause. Code 11 advances
     * exactly like the next button, and codes 113 and 114 swap which loop icon is shown. Unknown
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalAudioServiceData(Message message) {
        switch (message.what) {
            //开始播放
            case 6:
                audioPlay.setEnabled(true);
                audioPlayLast.setEnabled(true);
                audioPlayNext.setEnabled(true);
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            //暂停
            case 7:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;
                break;
            //播放下一首
            case 11:
                playNextCourse();
                Log.i("zq", "收到下一首消息" + index);
                break;
            case 10:
                playerState = 0;
                break;
            //列循环
            case 113:
                audioplayLoop.setVisibility(View.GONE);
                audioplaySingleLoop.setVisibility(View.VISIBLE);
                break;
            //单循环
            case 114:
                audioplayLoop.setVisibility(View.VISIBLE);
                audioplaySingleLoop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Max is set before progress because SeekBar clamps progress to the current max; both values
     * are in the service's own units, formatted by TimeUtils.formateDuration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage courseAudioMessage) {
        allDuration = courseAudioMessage.getAllDuration();
        int currentDuration = courseAudioMessage.getCurrentDuration();
        audioplayPlayingTime.setText(TimeUtils.formateDuration(currentDuration));
        audioplayAllTime.setText(TimeUtils.formateDuration(allDuration));
        audioSeekBar.setMax(allDuration);
        audioSeekBar.setProgress(currentDuration);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void showDataSuccess(Object obj) {
    }

    @Override
    public void showDataError(String code) {
    }

    /**
     * Layout whose ids are bound by AudioLocalPlayActivity_ViewBinding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_local_play;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * Drag updates are ignored; the seek happens only once, on release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress is in the units of allDuration, which the seek bar uses as its max.
        audioService.callSeekToPosition(seekBar.getProgress());
    }

    /**
     * Reverses initView and initData: unsubscribes from EventBus, stops and unbinds the service,
     * removes the receiver and ticker, and stops call-state listening if it was ever started.
     */
    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Intent intent = new Intent(this, LocalAudioPlayService.class);
        stopService(intent);
        unbindService(localAudioConnection);
        unregisterReceiver(headsetPlugReceiver);
        handler.removeCallbacks(runnable);
        // The listener exists only after at least one PHONE_STATE broadcast has arrived.
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Created lazily by the receiver on the first PHONE_STATE broadcast and reused afterwards.
     */
    private PhoneStateListener phoneStateListener;

    /**
     * Pauses on AUDIO_BECOMING_NOISY and on outgoing calls; on PHONE_STATE it installs a
     * call-state listener that pauses while ringing and resumes on idle.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            if ("android.media.AUDIO_BECOMING_NOISY".equals(action)) {//插拔耳机
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {//外拨电话
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals("android.intent.action.PHONE_STATE")) {//来电
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Created only once, so later broadcasts register the same listener again rather
                // than adding new ones.
                if (phoneStateListener == null) {
                    phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            super.onCallStateChanged(state, incomingNumber);
                            switch (state) {
                                // Other states, such as off-hook, fall through without any action.
                                case TelephonyManager.CALL_STATE_IDLE: /*无电话*/
                                    if (audioService != null) {
                                        audioService.callrePlayCourse();
                                    }
                                    break;
                                case TelephonyManager.CALL_STATE_RINGING:/*来电*/
                                    if (audioService != null) {
                                        audioService.callPauseCourse();
                                    }
                                    break;
                            }
                        }
                    };
                }
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);/*注册电话状态监听器*/
            }
        }
    };

    private void registerHeadsetPlugReceiver() {
        // Filter for the three actions handled in headsetPlugReceiver; it is registered in
        // initView and removed in unRegisterSomething.
        IntentFilter localIntentFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
        localIntentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        localIntentFilter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(headsetPlugReceiver, localIntentFilter);
    }

    /**
     * Kept so unRegisterSomething can unbind with the same object; both branches of initData
     * create it.
     */
    private LocalAudioConnection localAudioConnection;

    private class LocalAudioConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service's onBind to return an ImplLocalAudioPlayService.
            audioService = (ImplLocalAudioPlayService) service;
        }

        /**
         * Nothing is reset here, so audioService keeps its last value after a disconnect.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Compares the class names of up to 100 entries from getRunningServices with serviceName and
     * stops at the first match; an empty list or no match gives false.
     */
    public boolean isServiceWork(Context context, String serviceName) {
        boolean isWork = false;
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = manager.getRunningServices(100);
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

}
