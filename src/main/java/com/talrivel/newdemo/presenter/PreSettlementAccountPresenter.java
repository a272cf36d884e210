/*
 * Fetches the settlement account bound to the signed-in promoter and hands it to the view.
 * queryAgentUserAccount reads the user id from preferences and signs it through ParameterUtils. A
 * successful reply goes to showDataSuccess; a failed reply or a thrown error goes to
 * showDataError.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.PreSettlementAccountContract;
import com.talrivel.newdemo.model.PreSettlementAccountModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 结算账户: 推广员绑定的收款账户
 */
public class PreSettlementAccountPresenter extends BasePresenter<PreSettlementAccountContract.View> implements PreSettlementAccountContract.Presenter {
    private final PreSettlementAccountModel model = new PreSettlementAccountModel();

    public PreSettlementAccountPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void queryAgentUserAccount() {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.queryAgentUserAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Success is judged by isSuccess alone, so the entity is passed on even when
                    // its payload is null, and nothing here switches to the content view.
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取结算账户异常:" + throwable.getMessage())));
    }
}
