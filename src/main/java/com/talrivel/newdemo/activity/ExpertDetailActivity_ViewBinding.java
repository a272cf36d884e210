/*
 * Binds the four @BindView fields of ExpertDetailActivity from the inflated view and routes
 * back-button clicks to onViewClicked. unbind nulls those fields and detaches the click listener,
 * and it may run only once per binding.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

public class ExpertDetailActivity_ViewBinding<T extends ExpertDetailActivity> implements Unbinder {
  protected T target;

  private View registerTitleBackView;

  @UiThread
  public ExpertDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView throw, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.register_title_back, "field 'registerTitleBack' and method 'onViewClicked'");
    target.registerTitleBack = Utils.castView(view, R.id.register_title_back, "field 'registerTitleBack'", ImageView.class);
    registerTitleBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expertDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.expert_detail_recyclerView, "field 'expertDetailRecyclerView'", RecyclerView.class);
    target.expertDetailAvatar = Utils.findRequiredViewAsType(source, R.id.expert_detail_avatar, "field 'expertDetailAvatar'", SimpleDraweeView.class);
    target.expertDetailRefresh = Utils.findRequiredViewAsType(source, R.id.expert_detail_refresh, "field 'expertDetailRefresh'", BGARefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerTitleBack = null;
    target.expertDetailRecyclerView = null;
    target.expertDetailAvatar = null;
    target.expertDetailRefresh = null;

    // The listener is removed so that the view no longer holds the activity after unbinding.
    registerTitleBackView.setOnClickListener(null);
    registerTitleBackView = null;

    this.target = null;
  }
}
