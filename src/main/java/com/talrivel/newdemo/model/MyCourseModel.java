/*
 * Exposes the recommended-course and my-course requests as Observables that subscribe on the io
 * scheduler and emit on the Android main thread, forwarding every argument as given.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.MyCourseEntity;
import com.talrivel.newdemo.entity.RecommendEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCourseModel {
    public Observable<RecommendEntity> getRecommendList(String userId, String signature, String timestamp, String gradeId) {
        return RetrofitUtil.getDemoApi().getRecommendList(userId, signature, timestamp, gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Paging values arrive here as Strings, unlike the int paging in MyClassModel, and are passed
     * on without parsing or range checks.
     */
    public Observable<MyCourseEntity> getMyCourseList(String userId, String signature, String timestamp, String currentPage, String pageSize) {
        return RetrofitUtil.getDemoApi().getMyCourseList(userId, signature, timestamp, currentPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
