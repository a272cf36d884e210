/*
 * Fetches one page of the course list, filtered and ordered by the caller's arguments, as an
 * Observable that sends the request on the io scheduler and delivers on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.CourseListEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseListModel {

    public Observable<CourseListEntity> getCourseListData(String code, String sign, String timestamp, String currentPage, String orderType,
                                                          String courseName, String subjectIds, String year, String courseTypeKey) {
        // SearchModel calls the same endpoint directly and passes null for the filters it does not
        // use.
        return RetrofitUtil.getDemoApi().getCourseListData(code, sign, timestamp, currentPage, orderType, courseName, subjectIds, year, courseTypeKey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
