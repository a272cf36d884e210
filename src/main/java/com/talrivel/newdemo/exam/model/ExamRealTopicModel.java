/*
 * Wraps five remote calls for exam papers: listing them, creating a free order, starting a paper,
 * listing a class check's exams and fetching class grades. Each forwards its arguments in order to
 * RetrofitUtil.getDemoApi(). It then applies subscribeOn(Schedulers.io()) and
 * observeOn(AndroidSchedulers.mainThread()), so the call leaves the UI thread and its outcome
 * returns to it.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamListEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamRealTopicModel {
    /**
     * number and begin are strings passed as given, and this layer does no range or page
     * arithmetic.
     */
    public Observable<ExamListEntity> getExamListData(String number, String begin, String branchId, String categoryId,
                                                      String doTestId,String orderBy,String orderType,
                                                      String sellectType, String userId) {
        return RetrofitUtil.getDemoApi().getExamListData(number,begin,branchId,categoryId,doTestId,orderBy,orderType,sellectType,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * price and rmbPay are forwarded as strings, so any amount formatting or rounding happens
     * before this call.
     */
    public Observable<PublicEntity> createFreeOrder(String attachId, String attachType, String orderId, String orderType, String price, String rmbPay, String userId) {
        return RetrofitUtil.getDemoApi().createFreeOrder(attachId, attachType, orderId, orderType, price, rmbPay, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CreateCustomExamEntity> startTrueExam(String entityId,String number, String paperName, String testPaperId, String userId){
        return RetrofitUtil.getDemoApi().startTrueExam(entityId,number, paperName, testPaperId, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * userId and examId are ints here, while most other calls in these models take ids as strings.
     */
    public Observable<ExamListEntity> getClassCheckExamList(String privateKey,String sign,String timestamps,int userId,int examId){
        return RetrofitUtil.getDemoApi().getClassCheckExamList(privateKey,sign,timestamps,userId,examId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same getClassGrade API call and argument order as in ExamMyHistoryModel.
     */
    public Observable<ClassGradeEntity> getClassGrade(String courseId, String branchId, String courseType){
        return RetrofitUtil.getDemoApi().getClassGrade(courseId, branchId, courseType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
