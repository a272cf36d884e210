/*
 * Plays downloaded course audio from a local list, with a screen for progress, play and pause,
 * previous and next with wrap-around, a loop toggle and a bottom panel listing downloads. During
 * setup it reads download records from the greenDAO database and groups them by catalog name. From
 * these it builds a two-level list for the adapter and, in the same pass, a flat playList in
 * catalog-then-children order. Playback runs in LocalAudioPlayService, which is started and bound
 * on the first nskLocalResultUrl call; after that audioService carries the play, pause, seek and
 * track-change commands. Track changes go through MediaServer.prepareLocalFileAsync, whose
 * callback sets the title and passes the prepared string to the service, while progress and state
 * come back as EventBus events on the main thread.
 */
package com.talrivel.newdemo.course96k;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvelia.sdk.MediaServer;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.DownloadedPlayerListAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.course96k.download.entity.DownloadLv0ItemInfo;
import com.talrivel.newdemo.course96k.download.entity.DownloadLv1ItemInfo;
import com.talrivel.newdemo.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.newdemo.course96k.download.entity.PlayListInfo;
import com.talrivel.newdemo.course96k.download.greendao.DaoSession;
import com.talrivel.newdemo.course96k.download.greendao.GreenDaoManager;
import com.talrivel.newdemo.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.newdemo.course96k.video.Const96k;
import com.talrivel.newdemo.entity.CourseAudioMessage;
import com.talrivel.newdemo.service.ImplLocalAudioPlayService;
import com.talrivel.newdemo.service.LocalAudioPlayService;
import com.talrivel.newdemo.util.AnimationUtils;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.TimeUtils;
import com.talrivel.newdemo.util.UriUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Also acts as the seek bar's listener, but only the release of a drag does anything.
 */
