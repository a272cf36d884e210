/*
 * Connects an UpdateDialog's views to its fields and routes both button clicks to its
 * onViewClicked; unbind undoes all of it. The constructor looks each view up in source and fails
 * with the quoted field or method description if a required view is missing or of another type.
 * unbind works once: a second call throws, because target has been cleared.
 */
package com.talrivel.newdemo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
  protected T target;

  private View updateCancelView;

  private View updateConfirmView;

  @UiThread
  public UpdateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.updateTip = Utils.findRequiredViewAsType(source, R.id.update_tip, "field 'updateTip'", TextView.class);
    target.updateInfo = Utils.findRequiredViewAsType(source, R.id.update_info, "field 'updateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_cancel, "field 'updateCancel' and method 'onViewClicked'");
    target.updateCancel = Utils.castView(view, R.id.update_cancel, "field 'updateCancel'", TextView.class);
    updateCancelView = view;
    // A debouncing listener ignores a tap that follows another too closely, so rapid taps give one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm view has no field on the target: only its click is bound, and the view is kept
    // so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.update_confirm, "method 'onViewClicked'");
    updateConfirmView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.updateTip = null;
    target.updateInfo = null;
    target.updateCancel = null;

    // Clears the listeners so the views no longer call into the dialog after unbinding.
    updateCancelView.setOnClickListener(null);
    updateCancelView = null;
    updateConfirmView.setOnClickListener(null);
    updateConfirmView = null;

    this.target = null;
  }
}
