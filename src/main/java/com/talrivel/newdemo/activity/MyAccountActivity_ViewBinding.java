/*
 * Connects MyAccountActivity to its layout. The constructor looks up the four annotated views in
 * the source view and stores them on the target. It also attaches click listeners to the back and
 * recharge views, and both listeners call onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the back button's click listener.
   */
  private View view2131298270;

  private View view2131298627;

  @UiThread
  public MyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myBanlance = Utils.findRequiredViewAsType(source, R.id.my_banlance, "field 'myBanlance'", TextView.class);
    target.myAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_account_recyclerView, "field 'myAccountRecyclerView'", RecyclerView.class);
    target.myAccountRefresh = Utils.findRequiredViewAsType(source, R.id.my_account_refresh, "field 'myAccountRefresh'", BGARefreshLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line_bottom, "field 'line'");
    // If the view is missing, this lookup throws, and the description string names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.my_account_back, "method 'onViewClicked'");
    view2131298270 = view;
    // The debouncing listener ignores a click that follows an accepted one too quickly, so a fast
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onViewClicked'");
    view2131298627 = view;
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
    // A second unbind call fails here because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myBanlance = null;
    target.myAccountRecyclerView = null;
    target.myAccountRefresh = null;
    target.line = null;

    view2131298270.setOnClickListener(null);
    view2131298270 = null;
    view2131298627.setOnClickListener(null);
    view2131298627 = null;

    this.target = null;
  }
}
