/*
 * Drives the chapter practice screen: it loads the list of knowledge points and starts a practice
 * paper for a chosen point. Both methods raise the loading view, build a signed parameter map
 * through the shared ParameterUtils calls, and hand the result of the ExamPracticeModel request to
 * the view. Unlike the history and custom-paper presenters, the user ID is read from preferences
 * at the start of each practice request rather than at construction.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ExamPracticeContract;
import com.talrivel.newdemo.exam.model.ExamPracticeModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 章节练习
 */

public class ExamPracticePresenter extends BasePresenter<ExamPracticeContract.View>
        implements ExamPracticeContract.Presenter {

    private final Context mContext;
    private final ExamPracticeModel examPracticeModel;
    private String userId;


    public ExamPracticePresenter(Context context) {
        this.mContext = context;
        examPracticeModel = new ExamPracticeModel();
    }

    /**
     * 章节练习
     */
    @Override
    public void getExamPractice(String ss) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The knowledge-point request carries no request values, so only the signature and
        // timestamp from the map are sent.
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examPracticeModel.getExamSites(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP)
        ).subscribe(examSitesEntity -> {
            if (examSitesEntity.isSuccess()) {
                mView.showContentView();
                mView.showDataSuccess(examSitesEntity);
            } else {
                mView.showDataError(examSitesEntity.getMessage());
                mView.showContentView();
            }
        }, throwable -> {
            // A thrown error replaces the loading view with the retry view; an unsuccessful
            // response instead shows its message and the content view.
            mView.showRetryView();
            Log.e("qqqqqq", "获取科目专业下的知识点错误" + throwable.getMessage());
        }));
    }

    /**
     * 开始知识点练习
     */
    @Override
    public void startPointExam(String pointId, String extra) {
        // Read on each call, so a user ID saved after this presenter was created is still used.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("pointId", pointId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examPracticeModel.startPointExam(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), userId, pointId).subscribe(createCustomExamEntity -> {
            // The content view comes first so the loading view is gone before the practice paper
            // opens.
            if (createCustomExamEntity.isSuccess()) {
                mView.showContentView();
                mView.showPointExam(createCustomExamEntity);
            } else {
                mView.showContentView();
                mView.showDataError(createCustomExamEntity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError(throwable.getMessage());
        }));
    }

}
