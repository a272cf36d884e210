/*
 * Connects DownloadingActivity's layout to its fields and click handler using ButterKnife's
 * helpers. The constructor looks up each view by id in source, casts it to the field's type and
 * assigns it. Four views also get a DebouncingOnClickListener that forwards the click to
 * target.onViewClicked, and those views are kept so unbind can detach them. unbind undoes all of
 * this and clears target, which is how a second call is detected.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class DownloadingActivity_ViewBinding<T extends DownloadingActivity> implements Unbinder {
  /**
   * Activity being bound; null once unbind has run.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View editBtnView;
  private View allCkbView;
  private View delView;
  private View backView;

  @UiThread
  public DownloadingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the given description, if the id is missing from the
    // layout or the view has another type. A layout change therefore shows up as an error naming
    // the field.
    target.downloadingRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloading_recyclerView, "field 'downloadingRecyclerView'", RecyclerView.class);
    target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.downloading_edit_btn, "field 'downloadingEditBtn' and method 'onViewClicked'");
    target.downloadingEditBtn = Utils.castView(view, R.id.downloading_edit_btn, "field 'downloadingEditBtn'", TextView.class);
    editBtnView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a fast double tap on edit does not enter and leave edit mode at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_all_ckb, "field 'downloadingAllCkb' and method 'onViewClicked'");
    target.downloadingAllCkb = Utils.castView(view, R.id.downloading_all_ckb, "field 'downloadingAllCkb'", CheckBox.class);
    allCkbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_del, "field 'downloadingDel' and method 'onViewClicked'");
    target.downloadingDel = Utils.castView(view, R.id.downloading_del, "field 'downloadingDel'", Button.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click is bound for the back view, because the activity holds no field for it;
    // backView is its sole reference here.
    view = Utils.findRequiredView(source, R.id.my_coupon_back, "method 'onViewClicked'");
    backView = view;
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
    // Throws on a second call, so a double unbind is reported instead of failing on the already
    // nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downloadingRecyclerView = null;
    target.cachingSpace = null;
    target.usableSpace = null;
    target.downloadingEditBtn = null;
    target.downloadingAllCkb = null;
    target.downloadingDel = null;

    // Listeners are removed so the views no longer hold the anonymous classes, each of which keeps
    // a reference to target.
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    allCkbView.setOnClickListener(null);
    allCkbView = null;
    delView.setOnClickListener(null);
    delView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
