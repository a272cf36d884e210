// Stand-in for Haibin CalendarView 3.x (com.haibin:calendarview), not served here: only what the app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A month calendar: a header with the month and previous / next buttons, the week day names and a grid
 * of day TextViews (weeks start on Sunday). Tapping a day selects it and reports it to the
 * {@link OnCalendarSelectListener}; days outside 1971-2055 are reported as out of range.
 */
public class CalendarView extends LinearLayout {

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView[] cells = new TextView[42];
    private final Calendar[] cellDates = new Calendar[42];
    private TextView monthTitle;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final Calendar today;
    private OnCalendarSelectListener onCalendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        setOrientation(VERTICAL);
        buildViews(context);
        showMonth();
    }

    /**
     * Builds a header with previous and next buttons and a month title; the library's CalendarView
     * has no such header and changes month by swiping.
     */
    private void buildViews(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cellText(context, "<");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        monthTitle = cellText(context, "");
        TextView next = cellText(context, ">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            week.addView(cellText(context, name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // A fixed grid of 6 rows of 7 TextViews, rather than the library's pager of drawn month
        // views.
        for (int row = 0; row < 6; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final int index = row * 7 + col;
                TextView cell = cellText(context, "");
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cellDates[index] != null) {
                            selectDay(cellDates[index], true);
                        }
                    }
                });
                cells[index] = cell;
                rowLayout.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView cellText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setText(text);
        return textView;
    }

    /**
     * Shows the month of the given date and selects it (month 1-12). An invalid date is ignored; a date
     * outside the range is reported as out of range.
     */
    public void scrollToCalendar(int year, int month, int day) {
        if (month < 1 || month > 12 || day < 1 || year < 1) {
            return;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        if (day > c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            return;
        }
        if (year >= MIN_YEAR && year <= MAX_YEAR) {
            shownYear = year;
            shownMonth = month;
        }
        selectDay(new Calendar(year, month, day), false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        onCalendarSelectListener = listener;
    }

    private void selectDay(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        selected = calendar;
        showMonth();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void moveMonth(int offset) {
        int index = shownYear * 12 + shownMonth - 1 + offset;
        int year = index / 12;
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        shownYear = year;
        shownMonth = index % 12 + 1;
        showMonth();
    }

    /**
     * Cells before the first day and after the last day of the month stay blank and cannot be
     * tapped, whereas the library by default fills them with days of the neighbouring months.
     */
    private void showMonth() {
        monthTitle.setText(String.format(Locale.US, "%d-%02d", shownYear, shownMonth));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int leading = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int daysInMonth = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            int day = i - leading + 1;
            if (day < 1 || day > daysInMonth) {
                cellDates[i] = null;
                cells[i].setText("");
                cells[i].setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            Calendar date = new Calendar(shownYear, shownMonth, day);
            cellDates[i] = date;
            cells[i].setText(String.valueOf(day));
            boolean isSelected = date.equals(selected);
            cells[i].setBackgroundColor(isSelected ? 0xff3e83e5 : Color.TRANSPARENT);
            cells[i].setTextColor(isSelected ? Color.WHITE : (date.equals(today) ? 0xff3e83e5 : Color.DKGRAY));
            cells[i].setTypeface(null, date.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /** Told about day selections. */
    public interface OnCalendarSelectListener {

        /** A day outside the calendar's range was chosen. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected, by a tap ({@code isClick}) or by code. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
