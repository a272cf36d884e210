/*
 * Pays an already created order with a chosen pay type. The parameters, including the fixed client
 * marker "APP", go into a freshly reset shared static ParameterUtils store and are signed. The
 * same values are sent through SubmitOrderModel.gotoPay, and the reply's success flag picks
 * showPayResult or showDataError.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.SureOrderContract;
import com.talrivel.newdemo.model.SubmitOrderModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 确认订单: 按所选方式支付已创建的订单
 */
public class SureOrderPresenter extends BasePresenter<SureOrderContract.View> implements SureOrderContract.Presenter {
    private final SubmitOrderModel model = new SubmitOrderModel();

    public SureOrderPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // The reset must come before the puts because the store is static; leftover keys would
        // otherwise enter the signature. The literal "APP" is used twice, once signed and once
        // sent, and both must stay equal.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("shareKey", shareKey);
        ParameterUtils.putParams("orderNo", orderNo);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("payFormClient", "APP");
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.gotoPay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, shopData, shareKey, orderNo, orderType, payType, "APP").subscribe(entity -> {
            // Only isSuccess is checked, so a successful reply reaches showPayResult even when its
            // entity is null.
            if (entity.isSuccess()) {
                mView.showPayResult(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("支付异常:" + throwable.getMessage())));
    }
}
