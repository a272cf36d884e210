/*
 * Links DownloadedNewActivity's layout views to its annotated fields and routes clicks on five
 * views to its onViewClicked. unbind undoes the links and listeners, after which this instance
 * cannot be used again.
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

/**
 * Being generic over T lets the same binding serve any subclass of the activity.
 */
public class DownloadedNewActivity_ViewBinding<T extends DownloadedNewActivity> implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can detach its listener. The two views that have only a
   * click method and no field are kept this way too.
   */
  private View view2131296893;

  private View view2131296928;

  private View view2131296890;

  private View view2131296397;

  private View view2131296910;

  @UiThread
  public DownloadedNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    target.downloadEdTitle = Utils.findRequiredViewAsType(source, R.id.download_ed_title, "field 'downloadEdTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_ed_edit, "field 'downloadEdEdit' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before storing it in the field.
    target.downloadEdEdit = Utils.castView(view, R.id.download_ed_edit, "field 'downloadEdEdit'", TextView.class);
    view2131296890 = view;
    // The debouncing listener ignores repeat clicks until the main thread posts again, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
    target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_ckb, "field 'allCkb' and method 'onViewClicked'");
    target.allCkb = Utils.castView(view, R.id.all_ckb, "field 'allCkb'", CheckBox.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloaded_del, "field 'downloadedDel' and method 'onViewClicked'");
    target.downloadedDel = Utils.castView(view, R.id.downloaded_del, "field 'downloadedDel'", Button.class);
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and the more button have no field, so only the listener is attached.
    view = Utils.findRequiredView(source, R.id.download_ed_title_back, "method 'onViewClicked'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_more, "method 'onViewClicked'");
    view2131296928 = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.downloadEdTitle = null;
    target.downloadEdEdit = null;
    target.downloadedRecyclerView = null;
    target.cachingSpace = null;
    target.usableSpace = null;
    target.allCkb = null;
    target.downloadedDel = null;

    // Detaching each listener drops the anonymous classes that hold target, so the views no longer
    // reach the activity.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;

    this.target = null;
  }
}
