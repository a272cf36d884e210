/*
 * Fetches question types and starts a custom exam, each through a remote call made on the io
 * scheduler with its result delivered on the Android main thread.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.QuestionType;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamFreeNextModel {
    public Observable<QuestionType> getExamQuestionType(String courseIds, String site, String subjectId, String userId) {
        return RetrofitUtil.getDemoApi().getExamQuestionType(courseIds, site, subjectId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * qtlist is passed through as a single string, so any list encoding is done by the caller.
     * ExamFreeRecordModel makes the same call.
     */
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String courseId, String number, String paperName, String qtlist,String userId){
     return RetrofitUtil.getDemoApi().startExamFreeCustom(courseId,number, paperName, qtlist, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
