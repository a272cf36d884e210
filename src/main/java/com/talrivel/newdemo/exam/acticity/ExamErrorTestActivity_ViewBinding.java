/*
 * Binds the back button of ExamErrorTestActivity: the constructor finds the ImageView in the
 * source view and stores it in the activity's field, and unbind clears that field and forgets the
 * target.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ExamErrorTestActivity_ViewBinding<T extends ExamErrorTestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExamErrorTestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.examErrorTestBack = Utils.findRequiredViewAsType(source, R.id.exam_error_test_back, "field 'examErrorTestBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examErrorTestBack = null;

    this.target = null;
  }
}
