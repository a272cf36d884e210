/*
 * Wraps three calls on the shared Retrofit API from RetrofitUtil for one teacher's detail screen:
 * the teacher's question list, profile data and course list. Each method passes its arguments on
 * unchanged. Each runs its request on the RxJava IO scheduler and delivers the result on the
 * Android main thread, so subscribers can update views directly.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.CourseListEntity;
import com.talrivel.newdemo.entity.ExpertQuestionListEntity;
import com.talrivel.newdemo.entity.TeacherInfoEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExpertDetailActivityModel {

    public ExpertDetailActivityModel(){ }

    /**
     * Paged by currentPage. Code, sign and timestamp are passed through as given, so the caller
     * must build a sign that matches exactly these parameters.
     */
    public Observable<ExpertQuestionListEntity> getExperQuestionByTeacherId(String code, String sign, String timestamp, String teacherId, String currentPage, String type){
        return RetrofitUtil.getDemoApi().getExperQuestionListData(code, sign, timestamp, teacherId, currentPage, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TeacherInfoEntity> getTeacherInfoData(String code, String sign, String timestamp, String teacherId){
        return RetrofitUtil.getDemoApi().getTeacherInfoData(code, sign, timestamp, teacherId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * checkType is passed on unchanged as the last argument, after the page number.
     */
    public Observable<CourseListEntity> getCourseListData(String code, String sign, String timestamp, String teacherId, String currentPage, String checkType){
        return RetrofitUtil.getDemoApi().getCourseListData(code, sign, timestamp, teacherId, currentPage, checkType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
