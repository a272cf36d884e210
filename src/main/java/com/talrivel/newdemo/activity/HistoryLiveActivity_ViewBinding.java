/*
 * Fills HistoryLiveActivity's three view fields from a source view and routes clicks on the back
 * image to onViewClicked. unbind reverses this: it nulls the fields, detaches the click listener
 * and drops the target. A second unbind throws IllegalStateException.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.talrivel.newdemo.R;

public class HistoryLiveActivity_ViewBinding<T extends HistoryLiveActivity> implements Unbinder {
  protected T target;

  private View view2131296471;

  @UiThread
  public HistoryLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception naming the quoted field if the view is missing or has the
    // wrong type.
    target.historyRecyclerview = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'historyRecyclerview'", RecyclerView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131296471 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap finishes the activity
    // only once.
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

    target.historyRecyclerview = null;
    target.calendarView = null;
    target.calendarLayout = null;

    // The listener is detached before the reference is dropped, so the view no longer points back
    // to the activity.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;

    this.target = null;
  }
}
