/*
 * Covers several remote calls: paged exam history, a single exam report, restarting a paper,
 * loading its questions, and class lists and grades. Each method passes its arguments straight to
 * RetrofitUtil.getDemoApi(). It then wraps the Observable so the call runs on the io scheduler,
 * while values and errors arrive on the Android main thread. No state is kept between calls.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.entity.ClassLevelEntity;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamMyHistoryEntity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.SelfEvaluationEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMyHistoryModel {

    /**
     * currentPage and order are strings, so paging and sort values are formatted by the caller.
     * privateKey, sign and timestamps are forwarded unchecked.
     */
    public Observable<ExamMyHistoryEntity> getExamHistory(String privateKey, String sign,String timestamps, String userId,
                                                          String currentPage, String order, String type,
                                                          String gradeId, String disciplineId) {
        return RetrofitUtil.getDemoApi().getExamHistory(privateKey,sign,timestamps,userId,currentPage,order, type,gradeId,disciplineId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same getExamReport API call as in ExamReportModel.
     */
    public Observable<SelfEvaluationEntity> getExamReport(String testMode, String doTestId, String preview, String testPaperId, String userId) {
        return RetrofitUtil.getDemoApi().getExamReport(testMode,doTestId,preview,testPaperId,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ExamReportModel calls the same startAgainExam API method. Because arguments are positional,
     * what each slot means is fixed by that API method, not by these parameter names.
     */
    public Observable<CreateCustomExamEntity> startAgainExam(String isCode, String paperId, String paperName, String typeId, String userId) {
        return RetrofitUtil.getDemoApi().startAgainExam(isCode,paperId,paperName,typeId,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ExamQuestionEntity> getExamQuestion(String commitType, String localList, String errorList, String ids, String isBatch, String paperId, String testId) {
        return RetrofitUtil.getDemoApi().getExamQuestion( commitType,  localList,  errorList,  ids,  isBatch, paperId, testId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pageNumber, pageSize, status and userId are ints here rather than strings, so a non-numeric
     * value cannot be passed in these slots.
     */
    public Observable<ClassLevelEntity> getClassListByLevel(String courseId,String branchId,String name,int pageNumber,int pageSize,int status,int userId){
        return RetrofitUtil.getDemoApi().getClassListByLevel(courseId,branchId,name,pageNumber,pageSize,status,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ClassGradeEntity> getClassGrade(String courseId, String branchId, String courseType){
        return RetrofitUtil.getDemoApi().getClassGrade(courseId, branchId, courseType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
