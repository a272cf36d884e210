/*
 * Shows a promoter's available income and submits a settlement request, both through
 * PreSettlementAccountModel. countAvailableIncome takes the user id from the caller and needs a
 * successful reply with a non-null entity before calling showDataSuccess. settlementIncomeInfo
 * reads the id from preferences and sends the settlementFrom value. Each method signs its fields
 * through ParameterUtils.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.SettlementAccountContract;
import com.talrivel.newdemo.model.PreSettlementAccountModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 结算: 可结算金额与申请结算
 */
public class SettlementAccountPresenter extends BasePresenter<SettlementAccountContract.View> implements SettlementAccountContract.Presenter {
    private final PreSettlementAccountModel model = new PreSettlementAccountModel();

    public SettlementAccountPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void countAvailableIncome(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.countAvailableIncome(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // A successful reply with no entity is shown as an error with the server's
                    // message, while a thrown error brings up the retry view instead.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showRetryView()));
    }

    @Override
    public void settlementIncomeInfo(int settlementFrom) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The int goes into the signed map as text and to the model as an int, so 2 is signed as
        // "2"; both must describe the same value.
        ParameterUtils.putParams("settlementFrom", String.valueOf(settlementFrom));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.settlementIncomeInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, settlementFrom).subscribe(entity -> {
            // Settlement failures, whether a failed reply or a thrown error, only show a message;
            // this method never changes the view state.
            if (entity.isSuccess()) {
                mView.showSettlementDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("申请结算异常:" + throwable.getMessage())));
    }
}
