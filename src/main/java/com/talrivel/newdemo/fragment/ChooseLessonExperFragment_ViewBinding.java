/*
 * Binds the fragment's refresh layout and recycler view by id from the inflated view, and clears
 * both again on unbind. Each lookup fails if the view is absent or of another type, naming the
 * field in the message.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.newdemo.R;

public class ChooseLessonExperFragment_ViewBinding<T extends ChooseLessonExperFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseLessonExperFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.chooselessonExperRefresh = Utils.findRequiredViewAsType(source, R.id.chooselesson_exper_refresh, "field 'chooselessonExperRefresh'", BGARefreshLayout.class);
    target.chexperRec = Utils.findRequiredViewAsType(source, R.id.chexper_rec, "field 'chexperRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooselessonExperRefresh = null;
    target.chexperRec = null;

    this.target = null;
  }
}
