/*
 * Looks up the six views that SureOrderActivity declares, stores them in its fields, and routes
 * clicks on the back and pay views to onViewClicked. Both clicks go through
 * DebouncingOnClickListener, which drops a click that comes right after another. unbind reverses
 * all of this: it clears the fields, removes both listeners and drops the target, and a second
 * call throws.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class SureOrderActivity_ViewBinding<T extends SureOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The back and pay views are kept here so unbind can remove their listeners later.
   */
  private View view2131298277;

  private View view2131298381;

  @UiThread
  public SureOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view is of another type, so
    // the layout must contain all six views.
    target.sureOrderNum = Utils.findRequiredViewAsType(source, R.id.sure_order_num, "field 'sureOrderNum'", TextView.class);
    target.sureOrderPrice = Utils.findRequiredViewAsType(source, R.id.sure_order_price, "field 'sureOrderPrice'", TextView.class);
    target.sureAccountPrice = Utils.findRequiredViewAsType(source, R.id.sure_account_price, "field 'sureAccountPrice'", TextView.class);
    target.sureStillPrice = Utils.findRequiredViewAsType(source, R.id.sure_still_price, "field 'sureStillPrice'", TextView.class);
    target.sureAccountLayout = Utils.findRequiredViewAsType(source, R.id.sure_account_layout, "field 'sureAccountLayout'", LinearLayout.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type_tv, "field 'payTypeTv'", TextView.class);
    // Both click listeners call the same onViewClicked, which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
    view2131298277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_now, "method 'onViewClicked'");
    view2131298381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sureOrderNum = null;
    target.sureOrderPrice = null;
    target.sureAccountPrice = null;
    target.sureStillPrice = null;
    target.sureAccountLayout = null;
    target.payTypeTv = null;

    // Removing the listeners stops the views from keeping a reference to the destroyed activity.
    view2131298277.setOnClickListener(null);
    view2131298277 = null;
    view2131298381.setOnClickListener(null);
    view2131298381 = null;

    this.target = null;
  }
}
