/*
 * Fetches exam counts and an ExamMajorTvEntity, each through one remote call run on the io
 * scheduler and observed on the Android main thread.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.entity.ExamMajorTvEntity;
import com.talrivel.newdemo.exam.entity.MyExamCountEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMainModel {

    public Observable<MyExamCountEntity> getExamData(String paperType, String testId, String typeOfTest, String userId) {
        return RetrofitUtil.getDemoApi().getExamData(paperType,testId,typeOfTest,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * sign and timestamp are forwarded untouched, and nothing here computes or checks them.
     */
    public Observable<ExamMajorTvEntity> getMajorTv(String code, String sign, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().getMajorTv(code, sign, timestamp, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
