/*
 * Binds MyExamActivity's back button and filter menu from the source view into the target's
 * fields, and unbind clears them again. The activity sets its own listeners, so no click handlers
 * are attached here.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.widget.ExamFilterDropMenu;

public class MyExamActivity_ViewBinding<T extends MyExamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyExamActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myExamBack = Utils.findRequiredViewAsType(source, R.id.myExamBack, "field 'myExamBack'", ImageView.class);
    target.myExamFilterMenu = Utils.findRequiredViewAsType(source, R.id.myExamFilterMenu, "field 'myExamFilterMenu'", ExamFilterDropMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myExamBack = null;
    target.myExamFilterMenu = null;

    this.target = null;
  }
}
