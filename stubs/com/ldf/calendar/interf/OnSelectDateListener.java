// Stand-in for SuperCalendar (com.ldf.calendar), not served here: only what the app calls.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

/**
 * Told about taps on days.
 */
public interface OnSelectDateListener {

    void onSelectDate(CalendarDate date);

    /** A day of the previous (-1) or next (1) month was tapped. */
    void onSelectOtherMonth(int offset);
}
