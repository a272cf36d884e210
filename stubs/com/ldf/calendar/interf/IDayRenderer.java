// Stand-in for SuperCalendar (com.ldf.calendar), not served here: only what the app calls.
package com.ldf.calendar.interf;

/**
 * Renders one day cell; see {@link com.ldf.calendar.view.DayView}.
 */
public interface IDayRenderer {

    /** Updates the cell for its current day. */
    void refreshContent();

    /** A new renderer of the same kind, for another cell. */
    IDayRenderer copy();
}
