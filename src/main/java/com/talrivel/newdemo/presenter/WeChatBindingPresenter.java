/*
 * Binds a WeChat or Alipay settlement account for a user. The caller supplies the user id. Account
 * and real name are checked locally, then all four fields are signed through the shared static
 * ParameterUtils store and sent with WeChatBindingModel.
 */
package com.talrivel.newdemo.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.WeChatBindingContract;
import com.talrivel.newdemo.model.WeChatBindingModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 绑定结算账号(微信/支付宝)
 */
public class WeChatBindingPresenter extends BasePresenter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {
    private final WeChatBindingModel weChatBindingModel = new WeChatBindingModel();

    @Override
    public void bindAccount(String userId, String account, String accountType, String realName) {
        // The account is checked before the real name, so when both are empty only the account
        // message shows. accountType is not checked.
        if (TextUtils.isEmpty(account)) {
            mView.showDataError("账号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            mView.showDataError("真实姓名不能为空!");
            return;
        }
        // The loading view appears only after validation passes. Both the reply path and the error
        // path restore the content view before reporting the outcome.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("account", account);
        ParameterUtils.putParams("accountType", accountType);
        ParameterUtils.putParams("realName", realName);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(weChatBindingModel.bindAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, account, accountType, realName)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("绑定账号异常:" + throwable.getMessage());
                    Log.e("zqerror", "绑定账号异常:" + throwable.getMessage());
                }));
    }
}
