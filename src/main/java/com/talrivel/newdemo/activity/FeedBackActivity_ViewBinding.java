/*
 * Connects a FeedBackActivity's views to its fields. The constructor looks up each view by id
 * under the given source view and stores it in the target's field. It also attaches debounced
 * click listeners to the back image and the submit text, and both listeners forward to
 * target.onViewClicked with the clicked view. unbind reverses all of this: it nulls the six
 * fields, detaches both listeners and drops the target, so it can succeed only once after
 * construction.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back image's click listener, then cleared there.
   */
  private View view2131298663;

  private View view2131298666;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.replay_course_back, "field 'replayCourseBack' and method 'onViewClicked'");
    target.replayCourseBack = Utils.castView(view, R.id.replay_course_back, "field 'replayCourseBack'", ImageView.class);
    view2131298663 = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves both the back image and the submit
        // text.
        target.onViewClicked(p0);
      }
    });
    // The three seek bars and the edit text get no listener here; they are only assigned.
    target.qualitySeekBar = Utils.findRequiredViewAsType(source, R.id.quality_seekBar, "field 'qualitySeekBar'", SeekBar.class);
    target.teacherTalkSeekBar = Utils.findRequiredViewAsType(source, R.id.teacher_talk_seekBar, "field 'teacherTalkSeekBar'", SeekBar.class);
    target.complexSeekBar = Utils.findRequiredViewAsType(source, R.id.complex_seekBar, "field 'complexSeekBar'", SeekBar.class);
    target.replayEdit = Utils.findRequiredViewAsType(source, R.id.replay_edit, "field 'replayEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.replay_put_btn, "field 'replayPutBtn' and method 'onViewClicked'");
    target.replayPutBtn = Utils.castView(view, R.id.replay_put_btn, "field 'replayPutBtn'", TextView.class);
    view2131298666 = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.replayCourseBack = null;
    target.qualitySeekBar = null;
    target.teacherTalkSeekBar = null;
    target.complexSeekBar = null;
    target.replayEdit = null;
    target.replayPutBtn = null;

    // Detaching the listeners keeps a late click from calling into an activity whose bound fields
    // are now null.
    view2131298663.setOnClickListener(null);
    view2131298663 = null;
    view2131298666.setOnClickListener(null);
    view2131298666 = null;

    this.target = null;
  }
}
