// Stand-in for SuperCalendar (com.ldf.calendar), not served here: only what the app calls.
package com.ldf.calendar.component;

/**
 * State of a day cell in a month page.
 */
public enum State {
    SELECT,
    CURRENT_MONTH,
    PAST_MONTH,
    NEXT_MONTH
}
