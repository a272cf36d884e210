/*
 * Backs the screen for becoming a promoter. openExtension fetches the figure shown as the promoter
 * count, and openAgentUser submits the current user's application. Both send requests signed
 * through ParameterUtils. A successful count goes to showDataSuccess and a successful application
 * to applyResult; every failed reply or thrown error goes to showDataError.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.PrePromotionCenterContract;
import com.talrivel.newdemo.model.PrePromotionCenterModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 开通推广: 已注册的推广员人数, 申请成为推广员
 */
public class PrePromotionCenterPresenter extends BasePresenter<PrePromotionCenterContract.View> implements PrePromotionCenterContract.Presenter {
    private final PrePromotionCenterModel model = new PrePromotionCenterModel();

    public PrePromotionCenterPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void openExtension() {
        // No fields are put, so the map signed here holds only what ParameterUtils itself supplies
        // after the reset.
        ParameterUtils.resetParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.openExtension(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取推广员人数异常:" + throwable.getMessage())));
    }

    @Override
    public void openAgentUser() {
        // Read at call time rather than in the constructor, so an id stored after the presenter
        // was created is still used.
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.openAgentUser(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // applyResult gets no entity; a successful reply only signals that the
                        // application went through.
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("申请推广员异常:" + throwable.getMessage())));
    }
}
