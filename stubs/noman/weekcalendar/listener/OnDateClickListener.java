// Stand-in for WeekCalendar (noman.weekcalendar), not served here: only what the app calls.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

/**
 * Told when a day is tapped.
 */
public interface OnDateClickListener {

    void onDateClick(DateTime dateTime);
}
