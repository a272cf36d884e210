/*
 * Renders one calendar cell for the calendar library's DayView. It shows the day number, a today
 * highlight, a selection background and a marker dot. refreshContent reads the cell's date and
 * state from the base class's day field and applies today, selection and marker styling in that
 * order. Later steps can override colours set by earlier ones. Marker data comes from
 * Utils.loadMarkData, keyed by the date's string form.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.talrivel.newdemo.R;

public class CustomDayView extends DayView {

    /**
     * Captured once at construction, so a view that lives past midnight keeps the old date as
     * "today".
     */
    private final CalendarDate today;
    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;
    private View todayBackground;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        today = new CalendarDate();
        dateTv = findViewById(R.id.date);
        marker = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        renderToday(day.getDate());
        renderSelect(day.getState());
        renderMarker(day.getDate(), day.getState());

        // The base refresh runs after the custom styling.
        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        CalendarDate markDate = date;
        // Marker lookup matches by CalendarDate.toString, so the map keys must use the same string
        // format.
        if (Utils.loadMarkData().containsKey(markDate.toString())) {
            // Selected days and today never show the marker, even when marked; today is detected
            // by comparing string forms.
            if (state == State.SELECT || markDate.toString().equals(today.toString())) {
                marker.setVisibility(GONE);
            } else {
                marker.setVisibility(VISIBLE);
                // A stored value of "0" enables the marker and any other value disables it, which
                // lets the layout's state-based drawable pick between two looks.
                if(Utils.loadMarkData().get(markDate.toString()).equals("0")){
                    marker.setEnabled(true);
                }else{
                    marker.setEnabled(false);
                }
            }
        } else {
            marker.setVisibility(GONE);
        }

    }

    private void renderSelect(State state) {
        // Runs after renderToday and decides the final text colour. A selected or ordinary today
        // cell stays in today's colour. A today cell in the NEXT_MONTH or PAST_MONTH state turns
        // grey.
        if (state == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            if (day.getDate().equals(today)) {
                dateTv.setTextColor(getResources().getColor(R.color.col_3e83e5));
            } else {
                dateTv.setTextColor(getResources().getColor(R.color.white));
            }
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(GONE);
            // Days from the adjacent month are greyed regardless of being today.
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));

        } else {
            selectedBackground.setVisibility(GONE);
            if (day.getDate().equals(today)) {
                dateTv.setTextColor(getResources().getColor(R.color.col_3e83e5));
            } else {
                dateTv.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    private void renderToday(CalendarDate date) {
        // A null date leaves the previous text and background untouched.
        if(date!=null){
            if (date.equals(today)) {
                dateTv.setText(today.getDay() + "");
                todayBackground.setVisibility(VISIBLE);
                dateTv.setTextColor(getResources().getColor(R.color.col_3e83e5));
            } else {
                dateTv.setText(date.day + "");
                todayBackground.setVisibility(GONE);
            }
        }
    }

    @Override
    public IDayRenderer copy() {
        // The library clones the renderer for each cell through copy, so every cell gets its own
        // instance with fresh view references.
        return new CustomDayView(context, layoutResource);
    }
}
