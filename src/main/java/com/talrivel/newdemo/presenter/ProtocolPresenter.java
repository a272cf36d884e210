/*
 * Loads two server texts for one view, the protocol and the privacy text, through the same flow.
 * Each call shows loading and builds a signed request from the static ParameterUtils parameter
 * set, which all presenters share. It then subscribes, shows content, and either hands the entity
 * to the view or shows the retry view. Both subscriptions are registered through addSubscription
 * from BasePresenter.
 */
package com.talrivel.newdemo.presenter;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ProtocolContract;
import com.talrivel.newdemo.entity.ProtocolEntity;
import com.talrivel.newdemo.model.ProtocolModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ProtocolPresenter extends BasePresenter<ProtocolContract.View> implements ProtocolContract.Presenter {

    private ProtocolModel model = new ProtocolModel();

    @Override public void getProtocol() {
        mView.showLoadingView();
        // Reset comes first because ParameterUtils keeps shared state between calls. The timestamp
        // sent with the request is read from the same map passed to getSign, so it is the one the
        // signature covered.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getProtocol(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP))
                .subscribe(protocolEntity -> {
                    mView.showContentView();
                    // A reply that arrives but reports failure is handled like a network error:
                    // after the content view, the retry view is shown.
                    if (protocolEntity.isSuccess()){
                        mView.showDataSuccess(protocolEntity);
                    }else {
                        mView.showRetryView();
                    }
                },throwable -> {
                    mView.showRetryView();
                }));
    }

    @Override public void getPrivacy() {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        // Same sequence as getProtocol, written with anonymous Consumer classes instead of
        // lambdas; only the model call differs.
        addSubscription(model.getPrivacy(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP))
                .subscribe(new Consumer<ProtocolEntity>() {
                    @Override public void accept(ProtocolEntity protocolEntity) throws Exception {
                        mView.showContentView();
                        if (protocolEntity.isSuccess()){
                            mView.showDataSuccess(protocolEntity);
                        }else {
                            mView.showRetryView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        mView.showRetryView();
                    }
                }));
    }
}
