/*
 * Binds ProtocolActivity's two TextView fields and sends clicks on the back view through a
 * debouncing listener to onViewClicked. unbind nulls the fields, removes that listener, clears the
 * target, and throws if called twice.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View view2131298489;

  @UiThread
  public ProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.protrocolContent = Utils.findRequiredViewAsType(source, R.id.protrocol_content, "field 'protrocolContent'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.protocol_back, "method 'onViewClicked'");
    view2131298489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.protrocolContent = null;
    target.titleTv = null;

    view2131298489.setOnClickListener(null);
    view2131298489 = null;

    this.target = null;
  }
}
