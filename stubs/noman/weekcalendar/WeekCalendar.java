// Stand-in for WeekCalendar (noman.weekcalendar), not served here: only what the app calls.
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

/**
 * One week (Monday to Sunday) as a row of day TextViews, with buttons for the previous and next week.
 * Tapping a day selects it and reports it to the {@link OnDateClickListener}.
 */
public class WeekCalendar extends LinearLayout {

    private static final String[] DAY_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int SELECTED_COLOR = 0xff3e83e5;

    private final TextView[] dayViews = new TextView[7];
    private DateTime firstDayOfWeek;
    private DateTime selectedDate;
    private OnDateClickListener onDateClickListener;
    private OnWeekChangeListener onWeekChangeListener;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        selectedDate = DateTime.now().withTimeAtStartOfDay();
        firstDayOfWeek = selectedDate.withDayOfWeek(DateTimeConstants.MONDAY);

        addView(arrow(context, "<", -1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        for (int i = 0; i < 7; i++) {
            final int index = i;
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            int padding = (int) (6 * getResources().getDisplayMetrics().density);
            day.setPadding(0, padding, 0, padding);
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = firstDayOfWeek.plusDays(index);
                    showWeek();
                    if (onDateClickListener != null) {
                        onDateClickListener.onDateClick(selectedDate);
                    }
                }
            });
            dayViews[i] = day;
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        }
        addView(arrow(context, ">", 1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        showWeek();
    }

    private TextView arrow(Context context, String text, final int weeks) {
        TextView arrow = new TextView(context);
        arrow.setGravity(Gravity.CENTER);
        arrow.setText(text);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveWeeks(weeks);
            }
        });
        return arrow;
    }

    private void moveWeeks(int weeks) {
        firstDayOfWeek = firstDayOfWeek.plusWeeks(weeks);
        showWeek();
        if (onWeekChangeListener != null) {
            onWeekChangeListener.onWeekChange(firstDayOfWeek, weeks > 0);
        }
    }

    private void showWeek() {
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        for (int i = 0; i < 7; i++) {
            DateTime date = firstDayOfWeek.plusDays(i);
            TextView view = dayViews[i];
            view.setText(DAY_NAMES[i] + "\n" + date.getDayOfMonth());
            boolean selected = date.equals(selectedDate);
            view.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            view.setTextColor(selected ? Color.WHITE : (date.equals(today) ? SELECTED_COLOR : Color.DKGRAY));
        }
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        onWeekChangeListener = listener;
    }
}
