// Stand-in for SuperCalendar (com.ldf.calendar), not served here: only what the app calls.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

/**
 * One month page: 6 rows of 7 day cells (weeks start on Sunday), each a copy of the day renderer,
 * which must be a {@link DayView}. Tapping a day reports it to the {@link OnSelectDateListener}.
 */
public class Calendar extends LinearLayout {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final OnSelectDateListener onSelectDateListener;
    private final DayView[] cells = new DayView[ROWS * COLUMNS];
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, IDayRenderer dayRenderer) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        setOrientation(VERTICAL);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (int col = 0; col < COLUMNS; col++) {
                final DayView cell = (DayView) dayRenderer.copy();
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(cell.getDay());
                    }
                });
                cells[row * COLUMNS + col] = cell;
                rowLayout.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        showDate(seedDate);
    }

    /** Shows the month of the given date. */
    public void showDate(CalendarDate seedDate) {
        this.seedDate = seedDate;
        update();
    }

    /** The date whose month this page shows. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void setSelectedDate(CalendarDate selectedDate) {
        this.selectedDate = selectedDate;
        update();
    }

    /** Rebuilds the days of the shown month and refreshes every cell. */
    public void update() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        int leading = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int daysInMonth = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        c.add(java.util.Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < cells.length; i++) {
            CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            State state;
            if (i < leading) {
                state = State.PAST_MONTH;
            } else if (i >= leading + daysInMonth) {
                state = State.NEXT_MONTH;
            } else if (date.equals(selectedDate)) {
                state = State.SELECT;
            } else {
                state = State.CURRENT_MONTH;
            }
            cells[i].setDay(new Day(state, date));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onDayClick(Day day) {
        if (day == null || onSelectDateListener == null) {
            return;
        }
        onSelectDateListener.onSelectDate(day.getDate());
        if (day.getState() == State.PAST_MONTH) {
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(1);
        }
    }
}
