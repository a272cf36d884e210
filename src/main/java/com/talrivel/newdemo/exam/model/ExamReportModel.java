/*
 * Loads an exam report, restarts a paper either by entityId or by a question number, and fetches
 * questions. Each is a remote call run on the io scheduler and observed on the Android main
 * thread.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.SelfEvaluationEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamReportModel {
    public Observable<SelfEvaluationEntity> getExamReport(String testMode, String doTestId, String preview, String testPaperId, String userId) {
        return RetrofitUtil.getDemoApi().getExamReport(testMode, doTestId, preview, testPaperId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same startAgainExam API method as ExamMyHistoryModel, which fills the same
     * positions with differently named values.
     */
    public Observable<CreateCustomExamEntity> startAgainExam(String courseId, String entityId,String paperName, String testPaperId, String userId) {
        return RetrofitUtil.getDemoApi().startAgainExam(courseId, entityId, paperName, testPaperId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Differs from startAgainExam by sending number in the second slot and calling
     * startNumAgainExam.
     */
    public Observable<CreateCustomExamEntity> startNumAgainExam(String courseId, String number, String paperName, String testPaperId, String userId) {
        return RetrofitUtil.getDemoApi().startNumAgainExam(courseId, number, paperName, testPaperId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identical to the getExamQuestion call in ExamBeginModel and ExamMyHistoryModel.
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String commitType, String localList, String errorList, String ids, String isBatch, String paperId, String testId) {
        return RetrofitUtil.getDemoApi().getExamQuestion( commitType,  localList,  errorList,  ids,  isBatch, paperId, testId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
