/*
 * Loads one page of settlement records for an agent and hands the result to the view. The request
 * parameters are built in the static ParameterUtils store and signed. The timestamp that is sent
 * is read from that same signed map, and the reply decides which view callback runs.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.SettlementCenterContract;
import com.talrivel.newdemo.model.PreSettlementAccountModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 结算中心: 结算记录
 */
public class SettlementCenterPresenter extends BasePresenter<SettlementCenterContract.View> implements SettlementCenterContract.Presenter {
    private final PreSettlementAccountModel model = new PreSettlementAccountModel();

    public SettlementCenterPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void querySettlementList(String agentId, String currentPage) {
        // ParameterUtils is static and shared by the presenters, so the reset must come first;
        // otherwise keys left over from an earlier request would be signed too.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("agentId", agentId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.querySettlementList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                agentId, currentPage).subscribe(entity -> {
            // Every reply, successful or not, switches to the content view before the outcome is
            // reported. Only a network error leaves the screen on the retry view, followed by the
            // prefixed error text.
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showRetryView();
            mView.showDataError("获取结算记录异常:" + throwable.getMessage());
        }));
    }
}
