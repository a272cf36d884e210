// Stand-in for WeekCalendar (noman.weekcalendar), not served here: only what the app calls.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

/**
 * Told when another week is shown: its first day, and whether it is a later week.
 */
public interface OnWeekChangeListener {

    void onWeekChange(DateTime firstDayOfTheWeek, boolean forward);
}