public class LocalAudioPlayActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.audio_play_title_back)
    ImageView audioPlayTitleBack;
    @BindView(R.id.audioplay_course_simg)
    SimpleDraweeView audioplayCourseSimg;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_play_last)
    ImageView audioPlayLast;
    @BindView(R.id.audio_play_next)
    ImageView audioPlayNext;
    @BindView(R.id.audio_play_directory)
    ImageView audioPlayDirectory;
    @BindView(R.id.audioplay_loop)
    ImageView audioplayLoop;
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.player_list)
    RecyclerView playerList;
    @BindView(R.id.dialog_colse)
    ImageView dialogColse;
    @BindView(R.id.player_list_dialog)
    LinearLayout playerListDialog;
    /**
     * True until the first nskLocalResultUrl call, which starts and binds the service and then
     * clears it; later calls reuse the bound service.
     */
    private boolean isFirst = true;


    /**
     * Null until MyConn.onServiceConnected runs, which happens asynchronously after bindService;
     * the play tap checks for null, and the prepare callbacks catch what a null reference throws.
     */
    ImplLocalAudioPlayService audioService;
    private MyConn conn;
    /**
     * Last value passed to nskLocalResultUrl; sent to the service when it starts, and replayed by
     * the play button when playerState is not 1.
     */
    private String audioUrl;
    private String videoToAudioCode;
    /**
     * videoDuration comes from the launching intent and is forwarded to the service unchanged;
     * allDuration is the latest total reported by CourseAudioMessage.
     */
    private int videoDuration, allDuration;
    /**
     * Mirrors the loop button; each tap flips it and posts the new value in a LoopPlayEvent.
     */
    private boolean isLoop;
    private DownloadedPlayerListAdapter adapter;
    /**
     * One record per distinct catalog name, built from the grouped raw query with only type, url,
     * download id and catalog name filled in.
     */
    private List<OwnDownloadInfo> ownDownloadInfoListLv0;
    /**
     * Every record whose IsCatalog flag is false; generateData keeps only those with status 4
     * under a matching parent name.
     */
    private List<OwnDownloadInfo> ownDownloadInfoListLv1;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_audio_play);
    }

    @Override
    protected void initView() {
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Paired with unregisterReceiver in unRegisterSomething; an activity that is destroyed
        // while the receiver is still registered leaks it.
        registerHeadsetPlugReceiver();

        audioSeekBar.setOnSeekBarChangeListener(this);
        /**
         * 取出课中播放视频的地址
         */
        videoToAudioCode = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        // Defaults to 0 when the extra is absent.
        videoDuration = getIntent().getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);
        audioplayCourseName.setText(getIntent().getStringExtra(Constant.COURSE_NAME));

        // Index into playList of the entry to start from; -1 when the launcher sends none.
        playPosition = getIntent().getIntExtra("playPosition", -1);

        audioplayCourseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, getIntent().getStringExtra(Constant.COURSE_IMAGE_URL)));

        //查询当前下载列表
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();

         // Runs the grouped raw SQL, giving one record per catalog name, which become the
         // top-level rows.
         ownDownloadInfoListLv0 = downloadList(GreenDaoManager.getInstance().getNewSession(),SQL_DISTINCT_Id);
        ownDownloadInfoListLv1 = ownDownloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.IsCatalog.eq(false)).build().list();
        // generateData must run after both lists are loaded, because it reads them and also fills
        // playList as a side effect.
        adapter = new DownloadedPlayerListAdapter(generateData());
        playerList.setAdapter(adapter);
        playerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        adapter.expandAll();
        // The handler looks up playList by adapter position, which relies on generateData
        // appending each catalog entry followed by its kept children in the same order as the rows
        // it builds.
        adapter.setOnPlayClickListener((itemDetail,playPosition)->{
            // 从点击的条目开始播放
            this.playPosition = playPosition - 1;

            if (this.playPosition == playList.size()-1){
                Log.e("wtf","MoveNextEvent:" + this.playPosition);
                this.playPosition = 0;
                // Prepares the file at DOWNLOAD_PATH plus the entry url; the result arrives later
                // in onPrepared(String).
                MediaServer.prepareLocalFileAsync("" + Const96k.DOWNLOAD_PATH + playList.get(this.playPosition).getUrl(), 3, 10, new MediaServer.OnPreparedListener() {
                    @Override
                    public void onPrepared(JSONObject jsonObject) {}

                    @Override
                    public void onPrepared(String s) {
                        try {
                            // playPosition is read when the callback fires, not when the request
                            // was made, so a later tap that lands first changes which name is
                            // shown.
                            audioplayCourseName.setText(playList.get(LocalAudioPlayActivity.this.playPosition).getName());

                            // Any exception here, including one from audioService not yet being
                            // bound, is printed and swallowed, so the name can change while
                            // nothing plays.
                            audioService.callPlayCourse(s);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        Log.e("wtf","onError");
                    }
                });

            }else{
                Log.e("wtf","MoveNextEvent:" + this.playPosition);

                this.playPosition += 1;
                // Same preparation as the wrap branch, with the callback supplied by a
                // LocalAudioPlayActivityClosure3 that receives this activity.
                MediaServer.prepareLocalFileAsync(Const96k.DOWNLOAD_PATH + playList.get(this.playPosition).getUrl(), 3, 10, new LocalAudioPlayActivityClosure3(this));
            }
        });
    }


    @Override
    protected void initData() {
        // Only logs the values read in initView; no data is loaded here.
        Log.e("wtf", "videoToAudioCode:" + videoToAudioCode);
        Log.e("wtf", "audioplayCourseName:" + getIntent().getStringExtra(Constant.COURSE_NAME));
        Log.e("wtf", "play_position:"+playPosition);

    }



    /**
     * Runs on the main thread because it updates views. The seek bar max is reset to the total on
     * every message, so progress and max stay in the service's time units.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage message) {
        allDuration = message.getAllDuration();
        int currentDuration = message.getCurrentDuration();
        audioplayPlayingTime.setText(TimeUtils.formateDuration(currentDuration));

        audioplayAllTime.setText(TimeUtils.formateDuration(allDuration));

        audioSeekBar.setMax(allDuration);
        audioSeekBar.setProgress(currentDuration);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    //定义MyConn 实现ServiceConnection 接口
    private class MyConn implements ServiceConnection {
        /**
         * The cast succeeds only if the bound service returns an ImplLocalAudioPlayService binder;
         * any other binder type throws ClassCastException.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //获取服务的操作对象
            audioService = (ImplLocalAudioPlayService) service;
        }

        /**
         * Left empty, so audioService keeps its old reference after a disconnect.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Starting the service before binding keeps it alive apart from the binding;
     * unRegisterSomething stops it explicitly.
     */
    private void startBackService() {
        Intent intent = new Intent(this, LocalAudioPlayService.class);
        intent.putExtra(Constant.COURSE_URL_KEY, audioUrl);
        intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, videoDuration);
        Bundle bundle = new Bundle();
        // playList is an ArrayList, so the cast holds; putting it in the bundle also requires each
        // PlayListInfo to be serializable.
        bundle.putSerializable(Constant.PLAY_LIST, (Serializable) playList);
        intent.putExtras(bundle);
        startService(intent);
        conn = new MyConn();
        // BIND_AUTO_CREATE creates the service if needed, but audioService is assigned only later,
        // in MyConn.
        bindService(intent, conn, BIND_AUTO_CREATE);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void unRegisterSomething() {
        // Undoes what initView and the receiver set up: the EventBus registration, the service,
        // the broadcast receiver and, if it was created, the call-state listener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        //结束服务
        Intent intent = new Intent(this, LocalAudioPlayService.class);
        stopService(intent);
        unregisterReceiver(headsetPlugReceiver);
        // phoneStateListener exists only after a phone-state broadcast has arrived; LISTEN_NONE
        // stops its callbacks.
        if (phoneStateListener != null) {
            ((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private PhoneStateListener phoneStateListener;

    /**
     * 0 or 1, set from service messages; 1 makes the play button call callrePlayCourse instead of
     * callPlayCourse(audioUrl).
     */
    private int playerState = 0;

    /**
     * Receives android.os.Message objects posted on EventBus; only the what values 10, 6 and 7 are
     * handled, and any other value changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message message) {
        switch (message.what) {
            case 10:
                playerState = 0;
                break;
            // Swaps the buttons so pause is shown, without touching playerState.
            case 6:
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);
                break;
            // Shows the play button and sets playerState to 1, so the next play tap takes the
            // callrePlayCourse branch.
            case 7:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;
                break;
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_audio_play;
    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the finger lifts, so a drag sends one seek; progress is on the same
        // scale as allDuration, which was set as the max.
        if (audioService != null) {
            audioService.callSeekToPosition(seekBar.getProgress());
        }
    }


    private void registerHeadsetPlugReceiver() {
        // One receiver handles three actions; the two telephony broadcasts are delivered only when
        // the app holds the matching phone permissions.
        IntentFilter mIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        mIntentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        mIntentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(headsetPlugReceiver, mIntentFilter);
    }

    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The first two branches are empty; only a phone-state change has any effect.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                // 这个是当耳机插头拔出时触发的
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                // 这个是去电广播，系统拨号时发出该广播

            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
                // Created once, on the first phone-state broadcast, and reused; later broadcasts
                // do not register it again.
                if (phoneStateListener == null) {
                    phoneStateListener = new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            super.onCallStateChanged(state, incomingNumber);
                            // The idle branch is empty and the off-hook branch only logs, so a
                            // call does not pause playback here.
                            if (state == TelephonyManager.CALL_STATE_IDLE) {

                            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                                Log.i("yoyo", "童话中");

                            }
                        }
                    };
                    // LISTEN_CALL_STATE keeps onCallStateChanged firing on each call-state change
                    // until unRegisterSomething passes LISTEN_NONE.
                    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        }
    };

    /**
     * Moves to the next entry, wrapping from the last index to 0. Example: with 5 entries,
     * position 4 becomes 0 and position 2 becomes 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveNextEvent(MoveNextEvent event) {
        Log.e("wtf", "onMoveNextEvent");
        if (playPosition == playList.size()-1){
            Log.e("wtf","MoveNextEvent:" + playPosition);
            playPosition = 0;
            MediaServer.prepareLocalFileAsync(Const96k.DOWNLOAD_PATH + playList.get(playPosition).getUrl(), 3, 10, new MediaServer.OnPreparedListener() {
                @Override
                public void onPrepared(JSONObject jsonObject) {}

                @Override
                public void onPrepared(String s) {
                    try {
                        audioplayCourseName.setText(playList.get(playPosition).getName());
                        audioService.callPlayCourse(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    Log.e("wtf","onError");
                }
            });
        }else {
            Log.e("wtf","MoveNextEvent:" + playPosition);
            playPosition ++;
            MediaServer.prepareLocalFileAsync(Const96k.DOWNLOAD_PATH + "/" + playList.get(playPosition).getUrl(), 3, 10, new MediaServer.OnPreparedListener() {
                @Override
                public void onPrepared(JSONObject jsonObject) {}

                @Override
                public void onPrepared(String s) {
                    try {
                        audioplayCourseName.setText(playList.get(playPosition).getName());
                        audioService.callPlayCourse(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    Log.e("wtf","onError");
                }
            });
        }
    }

    /**
     * One handler for all eight clickable views, dispatched on view id.
     */
    @OnClick({R.id.dialog_colse, R.id.audio_play_title_back, R.id.audio_play, R.id.audio_pause, R.id.audioplay_loop, R.id.audio_play_last, R.id.audio_play_next, R.id.audio_play_directory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_colse:
                playerListDialog.setVisibility(View.GONE);
                playerListDialog.setAnimation(AnimationUtils.moveOutBottom());
                break;
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_play:
                // Taps are ignored until the service is bound.
                if (audioService == null) {
                    break;
                }
                if (playerState == 1) {
                    audioService.callrePlayCourse();
                } else {
                    audioService.callPlayCourse(audioUrl);
                }
                break;
            case R.id.audio_pause:
                audioService.callPauseCourse();
                break;
            case R.id.audioplay_loop:
                // Flips the loop flag, posts the new value as a LoopPlayEvent and swaps the
                // button's background drawable to match.
                if (isLoop) {
                    EventBus.getDefault().post(new LoopPlayEvent(false));
                    isLoop = false;
                    audioplayLoop.setBackground(ContextCompat.getDrawable(this, R.drawable.audioplay_lesson_list_loop));

                } else {
                    EventBus.getDefault().post(new LoopPlayEvent(true));
                    isLoop = true;
                    audioplayLoop.setBackground(ContextCompat.getDrawable(this, R.drawable.audioplay_lesson_loop));
                }
                break;
            case R.id.audio_play_last:
                // Previous entry, wrapping from 0 to the last index. Example: with 5 entries, 0
                // becomes 4 and 3 becomes 2.
                if (playPosition == 0){
                    Log.e("wtf","上一曲："+ playPosition);
                    playPosition = playList.size() - 1;
                    MediaServer.prepareLocalFileAsync(Const96k.DOWNLOAD_PATH + playList.get(playPosition).getUrl(), 3, 10, new MediaServer.OnPreparedListener() {
                        @Override
                        public void onPrepared(JSONObject jsonObject) {}

                        @Override
                        public void onPrepared(String s) {
                            try {
                                audioplayCourseName.setText(playList.get(playPosition).getName());
                                audioService.callPlayCourse(s);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {
                            Log.e("wtf","onError");
                        }
                    });
                }else{
                    Log.e("wtf","上一曲："+ playPosition);
                    playPosition --;
                    MediaServer.prepareLocalFileAsync(Const96k.DOWNLOAD_PATH + playList.get(playPosition).getUrl(), 3, 10, new MediaServer.OnPreparedListener() {
                        @Override
                        public void onPrepared(JSONObject jsonObject) {}

                        @Override
                        public void onPrepared(String s) {
                            try {
                                audioplayCourseName.setText(playList.get(playPosition).getName());
                                audioService.callPlayCourse(s);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {
                            Log.e("wtf","onError");
                        }
                    });
                }
                break;
            case R.id.audio_play_next:
                // Same wrap rule as onMoveNextEvent: the last index goes back to 0.
                if (playPosition == playList.size()-1){
                    Log.e("wtf","下一曲："+ playPosition);
                    playPosition = 0;
                    MediaServer.prepareLocalFileAsync("" + Const96k.DOWNLOAD_PATH + playList.get(playPosition).getUrl(), 3, 10, new MediaServer.OnPreparedListener() {
                        @Override
                        public void onPrepared(JSONObject jsonObject) {}

                        @Override
                        public void onPrepared(String s) {
                            try {
                                audioplayCourseName.setText(playList.get(playPosition).getName());
                                audioService.callPlayCourse(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {
                            Log.e("wtf","onError");
                        }
                    });
                }else {
                    Log.e("wtf","下一曲："+ playPosition);
                    playPosition ++;
                    MediaServer.prepareLocalFileAsync(Const96k.DOWNLOAD_PATH + playList.get(playPosition).getUrl(), 3, 10, new MediaServer.OnPreparedListener() {
                        @Override
                        public void onPrepared(JSONObject jsonObject) {}

                        @Override
                        public void onPrepared(String s) {

                            try {
                                audioplayCourseName.setText(playList.get(playPosition).getName());
                                audioService.callPlayCourse(s);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError() {
                            Log.e("wtf","onError");
                        }
                    });
                }
                break;
            case R.id.audio_play_directory:
                // Shows the list panel with an animation; a new LinearLayoutManager replaces the
                // one set in initView.
                playerListDialog.setAnimation(AnimationUtils.moveInBottom());
                playerListDialog.setVisibility(View.VISIBLE);
                playerList.setLayoutManager(new LinearLayoutManager(this));
                break;
        }
    }

    /**
     * 解析本地音频URL回调
     */
    public void nskLocalResultUrl(String form_local){
        // The URL is stored before the branch so startBackService can send it; on later calls
        // audioService must already be bound, or the call throws.
        audioUrl = form_local;
        if (isFirst) {
            startBackService();
            isFirst = false;
        } else {
            audioService.callPlayCourse(audioUrl);
        }
    }

    /**
     * 生成分组列表，同时生成已下载完成的播放列表
     */

    private ArrayList generateData() {
        // Holds the top-level rows returned to the adapter, while playList is filled in the same
        // loops.
        ArrayList noSelectList1 = new ArrayList<>();



        // Example: catalog A with children a1 and a2 at status 4 and a3 at status 2, then catalog
        // B with b1 at status 4, gives rows A and B and playList A, a1, a2, B, b1.
        for (int i = 0; i < ownDownloadInfoListLv0.size(); i++) {
            DownloadLv0ItemInfo lv0 = new DownloadLv0ItemInfo();


            lv0.setName(ownDownloadInfoListLv0.get(i).getCatalogName());
            lv0.setType(ownDownloadInfoListLv0.get(i).getType());
            lv0.setUrl(ownDownloadInfoListLv0.get(i).getUrl());
            lv0.setId(ownDownloadInfoListLv0.get(i).getDownloadId());
            lv0.setStatus(ownDownloadInfoListLv0.get(i).getStatus());


            /**
             * 音频课程列表
             */
            PlayListInfo playListInfo_lV0 = new PlayListInfo();

            playListInfo_lV0.setUrl(ownDownloadInfoListLv0.get(i).getUrl());
            playListInfo_lV0.setName(ownDownloadInfoListLv0.get(i).getCatalogName());

            // Each catalog row also gets its own playList entry, built from its url and catalog
            // name.
            playList.add(playListInfo_lV0);


            for (int j = 0; j < ownDownloadInfoListLv1.size(); j++) {
                // A child is kept only when its status is 4 and its parent name matches this
                // catalog name; TextUtils.equals treats two nulls as equal.
                if (ownDownloadInfoListLv1.get(j).getStatus() == 4
                        && TextUtils.equals(ownDownloadInfoListLv1.get(j).getParentName(), ownDownloadInfoListLv0.get(i).getCatalogName())){
                    DownloadLv1ItemInfo lv1 = new DownloadLv1ItemInfo();
                    lv1.setName(ownDownloadInfoListLv1.get(j).getCourseName());
                    lv1.setType(ownDownloadInfoListLv1.get(j).getType());
                    lv1.setUrl(ownDownloadInfoListLv1.get(j).getUrl());
                    lv1.setId(ownDownloadInfoListLv1.get(j).getDownloadId());
                    lv1.setStatus(ownDownloadInfoListLv1.get(j).getStatus());

                    lv0.addSubItem(lv1);


                    /**
                     * 音频课程列表
                     */
                    PlayListInfo playListInfo = new PlayListInfo();

                    playListInfo.setUrl(ownDownloadInfoListLv1.get(j).getUrl());
                    playListInfo.setName(ownDownloadInfoListLv1.get(j).getCourseName());

                    playList.add(playListInfo);
                }

            }
            // The group is added after its children, so it reaches the adapter complete.
            noSelectList1.add(lv0);
        }
        // Logs the final size and each url as a check on the built order.
        Log.e("wtf","playList_size:"+playList.size());
        for (int i = 0;i<playList.size();i++){
            Log.e("wtf","playList:"+playList.get(i).getUrl());
        }
        return noSelectList1;
    }

    /**
     * 当前播放所在集数
     */
    int playPosition;

    /**
     * Filled only by generateData, which appends without clearing, and passed whole to the service
     * in startBackService.
     */
    List<PlayListInfo> playList = new ArrayList<>();

    //按目录名分组查询下载列表
    private static final String SQL_DISTINCT_Id = "select * " + " from " + "OWN_DOWNLOAD_INFO" + " group by " + OwnDownloadInfoDao.Properties.CatalogName.columnName;

    private List<OwnDownloadInfo> downloadList(DaoSession daoSession, String sql) {
        List<OwnDownloadInfo> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = daoSession.getDatabase().rawQuery(sql, null)) {

            // An empty result makes moveToFirst return false, so the method returns an empty list.
            if (cursor.moveToFirst()) {
                do {
                    String type = cursor.getString(
                            cursor.getColumnIndex(OwnDownloadInfoDao.Properties.Type.columnName));
                    String url = cursor.getString(
                            cursor.getColumnIndex(OwnDownloadInfoDao.Properties.Url.columnName));
                    String downloadId = cursor.getString(
                            cursor.getColumnIndex(OwnDownloadInfoDao.Properties.DownloadId.columnName));
                    String catalogName = cursor.getString(
                            cursor.getColumnIndex(OwnDownloadInfoDao.Properties.CatalogName.columnName));


                    /**
                     * 目录下的文件夹或者单个文件
                     */
                    OwnDownloadInfo ownDownloadInfo = new OwnDownloadInfo();
                    ownDownloadInfo.setType(type);
                    ownDownloadInfo.setUrl(url);
                    ownDownloadInfo.setDownloadId(downloadId);
                    ownDownloadInfo.setCatalogName(catalogName);
                    // Only these four fields are copied from the row; status and the other names
                    // are left unset.
                    list.add(ownDownloadInfo);
                } while (cursor.moveToNext());
            }
        }
        return list;
    }

    /**
     * 根据课程名称查询下载记录
     */
    private List<OwnDownloadInfo> getNameList(String catalogName) {
        // Matches on the CourseName column, equal to the argument, through a session obtained from
        // GreenDaoManager.
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder().where(OwnDownloadInfoDao.Properties.CourseName.eq(catalogName)).build().list();
    }

}
