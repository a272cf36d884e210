/*
 * Registers a new account by phone number. getVerificationCode checks the number and requests an
 * SMS code tagged "register". registerAccountId validates its inputs locally, then chains two
 * requests with flatMap. The first fetches an RSA public key and sign. The password is encrypted
 * with that key, and only then is the registration sent with the encrypted password and the
 * rsaSign. No Context is set here, as nothing in this presenter reads preferences.
 */
package com.talrivel.newdemo.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.RegisterAccountContract;
import com.talrivel.newdemo.model.RegisterAccountModel;
import com.talrivel.newdemo.model.RsaModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PhoneUtil;
import com.talrivel.newdemo.util.RSAUtils;

import java.util.TreeMap;

/**
 * 注册账号
 */
public class RegisterAccountPresenter extends BasePresenter<RegisterAccountContract.View> implements RegisterAccountContract.Presenter {
    private final RegisterAccountModel registerAccountModel = new RegisterAccountModel();
    private final RsaModel rsaModel = new RsaModel();

    @Override
    public void getVerificationCode(String phoneNumber) {
        // The number is checked before any request; an invalid one is reported through
        // VerificationCodeError and nothing is sent.
        if (!PhoneUtil.isMobile(phoneNumber)) {
            mView.VerificationCodeError("手机号码不正确!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", phoneNumber);
        // "register" is both signed here and passed to the model below, so the signed map and the
        // request carry the same value.
        ParameterUtils.putParams("status", "register");
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(registerAccountModel.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                phoneNumber, "register")
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.VerificationCodeSuccess(entity);
                    } else {
                        mView.VerificationCodeError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.VerificationCodeError("获取手机验证码异常:" + throwable.getMessage());
                    Log.e("zqerror", "获取手机验证码异常:" + throwable.getMessage());
                }));
    }

    /**
     * @param mobileCode 短信验证码
     * @param pwd        密码
     */
    @Override
    public void registerAccountId(String mobileCode, String pwd, String phoneNumber, boolean isChecked) {
        // Checks run in order and report only the first failure; a valid number with an empty code
        // and an empty password shows only the code message.
        if (!PhoneUtil.isMobile(phoneNumber)) {
            mView.showDataError("手机号码不正确!");
        } else if (TextUtils.isEmpty(mobileCode)) {
            mView.showDataError("验证码不能为空!");
        } else if (TextUtils.isEmpty(pwd)) {
            mView.showDataError("密码不能为空!");
        } else if (!isChecked) {
            mView.showDataError("请同意示例在线教育用户协议");
        } else {
            mView.showLoadingView();
            ParameterUtils.resetParams();
            // The key request carries no fields of its own; the map signed here is whatever
            // ParameterUtils holds after resetParams and noParams.
            ParameterUtils.noParams();
            TreeMap<String, String> rsaMap = ParameterUtils.getParamsMap();
            addSubscription(rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(rsaMap), rsaMap.get(Constant.TIME_STAMP))
                    .flatMap(rsaEntity -> {
                        // The raw password never enters a signed map or a request; only its
                        // RSA-encrypted form is used. If the key reply has no entity, this line
                        // throws, and flatMap routes the error to the error callback below.
                        String password = RSAUtils.encodePwd(pwd, rsaEntity.getEntity().getPublicKey());
                        String rsaSign = rsaEntity.getEntity().getSign();
                        // The parameter set still holds the key request's values, so it is reset
                        // again before the registration fields are signed.
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("mobile", phoneNumber);
                        ParameterUtils.putParams("code", mobileCode);
                        ParameterUtils.putParams("userPassword", password);
                        ParameterUtils.putParams("from", "APP");
                        ParameterUtils.putParams("rsaSign", rsaSign);
                        TreeMap<String, String> map = ParameterUtils.getParamsMap();
                        return registerAccountModel.registerAccount(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                                map.get(Constant.TIME_STAMP), phoneNumber, mobileCode, password, "APP", rsaSign);
                    })
                    .subscribe(entity -> {
                        // Both paths show the content view, replacing the loading view shown
                        // before the key request.
                        mView.showContentView();
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }, throwable -> {
                        mView.showContentView();
                        mView.showDataError("注册账号异常:" + throwable.getMessage());
                        Log.e("zqerror", "注册账号异常:" + throwable.getMessage());
                    }));
        }
    }
}
