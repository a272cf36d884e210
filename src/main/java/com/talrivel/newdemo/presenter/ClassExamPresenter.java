/*
 * Fetches a paged list of class exams, signs the user up for an exam through a free order, and
 * starts an exam. Each call builds a signed parameter map with ParameterUtils and subscribes to
 * ClassExamModel. Replies go to ClassExamContract.View, and each Disposable is registered through
 * addSubscription. Sign-up and exam start show the loading view before the request and the content
 * view on every outcome, so the two stay paired.
 */
package com.talrivel.newdemo.presenter;

import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ClassExamContract;
import com.talrivel.newdemo.model.ClassExamModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 班级考试的Presenter层实现
 */

public class ClassExamPresenter extends BasePresenter<ClassExamContract.View> implements ClassExamContract.Presenter {
    private ClassExamModel mModel ;
    public ClassExamPresenter() {
        mModel=new ClassExamModel();
    }

    @Override
    public void getClassExamList(int userId, int classId,int currentPage) {
        // Starting from a cleared parameter set keeps keys from earlier requests out of this
        // signature. The class id is signed under the key courseId.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",String.valueOf(userId));
        ParameterUtils.putParams("courseId",String.valueOf(classId));
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(mModel.getClassExamList(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId, classId,currentPage)
        .subscribe(examListEntity -> {
            // hasNextPage comes straight from the reply, so the View learns about further pages
            // without comparing page counts.
            mView.showContentView();
            if(examListEntity.isSuccess()){
                mView.setClassExamList(examListEntity.getEntity().getList(),examListEntity.getEntity().isHasNextPage());
            }else {
                // Only a failure on page 1 swaps in the retry view. On later pages the exams
                // already loaded stay, and only the error message is passed on. The error consumer
                // below follows the same rule.
                if(currentPage==1){
                    mView.showRetryView();
                }
                mView.getClassExamError(examListEntity.getMessage());
            }
        },throwable -> {
            Log.i("demoError","获取班级考试列表异常："+throwable.getMessage());
            mView.showContentView();
            if(currentPage==1){
                mView.showRetryView();
            }
            mView.getClassExamError("班级考试列表异常");
        }));
    }

    @Override
    public void examSignUp(int userId,String payType, String shopData, String orderForm) {
        // The loading view is shown first, and both callbacks below replace it with the content
        // view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",String.valueOf(userId));
        ParameterUtils.putParams("payType",payType);
        ParameterUtils.putParams("shopData",shopData);
        ParameterUtils.putParams("orderForm",orderForm);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(mModel.createFreeOrder(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),String.valueOf(userId),payType,shopData,orderForm)
                .subscribe(publicEntity -> {
                    mView.showContentView();
                    // Success and failure both report the server message, with the boolean telling
                    // the View which case it is. A stream error reports a fixed message instead.
                    if(publicEntity.isSuccess()){
                        mView.examSignUpResult(true,publicEntity.getMessage());
                    }else {
                        mView.examSignUpResult(false,publicEntity.getMessage());
                    }
                },throwable -> {
                    mView.showContentView();
                    mView.examSignUpResult(false,"考试报名异常");
                }));
    }

    @Override
    public void examBegin(int userId, int examId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",String.valueOf(userId));
        ParameterUtils.putParams("examId",String.valueOf(examId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(mModel.startTrueExam(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),String.valueOf(userId),String.valueOf(examId))
        .subscribe(publicEntity -> {
            mView.showContentView();
            if(publicEntity.isSuccess()){
                // On success the entity value is handed to the View. Failures and errors pass 0
                // with false, so the View must check the flag before using the value.
                mView.examBegin(publicEntity.getEntity(),true,publicEntity.getMessage());
            }else {
                mView.examBegin(0,false,publicEntity.getMessage());
            }
        },throwable -> {
            mView.showContentView();
            mView.examBegin(0,false,"作业异常，请稍后");
        }));
    }
}
