/*
 * Drives the course-activation screen. It loads the courses a record can activate, then activates
 * the chosen ones and reports each result to the view. Both calls sign their parameters with
 * ParameterUtils, call ActivationCourseModel, and register the subscription through
 * BasePresenter's addSubscription. The user id is read from preferences once, in the constructor,
 * and reused for every request.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ActivationCourseContract;
import com.talrivel.newdemo.model.ActivationCourseModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 激活课程套餐:套餐内可选课程,激活所选课程
 */
public class ActivationCoursePresenter extends BasePresenter<ActivationCourseContract.View> implements ActivationCourseContract.Presenter {
    /**
     * One model instance serves both requests; the model methods take every value as an argument.
     */
    private final ActivationCourseModel activationCourseModel = new ActivationCourseModel();
    private final String userId;

    public ActivationCoursePresenter(Context context) {
        // The stored int is turned into a String because every request parameter is a String. It
        // is fixed for the presenter's lifetime, so a different user needs a new presenter.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getActivationList(String recordId) {
        // The parameters must be reset and filled before getParamsMap; both the sign and the
        // timestamp come from that one map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("recordId", recordId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(activationCourseModel.getActivationList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, recordId)
                .subscribe(entity -> {
                    // Any response ends the loading state, successful or not. Success also needs a
                    // non-null entity; otherwise the server message is shown.
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A failed request shows the retry view, whereas activationComb keeps the
                    // content view and shows an error instead.
                    mView.showRetryView();
                    Log.e("zqerror", "获取激活课程列表异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void activationComb(String courseIds, String recordId) {
        // Both callbacks below call showContentView, so this loading view is cleared on every
        // path.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseIds", courseIds);
        ParameterUtils.putParams("recordId", recordId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(activationCourseModel.activationComb(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                courseIds, recordId, userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.activationSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // The content view is restored before the error so the user can pick courses
                    // and try again.
                    mView.showContentView();
                    mView.showDataError("激活课程异常:" + throwable.getMessage());
                    Log.e("zqerror", "激活课程异常:" + throwable.getMessage());
                }));
    }
}
