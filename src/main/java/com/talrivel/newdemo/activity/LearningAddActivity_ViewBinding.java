/*
 * Binds LearningAddActivity to its layout. The constructor stores the required frame container in
 * the activity and gives the close view a debounced listener that calls the no-argument
 * onViewClicked. unbind is allowed once; it clears the field and the listener and then drops the
 * activity.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class LearningAddActivity_ViewBinding<T extends LearningAddActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the close view only so unbind can detach its listener.
   */
  private View view2131297262;

  @UiThread
  public LearningAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideChooseLessonFragment = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_fragment, "field 'guideChooseLessonFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_close, "method 'onViewClicked'");
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideChooseLessonFragment = null;

    view2131297262.setOnClickListener(null);
    view2131297262 = null;

    this.target = null;
  }
}
