/*
 * Looks up H5Activity's root FrameLayout and dialog view in a source view and stores them in the
 * target's fields; unbind clears both fields and the target, so a second unbind fails.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class H5Activity_ViewBinding<T extends H5Activity> implements Unbinder {
  protected T target;

  @UiThread
  public H5Activity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a FrameLayout.
    target.h5RootView = Utils.findRequiredViewAsType(source, R.id.h5_root_view, "field 'h5RootView'", FrameLayout.class);
    target.h5DialogView = Utils.findRequiredView(source, R.id.h5_dialog_view, "field 'h5DialogView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.h5RootView = null;
    target.h5DialogView = null;

    this.target = null;
  }
}
