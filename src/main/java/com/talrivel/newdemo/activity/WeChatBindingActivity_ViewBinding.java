/*
 * Binds WeChatBindingActivity's back icon, title, account and real-name inputs and submit button,
 * and sets them to null in unbind. A lookup throws if an id is absent or of the wrong type. unbind
 * can be called only once; a second call throws IllegalStateException.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class WeChatBindingActivity_ViewBinding<T extends WeChatBindingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WeChatBindingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bindingAccountBack = Utils.findRequiredViewAsType(source, R.id.binding_account_back, "field 'bindingAccountBack'", ImageView.class);
    target.bindingAccountTitle = Utils.findRequiredViewAsType(source, R.id.binding_account_title, "field 'bindingAccountTitle'", TextView.class);
    // Both inputs must be EditText, because the activity reads their text on submit.
    target.bindingAccountEdt = Utils.findRequiredViewAsType(source, R.id.binding_account_edt, "field 'bindingAccountEdt'", EditText.class);
    target.bindingRealNameEdt = Utils.findRequiredViewAsType(source, R.id.binding_real_name_edt, "field 'bindingRealNameEdt'", EditText.class);
    target.bindingAccountSubmit = Utils.findRequiredViewAsType(source, R.id.binding_account_submit, "field 'bindingAccountSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindingAccountBack = null;
    target.bindingAccountTitle = null;
    target.bindingAccountEdt = null;
    target.bindingRealNameEdt = null;
    target.bindingAccountSubmit = null;

    this.target = null;
  }
}
