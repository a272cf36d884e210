/*
 * Binds StudyFragment's annotated fields and click handler to views in the inflated layout, and
 * undoes the binding on unbind. The constructor looks up each id with Butter Knife's required-view
 * helpers, which throw when a view is missing or has the wrong type. Both title views send their
 * clicks to onViewClicked through debouncing listeners. The two clickable views are kept in fields
 * so unbind can detach their listeners before it clears the fragment's fields and the target
 * reference.
 */
package com.talrivel.newdemo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.newdemo.R;

import noman.weekcalendar.WeekCalendar;

public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
    protected T target;

    private View publicTitleCheckInView;
    private View publicTitleRightView;

    @UiThread
    public StudyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);
        target.weekRl = Utils.findRequiredViewAsType(source, R.id.week_rl, "field 'weekRl'", LinearLayout.class);
        // One lookup serves both the field and the click handler, which is why the error text
        // names both.
        View view = Utils.findRequiredView(source, R.id.public_title_checkIn, "field 'public_title_checkIn' and method 'onViewClicked'");
        target.public_title_checkIn = Utils.castView(view, R.id.public_title_checkIn, "field 'public_title_checkIn'", LinearLayout.class);
        publicTitleCheckInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // public_title_right has no field on the fragment; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.public_title_right, "method 'onViewClicked'");
        publicTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.weekCalendar = null;
        target.weekRl = null;
        target.public_title_checkIn = null;
        target.studyViewpager = null;
        target.toolbar = null;

        // Clearing the listeners drops the views' references back to the fragment through the
        // anonymous listeners.
        publicTitleCheckInView.setOnClickListener(null);
        publicTitleCheckInView = null;
        publicTitleRightView.setOnClickListener(null);
        publicTitleRightView = null;

        this.target = null;
    }
}
