/*
 * Binds the seven views of the check-in screen into DateCheckInActivity's fields and sends clicks
 * on three of them, the back row, the check-in button and the no-scroll text, to its
 * onViewClicked, which tells them apart by id. The constructor must run on the UI thread with a
 * source view that contains every id, since each lookup throws otherwise. unbind clears the fields
 * and listeners and may run only once.
 */
package com.talrivel.newdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.talrivel.newdemo.R;

public class DateCheckInActivity_ViewBinding<T extends DateCheckInActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener; the next two fields do the same for the
   * check-in button and the no-scroll text.
   */
  private View view2131296600;

  private View view2131296594;

  private View view2131296598;

  @UiThread
  public DateCheckInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.checkIn_days_title_back, "field 'checkInDaysTitleBack' and method 'onViewClicked'");
    target.checkInDaysTitleBack = Utils.castView(view, R.id.checkIn_days_title_back, "field 'checkInDaysTitleBack'", LinearLayout.class);
    view2131296600 = view;
    // Clicks that arrive while the debouncer is disabled are dropped, so a quick double tap on the
    // check-in button sends one click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkInDaysCounts = Utils.findRequiredViewAsType(source, R.id.checkIn_days_counts, "field 'checkInDaysCounts'", TextView.class);
    target.checkInDaysAllRecord = Utils.findRequiredViewAsType(source, R.id.checkIn_days_all_record, "field 'checkInDaysAllRecord'", TextView.class);
    target.checkInDaysDate = Utils.findRequiredViewAsType(source, R.id.checkIn_days_date, "field 'checkInDaysDate'", TextView.class);
    // The type check throws here if the view with this id is not a MonthPager.
    target.checkInDaysCalendarView = Utils.findRequiredViewAsType(source, R.id.checkIn_days_calendar_view, "field 'checkInDaysCalendarView'", MonthPager.class);
    view = Utils.findRequiredView(source, R.id.checkIn_days_checkIn, "field 'checkInDaysCheckIn' and method 'onViewClicked'");
    target.checkInDaysCheckIn = Utils.castView(view, R.id.checkIn_days_checkIn, "field 'checkInDaysCheckIn'", TextView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkIn_days_no_scroll, "field 'checkInDaysNoScroll' and method 'onViewClicked'");
    target.checkInDaysNoScroll = Utils.castView(view, R.id.checkIn_days_no_scroll, "field 'checkInDaysNoScroll'", TextView.class);
    view2131296598 = view;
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
    // A repeated unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkInDaysTitleBack = null;
    target.checkInDaysCounts = null;
    target.checkInDaysAllRecord = null;
    target.checkInDaysDate = null;
    target.checkInDaysCalendarView = null;
    target.checkInDaysCheckIn = null;
    target.checkInDaysNoScroll = null;

    // The anonymous listeners hold the activity through target, so removing them drops the views'
    // references to it.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;

    // Cleared last, so the guard above reports an unbound state only after everything has been
    // released.
    this.target = null;
  }
}
