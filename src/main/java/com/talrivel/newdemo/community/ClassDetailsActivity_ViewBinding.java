/*
 * Binds the nine views of the class details screen to the activity's fields and clears them again
 * on unbind.
 */
package com.talrivel.newdemo.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

public class ClassDetailsActivity_ViewBinding<T extends ClassDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassDetailsActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same object's fields.
    this.target = target;

    target.classDetailsBack = Utils.findRequiredViewAsType(source, R.id.class_details_back, "field 'classDetailsBack'", ImageView.class);
    target.classDetailsName = Utils.findRequiredViewAsType(source, R.id.class_details_name, "field 'classDetailsName'", TextView.class);
    target.classDetailsImg = Utils.findRequiredViewAsType(source, R.id.class_details_img, "field 'classDetailsImg'", SimpleDraweeView.class);
    target.classDetailsSummary = Utils.findRequiredViewAsType(source, R.id.class_details_summary, "field 'classDetailsSummary'", TextView.class);
    target.classDetailsCount = Utils.findRequiredViewAsType(source, R.id.class_details_count, "field 'classDetailsCount'", TextView.class);
    target.classDetailsJoin = Utils.findRequiredViewAsType(source, R.id.class_details_join, "field 'classDetailsJoin'", TextView.class);
    target.classDetailsEmpty = Utils.findRequiredViewAsType(source, R.id.class_details_empty, "field 'classDetailsEmpty'", TextView.class);
    target.classDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.class_details_refresh, "field 'classDetailsRefresh'", BGARefreshLayout.class);
    target.classDetailsList = Utils.findRequiredViewAsType(source, R.id.class_details_list, "field 'classDetailsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views once the bindings are
    // cleared.
    target.classDetailsBack = null;
    target.classDetailsName = null;
    target.classDetailsImg = null;
    target.classDetailsSummary = null;
    target.classDetailsCount = null;
    target.classDetailsJoin = null;
    target.classDetailsEmpty = null;
    target.classDetailsRefresh = null;
    target.classDetailsList = null;

    this.target = null;
  }
}
