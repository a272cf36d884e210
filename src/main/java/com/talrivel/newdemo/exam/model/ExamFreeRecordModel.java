/*
 * Loads group exam records and subject choices, and starts a custom exam. Each is a remote call
 * whose Observable subscribes on the io scheduler and emits on the Android main thread.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamSelectSubject;
import com.talrivel.newdemo.exam.entity.GroupExamRecordEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamFreeRecordModel {
    /**
     * Unlike the other two calls in this class, this one takes no userId.
     */
    public Observable<GroupExamRecordEntity> getGroupExamRecord(String categoryId, String courseIds, String site, String subjectId) {
        return RetrofitUtil.getDemoApi().getGroupExamRecord(categoryId, courseIds, site, subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * ExamSitesModel makes this same getExamSubject call with the same argument order.
     */
    public Observable<ExamSelectSubject> getExamSubject(String categoryId,String courseCategoryId,String type,String userId){
        return RetrofitUtil.getDemoApi().getExamSubject(categoryId, courseCategoryId, type,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same API call and argument order as ExamFreeNextModel.startExamFreeCustom.
     */
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String courseId, String number, String paperName, String qtlist,String userId){
        return RetrofitUtil.getDemoApi().startExamFreeCustom(courseId,number, paperName, qtlist, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
