/*
 * Binds listFilterMenu of ClassroomLiveListActivity and sends clicks on the back view to its
 * no-argument onViewClicked. The back view is kept in a field so that unbind can remove its
 * debounced listener, which captures target. unbind then nulls target, so a second call throws.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.widget.LiveListFilterDropMenu;

public class ClassroomLiveListActivity_ViewBinding<T extends ClassroomLiveListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view from binding until unbind removes its listener.
   */
  private View view2131690016;

  @UiThread
  public ClassroomLiveListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listFilterMenu = Utils.findRequiredViewAsType(source, R.id.list_filter_menu, "field 'listFilterMenu'", LiveListFilterDropMenu.class);
    View view;
    // The view is looked up but not stored on the activity, which binds only a click method to
    // this id and has no field for it.
    view = Utils.findRequiredView(source, R.id.live_classroom_back, "method 'onViewClicked'");
    view2131690016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listFilterMenu = null;

    view2131690016.setOnClickListener(null);
    view2131690016 = null;

    this.target = null;
  }
}
