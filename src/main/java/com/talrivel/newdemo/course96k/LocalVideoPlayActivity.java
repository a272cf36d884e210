/*
 * Plays a course video in a GSY-based player, either a live-playback stream or a local file,
 * chosen by an intent flag. initView reads the user id and intent extras, configures the player,
 * and starts a once-per-second counter. initData then asks NSKUtils for a playable URL, which
 * returns through one of two callbacks that start playback. Rotation handling stays disabled until
 * the player reports it is prepared. Leaving sets RESULT_OK, and the back button also returns the
 * current position in seconds. unRegisterSomething stops the counter and releases the player.
 */
package com.talrivel.newdemo.course96k;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NSKUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.widget.SampleControlVideo;

/**
 * Acts as the player's lock, audio-click and full callback listener, and as the NSKUtils URL
 * listener for both playback paths; most player callbacks only log.
 */
public class LocalVideoPlayActivity extends BaseActivity implements LockClickListener, StandardVideoAllCallBack, NSKUtils.NskLocalVideoResultUrlListener, SampleControlVideo.AudioClickListener, NSKUtils.NskStandardResultUrlListener {
    @BindView(R.id.local_video_player)
    SampleControlVideo videoView;
    /**
     * Created in initVideo with rotation disabled; enabled in onPrepared and toggled by the lock
     * button.
     */
    protected OrientationUtils orientationUtils;
    private boolean isPause;
    /**
     * Set true once the player reports prepared. It gates forwarding of configuration changes and
     * whether the player is released on teardown.
     */
    private boolean isPlay;
    private String courseId;
    private String localUrl;
    private int userId;
    private String videoCode;
    private String courseName;
    /**
     * Seconds elapsed since initView, counted by runnable; after about 90 seconds on screen it
     * holds roughly 90.
     */
    private int timeLength;
    /**
     * Reposts itself every 1000 ms on handler, so it keeps running until unRegisterSomething
     * removes it. It reads handler only when it runs, which is after handler is assigned in
     * initView.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeLength++;
            //可以循环进行一系列操作
            handler.postDelayed(this, 1000);
        }
    };
    private Handler handler;
    /**
     * From the "isLiveBack" intent extra, default false. It picks the NSKUtils URL source in
     * initData and hides the audio switch button.
     */
    private boolean isLiveBack;

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.black));
        userId = PreferencesUtils.getInt(mContext, Constant.USERIDKEY);
        courseId =getIntent().getStringExtra(Constant.COURSEID);
        videoCode =getIntent().getStringExtra(Constant.DOWNLOAD_VIDEOCODE);
        courseName =getIntent().getStringExtra(Constant.COURSE_NAME);
        // Read before initGsyplayer because resolveNormalVideoUI, called from there, uses it to
        // set the audio button's visibility.
        isLiveBack = getIntent().getBooleanExtra("isLiveBack",false);
        initGsyplayer();
        handler = new Handler();
        // First tick is one second after initView; each run schedules the next.
        handler.postDelayed(runnable,1000);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key sets RESULT_OK with no extras, unlike the on-screen back button,
        // which also returns "time". super.onKeyDown still runs and supplies the return value.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void initData() {
        // Only registers a listener with the video code; playback starts later when NSKUtils calls
        // nskStandardResultUrl or nskLocalVideoResultUrl.
        if(isLiveBack){//判断是否是直播回放
            NSKUtils.getInstance().setNskStandardResultUrlListener(this,videoCode);
        }else{
            NSKUtils.getInstance().setNskLocalVideoResultUrlListener(this,videoCode);
        }
    }

    @Override
    public void nskStandardResultUrl(String url) {
        this.localUrl =url;
        videoView.getCenterPlay().setVisibility(View.GONE);
        videoView.startPlay(localUrl,courseName,true);
    }

    @Override
    public void nskStandardError(String message) {
        showShortToast(message);
    }

    /*** 本地播放返回结果* @param url*/
    @Override
    public void nskLocalVideoResultUrl(String url) {
        Log.i("zq","本地播放"+url);
        this.localUrl =url;
        videoView.getCenterPlay().setVisibility(View.GONE);
        videoView.startLocalPlay(localUrl,courseName);
    }
    private void initGsyplayer() {
        // UI resources first, then the option builder, then listeners, so the back button obtained
        // here is the one already styled.
        resolveNormalVideoUI();
        //初始化播放器属性
        initVideoBuilderMode();
        videoView.setLockClickListener(this);
        videoView.setAudioClickListener(this);
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent();
                // The position is in milliseconds and integer division truncates to whole seconds,
                // so 125,400 ms gives 125.
                intent.putExtra("time",videoView.getCurrentPositionWhenPlaying()/1000);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Hides the speed and answer buttons in every case. The audio-switch button shows only when
     * not in live playback.
     */
    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        videoView.getSpeenBtn().setVisibility(View.GONE);
        if(isLiveBack){
            videoView.getChangeAudioBtn().setVisibility(View.GONE);
        }else{
            videoView.getChangeAudioBtn().setVisibility(View.VISIBLE);
        }
        videoView.getVideoAnswerBtn().setVisibility(View.GONE);
    }

    public void initVideoBuilderMode() {
        initVideo();
        getGSYVideoOptionBuilder()
                .setVideoAllCallBack(this)
                .build(getGSYVideoPlayer());
    }

    /**
     * URL and title are left empty here because the real URL arrives later through startPlay or
     * startLocalPlay. Caching during play is off, touch gestures are on, auto-rotation is off, and
     * a seek ratio of 1 is set.
     */
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return new GSYVideoOptionBuilder()
                .setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    public void initVideo() {
        // Rotation is disabled at creation so the screen cannot rotate before onPrepared enables
        // it.
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(false);
        //全屏按键
        if (getGSYVideoPlayer().getFullscreenButton() != null)
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    getGSYVideoPlayer().startWindowFullscreen(LocalVideoPlayActivity.this, true, true);
                }
            });
    }

    @Override
    public void onClick(View view, boolean isLock) {
        if (orientationUtils != null) {
            //配合下方的onConfigurationChanged
            orientationUtils.setEnable(!isLock);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_play;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onClick(View v, int position) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object result) {

    }

    @Override
    public void showDataError(String error) {

    }

    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }
    /**
     * Throws if orientationUtils was never created, meaning initVideo did not run before playback.
     * Otherwise it enables rotation and marks the player as playing.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        //开始播放了才能旋转和全屏
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        orientationUtils.setEnable(true);
        isPlay = true;
    }
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Returns the screen to portrait when fullscreen is left.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes reach the player only after onPrepared has set isPlay; before
        // that, only the activity handles them.
        if (isPlay && !isPause) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }
    @Override
    public void unRegisterSomething() {
        // Stops the counter first, then the player's handler. The current player is released only
        // if playback was prepared, then the orientation listener is released.
        handler.removeCallbacks(runnable);
        videoView.destroyHandler();
        if (this.isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }
    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.i("zqs", "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.i("zqs", "onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.i("zqs", "onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.i("zqs", "onClickResume");
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.i("zqs", "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickSeekbarFullscreen");
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.i("zqs", "onAutoComplete");
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.i("zqs", "onEnterFullscreen");
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.i("zqs", "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.i("zqs", "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.i("zqs", "onPlayError" + url);
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.i("zqs", "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.i("zqs", "onClickBlank");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickBlankFullscreen");
    }

}
