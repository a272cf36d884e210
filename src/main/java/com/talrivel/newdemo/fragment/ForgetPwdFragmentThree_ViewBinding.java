/*
 * Binds ForgetPwdFragmentThree's again_login text view to its field and forwards debounced clicks
 * to the no-argument onViewClicked. unbind clears the field and the listener, then target, and
 * throws IllegalStateException if it is called again.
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

public class ForgetPwdFragmentThree_ViewBinding<T extends ForgetPwdFragmentThree> implements Unbinder {
  protected T target;

  private View view2131296385;

  @UiThread
  public ForgetPwdFragmentThree_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click. castView confirms that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.again_login, "field 'againLogin' and method 'onViewClicked'");
    target.againLogin = Utils.castView(view, R.id.again_login, "field 'againLogin'", TextView.class);
    view2131296385 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.againLogin = null;

    // Removing the listener drops its hold on target before the field is cleared.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;

    this.target = null;
  }
}
