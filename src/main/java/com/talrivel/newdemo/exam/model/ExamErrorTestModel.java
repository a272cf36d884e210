/*
 * Starts an exam through startErrorExam as one remote call. Its Observable runs on the io
 * scheduler and reports a CreateCustomExamEntity or an error on the Android main thread.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamErrorTestModel {
    public Observable<CreateCustomExamEntity> startErrorExam(String courseId, String number, String paperName, String testPaperId, String userId) {
        return RetrofitUtil.getDemoApi().startErrorExam(courseId,number, paperName, testPaperId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
