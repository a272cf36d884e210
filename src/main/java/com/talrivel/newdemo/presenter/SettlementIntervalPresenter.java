/*
 * Fetches one settlement period's summary and pages through its income details. Both requests read
 * the user id from preferences on each call and build and sign their parameters in the shared
 * static ParameterUtils store. The reply is then routed to the view. The detail list treats the
 * first page differently from later pages, so an empty later page ends paging instead of replacing
 * what is shown.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.SettlementIntervalContract;
import com.talrivel.newdemo.model.PreSettlementAccountModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 结算周期详情: 结算金额与收入明细
 */
public class SettlementIntervalPresenter extends BasePresenter<SettlementIntervalContract.View> implements SettlementIntervalContract.Presenter {
    private final PreSettlementAccountModel model = new PreSettlementAccountModel();

    public SettlementIntervalPresenter(Context context) {
        mContext = context;
    }

    /**
     * The stored int becomes a string because the signed parameters are strings. It is read on
     * every call, so a changed user id takes effect on the next request.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void findSettlementById(String settlementId) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("settlementId", settlementId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // A network error here only shows the retry view, with no message, while a failed reply
        // shows the content view and the server message.
        addSubscription(model.findSettlementById(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                settlementId, userId).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showRetryView()));
    }

    @Override
    public void settlementInfoList(String settlementId, final String currentPage) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("settlementId", settlementId);
        ParameterUtils.putParams("currentPage", currentPage);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.settlementInfoList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                settlementId, currentPage, userId).subscribe(bean -> {
            // The first page is detected by comparing the string "1". With currentPage "3" and an
            // empty or null list, only applyResult runs and nothing is shown. With "1", an empty
            // reply still goes to showSettlementListData. A page written as "01" counts as a later
            // page.
            if (!bean.isSuccess() || bean.getEntity() == null) {
                mView.showDataError(bean.getMessage());
            } else if (!"1".equals(currentPage) && (bean.getEntity().getList() == null || bean.getEntity().getList().isEmpty())) {
                mView.applyResult();
            } else {
                mView.showSettlementListData(bean);
            }
        }, throwable -> mView.showDataError("获取收入明细异常:" + throwable.getMessage())));
    }
}
