/*
 * Drives the expert detail screen: the teacher's profile, the teacher's Q&A list and the teacher's
 * course list, the lists one page at a time. Every request resets and fills the static
 * ParameterUtils parameters, signs the resulting map, and calls ExpertDetailActivityModel. The
 * signature and the map's timestamp go in front of the plain arguments. Responses first switch the
 * view to its content state, then deliver data or an error. The two list requests also tell the
 * view when a successful page came back empty.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ExpertDetailActivityContract;
import com.talrivel.newdemo.model.ExpertDetailActivityModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 专家详情: 讲师信息, 讲师的问答列表或课程列表
 */
public class ExpertDetailActivityPresenter extends BasePresenter<ExpertDetailActivityContract.View> implements ExpertDetailActivityContract.Presenter {
    private final ExpertDetailActivityModel model = new ExpertDetailActivityModel();

    public ExpertDetailActivityPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getExperDetailData(String teacherId, String currentPage) {
        // The user id is both put into the signed map and passed to the model, so the signature
        // covers the value actually sent.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getExperQuestionByTeacherId(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                teacherId, userId, currentPage).subscribe(entity -> {
            // The content view is shown before the outcome is checked, so the loading state ends
            // on success and on failure alike.
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
                // A null or empty list still counts as success: the data is delivered first, then
                // showExperAmmountEmpty marks the empty case, for example page "3" with zero
                // questions.
                if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                    mView.showExperAmmountEmpty();
                }
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            // Thrown errors here also end loading and show a prefixed message, whereas the profile
            // request switches to the retry view instead.
            mView.showContentView();
            mView.showDataError("获取专家问答异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void getExperInfoData(String teacherId) {
        // The profile request signs only teacherId; no user id is read.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // A thrown error on the profile request shows the retry view rather than an error message.
        addSubscription(model.getTeacherInfoData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), teacherId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showTeacherInfoSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showRetryView()));
    }

    @Override
    public void getTeacherCourseListData(String teacherId, String currentPage) {
        ParameterUtils.resetParams();
        // The signed key is teacherIds while the value is the single teacherId passed in; the
        // model's second argument is null and is not part of the signed map.
        ParameterUtils.putParams("teacherIds", teacherId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                teacherId, null, currentPage).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showTeacherCourseListSuccess(entity);
                if (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty()) {
                    // An empty course page after success calls applyResult rather than an
                    // empty-state method, after the (empty) data has already been delivered.
                    mView.applyResult();
                }
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError("获取讲师课程异常:" + throwable.getMessage());
        }));
    }
}
