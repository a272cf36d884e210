/*
 * Connects the eight view fields of AudioPlayActivity to their views by id, and nulls them on
 * unbind. Every lookup uses findRequiredViewAsType, so a missing id or a view of another type
 * stops the binding with an exception instead of leaving a field null. The course image must be a
 * SimpleDraweeView, because AudioPlayActivity loads the cover through its setImageURI.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

public class AudioPlayActivity_ViewBinding<T extends AudioPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AudioPlayActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the same instance later.
    this.target = target;

    target.audioPlayBack = Utils.findRequiredViewAsType(source, R.id.audio_play_back, "field 'audioPlayBack'", ImageView.class);
    target.audioPlayCourseName = Utils.findRequiredViewAsType(source, R.id.audio_play_course_name, "field 'audioPlayCourseName'", TextView.class);
    target.audioPlayCourseImg = Utils.findRequiredViewAsType(source, R.id.audio_play_course_img, "field 'audioPlayCourseImg'", SimpleDraweeView.class);
    target.audioPlayCurrentTime = Utils.findRequiredViewAsType(source, R.id.audio_play_current_time, "field 'audioPlayCurrentTime'", TextView.class);
    target.audioPlayTotalTime = Utils.findRequiredViewAsType(source, R.id.audio_play_total_time, "field 'audioPlayTotalTime'", TextView.class);
    target.audioPlay = Utils.findRequiredViewAsType(source, R.id.audio_play, "field 'audioPlay'", ImageView.class);
    target.audioPause = Utils.findRequiredViewAsType(source, R.id.audio_pause, "field 'audioPause'", ImageView.class);
    target.audioPlayShare = Utils.findRequiredViewAsType(source, R.id.audio_play_share, "field 'audioPlayShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. The stored target is cleared at the end, so a second call finds null
    // and throws IllegalStateException instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.audioPlayBack = null;
    target.audioPlayCourseName = null;
    target.audioPlayCourseImg = null;
    target.audioPlayCurrentTime = null;
    target.audioPlayTotalTime = null;
    target.audioPlay = null;
    target.audioPause = null;
    target.audioPlayShare = null;

    this.target = null;
  }
}
