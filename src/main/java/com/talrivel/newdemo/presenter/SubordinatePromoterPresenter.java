/*
 * Pages through the promoters below an agent. It signs agentId and currentPage through the shared
 * static ParameterUtils store and sends them with PromotionCenterModel. The reply is routed by its
 * success flag and the page number.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.SubordinatePromoterContract;
import com.talrivel.newdemo.model.PromotionCenterModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 下级推广员
 */
public class SubordinatePromoterPresenter extends BasePresenter<SubordinatePromoterContract.View> implements SubordinatePromoterContract.Presenter {
    private final PromotionCenterModel model = new PromotionCenterModel();

    public SubordinatePromoterPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void queryChildAgentUserList(String agentId, final String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.queryChildAgentUserList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                agentId, currentPage).subscribe(bean -> {
            // The content view comes first on every reply. For currentPage "2" with an empty or
            // null list, only applyResult runs, while page "1" is passed to showDataSuccess even
            // when empty. A network error shows the retry view and also calls applyResult.
            mView.showContentView();
            if (!bean.isSuccess() || bean.getEntity() == null) {
                mView.showDataError(bean.getMessage());
            } else if (!"1".equals(currentPage) && (bean.getEntity().getList() == null || bean.getEntity().getList().isEmpty())) {
                mView.applyResult();
            } else {
                mView.showDataSuccess(bean);
            }
        }, throwable -> {
            mView.showRetryView();
            mView.applyResult();
        }));
    }
}
