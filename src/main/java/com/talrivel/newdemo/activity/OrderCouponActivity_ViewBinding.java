/*
 * Binds OrderCouponActivity's back button and coupon list from the source view into the target.
 * unbind sets both fields to null and drops the target, so calling it a second time throws
 * IllegalStateException.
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

public class OrderCouponActivity_ViewBinding<T extends OrderCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field for the error raised when the id is missing or the view
    // has a different type.
    target.orderCouponBack = Utils.findRequiredViewAsType(source, R.id.order_coupon_back, "field 'orderCouponBack'", ImageView.class);
    target.orderCouponList = Utils.findRequiredViewAsType(source, R.id.order_coupon_list, "field 'orderCouponList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderCouponBack = null;
    target.orderCouponList = null;

    this.target = null;
  }
}
