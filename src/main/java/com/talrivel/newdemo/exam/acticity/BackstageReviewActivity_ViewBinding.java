/*
 * Binds the exam_i_know view to the activity's onViewClicked through a debouncing click listener.
 * It keeps that view so unbind can later detach the listener and drop the reference to the
 * activity.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class BackstageReviewActivity_ViewBinding<T extends BackstageReviewActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the name is used as it stands.
   */
  private View view2131297018;

  @UiThread
  public BackstageReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exam_i_know, "method 'onViewClicked'");
    view2131297018 = view;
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
    // Bindings can be cleared once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131297018.setOnClickListener(null);
    view2131297018 = null;

    this.target = null;
  }
}
