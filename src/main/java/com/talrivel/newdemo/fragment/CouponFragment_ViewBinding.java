/*
 * Binds the coupon fragment's recycler view and refresh layout by id from the inflated view and
 * releases them on unbind. The lookups fail when a view is missing or not of the requested type.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class CouponFragment_ViewBinding<T extends CouponFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouponFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.couponRecycler = Utils.findRequiredViewAsType(source, R.id.coupon_recycler, "field 'couponRecycler'", RecyclerView.class);
    target.couponRefresh = Utils.findRequiredViewAsType(source, R.id.coupon_refresh, "field 'couponRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponRecycler = null;
    target.couponRefresh = null;

    // Clearing target makes any later unbind call throw instead of running twice.
    this.target = null;
  }
}
