/*
 * Generates a wrong-question practice exam for the chosen subject and maps the reply onto the
 * view's loading, content, empty and retry states. Parameters go into the shared ParameterUtils
 * store, are signed, and are handed with the timestamp to ExamErrorTestModel; the subscription is
 * registered through addSubscription.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ExamErrorTestContract;
import com.talrivel.newdemo.exam.model.ExamErrorTestModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 错题练习:按所选专业生成错题试卷
 */
public class ExamErrorTestPresenter extends BasePresenter<ExamErrorTestContract.View> implements ExamErrorTestContract.Presenter {
    private final Context mContext;
    private final ExamErrorTestModel examErrorTestModel = new ExamErrorTestModel();

    public ExamErrorTestPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void startErrorExam(String subjectId, String token) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
        mView.showLoadingView();
        // ParameterUtils holds shared static state, so it is reset before any parameter is put;
        // the sign and the timestamp that are sent both come from this same map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("mode", subjectId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examErrorTestModel.startErrorExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), userId, subjectId)
                .subscribe(createCustomExamEntity -> {
                    if (createCustomExamEntity.isSuccess()) {
                        mView.showContentView();
                        mView.showErrorExam(createCustomExamEntity);
                    } else {
                        // A reply that is not a success shows the empty view with the server
                        // message; only a thrown error reaches the retry view.
                        mView.showEmptyView(createCustomExamEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showRetryView();
                    Log.e("qqqqqq", "生成错题练习错误" + throwable.getMessage());
                }));
    }
}
