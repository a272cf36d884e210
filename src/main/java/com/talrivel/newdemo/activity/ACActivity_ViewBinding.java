/*
 * Connects the two view fields of ACActivity to their views by id, and clears them again on
 * unbind. findRequiredViewAsType throws if an id is missing from the source view or the view has
 * another type. A second unbind throws IllegalStateException because the target is already null.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ACActivity_ViewBinding<T extends ACActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ACActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.orderActivityBack = Utils.findRequiredViewAsType(source, R.id.order_activity_back, "field 'orderActivityBack'", ImageView.class);
    target.orderActivityList = Utils.findRequiredViewAsType(source, R.id.order_activity_list, "field 'orderActivityList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderActivityBack = null;
    target.orderActivityList = null;

    this.target = null;
  }
}
