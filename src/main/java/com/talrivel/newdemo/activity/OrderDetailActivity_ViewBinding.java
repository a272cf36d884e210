/*
 * Connects an OrderDetailActivity to its layout. The constructor looks up eleven required views by
 * id and stores them in the activity's fields, then routes clicks on the back, course and coupon
 * buttons to onViewClicked. unbind reverses this: it nulls the fields, detaches the listeners and
 * clears the target. It may run only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners. The activity
   * never sees them.
   */
  private View view2131298369;

  private View view2131298377;

  private View view2131298376;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from source or the view has a different type. A layout change that drops or retypes one of
    // these views therefore fails here, at bind time.
    target.orderDetailListView = Utils.findRequiredViewAsType(source, R.id.order_detail_list_view, "field 'orderDetailListView'", RecyclerView.class);
    target.orderCourseList = Utils.findRequiredViewAsType(source, R.id.order_course_list, "field 'orderCourseList'", RecyclerView.class);
    target.orderCouponList = Utils.findRequiredViewAsType(source, R.id.order_coupon_list, "field 'orderCouponList'", RecyclerView.class);
    target.orderDetailNum = Utils.findRequiredViewAsType(source, R.id.order_detail_num, "field 'orderDetailNum'", TextView.class);
    target.orderDetailTime = Utils.findRequiredViewAsType(source, R.id.order_detail_time, "field 'orderDetailTime'", TextView.class);
    target.orderDetailRealPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_realPrice, "field 'orderDetailRealPrice'", TextView.class);
    target.orderDetailYhPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_yhPrice, "field 'orderDetailYhPrice'", TextView.class);
    target.orderDetailAllPrice = Utils.findRequiredViewAsType(source, R.id.order_detail_allPrice, "field 'orderDetailAllPrice'", TextView.class);
    target.orderCourseCoupon = Utils.findRequiredViewAsType(source, R.id.order_course_coupon, "field 'orderCourseCoupon'", LinearLayout.class);
    target.orderCourse = Utils.findRequiredViewAsType(source, R.id.order_course, "field 'orderCourse'", LinearLayout.class);
    target.orderCoupon = Utils.findRequiredViewAsType(source, R.id.order_coupon, "field 'orderCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_detail_back, "method 'onViewClicked'");
    view2131298369 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onViewClicked can tell the three buttons
        // apart by view.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_my_course, "method 'onViewClicked'");
    view2131298377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_my_coupon, "method 'onViewClicked'");
    view2131298376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call fails fast here instead of touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderDetailListView = null;
    target.orderCourseList = null;
    target.orderCouponList = null;
    target.orderDetailNum = null;
    target.orderDetailTime = null;
    target.orderDetailRealPrice = null;
    target.orderDetailYhPrice = null;
    target.orderDetailAllPrice = null;
    target.orderCourseCoupon = null;
    target.orderCourse = null;
    target.orderCoupon = null;

    // Each listener is detached before its view reference is dropped, so the view no longer holds
    // an anonymous listener that captures the activity.
    view2131298369.setOnClickListener(null);
    view2131298369 = null;
    view2131298377.setOnClickListener(null);
    view2131298377 = null;
    view2131298376.setOnClickListener(null);
    view2131298376 = null;

    this.target = null;
  }
}
