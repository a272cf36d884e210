/*
 * Binds the back button, list and refresh layout of ClassLevelActivity by id from a source view,
 * and clears them again in unbind. The constructor throws if a view is missing or has another
 * type. unbind nulls target at its end, so a second call throws. No listeners are set here; the
 * activity wires its own in initView.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

public class ClassLevelActivity_ViewBinding<T extends ClassLevelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClassLevelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.classLevelBack = Utils.findRequiredViewAsType(source, R.id.classLevelBack, "field 'classLevelBack'", ImageView.class);
    target.classLevelListView = Utils.findRequiredViewAsType(source, R.id.classLevelListView, "field 'classLevelListView'", RecyclerView.class);
    target.classLevelRefresh = Utils.findRequiredViewAsType(source, R.id.classLevelRefresh, "field 'classLevelRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.classLevelBack = null;
    target.classLevelListView = null;
    target.classLevelRefresh = null;

    this.target = null;
  }
}
