/*
 * Binds CouponActivity's back button, tab layout and view pager under a root view and routes
 * clicks on the back and take-coupon views to onViewClicked through debouncing listeners. unbind
 * clears the fields and listeners and can succeed only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.newdemo.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  private View myCouponBackView;

  private View myTakeCouponView;

  @UiThread
  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "field 'myCouponBack' and method 'onViewClicked'");
    target.myCouponBack = Utils.castView(view, R.id.my_coupon_back, "field 'myCouponBack'", ImageView.class);
    myCouponBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponTablayout = Utils.findRequiredViewAsType(source, R.id.coupon_tablayout, "field 'couponTablayout'", SlidingTabLayout.class);
    target.couponViewpager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'couponViewpager'", ViewPager.class);
    // The take-coupon view has no matching field, so it is looked up only to attach the click
    // listener and is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.my_take_coupon, "method 'onViewClicked'");
    myTakeCouponView = view;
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
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myCouponBack = null;
    target.couponTablayout = null;
    target.couponViewpager = null;

    // Both clickable views lose their listeners before their references are dropped.
    myCouponBackView.setOnClickListener(null);
    myCouponBackView = null;
    myTakeCouponView.setOnClickListener(null);
    myTakeCouponView = null;

    this.target = null;
  }
}
