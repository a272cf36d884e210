/*
 * Second step of free exam assembly: fetches the available question types, then asks the server to
 * build an exam from the user's custom rules. Both calls reset and fill the shared ParameterUtils
 * map, sign it, and pass the map's timestamp to ExamFreeNextModel, reporting each result back to
 * the view.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ExamFreeNextContract;
import com.talrivel.newdemo.exam.model.ExamFreeNextModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 自由组卷第二步: 试题题型, 按规则组卷
 */
public class ExamFreeNextPresenter extends BasePresenter<ExamFreeNextContract.View> implements ExamFreeNextContract.Presenter {
    private final ExamFreeNextModel model = new ExamFreeNextModel();
    private final String userId;

    public ExamFreeNextPresenter(Context context) {
        mContext = context;
        // The user id is read once here, so this presenter keeps using it even if the stored id
        // changes later.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamQuestionType() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // No loading view is shown for this lookup, and both a failed reply and a thrown error end
        // in showDataError, the error text prefixed with a fixed label.
        addSubscription(model.getExamQuestionType(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(questionType -> {
                    if (questionType.isSuccess()) {
                        mView.showDataSuccess(questionType);
                    } else {
                        mView.showDataError(questionType.getMessage());
                    }
                }, throwable -> mView.showDataError("获取试题题型异常:" + throwable.getMessage())));
    }

    @Override
    public void startExamFreeCustom(String custom) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("custom", custom);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.startExamFreeCustom(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, custom).subscribe(entity -> {
            // Content is shown before the result is checked, and again in the error path, so the
            // loading view shown at the start of this method is cleared on every outcome.
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showExam(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError(throwable.getMessage());
        }));
    }
}
