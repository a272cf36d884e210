/*
 * Gives the exam screens four request Observables: a filtered, paged exam list, a free join, an
 * exam start and a grade lookup. Each forwards its arguments in order to the API object from
 * RetrofitUtil.getDemoApi(), subscribes on the io scheduler and observes on the Android main
 * thread, so callers only subscribe and handle the entity on the UI thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.entity.MyExamEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyExamModel {
    public Observable<MyExamEntity> getMyExamList(String userId, String signature, String timestamp, String name, String status, String keyword,
                                                  int currentPage, int pageSize) {
        // name, status and keyword go through as given, so a null or empty filter reaches the API
        // unchanged; only the two paging values are ints.
        return RetrofitUtil.getDemoApi().getMyExamList(userId, signature, timestamp, name, status, keyword, currentPage, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> freeJoin(String userId, String signature, String timestamp, String type, String paperId, String joinSite, String remark) {
        // Although the method is named freeJoin, it calls createFreeOrder and hands back its
        // PublicEntity as is.
        return RetrofitUtil.getDemoApi().createFreeOrder(userId, signature, timestamp, type, paperId, joinSite, remark).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
//试卷 考试 开始
    public Observable<CreateCustomExamEntity> examStart(String userId, String signature, String timestamp,
                                                        String lessonId, String timeRestrict) {
        return RetrofitUtil.getDemoApi().startTrueExam(userId, signature, timestamp, lessonId, timeRestrict).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //获取年级
    public Observable<ClassGradeEntity> getClassGrade(String userId, String signature, String timestamp) {
        return RetrofitUtil.getDemoApi().getClassGrade(userId, signature, timestamp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
