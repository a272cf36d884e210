/*
 * Lists the user's exams with optional grade, discipline and order filters, signs up for free
 * exams, starts an exam and loads the grade filter list. Every request runs in the same order:
 * clear the shared static ParameterUtils, put the fields, take the sorted map, sign it, and pass
 * the map's timestamp and the raw values to MyExamModel. freeJoin and examStart show a loading
 * view first. Each of them reports back through a single view callback with a success flag, so the
 * view gets one answer whether the server refuses or the call fails.
 */
package com.talrivel.newdemo.presenter;

import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MyExamContract;
import com.talrivel.newdemo.model.MyExamModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

public class MyExamPresenter extends BasePresenter<MyExamContract.View> implements MyExamContract.Presenter {
    private MyExamModel mModel = new MyExamModel();

    /**
     * 获取我的考试列表
     */
    @Override
    public void getMyExamList(String gradeId, String disciplineId, String order, int userId, int currentPage) {
        ParameterUtils.resetParams();
        // Null filters are left out of the signed fields, but the same nulls are still passed to
        // the model. For example, gradeId "3" with the other filters null signs only gradeId,
        // userId and currentPage, along with whatever the map itself holds.
        if (gradeId != null) {
            ParameterUtils.putParams("gradeId", gradeId);
        }
        if (disciplineId != null) {
            ParameterUtils.putParams("disciplineId", disciplineId);
        }
        if (order != null) {
            ParameterUtils.putParams("order", order);
        }
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getMyExamList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                gradeId, disciplineId, order, userId, currentPage)
                .subscribe(myExamEntity -> {
                    mView.showContentView();
                    if (myExamEntity.isSuccess()) {
                        mView.setMyExamList(myExamEntity.getEntity().getList(), myExamEntity.getEntity().isHasNextPage());
                    } else {
                        // On the first page a failure shows the retry screen. Later pages keep
                        // their rows and only get the error message.
                        if (currentPage == 1) {
                            mView.showRetryView();
                        }
                        mView.getMyExamListError(myExamEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    if (currentPage == 1) {
                        mView.showRetryView();
                    }
                    mView.getMyExamListError("我的考试列表异常");
                    Log.i("demoError", "获取我的考试列表异常：" + throwable.getMessage());
                }));
    }

    /**
     * 免费考试报名
     **/
    @Override
    public void freeJoin(int userId, String payType, String shopData, String orderForm, int examId) {
        // examId is not sent with the request. It is only handed back to the view to tie the
        // result to the right exam.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.freeJoin(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                String.valueOf(userId),
                payType,
                shopData,
                orderForm)
                .subscribe(freeJoinEntity -> {
                    mView.showContentView();
                    if (freeJoinEntity.isSuccess()) {
                        // On success the view gets a fixed message instead of the server's
                        // message.
                        mView.freeJoin(true, "报名成功！", examId);
                    } else {
                        mView.freeJoin(false, freeJoinEntity.getMessage(), examId);
                    }
                }, throwable -> {
                    Log.i("wtf", "试卷报名异常：" + throwable.getMessage());
                    mView.showContentView();
                    mView.freeJoin(false, "报名异常", examId);
                }));
    }

    /**
     * 开始考试
     **/
    @Override
    public void examStart(int userId, int examId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("examId", String.valueOf(examId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.examStart(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP),
                String.valueOf(userId),
                String.valueOf(examId))
                .subscribe(createCustomExamEntity -> {
                    mView.showContentView();
                    if (createCustomExamEntity.isSuccess()) {
                        // On success the reply entity is passed straight to the view. On refusal
                        // or error, 0 is passed in its place with the success flag set to false.
                        mView.examStart(createCustomExamEntity.getEntity(), true, createCustomExamEntity.getMessage());
                    } else {
                        mView.examStart(0, false, createCustomExamEntity.getMessage());
                    }
                }, throwable -> {
                    Log.i("wtf", "开始考试异常：" + throwable.getMessage());
                    mView.showContentView();
                    mView.examStart(0, false, "考试异常");
                }));
    }

    /**
     * 我的考试列表:全部年级
     */
    @Override
    public void getClassGrade() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The reply goes to the view without a success check. Errors are ignored and the view is
        // not updated, so it keeps whatever grade list it already had.
        addSubscription(mModel.getClassGrade(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP))
                .subscribe(classGradeEntity -> mView.setClassGrade(classGradeEntity), throwable -> {
                }));
    }

}
