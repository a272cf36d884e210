/*
 * Sends user feedback text together with an optional email. Empty content is rejected locally
 * before any parameters are touched. Otherwise userId, email and content are signed through the
 * shared static ParameterUtils store and sent, and the reply selects success or error on the view.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.SysFeedBackContract;
import com.talrivel.newdemo.model.SysFeedBackModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 意见反馈
 */
public class SysFeedBackPresenter extends BasePresenter<SysFeedBackContract.View> implements SysFeedBackContract.Presenter {
    private final SysFeedBackModel model = new SysFeedBackModel();

    public SysFeedBackPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void putSysFeedback(String feedBackEmail, String context) {
        // TextUtils.isEmpty treats null and "" alike, so both stop here with a prompt and no
        // request. feedBackEmail is not checked and is passed on exactly as given.
        if (TextUtils.isEmpty(context)) {
            mView.showDataError("请输入反馈内容");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("feedBackEmail", feedBackEmail);
        ParameterUtils.putParams("context", context);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.putSysFeedback(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, feedBackEmail, context).subscribe(entity -> {
            // Only the success flag is checked, so a successful reply goes to showDataSuccess
            // whatever its entity holds.
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("提交反馈异常:" + throwable.getMessage())));
    }
}
