/*
 * Draws one day cell of the check-in calendar: the date number, coloured by whether the day falls
 * in the shown month and whether it equals today. A marker is shown when the calendar's mark data
 * has an entry keyed by that date's string.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.talrivel.newdemo.R;

/**
 * 签到日历的日期: 已签到的日期(标记数据中的日期)显示已签, 今天用蓝色
 */
public class CheckInCustomDayView extends DayView {

    private final CalendarDate today = new CalendarDate();
    private final TextView dateTv;
    private final View marker;

    public CheckInCustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = findViewById(R.id.check_in_day_date);
        marker = findViewById(R.id.check_in_day_marker);
    }

    @Override
    public void refreshContent() {
        CalendarDate date = day.getDate();
        dateTv.setText(String.valueOf(date.day));
        // The month check comes first, so a day from the previous or next month stays grey even
        // when it equals today.
        if (day.getState() == State.NEXT_MONTH || day.getState() == State.PAST_MONTH) {
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));
        } else if (date.equals(today)) {
            dateTv.setTextColor(Color.parseColor("#3e83e5"));
        } else {
            dateTv.setTextColor(Color.parseColor("#333333"));
        }
        marker.setVisibility(Utils.loadMarkData().containsKey(date.toString()) ? VISIBLE : INVISIBLE);
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        return new CheckInCustomDayView(context, layoutResource);
    }
}
