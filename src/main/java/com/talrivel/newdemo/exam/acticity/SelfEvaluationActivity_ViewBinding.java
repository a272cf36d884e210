/*
 * Attaches a debounced click listener to the evaluation button of a SelfEvaluationActivity,
 * forwarding each click to onViewClicked(), which starts loading questions. No activity fields are
 * bound. unbind() removes the listener and clears target, so a second unbind() throws
 * IllegalStateException.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class SelfEvaluationActivity_ViewBinding<T extends SelfEvaluationActivity> implements Unbinder {
  protected T target;

  private View examGotoEvalView;

  @UiThread
  public SelfEvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exam_goto_eval, "method 'onViewClicked'");
    // The activity has no field for this button, so the reference is kept here for unbind() to
    // detach the listener.
    examGotoEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener ends the anonymous class's hold on target.
    examGotoEvalView.setOnClickListener(null);
    examGotoEvalView = null;

    this.target = null;
  }
}
