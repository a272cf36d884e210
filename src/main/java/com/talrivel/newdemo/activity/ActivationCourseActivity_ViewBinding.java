/*
 * Connects the four view fields of ActivationCourseActivity to their views by id, and clears them
 * on unbind. Each lookup goes through findRequiredViewAsType, which throws if the id is not in the
 * source view or the view has another type. unbind can run only once: it nulls the fields and the
 * stored target, so a later call throws IllegalStateException.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ActivationCourseActivity_ViewBinding<T extends ActivationCourseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivationCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.activationBack = Utils.findRequiredViewAsType(source, R.id.activation_back, "field 'activationBack'", ImageView.class);
    target.activationCourseName = Utils.findRequiredViewAsType(source, R.id.activation_course_name, "field 'activationCourseName'", TextView.class);
    target.activationList = Utils.findRequiredViewAsType(source, R.id.activation_list, "field 'activationList'", RecyclerView.class);
    target.activationSubmit = Utils.findRequiredViewAsType(source, R.id.activation_submit, "field 'activationSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can be cleared through it before the stored target is
    // dropped.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activationBack = null;
    target.activationCourseName = null;
    target.activationList = null;
    target.activationSubmit = null;

    this.target = null;
  }
}
