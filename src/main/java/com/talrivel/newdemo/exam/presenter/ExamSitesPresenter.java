/*
 * Lets the user pick exam subjects. getExamSubject loads the subjects available to the stored
 * user, and setSubject saves a chosen pair of ids. Both show loading first, build and sign
 * parameters through the static ParameterUtils map, and call ExamSitesModel. A failed response
 * shows the server message and the content view, while a thrown error shows a fixed message and
 * the retry view.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ExamSitesContract;
import com.talrivel.newdemo.exam.model.ExamSitesModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 功能：选择考点
 */

public class ExamSitesPresenter extends BasePresenter<ExamSitesContract.View> implements ExamSitesContract.Presenter {

    private final Context mContext;
    private final ExamSitesModel examSitesModel;
    private final String userId;

    public ExamSitesPresenter(Context mContext) {
        this.mContext = mContext;
        examSitesModel = new ExamSitesModel();
        // Read once from preferences at construction, falling back to Constant.USERDEFAULTID when
        // none is saved.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamSubject() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examSitesModel
                .getExamSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                        userId)
                .subscribe(examSelectSubject -> {
                    // On success the data is shown before the content view; setSubject below does
                    // the reverse, switching to content before reporting success.
                    if (examSelectSubject.isSuccess()) {
                        mView.showDataSuccess(examSelectSubject);
                        mView.showContentView();
                    } else {
                        mView.showDataError(examSelectSubject.getMessage());
                        mView.showContentView();
                    }
                }, e -> {
                    mView.showDataError("服务器开小差了~~~");
                    Log.e("zqerror", "获取用户考试可以使用的专业数据列表接口:" + e.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void setSubject(String firstId, String secondId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The two ids are joined with a comma, so "12" and "34" give "12,34", and a null id is
        // concatenated as the text "null". The same joined string is both signed and sent.
        ParameterUtils.putParams("subjectIds", firstId + "," + secondId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                examSitesModel
                        .setSubject(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId,
                                firstId + "," + secondId)
                        .subscribe(examSelectSubject -> {
                            if (examSelectSubject.isSuccess()) {
                                mView.showContentView();
                                mView.showSetSubjectSuccess(examSelectSubject);
                            } else {
                                mView.showDataError(examSelectSubject.getMessage());
                                mView.showContentView();
                            }
                        }, e -> {
                            // The error path reuses the subject-list log text and ends on the
                            // retry view.
                            mView.showDataError("服务器开小差了~~~");
                            Log.e("zqerror", "获取用户考试可以使用的专业数据列表接口:" + e.getMessage());
                            mView.showRetryView();
                        }));
    }
}
