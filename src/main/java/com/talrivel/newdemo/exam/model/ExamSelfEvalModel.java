/*
 * Submits self-marking results and fetches the answer card. Each is a remote call on the io
 * scheduler whose PublicEntity or ExamCardEntity2 is delivered on the Android main thread.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.exam.entity.ExamCardEntity2;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamSelfEvalModel {
    public Observable<PublicEntity> examMark(String beginTime,String courseId,String doTestId,String testId,String userId) {
        return RetrofitUtil.getDemoApi().examMark(beginTime,courseId,doTestId,testId,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Adds classType, endTime and isError to examMark's arguments, sent in this order. beginTime
     * and endTime are strings, so no duration is computed here.
     */
    public Observable<PublicEntity> examMarkScore(String beginTime,String classType,String courseId,String doTestId,
                                                  String endTime,String isError,String testId,String userId) {
        return RetrofitUtil.getDemoApi().examMarkScore(beginTime,classType,courseId,doTestId,endTime,isError,testId,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same API call and argument order as ExamBeginModel.getExamCard.
     */
    public Observable<ExamCardEntity2> getExamCard(String examId, String pageNumber, String pageSize, String testId, String userId) {
        return RetrofitUtil.getDemoApi().getExamCard(examId, pageNumber, pageSize, testId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
