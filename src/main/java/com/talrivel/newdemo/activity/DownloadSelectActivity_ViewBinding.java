/*
 * Binds the activity's five view fields. The constructor finds each view in source by id, checks
 * its type and assigns it to target, and unbind clears those fields again. Binding must happen
 * once before the views are used, and unbind may be called only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class DownloadSelectActivity_ViewBinding<T extends DownloadSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // is used in that error.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.download_select_title_back, "field 'titleBack'", ImageView.class);
    target.cachingNum = Utils.findRequiredViewAsType(source, R.id.caching_num, "field 'cachingNum'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    target.downloadList = Utils.findRequiredViewAsType(source, R.id.download_select_list, "field 'downloadList'", RecyclerView.class);
    target.toDownloadingBtn = Utils.findRequiredViewAsType(source, R.id.to_downloading_btn, "field 'toDownloadingBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.cachingNum = null;
    target.usableSpace = null;
    target.downloadList = null;
    target.toDownloadingBtn = null;

    this.target = null;
  }
}
