/*
 * Binds OpenMemberActivity's three view fields. The constructor looks up each id in the source
 * view and assigns the view, with its type, to the target. unbind sets those fields to null and
 * drops the target, so calling unbind a second time throws IllegalStateException.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class OpenMemberActivity_ViewBinding<T extends OpenMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OpenMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field for the error raised when the id is missing or the view
    // has a different type.
    target.openMemberBack = Utils.findRequiredViewAsType(source, R.id.open_member_back, "field 'openMemberBack'", ImageView.class);
    target.openMemberList = Utils.findRequiredViewAsType(source, R.id.open_member_list, "field 'openMemberList'", RecyclerView.class);
    target.openMemberBuy = Utils.findRequiredViewAsType(source, R.id.open_member_buy, "field 'openMemberBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.openMemberBack = null;
    target.openMemberList = null;
    target.openMemberBuy = null;

    this.target = null;
  }
}
