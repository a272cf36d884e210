/*
 * Reads subject choices and saves a chosen subject. Both return ExamSelectSubject from remote
 * calls run on the io scheduler and observed on the Android main thread.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.exam.entity.ExamSelectSubject;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamSitesModel {
    public Observable<ExamSelectSubject>  getExamSubject(String categoryId, String courseCategoryId, String type, String userId) {
        return RetrofitUtil.getDemoApi().getExamSubject(categoryId, courseCategoryId, type, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * myState and attrName are forwarded as strings, and no value is checked here before the call.
     */
    public Observable<ExamSelectSubject> setSubject(String attrName,String courseId, String myState,String subjectId, String userId){
        return RetrofitUtil.getDemoApi().setSubject(attrName,courseId,myState,subjectId,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
