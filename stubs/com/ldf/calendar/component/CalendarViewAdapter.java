// Stand-in for SuperCalendar (com.ldf.calendar), not served here: only what the app calls.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Month pages for a {@link MonthPager}: page {@link MonthPager#CURRENT_DAY_INDEX} is the current month,
 * each page before or after it one month earlier or later. Each page gets its own {@link Calendar} view; the
 * three around the shown page are {@code getPagers()}, page p at {@code getPagers().get(p % 3)}. Both calendar
 * types show months.
 */
public class CalendarViewAdapter extends PagerAdapter {

    private static final int PAGE_COUNT = MonthPager.CURRENT_DAY_INDEX * 2;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final Context context;
    private final OnSelectDateListener listener;
    private final IDayRenderer dayRenderer;
    private final CalendarDate today = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();

    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, IDayRenderer dayRenderer) {
        this.context = context;
        this.dayRenderer = dayRenderer;
        listener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selectedDate = date;
                for (Calendar calendar : calendars) {
                    calendar.setSelectedDate(date);
                }
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(date);
                }
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectOtherMonth(offset);
                }
            }
        };
        for (int i = 0; i < 3; i++) {
            Calendar calendar = new Calendar(context, listener, dayRenderer);
            calendar.setSelectedDate(selectedDate);
            calendars.add(calendar);
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** Sets the marks (date string to value, read back with {@link Utils#loadMarkData()}). */
    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = new Calendar(context, listener, dayRenderer);
        calendar.setSelectedDate(selectedDate);
        calendar.showDate(today.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        calendars.set(position % calendars.size(), calendar);
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Refreshes the pages (e.g. after new mark data). */
    @Override
    public void notifyDataSetChanged() {
        for (Calendar calendar : calendars) {
            calendar.update();
        }
        super.notifyDataSetChanged();
    }
}
