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
 * each page before or after it one month earlier or later. Three {@link Calendar} views are reused,
 * page p showing in {@code getPagers().get(p % 3)}. Both calendar types show months.
 */
public class CalendarViewAdapter extends PagerAdapter {

    private static final int PAGE_COUNT = MonthPager.CURRENT_DAY_INDEX * 2;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] shownPositions = {-1, -1, -1};
    private final CalendarDate today = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();

    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendayType calendarType, IDayRenderer dayRenderer) {
        OnSelectDateListener listener = new OnSelectDateListener() {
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
        int index = position % calendars.size();
        Calendar calendar = calendars.get(index);
        calendar.showDate(today.modifyMonth(position - MonthPager.CURRENT_DAY_INDEX));
        if (calendar.getParent() instanceof ViewGroup) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        shownPositions[index] = position;
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int index = position % calendars.size();
        // The view may already show another page.
        if (shownPositions[index] == position) {
            container.removeView((View) object);
            shownPositions[index] = -1;
        }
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
