/*
 * Binds LoginOutActivity's two input fields and wires clicks on the back view and the
 * cancel-account view to onViewClicked. Those two views get no activity field and are kept only so
 * their listeners can be removed. unbind reverses all of this once and throws if called again.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class LoginOutActivity_ViewBinding<T extends LoginOutActivity> implements Unbinder {
  protected T target;

  private View loginTitleBackView;

  private View tvLoginOutView;

  @UiThread
  public LoginOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view that is not an EditText makes the constructor
    // throw.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    View view;
    // Only the listener and a local reference are kept, since onViewClicked tells the two views
    // apart by id.
    view = Utils.findRequiredView(source, R.id.login_title_back, "method 'onViewClicked'");
    loginTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    tvLoginOutView = view;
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
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccount = null;
    target.etPwd = null;

    // Detaching the listeners drops the views' references to the activity.
    loginTitleBackView.setOnClickListener(null);
    loginTitleBackView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;

    this.target = null;
  }
}
