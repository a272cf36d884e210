// Stand-in for SuperCalendar (com.ldf.calendar), not served here: only what the app calls.
package com.ldf.calendar.component;

/**
 * Calendar attributes.
 */
public class CalendarAttr {

    /** Month pages or week pages (this stand-in shows months for both). */
    public enum CalendayType {
        WEEK,
        MONTH
    }
}
