/*
 * Binds LoginActivity to its layout. The constructor looks up the two text inputs, the QQ and
 * WeChat icons, the "or" label and the spacer, storing each one in the activity. Six clickable
 * views get debounced listeners that forward the clicked view to onViewClicked(View), which
 * switches on its id. Those six views are held in private fields so unbind can detach them. unbind
 * works once: it nulls the activity fields, clears every listener and releases the activity, and a
 * second call throws IllegalStateException.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next five hold the QQ, login, forget-password, register, back and WeChat
   * views, kept only for unbind.
   */
  private View view2131298093;

  private View view2131298098;

  private View view2131298090;

  private View view2131298094;

  private View view2131298095;

  private View view2131298099;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws here at bind time, with the field named in the
    // message, rather than failing later when the field is used.
    target.loginAccountEdt = Utils.findRequiredViewAsType(source, R.id.login_account_edt, "field 'loginAccountEdt'", EditText.class);
    target.loginPwdEdt = Utils.findRequiredViewAsType(source, R.id.login_pwd_edt, "field 'loginPwdEdt'", EditText.class);
    // The QQ icon is both a field and a click target, so one lookup serves the cast, the saved
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.login_qq_tv, "field 'mLoginQQTv' and method 'onViewClicked'");
    target.mLoginQQTv = Utils.castView(view, R.id.login_qq_tv, "field 'mLoginQQTv'", ImageView.class);
    view2131298093 = view;
    // Debouncing drops rapid repeat taps, so a single burst of taps on an icon starts only one
    // login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat_tv, "field 'mLoginWechatTv' and method 'onViewClicked'");
    target.mLoginWechatTv = Utils.castView(view, R.id.login_wechat_tv, "field 'mLoginWechatTv'", ImageView.class);
    view2131298099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginOrTv = Utils.findRequiredViewAsType(source, R.id.login_or_tv, "field 'mLoginOrTv'", TextView.class);
    // marginView is declared as a plain View, so no cast is needed.
    target.marginView = Utils.findRequiredView(source, R.id.margin_view, "field 'marginView'");
    // The remaining four views are click-only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.login_forget_pwd_tv, "method 'onViewClicked'");
    view2131298090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "method 'onViewClicked'");
    view2131298094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    view2131298098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_title_back, "method 'onViewClicked'");
    view2131298095 = view;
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
    // target is set to null at the end, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginAccountEdt = null;
    target.loginPwdEdt = null;
    target.mLoginQQTv = null;
    target.mLoginWechatTv = null;
    target.mLoginOrTv = null;
    target.marginView = null;

    // Each listener reaches the activity through the captured target, so the listeners are cleared
    // before the reference is dropped.
    view2131298093.setOnClickListener(null);
    view2131298093 = null;
    view2131298099.setOnClickListener(null);
    view2131298099 = null;
    view2131298090.setOnClickListener(null);
    view2131298090 = null;
    view2131298094.setOnClickListener(null);
    view2131298094 = null;
    view2131298098.setOnClickListener(null);
    view2131298098 = null;
    view2131298095.setOnClickListener(null);
    view2131298095 = null;

    this.target = null;
  }
}
