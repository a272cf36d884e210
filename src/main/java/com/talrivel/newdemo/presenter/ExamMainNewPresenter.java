/*
 * Loads two parts of the exam home screen for the stored user: the major chosen last time and the
 * exam statistics. Each method follows the same order. It resets and fills the static
 * ParameterUtils parameters, reads back the map, and signs it. It then passes the signature and
 * the map's timestamp to ExamMainModel. Each result goes either to a view success callback or to
 * showDataError, which gets the server message or a prefixed exception message.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ExamMainNewContract;
import com.talrivel.newdemo.exam.model.ExamMainModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 考试首页: 上次选择的专业与考试统计
 */
public class ExamMainNewPresenter extends BasePresenter<ExamMainNewContract.View> implements ExamMainNewContract.Presenter {
    /**
     * One model instance per presenter; both requests go through it.
     */
    private final ExamMainModel model = new ExamMainModel();

    public ExamMainNewPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getMajorTv() {
        // The user id is stored as an int and sent as its decimal string, so 1024 is sent as
        // "1024".
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The signature and the timestamp are both taken from this one map, so they describe the
        // same parameter set.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getMajorTv(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Any success is passed on here, even if the payload is null.
                    if (entity.isSuccess()) {
                        mView.onMajorTvSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取考试专业异常:" + throwable.getMessage())));
    }

    @Override
    public void getExamData() {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getExamData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Unlike getMajorTv, statistics also require a non-null entity; a success with
                    // no entity goes to showDataError with the server's message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.onExamDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取考试数据异常:" + throwable.getMessage())));
    }
}
