/*
 * Shows a teacher's courses with exactly the rows and binding of CourseListAdapter, adding nothing
 * of its own.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

/**
 * 讲师的课程列表适配器
 */
public class ExperCourseListAdapter extends CourseListAdapter {

    public ExperCourseListAdapter(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }
}
