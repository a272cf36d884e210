/*
 * A top-anchored popup that lets the user pick a year from a tag grid and reports that choice. The
 * constructor builds a list made of an "all" label followed by one entry per year from 2014 to two
 * years past the current system year. It hands that list to a TagFlowLayout through the inner
 * adapter and wires the confirm and clear buttons. Confirming maps the grid's selected indices
 * back into the same list, passes the resulting string to the registered listener, then dismisses.
 * The popup slides down from 600dp above on show and slides back up on exit.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.util.DimensUtils;
import com.talrivel.newdemo.util.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ExamFilterPop extends BasePopupWindow {
    private final TagFlowLayout yearFlowlayout;
    private OnFilterOKClickListener onFilterOKClickListener;

    public ExamFilterPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        // The loop bound is exclusive, so with a system year Y the list gets 2014 through Y+2.
        // This throws NumberFormatException if getSysYear returns text that is not a number.
        int endYear = Integer.parseInt(TimeUtils.getSysYear()) + 3;
        List<String> yearDatas = new ArrayList<>();
        // Index 0 holds the label, so a tag at index i of 1 or more stands for year 2014 + i - 1.
        yearDatas.add(context.getResources().getString(R.string.all_course));
        for (int i = 2014; i < endYear; i++) {
            yearDatas.add(String.valueOf(i));
        }
        // findViewById works here because the base constructor has already built the view from
        // onCreatePopupView.
        yearFlowlayout = (TagFlowLayout) findViewById(R.id.filter_year_flowlayout);
        yearFlowlayout.setAdapter(new TagFlowLayoutAdapter(yearDatas, yearFlowlayout));
        yearFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                return true;
            }
        });
        findViewById(R.id.filter_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stays empty when no tag is selected, so the listener then receives an empty
                // string.
                String year = "";
                Iterator iterator = yearFlowlayout.getSelectedList().iterator();
                while (iterator.hasNext()) {
                    int index = (int) iterator.next();
                    // Each selected index overwrites year, so only the last index the iterator
                    // returns is reported. Selecting index 0 reports the label text rather than a
                    // year.
                    year = yearDatas.get(index);
                }
                // The listener is called before dismiss and has no null check, so
                // setOnFilterOKClickListener must be called before the user can confirm.
                onFilterOKClickListener.onFilterOKClick(year);
                dismiss();
            }
        });
        findViewById(R.id.filter_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilding the tags from the adapter clears the current selection and leaves the
                // popup open.
                yearFlowlayout.onChanged();
            }
        });
    }

    public void setOnFilterOKClickListener(OnFilterOKClickListener onFilterOKClickListener) {
        this.onFilterOKClickListener = onFilterOKClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        // The view starts 600dp above its resting place and slides to offset 0 over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 600), 0);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 600));
        translateAnimation.setDuration(250);
        // The overshoot interpolator carries the view past the end offset before it settles.
        translateAnimation.setInterpolator(new OvershootInterpolator());
        return translateAnimation;
    }

    @Override
    public View getClickToDismissView() {
        // Returning the whole popup view makes a tap anywhere on it dismiss the popup.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_exam_filter_from_top);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnFilterOKClickListener {
        void onFilterOKClick(String year);
    }

    public class TagFlowLayoutAdapter extends TagAdapter<String> {
        private final TagFlowLayout flowLayout;

        public TagFlowLayoutAdapter(List<String> datas, TagFlowLayout flowLayout) {
            super(datas);
            this.flowLayout = flowLayout;

        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Inflating against flowLayout with attachToRoot false gives the item layout params,
            // while TagFlowLayout still adds the view itself.
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_course_list_tv, flowLayout, false);
            view.setText(s);
            return view;
        }

    }
}
