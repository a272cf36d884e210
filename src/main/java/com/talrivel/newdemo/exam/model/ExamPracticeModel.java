/*
 * Lists test sites for a course and starts an exam built from chosen sites. Each is a remote call
 * on the io scheduler, observed on the Android main thread.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamSitesEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamPracticeModel {
    /**
     * The API method called here is getTestSite, not a method named after this wrapper.
     */
    public Observable<ExamSitesEntity> getExamSites(String branchId, String courseId, String desType) {
        return RetrofitUtil.getDemoApi().getTestSite( branchId,  courseId,  desType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CreateCustomExamEntity> startPointExam(String courseId, String number, String paperName, String sites, String userId){
        return RetrofitUtil.getDemoApi().startPointExam(courseId, number,  paperName,  sites,  userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
