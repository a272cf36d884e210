/*
 * Binds the views of MyPlayHisToryAct's layout to its fields and sends clicks on the toolbar back
 * button to onViewClicked. The constructor looks up each view in source by id and fails if one is
 * missing or of the wrong type; unbind clears the fields and the listener again and may be called
 * only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class MyPlayHisToryAct_ViewBinding<T extends MyPlayHisToryAct> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been cleared.
   */
  private View toolbarPublicBackView;

  @UiThread
  public MyPlayHisToryAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
    target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
    toolbarPublicBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so onViewClicked is not run twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
    target.recPlau = Utils.findRequiredViewAsType(source, R.id.rec_plau, "field 'recPlau'", RecyclerView.class);
    target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
    target.courseListStateView = Utils.findRequiredViewAsType(source, R.id.course_list_stateView, "field 'courseListStateView'", RelativeLayout.class);
    target.llLiveListActivity = Utils.findRequiredViewAsType(source, R.id.ll_live_list_activity, "field 'llLiveListActivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPublicBack = null;
    target.toolbarPublicTitle = null;
    target.recPlau = null;
    target.courseListRefresh = null;
    target.courseListStateView = null;
    target.llLiveListActivity = null;

    toolbarPublicBackView.setOnClickListener(null);
    toolbarPublicBackView = null;

    this.target = null;
  }
}
