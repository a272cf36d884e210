/*
 * Binds ExpertDetailsActivity's four view fields and routes clicks on the back row to
 * onViewClicked through a debouncing listener. The back view is kept in its own field so that
 * unbind can detach that listener after nulling the activity's fields. Calling unbind twice
 * throws.
 */
package com.talrivel.newdemo.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;

public class ExpertDetailsActivity_ViewBinding<T extends ExpertDetailsActivity> implements Unbinder {
  protected T target;

  private View view2131296470;

  @UiThread
  public ExpertDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error message names both;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.backLayout, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.backLayout, "field 'backLayout'", LinearLayout.class);
    view2131296470 = view;
    // The debouncing listener ignores clicks that arrive before the current click's re-enable post
    // runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.userAdavater = Utils.findRequiredViewAsType(source, R.id.userAdavater, "field 'userAdavater'", SimpleDraweeView.class);
    target.advaterLayout = Utils.findRequiredViewAsType(source, R.id.advater_layout, "field 'advaterLayout'", FrameLayout.class);
    target.pingluListview = Utils.findRequiredViewAsType(source, R.id.pinglu_listview, "field 'pingluListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.userAdavater = null;
    target.advaterLayout = null;
    target.pingluListview = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;

    this.target = null;
  }
}
