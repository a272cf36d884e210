/*
 * Binds the back image and the answer checkbox of an ExamSettingActivity from the source view into
 * the activity's fields, and sends clicks on the back image, debounced, to onViewClicked(View).
 * unbind() nulls both fields, removes the click listener and clears target. A second unbind()
 * therefore throws IllegalStateException.
 */
package com.talrivel.newdemo.exam.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ExamSettingActivity_ViewBinding<T extends ExamSettingActivity> implements Unbinder {
  protected T target;

  private View examSettingBackView;

  @UiThread
  public ExamSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exam_setting_back, "field 'examSettingBack' and method 'onViewClicked'");
    target.examSettingBack = Utils.castView(view, R.id.exam_setting_back, "field 'examSettingBack'", ImageView.class);
    // The back view is kept here because unbind() nulls the target's field first and still needs
    // this reference to remove the listener.
    examSettingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.examSetAnswerbox = Utils.findRequiredViewAsType(source, R.id.exam_set_answerbox, "field 'examSetAnswerbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.examSettingBack = null;
    target.examSetAnswerbox = null;

    // Removing the listener drops the anonymous class's hold on target, so the view no longer
    // reaches the activity after unbinding.
    examSettingBackView.setOnClickListener(null);
    examSettingBackView = null;

    this.target = null;
  }
}
