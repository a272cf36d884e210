/*
 * Reuses CourseListPresenter unchanged; the constructor only passes the context to it.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

/**
 * 搜索课程/班级: 与课程列表同一套请求与回调
 */
public class SearchCoursePresenter extends CourseListPresenter {

    public SearchCoursePresenter(Context context) {
        super(context);
    }
}
