/*
 * Assigns TotalIncomeActivity's five bound views from the given source view and clears them in
 * unbind. Every id must exist with the declared type, or the constructor throws. unbind works once
 * and throws IllegalStateException on a repeated call.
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class TotalIncomeActivity_ViewBinding<T extends TotalIncomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TotalIncomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.totalIncomeBack = Utils.findRequiredViewAsType(source, R.id.total_income_back, "field 'totalIncomeBack'", ImageView.class);
    target.totalIncomePrice = Utils.findRequiredViewAsType(source, R.id.total_income_price, "field 'totalIncomePrice'", TextView.class);
    target.totalIncomeSettlement = Utils.findRequiredViewAsType(source, R.id.total_income_settlement, "field 'totalIncomeSettlement'", TextView.class);
    // This must be a BGARefreshLayout, because the activity sets its delegate and refresh view
    // holder without checking further.
    target.totalIncomeRefresh = Utils.findRequiredViewAsType(source, R.id.total_income_refresh, "field 'totalIncomeRefresh'", BGARefreshLayout.class);
    target.totalIncomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.total_income_recyclerView, "field 'totalIncomeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalIncomeBack = null;
    target.totalIncomePrice = null;
    target.totalIncomeSettlement = null;
    target.totalIncomeRefresh = null;
    target.totalIncomeRecyclerView = null;

    // Clearing target also makes the early check fail on any later unbind.
    this.target = null;
  }
}
