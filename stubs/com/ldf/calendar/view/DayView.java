// Stand-in for SuperCalendar (com.ldf.calendar), not served here: only what the app calls.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.interf.IDayRenderer;

/**
 * A day cell built from a layout. Subclasses fill it for {@link #day} in {@link #refreshContent()}.
 */
public abstract class DayView extends RelativeLayout implements IDayRenderer {

    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /** Sets the day shown and refreshes the cell. */
    public void setDay(Day day) {
        this.day = day;
        refreshContent();
    }

    public Day getDay() {
        return day;
    }

    @Override
    public void refreshContent() {
        invalidate();
    }

    @Override
    public abstract IDayRenderer copy();
}
