/*
 * Loads one page of the signed-in user's questions, filtered by the queryType the caller passes,
 * and sends the outcome to the view. The request is built and signed through ParameterUtils from
 * the stored user id, the page and the type. Every outcome except a non-empty successful page ends
 * with applyResult, so the view gets that call on empty, failed and thrown results alike.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MyQuestionContract;
import com.talrivel.newdemo.model.MyQuestionModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的问答
 */
public class MyQuestionPresenter extends BasePresenter<MyQuestionContract.View> implements MyQuestionContract.Presenter {
    private final MyQuestionModel model = new MyQuestionModel();
    /**
     * Set true for a non-empty page and false for a successful empty one; failures do not touch
     * it.
     */
    public boolean isLoad;

    public MyQuestionPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getMyQuestionData(final String currentPage, String queryType) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        ParameterUtils.putParams("queryType", queryType);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getMyQuestionList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, currentPage, queryType).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                    && !entity.getEntity().getList().isEmpty()) {
                isLoad = true;
                mView.showDataSuccess(entity);
            } else if (entity.isSuccess()) {
                isLoad = false;
                if ("1".equals(currentPage)) {
                    // An empty first page shows the empty view; an empty later page keeps the rows
                    // already loaded and only calls applyResult.
                    mView.showEmptyView("暂无问答");
                }
                mView.applyResult();
            } else {
                mView.showDataError(entity.getMessage());
                mView.applyResult();
            }
        }, throwable -> {
            // A thrown error shows the retry view instead of a message, and applyResult still
            // runs.
            mView.showRetryView();
            mView.applyResult();
        }));
    }
}
