/*
 * Extends the GSY standard player with a layout that holds a center play button and speed,
 * audio-switch, answer and next-lesson buttons, whose clicks go to listener interfaces that the
 * owning screen sets. Every way of starting play (startPlay, startLocalPlay, startSeekToPlay) ends
 * in restartPlay, which begins playback and schedules a one-second tick on the main looper. Each
 * tick adds one to stuTime while the player's state is playing and reports the new total to
 * StuTimeNotify. The tick keeps rescheduling itself until destroyHandler removes it.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talrivel.newdemo.R;

/**
 * 课程播放器: 中间的播放按钮、切换音频、提问和下一节按钮, 播放时每秒通知一次已学习的秒数
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {
    private ImageView centerPlay;
    private TextView speedBtn, changeAudioBtn, videoAnswerBtn;
    private OnClickCenterPlayListener onClickCenterPlayListener;
    private AudioClickListener audioClickListener;
    private AnswerClickListener answerClickListener;
    private OnClickNextCourseListener onClickNextCourseListener;
    private StuTimeNotify stuTimeNotify;
    /**
     * Seconds counted while playing; nothing in this class resets it, so the count keeps growing
     * across every start on this view.
     */
    private int stuTime;
    private final Handler timeHandler = new Handler(Looper.getMainLooper());
    /**
     * Ticks in any state other than playing still reschedule but add nothing: five ticks with
     * three of them playing report 1, 2 and 3.
     */
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                stuTime++;
                if (stuTimeNotify != null) {
                    stuTimeNotify.stuTimeNotify(stuTime);
                }
            }
            // Reposts whatever the state, so the loop runs until destroyHandler removes it.
            timeHandler.postDelayed(this, 1000);
        }
    };

    public SampleControlVideo(Context context) {
        super(context);
        initControls();
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControls();
    }

    /**
     * The ids must exist in the layout that getLayoutId names; if one is missing, findViewById
     * returns null and the setOnClickListener call on it throws.
     */
    private void initControls() {
        centerPlay = findViewById(R.id.video_center_play);
        speedBtn = findViewById(R.id.video_speed);
        changeAudioBtn = findViewById(R.id.video_change_audio);
        videoAnswerBtn = findViewById(R.id.video_answer);
        centerPlay.setOnClickListener(v -> {
            if (onClickCenterPlayListener != null) {
                onClickCenterPlayListener.onCenterClick();
            }
        });
        changeAudioBtn.setOnClickListener(v -> {
            if (audioClickListener != null) {
                // Passes the current play position along with the clicked view.
                audioClickListener.onClick(v, getCurrentPositionWhenPlaying());
            }
        });
        videoAnswerBtn.setOnClickListener(v -> {
            if (answerClickListener != null) {
                answerClickListener.onAnswerClick();
            }
        });
        // The next-lesson button is not kept in a field; only its click is wired.
        findViewById(R.id.video_next_course).setOnClickListener(v -> {
            if (onClickNextCourseListener != null) {
                onClickNextCourseListener.onClickNextCourse();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_control_video;
    }

    public void startPlay(String url, String title, boolean isBuy) {
        startSeekToPlay(url, title, isBuy, 0);
    }

    /**
     * 从 seekTime(毫秒) 开始播放
     */
    public void startSeekToPlay(String url, String title, boolean isBuy, int seekTime) {
        setUp(url, false, title);
        // The seek position is set before restartPlay, so it is already in place when the play
        // logic starts.
        setSeekOnStart(seekTime);
        restartPlay();
    }

    public void startLocalPlay(String url, String title) {
        // Local files are played with isBuy true and from the start.
        startSeekToPlay(url, title, true, 0);
    }

    public void restartPlay() {
        startPlayLogic();
        // Removing before posting keeps exactly one tick pending; two pending ticks would add two
        // seconds for every second of play.
        timeHandler.removeCallbacks(timeRunnable);
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    public void videoPause() {
        onVideoPause();
    }

    /**
     * Stops only the tick; it neither pauses playback nor resets stuTime.
     */
    public void destroyHandler() {
        timeHandler.removeCallbacks(timeRunnable);
    }

    public ImageView getCenterPlay() {
        return centerPlay;
    }

    public TextView getSpeenBtn() {
        return speedBtn;
    }

    public TextView getChangeAudioBtn() {
        return changeAudioBtn;
    }

    public TextView getVideoAnswerBtn() {
        return videoAnswerBtn;
    }

    public void setOnClickCenterListener(OnClickCenterPlayListener onClickCenterPlayListener) {
        this.onClickCenterPlayListener = onClickCenterPlayListener;
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public void setOnAnswerClickListener(AnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }

    public void setOnClickNextCourseListener(OnClickNextCourseListener onClickNextCourseListener) {
        this.onClickNextCourseListener = onClickNextCourseListener;
    }

    public void setStuTimeNotify(StuTimeNotify stuTimeNotify) {
        this.stuTimeNotify = stuTimeNotify;
    }

    public interface OnClickCenterPlayListener {
        void onCenterClick();
    }

    public interface AudioClickListener {
        /**
         * currentDuration is the position from getCurrentPositionWhenPlaying at the moment of the
         * click.
         */
        void onClick(View view, int currentDuration);
    }

    public interface AnswerClickListener {
        void onAnswerClick();
    }

    public interface OnClickNextCourseListener {
        void onClickNextCourse();
    }

    public interface StuTimeNotify {
        /**
         * totalTime is stuTime, counted in seconds of playing.
         */
        void stuTimeNotify(int totalTime);
    }
}
