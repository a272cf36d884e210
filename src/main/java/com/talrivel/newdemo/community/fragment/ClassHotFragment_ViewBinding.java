/*
 * Binds the seven views of the hot-class fragment to its fields and clears them again on unbind.
 */
package com.talrivel.newdemo.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class ClassHotFragment_ViewBinding<T extends ClassHotFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassHotFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the id in source and a view of the named type, or it fails with a message
    // naming the field from the text argument, so every id listed here must be in the inflated
    // layout.
    target.classHotListView = Utils.findRequiredViewAsType(source, R.id.class_hot_list, "field 'classHotListView'", RecyclerView.class);
    target.classHotRefresh = Utils.findRequiredViewAsType(source, R.id.class_hot_refresh, "field 'classHotRefresh'", BGARefreshLayout.class);
    target.classHotNickName = Utils.findRequiredViewAsType(source, R.id.class_hot_nick_name, "field 'classHotNickName'", TextView.class);
    target.classHotGoBuy = Utils.findRequiredViewAsType(source, R.id.class_hot_go_buy, "field 'classHotGoBuy'", TextView.class);
    target.classHotEmptyLayout = Utils.findRequiredViewAsType(source, R.id.class_hot_empty_layout, "field 'classHotEmptyLayout'", LinearLayout.class);
    target.empty_message = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'empty_message'", TextView.class);
    target.nodata_lin = Utils.findRequiredViewAsType(source, R.id.nodata_lin, "field 'nodata_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // BaseFragment calls unbind from onDestroyView, so these fields stay null from then until the
    // next bind.
    target.classHotListView = null;
    target.classHotRefresh = null;
    target.classHotNickName = null;
    target.classHotGoBuy = null;
    target.classHotEmptyLayout = null;
    target.empty_message = null;
    target.nodata_lin = null;

    this.target = null;
  }
}
