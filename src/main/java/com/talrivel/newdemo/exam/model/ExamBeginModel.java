/*
 * Forwards seven exam-taking calls to RetrofitUtil.getDemoApi(): starting or loading a paper,
 * fetching questions and the answer card, and saving question, exam and course-exam records. Every
 * method wraps the returned Observable the same way. subscribeOn(Schedulers.io()) keeps the call
 * off the UI thread, and observeOn hands values and errors back to the Android main thread. The
 * class keeps no state and does not set any call order of its own.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.entity.ExamForCourseEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.exam.entity.ExamCardEntity2;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.ExamQusDetailsEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamBeginModel {
    /**
     * All five arguments are strings passed by position, so two swapped values still compile but
     * reach the API in the wrong slots.
     */
    public Observable<ExamQusDetailsEntity> startExam(String type, String paperId, String isExam, String userId, String courseType) {
        return RetrofitUtil.getDemoApi().startExam(type,paperId, isExam, userId, courseType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ExamMyHistoryModel and ExamReportModel make this same API call with the same argument order.
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String commitType, String localList, String errorList, String ids, String isBatch, String paperId, String testId) {
        return RetrofitUtil.getDemoApi().getExamQuestion( commitType,  localList,  errorList,  ids,  isBatch, paperId, testId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> saveQuestionRecord(String collect, String courseId, String doTime, String examId, String flag, String testId, String userId) {
        return RetrofitUtil.getDemoApi().saveQuestionRecord(collect,  courseId,  doTime,  examId,  flag, testId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageNumber and pageSize stay strings, and no page arithmetic is done here.
     */
    public Observable<ExamCardEntity2> getExamCard(String examId, String pageNumber, String pageSize, String testId, String userId) {
        return RetrofitUtil.getDemoApi().getExamCard(examId, pageNumber, pageSize, testId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like startExam, this yields an ExamQusDetailsEntity, but it identifies the paper by
     * courseId, examType, paperId and testId instead.
     */
    public Observable<ExamQusDetailsEntity>  getNewCourseExam(String courseId, String courseType, String examType, String paperId, String testId, String userId) {
        return RetrofitUtil.getDemoApi().getNewCourseExam( courseId, courseType, examType, paperId, testId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> saveExamRecord(String courseId, String courseType, String doTime, String paperId, String testExamId, String testId, String userId) {
        return RetrofitUtil.getDemoApi().saveExamRecord( courseId,  courseType,  doTime,  paperId,  testExamId,  testId,  userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the two other save calls in this class, this one returns an ExamForCourseEntity
     * rather than a PublicEntity.
     */
    public Observable<ExamForCourseEntity> saveCourseExam(String doTime, String paperId, String paperName, String testId,
                                                             String useTime, String userId, String yetUserLen){
        return RetrofitUtil.getDemoApi().saveCourseExam(doTime, paperId, paperName, testId, useTime, userId, yetUserLen).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
