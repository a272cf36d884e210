/*
 * Builds signed requests for the custom-paper part of the ability assessment and passes the parsed
 * results to the attached view. Each public method follows the same path: clear the shared
 * ParameterUtils parameter set, add the user ID and any request values, take the map, get its
 * signature from ParameterUtils.getSign and read its timestamp back, then call the matching
 * ExamFreeRecordModel method and hand the subscription to addSubscription. The user ID is read
 * once from preferences in the constructor and reused for every request.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ExamFreeRecordContract;
import com.talrivel.newdemo.exam.model.ExamFreeRecordModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 能力评测 == 自定义组卷 +创建自测试卷
 */
public class ExamFreeRecordPresenter extends BasePresenter<ExamFreeRecordContract.View>
        implements ExamFreeRecordContract.Presenter {

    private final Context mContext;
    private final ExamFreeRecordModel examFreeRecordModel;
    private final String userId;


    public ExamFreeRecordPresenter(Context context) {
        this.mContext = context;
        examFreeRecordModel = new ExamFreeRecordModel();
        // Kept as a string because it goes both into the signed parameter map and into the model
        // calls; if no ID is saved, Constant.USERDEFAULTID is used, and a later change in
        // preferences is not seen by this instance.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 获取组卷规则记录列表
     */
    @Override
    public void getGroupExamRecord() {
        // Parameters go through static ParameterUtils calls, so the reset must come first;
        // otherwise keys from an earlier request would be included in this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getGroupExamRecord(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId).subscribe(groupExamRecordEntity -> {
            // Only a successful response reaches the view; an unsuccessful one leaves the screen
            // unchanged and shows no message.
            if (groupExamRecordEntity.isSuccess()) {
                mView.showDataSuccess(groupExamRecordEntity);
            }
        }, throwable -> {
            Log.e("zqerror", "获取组卷规则记录异常: " + throwable.getMessage());
            mView.showContentView();
        }));
    }

    /**
     * 获取组卷定制专业科目
     */
    @Override
    public void getExamFreeCustomSubject() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.getExamSubject(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId).subscribe(examSelectSubject -> {
            if (examSelectSubject.isSuccess()) {
                mView.showUserCustomSubject(examSelectSubject);
            } else {
                mView.showDataError(examSelectSubject.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取组卷定制专业科目异常: " + throwable.getMessage());
            mView.showContentView();
        }));
    }

    /**
     * 开始自定义卷
     */
    @Override
    public void startExamFreeCustom(String custom) {
        // The loading view is raised before the request, and every outcome below calls
        // showContentView to take it down before the paper or an error is shown.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("custom", custom);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examFreeRecordModel.startExamFreeCustom(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId, custom).subscribe(createCustomExamEntity -> {
            if (createCustomExamEntity.isSuccess()) {
                mView.showContentView();
                mView.showExam(createCustomExamEntity);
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
