/*
 * Plays one audio stream through a single MediaPlayer, which is created in onCreate and released
 * in onDestroy. The start intent or the bind intent supplies the address and a start offset, and
 * readIntent stores them. The binder's calls then drive play, pause, resume and seek. Preparation
 * is asynchronous: play resets and prepares the player, and onPrepared applies the pending offset
 * once, starts playback and begins a one-second ticker.
 */
package com.talrivel.newdemo.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.talrivel.newdemo.entity.CourseAudioMessage;
import com.talrivel.newdemo.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程音频播放服务: plays a course's audio with the framework's MediaPlayer. It posts on the EventBus a Message
 * (what: 6 playing, 7 paused, 10 finished) and, each second while it plays, a {@link CourseAudioMessage} with the
 * duration and position. It is started with the audio's address (Constant.COURSE_URL_KEY) and the position to
 * start from (Constant.COURSE_CURRENT_DURATION_KEY, milliseconds).
 */
public class CourseAudioPlayService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    protected MediaPlayer mediaPlayer;
    private final Handler handler = new Handler();
    private String url;
    private int startPosition;

    /**
     * Reschedules itself every second on the service's handler until onDestroy removes it. It
     * posts only while the player is playing, so during a pause it keeps running but posts
     * nothing.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                EventBus.getDefault().post(new CourseAudioMessage(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition()));
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        readIntent(intent);
        // Readintent still checks for null, because the intent that reaches this method can be
        // null.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding reads the extras too, so a client can bind without starting the service. An
        // intent without the url key keeps the earlier address and offset.
        readIntent(intent);
        return new AudioBinder();
    }

    private void readIntent(Intent intent) {
        if (intent != null && intent.hasExtra(Constant.COURSE_URL_KEY)) {
            url = intent.getStringExtra(Constant.COURSE_URL_KEY);
            // A missing offset defaults to 0, which onPrepared treats as no seek.
            startPosition = intent.getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);
        }
    }

    protected void play(String url) {
        this.url = url;
        try {
            // Reset returns the player to idle so that setDataSource is allowed again after an
            // earlier track. A failure here, such as a bad or null address, is only printed, and
            // no message 6 follows.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The offset is used once and then cleared, so a later play starts at 0 unless a new
        // intent sets another offset.
        if (startPosition > 0) {
            mp.seekTo(startPosition);
            startPosition = 0;
        }
        mp.start();
        send(6);
        // Removing the ticker before posting it stops repeated preparations from stacking tickers
        // that would post more than once a second.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        send(10);
    }

    @Override
    public void onDestroy() {
        // The ticker must stop before release, or its next run would query a released player.
        handler.removeCallbacks(progress);
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Each post carries a new Message, and subclasses post their own codes through this method.
     */
    protected static void send(int what) {
        Message message = new Message();
        message.what = what;
        EventBus.getDefault().post(message);
    }

    public class AudioBinder extends Binder implements ImplCourseAudioPlayService {

        @Override
        public void callPlayCourse() {
            play(url);
        }

        public void callPlayCourse(String url) {
            play(url);
        }

        @Override
        public void callrePlayCourse() {
            mediaPlayer.start();
            send(6);
        }

        @Override
        public void callPauseCourse() {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // Code 7 is posted even when nothing was playing.
            send(7);
        }

        @Override
        public void callSeekToPosition(int position) {
            mediaPlayer.seekTo(position);
        }
    }
}
