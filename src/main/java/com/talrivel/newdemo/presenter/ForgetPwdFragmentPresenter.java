/*
 * Runs the password-recovery flow for its view in three steps: send a code to a mobile number,
 * check that code, then reset the password. Before each request it rebuilds the shared
 * ParameterUtils parameters, signs them, and passes the sign and the map's timestamp to the model
 * together with the plain values. Results reach the view as success callbacks or through
 * showDataError. The reset step first fetches an RSA public key and a sign, encrypts both
 * passwords with that key, and then sends them, chaining the two requests with flatMap. Every
 * subscription is handed to addSubscription.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ForgetPwdFragmentContract;
import com.talrivel.newdemo.model.ForgetPwdFragmentModel;
import com.talrivel.newdemo.model.RsaModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PhoneUtil;
import com.talrivel.newdemo.util.RSAUtils;

import java.util.TreeMap;

/**
 * 找回密码: 发送验证码, 校验验证码, 重置密码
 */
public class ForgetPwdFragmentPresenter extends BasePresenter<ForgetPwdFragmentContract.View> implements ForgetPwdFragmentContract.Presenter {
    /**
     * Status value for the code request; the same constant goes into the signed parameters and
     * into the call.
     */
    private static final String FORGET_PWD_CODE = "forgetpwdcode";
    private final ForgetPwdFragmentModel model = new ForgetPwdFragmentModel();
    private final RsaModel rsaModel = new RsaModel();

    public ForgetPwdFragmentPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getVerificationCode(String mobile) {
        // An invalid number stops here with an error message, so no request is made.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showDataError("手机号码不正确!");
            return;
        }
        // Parameters are reset first so values left from an earlier request don't enter this sign.
        // The timestamp is then read from the same map that was signed.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("status", FORGET_PWD_CODE);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                mobile, FORGET_PWD_CODE).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("获取手机验证码异常:" + throwable.getMessage())));
    }

    @Override
    public void checkVercation(String mobile, String code) {
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showDataError("手机号码不正确!");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.showDataError("验证码不能为空!");
            return;
        }
        // The sign covers the same mobile and code values that are passed to the model.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("mobileCode", code);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.checkBindingPhoneNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                mobile, code).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.checkVercationSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("校验验证码异常:" + throwable.getMessage())));
    }

    /**
     * Ignores mobile and code and only tells the view to apply the result.
     */
    @Override
    public void moveToPageTwo(String mobile, String code) {
        mView.applyResult();
    }

    @Override
    public void resetAccountPwd(String mobile, String code, String newPwd, String confirmPwd) {
        // Checks run in order: both fields filled, then both equal. Only after both pass does the
        // request start; for example, "abc" and "abd" get the mismatch message.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            mView.showDataError("密码不能为空!");
        } else if (!newPwd.equals(confirmPwd)) {
            mView.showDataError("两次输入的密码不一致!");
        } else {
            findBackPassword(newPwd, confirmPwd, mobile, code);
        }
    }

    @Override
    public void findBackPassword(String newPwd, String confirmPwd, String mobile, String code) {
        // The loading view goes up before the key request, and both result branches below switch
        // back to the content view.
        mView.showLoadingView();
        // The key request is signed from freshly reset parameters, so only the key call's own
        // values are in the sign.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> keyMap = ParameterUtils.getParamsMap();
        addSubscription(rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(keyMap), keyMap.get(Constant.TIME_STAMP))
                .flatMap(rsaEntity -> {
                    String key = rsaEntity.getEntity().getPublicKey();
                    String rsaSign = rsaEntity.getEntity().getSign();
                    // Both passwords are encrypted with the key from this response, and the
                    // rsaSign from the same response is signed and sent with them.
                    String password = RSAUtils.encodePwd(newPwd, key);
                    String confirm = RSAUtils.encodePwd(confirmPwd, key);
                    // Reset again inside flatMap because the key request used the shared
                    // parameters; this sign must cover the encrypted values exactly as they are
                    // sent.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("mobile", mobile);
                    ParameterUtils.putParams("mobileCode", code);
                    ParameterUtils.putParams("password", password);
                    ParameterUtils.putParams("confirmPwd", confirm);
                    ParameterUtils.putParams("rsaSign", rsaSign);
                    TreeMap<String, String> map = ParameterUtils.getParamsMap();
                    return model.findBackPassword(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                            mobile, code, password, confirm, rsaSign);
                }).subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // An error in either chained request ends up here, so the loading view is
                    // dismissed on failure too.
                    mView.showContentView();
                    mView.showDataError("重置密码异常:" + throwable.getMessage());
                }));
    }
}
