/*
 * Binds the eight views of the sign-up screen to RegisterAccountActivity's fields and clears them
 * again. The constructor runs on the UI thread with a source view that must contain every listed
 * id. unbind works once, and an overriding version must call it.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class RegisterAccountActivity_ViewBinding<T extends RegisterAccountActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes
    // Utils.findRequiredViewAsType throw with the field named in the message.
    target.registerTitleBack = Utils.findRequiredViewAsType(source, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    target.registerAccountEdt = Utils.findRequiredViewAsType(source, R.id.register_account_edt, "field 'registerAccountEdt'", EditText.class);
    target.registerVerificationEdt = Utils.findRequiredViewAsType(source, R.id.register_verification_edt, "field 'registerVerificationEdt'", EditText.class);
    target.registerGetVerfication = Utils.findRequiredViewAsType(source, R.id.register_getVerfication, "field 'registerGetVerfication'", TextView.class);
    target.registerPwdEdt = Utils.findRequiredViewAsType(source, R.id.register_pwd_edt, "field 'registerPwdEdt'", EditText.class);
    target.registerYesCkb = Utils.findRequiredViewAsType(source, R.id.register_yes_ckb, "field 'registerYesCkb'", CheckBox.class);
    target.registermsgTv = Utils.findRequiredViewAsType(source, R.id.registermsg_tv, "field 'registermsgTv'", TextView.class);
    target.registerSuccessTv = Utils.findRequiredViewAsType(source, R.id.register_success_tv, "field 'registerSuccessTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerTitleBack = null;
    target.registerAccountEdt = null;
    target.registerVerificationEdt = null;
    target.registerGetVerfication = null;
    target.registerPwdEdt = null;
    target.registerYesCkb = null;
    target.registermsgTv = null;
    target.registerSuccessTv = null;

    // Dropping the reference lets the activity be garbage-collected and marks this binding as used
    // up.
    this.target = null;
  }
}
