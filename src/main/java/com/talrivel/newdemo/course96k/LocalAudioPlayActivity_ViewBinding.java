/*
 * Binds views from the audio play layout into a LocalAudioPlayActivity's fields and routes eight
 * clickable views to the activity's single onViewClicked handler. The constructor does all lookups
 * and listener setup at once. unbind reverses it by clearing the activity's fields, detaching each
 * click listener and dropping the target. Fifteen activity fields are filled; only the clickable
 * views are also kept here, so their listeners can be removed later.
 */
package com.talrivel.newdemo.course96k;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

public class LocalAudioPlayActivity_ViewBinding<T extends LocalAudioPlayActivity> implements Unbinder {
    /**
     * Holds the activity whose fields are bound; null after unbind, which is how a second unbind
     * is detected.
     */
    protected T target;
    /**
     * These eight fields keep the views that received click listeners, in the order bound, so
     * unbind can clear exactly those listeners.
     */
    private View view2131296455;
    private View view2131296448;
    private View view2131296447;
    private View view2131296451;
    private View view2131296453;
    private View view2131296450;
    private View view2131296870;
    private View view2131296464;

    @UiThread
    public LocalAudioPlayActivity_ViewBinding(final T t, View view) {
        this.target = t;
        // The back view is looked up once and reused: cast into the activity field, kept for
        // unbind, and given the click listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.audio_play_title_back, "field 'audioPlayTitleBack' and method 'onViewClicked'");
        t.audioPlayTitleBack = Utils.castView(findRequiredView, R.id.audio_play_title_back, "field 'audioPlayTitleBack'", ImageView.class);
        this.view2131296455 = findRequiredView;
        // DebouncingOnClickListener drops repeated clicks arriving in quick succession. All
        // clickable views call the same onViewClicked, which must tell them apart by the view
        // passed in.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        // These five views only fill activity fields. They get no listener and are not kept here,
        // so unbind just nulls them on the activity.
        t.audioplayCourseName = Utils.findRequiredViewAsType(view, R.id.audioplay_courseName, "field 'audioplayCourseName'", TextView.class);
        t.audioplayCourseSimg = Utils.findRequiredViewAsType(view, R.id.audioplay_course_simg, "field 'audioplayCourseSimg'", SimpleDraweeView.class);
        t.audioSeekBar = Utils.findRequiredViewAsType(view, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
        t.audioplayPlayingTime = Utils.findRequiredViewAsType(view, R.id.audioplay_playing_time, "field 'audioplayPlayingTime'", TextView.class);
        t.audioplayAllTime = Utils.findRequiredViewAsType(view, R.id.audioplay_all_time, "field 'audioplayAllTime'", TextView.class);
        // Play and pause are separate views, each with its own listener, though both go to
        // onViewClicked.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
        t.audioPlay = Utils.castView(findRequiredView2, R.id.audio_play, "field 'audioPlay'", ImageView.class);
        this.view2131296448 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.audio_pause, "field 'audioPause' and method 'onViewClicked'");
        t.audioPause = Utils.castView(findRequiredView3, R.id.audio_pause, "field 'audioPause'", ImageView.class);
        this.view2131296447 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.audio_play_last, "field 'audioPlayLast' and method 'onViewClicked'");
        t.audioPlayLast = Utils.castView(findRequiredView4, R.id.audio_play_last, "field 'audioPlayLast'", ImageView.class);
        this.view2131296451 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.audio_play_next, "field 'audioPlayNext' and method 'onViewClicked'");
        t.audioPlayNext = Utils.castView(findRequiredView5, R.id.audio_play_next, "field 'audioPlayNext'", ImageView.class);
        this.view2131296453 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.audio_play_directory, "field 'audioPlayDirectory' and method 'onViewClicked'");
        t.audioPlayDirectory = Utils.castView(findRequiredView6, R.id.audio_play_directory, "field 'audioPlayDirectory'", ImageView.class);
        this.view2131296450 = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.dialog_colse, "field 'dialogColse' and method 'onViewClicked'");
        t.dialogColse = Utils.castView(findRequiredView7, R.id.dialog_colse, "field 'dialogColse'", ImageView.class);
        this.view2131296870 = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.audioplay_loop, "field 'audioplayLoop' and method 'onViewClicked'");
        t.audioplayLoop = Utils.castView(findRequiredView8, R.id.audioplay_loop, "field 'audioplayLoop'", ImageView.class);
        this.view2131296464 = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        // The list and its container are bound without listeners; any click handling for list rows
        // is set up elsewhere.
        t.playerList = Utils.findRequiredViewAsType(view, R.id.player_list, "field 'playerList'", RecyclerView.class);
        t.playerListDialog = Utils.findRequiredViewAsType(view, R.id.player_list_dialog, "field 'playerListDialog'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        T t = this.target;
        // Calling unbind twice throws, because target was set to null by the first call.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the activity's view fields lets the views be collected even if the activity
        // object is still referenced.
        t.audioPlayTitleBack = null;
        t.audioplayCourseName = null;
        t.audioplayCourseSimg = null;
        t.audioSeekBar = null;
        t.audioplayPlayingTime = null;
        t.audioplayAllTime = null;
        t.audioPlay = null;
        t.audioPause = null;
        t.audioPlayLast = null;
        t.audioPlayNext = null;
        t.audioPlayDirectory = null;
        t.dialogColse = null;
        t.audioplayLoop = null;
        t.playerList = null;
        t.playerListDialog = null;
        // Each kept view has its listener removed before the reference is dropped. Otherwise the
        // listener, which holds the activity, would stay attached to the view.
        this.view2131296455.setOnClickListener(null);
        this.view2131296455 = null;
        this.view2131296448.setOnClickListener(null);
        this.view2131296448 = null;
        this.view2131296447.setOnClickListener(null);
        this.view2131296447 = null;
        this.view2131296451.setOnClickListener(null);
        this.view2131296451 = null;
        this.view2131296453.setOnClickListener(null);
        this.view2131296453 = null;
        this.view2131296450.setOnClickListener(null);
        this.view2131296450 = null;
        this.view2131296870.setOnClickListener(null);
        this.view2131296870 = null;
        this.view2131296464.setOnClickListener(null);
        this.view2131296464 = null;
        // Clearing target last marks this binding as spent for the check above.
        this.target = null;
    }
}
