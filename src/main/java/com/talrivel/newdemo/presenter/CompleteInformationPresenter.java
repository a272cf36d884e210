/*
 * Binds a phone number to the account: sending a verification code, then submitting code, session
 * id and phone. Both methods validate input locally first and report a problem through
 * showDataError without sending a request. Valid input refills the shared ParameterUtils set,
 * signs it and passes the sign and timestamp to the model through addSubscription. A successful
 * submit stores the returned id, nickname, session token and avatar in preferences and sets
 * DemoApplication.userLoginToken.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.CompleteInformationContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.model.CompleteInformationModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PhoneUtil;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CompleteInformationPresenter extends BasePresenter<CompleteInformationContract.View>
        implements CompleteInformationContract.Presenter {

    CompleteInformationModel registerAccountModel = new CompleteInformationModel();
    private final Context mContext;
    /**
     * Captured once at construction from preferences, so later changes to the stored id are not
     * reflected in this field.
     */
    private String userId;

    public CompleteInformationPresenter(Context context) {
        mContext = context;
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getVerificationCode(String phoneNumber) {
        // Numbers failing PhoneUtil.isMobile stop here with an error and no request.
        if (!PhoneUtil.isMobile(phoneNumber)) {
            mView.showDataError("手机号码不正确!");
        } else {
            ParameterUtils.resetParams();
            ParameterUtils.putParams("mobile", phoneNumber);
            // The same Constant.COMPLETEINFORCODE status is put into the signed map and passed to
            // sendMobileCode.
            ParameterUtils.putParams("status", Constant.COMPLETEINFORCODE);
            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(
                    registerAccountModel.sendMobileCode(Address.AUTHORIZATION_CODE,
                            ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), phoneNumber, Constant.COMPLETEINFORCODE)
                            .subscribe(new Consumer<PublicEntity>() {
                                @Override
                                public void accept(PublicEntity entity) throws Exception {
                                    if (entity.isSuccess()) {
                                        mView.showDataSuccess(entity);
                                        mView.showContentView();
                                    } else {
                                        // Only the server message is shown here; showContentView
                                        // is not called on this path.
                                        mView.showDataError(entity.getMessage());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // With no network only the error is shown; any other failure
                                    // also restores content and logs the throwable.
                                    if (!NetWorkUtils.isNetConnected(mContext)) {
                                        mView.showDataError("没有网络连接,请检查网络!");
                                    } else {
                                        mView.showDataError("获取手机验证码异常:" + throwable.getMessage());
                                        mView.showContentView();
                                        Log.e("zqerror", "获取手机验证码异常:" + throwable.getMessage());
                                    }
                                }
                            }));
        }
    }

    @Override
    public void completeInformation(String verificationCode, String sessionId, String phoneNumber, boolean isAgree) {
        // Checks run in order: empty phone, invalid phone, empty code, agreement unchecked; the
        // first one that fails is reported and the rest are skipped, so an empty phone and empty
        // code together show only the phone message. sessionId is not checked.
        if (TextUtils.isEmpty(phoneNumber)) {
            mView.showDataError("手机号不能为空!");
        } else if (!PhoneUtil.isMobile(phoneNumber)) {
            mView.showDataError("手机号码不正确!");
        } else if (TextUtils.isEmpty(verificationCode)) {
            mView.showDataError("验证码不能为空!");
        } else if (!isAgree) {
            mView.showDataError("请同意示例在线教育用户协议");
        } else {
            // The loading view appears only after validation passes.
            mView.showLoadingView();
            ParameterUtils.resetParams();
            ParameterUtils.putParams("sessionId", sessionId);
            ParameterUtils.putParams("mobileCode", verificationCode);
            ParameterUtils.putParams("mobile", phoneNumber);
            TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
            addSubscription(registerAccountModel.completeInformation(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                    paramsMap.get(Constant.TIME_STAMP), sessionId, verificationCode, phoneNumber)
                    .subscribe(entity -> {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            // applyResult runs before the new user data is written to preferences,
                            // so code reached from it still sees the old stored values.
                            mView.applyResult();
                            PreferencesUtils.putInt(mContext, Constant.USERIDKEY, entity.getEntity().getId());
                            PreferencesUtils.putString(mContext, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
                            // The top-level session id of the response is kept in two places:
                            // preferences and the static DemoApplication field.
                            PreferencesUtils.putString(mContext, Constant.USER_LOGIN_TOKEN, entity.getSessionId());
                            DemoApplication.userLoginToken = entity.getSessionId();
                            PreferencesUtils.putString(mContext, Constant.USER_HEAD_URL, entity.getEntity().getAvatar());
                        } else {
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }, throwable -> {
                        // Both branches restore the content view; only the second one logs.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                            mView.showContentView();
                        } else {
                            mView.showDataError("注册账号异常:" + throwable.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "注册账号异常:" + throwable.getMessage());
                        }
                    }));
        }
    }
}
