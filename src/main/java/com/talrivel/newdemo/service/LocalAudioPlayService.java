package com.talrivel.newdemo.service;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * 本地音频播放服务: plays downloaded audios (through the local media server) like {@link CourseAudioPlayService},
 * in a list loop (at the end it posts Message 11, play the next one) or a single loop; switching posts 113 / 114.
 */
public class LocalAudioPlayService extends CourseAudioPlayService {

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return new LocalAudioBinder();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
        send(11);
    }

    public class LocalAudioBinder extends AudioBinder implements ImplLocalAudioPlayService {

        @Override
        public void callListLoopCourse() {
            mediaPlayer.setLooping(false);
            send(113);
        }

        @Override
        public void callSingleLoopCourse() {
            mediaPlayer.setLooping(true);
            send(114);
        }
    }
}
