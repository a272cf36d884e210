/*
 * Looks up RuleActivity's back icon and content text view by id and assigns them to its fields.
 * unbind clears both fields and the target, and it throws IllegalStateException if called a second
 * time.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class RuleActivity_ViewBinding<T extends RuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups are required: a layout without these ids, or with views of other types, fails
    // here instead of later in initData.
    target.ruleBack = Utils.findRequiredViewAsType(source, R.id.rule_back, "field 'ruleBack'", ImageView.class);
    target.ruleContent = Utils.findRequiredViewAsType(source, R.id.rule_content, "field 'ruleContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ruleBack = null;
    target.ruleContent = null;

    this.target = null;
  }
}
