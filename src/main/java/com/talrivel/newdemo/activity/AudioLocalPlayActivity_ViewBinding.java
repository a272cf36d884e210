/*
 * Wires AudioLocalPlayActivity's fields to views found by id in source and routes eight clickable
 * views to its onViewClicked. The constructor finds each view, casts it where the activity has a
 * field, keeps each clickable view and attaches a DebouncingOnClickListener. unbind nulls the
 * activity fields, removes every listener and drops target, and a second unbind throws
 * IllegalStateException.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

/**
 * The type bound lets this binding fill the fields of AudioLocalPlayActivity or a subclass of it.
 */
public class AudioLocalPlayActivity_ViewBinding<T extends AudioLocalPlayActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null in unbind, which marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * Views holding click listeners, kept so unbind can detach them; the back and directory views
     * have no activity field, so these are their only references.
     */
    private View view2131296448;
    private View view2131296451;
    private View view2131296453;
    private View view2131296447;
    private View view2131296464;
    private View view2131296466;
    private View view2131296455;
    private View view2131296450;

    @UiThread
    public AudioLocalPlayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Text, image and seek bar views are only looked up and cast, with no listener.
        target.audioplayCourseName = Utils.findRequiredViewAsType(source, R.id.audioplay_courseName, "field 'audioplayCourseName'", TextView.class);
        target.localAudioTitleName = Utils.findRequiredViewAsType(source, R.id.local_audio_titleName, "field 'localAudioTitleName'", TextView.class);
        target.audioplayCourseSimg = Utils.findRequiredViewAsType(source, R.id.audioplay_course_simg, "field 'audioplayCourseSimg'", SimpleDraweeView.class);
        target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
        target.audioplayPlayingTime = Utils.findRequiredViewAsType(source, R.id.audioplay_playing_time, "field 'audioplayPlayingTime'", TextView.class);
        target.audioplayAllTime = Utils.findRequiredViewAsType(source, R.id.audioplay_all_time, "field 'audioplayAllTime'", TextView.class);
        // Found first, then cast to ImageView; castView fails with the given description if the
        // view has another type.
        view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
        target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
        view2131296448 = view;
        // A click here blocks any further debounced click, on any bound view, until a re-enable
        // posted to the main thread runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_last, "field 'audioPlayLast' and method 'onViewClicked'");
        target.audioPlayLast = Utils.castView(view, R.id.audio_play_last, "field 'audioPlayLast'", ImageView.class);
        view2131296451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_next, "field 'audioPlayNext' and method 'onViewClicked'");
        target.audioPlayNext = Utils.castView(view, R.id.audio_play_next, "field 'audioPlayNext'", ImageView.class);
        view2131296453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_pause, "field 'audioPause' and method 'onViewClicked'");
        target.audioPause = Utils.castView(view, R.id.audio_pause, "field 'audioPause'", ImageView.class);
        view2131296447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audioplay_loop, "field 'audioplayLoop' and method 'onViewClicked'");
        target.audioplayLoop = Utils.castView(view, R.id.audioplay_loop, "field 'audioplayLoop'", ImageView.class);
        view2131296464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audioplay_single_loop, "field 'audioplaySingleLoop' and method 'onViewClicked'");
        target.audioplaySingleLoop = Utils.castView(view, R.id.audioplay_single_loop, "field 'audioplaySingleLoop'", ImageView.class);
        view2131296466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only as the anchor the directory popup is shown under.
        target.line = Utils.findRequiredView(source, R.id.audio_play_line, "field 'line'");
        // Back and directory have a click method but no field, so only the listener is attached.
        view = Utils.findRequiredView(source, R.id.audio_play_title_back, "method 'onViewClicked'");
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_directory, "method 'onViewClicked'");
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.audioplayCourseName = null;
        target.localAudioTitleName = null;
        target.audioplayCourseSimg = null;
        target.audioSeekBar = null;
        target.audioplayPlayingTime = null;
        target.audioplayAllTime = null;
        target.audioPlay = null;
        target.audioPlayLast = null;
        target.audioPlayNext = null;
        target.audioPause = null;
        target.audioplayLoop = null;
        target.audioplaySingleLoop = null;
        target.line = null;

        // Removing each listener drops the view's reference to the listener and, through it, to
        // the activity.
        view2131296448.setOnClickListener(null);
        view2131296448 = null;
        view2131296451.setOnClickListener(null);
        view2131296451 = null;
        view2131296453.setOnClickListener(null);
        view2131296453 = null;
        view2131296447.setOnClickListener(null);
        view2131296447 = null;
        view2131296464.setOnClickListener(null);
        view2131296464 = null;
        view2131296466.setOnClickListener(null);
        view2131296466 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;

        this.target = null;
    }
}
