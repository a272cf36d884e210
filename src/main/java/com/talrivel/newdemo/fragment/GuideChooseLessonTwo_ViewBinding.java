/*
 * Connects the fragment's TagFlowLayout and done button to the views in the inflated layout, and
 * routes button clicks to onViewClicked. unbind clears both fields, removes the listener and drops
 * the target. A second call then throws.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GuideChooseLessonTwo_ViewBinding<T extends GuideChooseLessonTwo> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View viewPersonalDone;

  @UiThread
  public GuideChooseLessonTwo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.guideChooseLessonTwoFlowlayout = Utils.findRequiredViewAsType(source, R.id.guide_choose_lesson_two_flowlayout, "field 'guideChooseLessonTwoFlowlayout'", TagFlowLayout.class);
    // One view fills the guideChooseLessonTwoPersonalDone field and receives the listener. The
    // description text names both, for the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.guide_choose_lesson_two_personal_done, "field 'guideChooseLessonTwoPersonalDone' and method 'onViewClicked'");
    target.guideChooseLessonTwoPersonalDone = Utils.castView(view, R.id.guide_choose_lesson_two_personal_done, "field 'guideChooseLessonTwoPersonalDone'", TextView.class);
    viewPersonalDone = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guideChooseLessonTwoFlowlayout = null;
    target.guideChooseLessonTwoPersonalDone = null;

    viewPersonalDone.setOnClickListener(null);
    viewPersonalDone = null;

    // Dropping the target is what makes a later unbind fail the check above.
    this.target = null;
  }
}
