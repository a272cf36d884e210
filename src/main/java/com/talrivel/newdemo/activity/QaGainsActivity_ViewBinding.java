/*
 * Binds QaGainsActivity's views and click handling through Butter Knife. The constructor looks up
 * each required view in source and stores six of them in the target's fields. Clicks on four views
 * are routed to target.onViewClicked, and those four views are also kept in this object's own
 * fields so unbind can detach their listeners later. Build it on the UI thread once a layout
 * holding these ids is in place. Call unbind at most once: a second call finds target null and
 * throws.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class QaGainsActivity_ViewBinding<T extends QaGainsActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131297231;

  private View view2131296546;

  private View view2131298269;

  private View view2131297228;

  @UiThread
  public QaGainsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source, and the description string is what
    // its error message names. The text mentions both a field and a method because this one view
    // serves as both.
    view = Utils.findRequiredView(source, R.id.gains_title_back, "field 'gainsTitleBack' and method 'onViewClicked'");
    target.gainsTitleBack = Utils.castView(view, R.id.gains_title_back, "field 'gainsTitleBack'", ImageView.class);
    view2131297231 = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need
    // no listener.
    target.gainsListRefresh = Utils.findRequiredViewAsType(source, R.id.gains_list_refresh, "field 'gainsListRefresh'", BGARefreshLayout.class);
    target.gainsList = Utils.findRequiredViewAsType(source, R.id.gains_list, "field 'gainsList'", RecyclerView.class);
    target.allGains = Utils.findRequiredViewAsType(source, R.id.all_gains, "field 'allGains'", TextView.class);
    target.readyCash = Utils.findRequiredViewAsType(source, R.id.ready_cash, "field 'readyCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_to_account, "field 'cashToAccount' and method 'onViewClicked'");
    target.cashToAccount = Utils.castView(view, R.id.cash_to_account, "field 'cashToAccount'", TextView.class);
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // my_account and gains_info get only a click listener. No target field holds them, so this
    // object's private field is the only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.my_account, "method 'onViewClicked'");
    view2131298269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gains_info, "method 'onViewClicked'");
    view2131297228 = view;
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
    // Guards against a second unbind, after this.target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gainsTitleBack = null;
    target.gainsListRefresh = null;
    target.gainsList = null;
    target.allGains = null;
    target.readyCash = null;
    target.cashToAccount = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target and would keep the activity reachable.
    view2131297231.setOnClickListener(null);
    view2131297231 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131298269.setOnClickListener(null);
    view2131298269 = null;
    view2131297228.setOnClickListener(null);
    view2131297228 = null;

    this.target = null;
  }
}
