/*
 * Asks the server for the latest app version. No request-specific fields are added: the shared
 * static ParameterUtils store is reset, and its map is signed as it is. The timestamp that is sent
 * is read from that same map. A valid reply goes to showDataSuccess, and a failed reply or network
 * error goes to showDataError.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.VersionCheckContract;
import com.talrivel.newdemo.model.VersionCheckModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 版本检查
 */
public class VersionCheckPresenter extends BasePresenter<VersionCheckContract.View> implements VersionCheckContract.Presenter {
    private final VersionCheckModel model = new VersionCheckModel();

    public VersionCheckPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void checkVersion() {
        ParameterUtils.resetParams();
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.checkVersion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("检查版本异常:" + throwable.getMessage())));
    }
}
