/*
 * Drives the screens that bind or change a phone number or email and set a password. Each public
 * method validates where needed, builds a signed parameter set, calls BindingPersonalModel and
 * passes the response to the view. Every request fills the shared ParameterUtils state through
 * params, then reads the sign and timestamp from that map before anything else can reset it. Plain
 * success-or-failure responses go through result or check, which differ only in the entity type
 * they accept. Setting a password first fetches an RSA public key and sign from RsaModel, then
 * encrypts both passwords for a second request.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.BindingPersonalContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.PublicStringEntity;
import com.talrivel.newdemo.model.BindingPersonalModel;
import com.talrivel.newdemo.model.RsaModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PhoneUtil;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RSAUtils;

import io.reactivex.Observable;

import java.util.TreeMap;

/**
 * 绑定/修改手机号、邮箱以及设置密码
 */
public class BindingPersonalPresenter extends BasePresenter<BindingPersonalContract.View> implements BindingPersonalContract.Presenter {
    private final BindingPersonalModel model = new BindingPersonalModel();
    private final RsaModel rsaModel = new RsaModel();

    public BindingPersonalPresenter(Context context) {
        mContext = context;
    }

    /** 按字段名与值的顺序放入签名参数 */
    private TreeMap<String, String> params(String... fields) {
        // Fields come as name/value pairs, so the count must be even: params("mobile", m,
        // "status", t) puts mobile=m and status=t, while an odd count would read past the end of
        // the array. Resetting first keeps fields from an earlier request out of this sign.
        ParameterUtils.resetParams();
        for (int i = 0; i < fields.length; i += 2) {
            ParameterUtils.putParams(fields[i], fields[i + 1]);
        }
        return ParameterUtils.getParamsMap();
    }

    /**
     * Read from preferences on every call rather than cached, so each request carries the id
     * stored at the moment it is built.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    @Override
    public void sendMobileCode(String mobile, String type) {
        // The number is checked locally, so an invalid one never reaches the server and only an
        // error message is shown.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showDataError("手机号码不正确!");
            return;
        }
        TreeMap<String, String> map = params("mobile", mobile, "status", type);
        addSubscription(model.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), mobile, type)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // The view receives the whole entity here, while the email variant passes
                        // only the message.
                        mView.sendCodeNum(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取手机验证码异常:" + throwable.getMessage())));
    }

    @Override
    public void sendEmailCode(String email, String type) {
        if (TextUtils.isEmpty(email)) {
            mView.showDataError("邮箱不能为空!");
            return;
        }
        TreeMap<String, String> map = params("email", email, "status", type);
        addSubscription(model.sendEmailCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), email, type)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.sendEmailCodeNum(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取邮箱验证码异常:" + throwable.getMessage())));
    }

    @Override
    public void bindingPhoneNum(String sessionId, String code, String phone) {
        TreeMap<String, String> map = params("sessionId", sessionId, "mobileCode", code, "mobile", phone);
        addSubscription(model.bindingPhoneNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                sessionId, code, phone).subscribe(entity -> {
            // There are three outcomes. A failed response shows its message. An administrator
            // account is sent on to set a login password. Otherwise the status text is shown, or
            // the message when the status is empty.
            if (!entity.isSuccess()) {
                mView.showDataError(entity.getMessage());
            } else if (entity.isAdministrator()) {
                mView.setLoginPwd();
            } else {
                mView.applyResult(TextUtils.isEmpty(entity.getStatus()) ? entity.getMessage() : entity.getStatus());
            }
        }, throwable -> mView.showDataError("绑定手机号异常:" + throwable.getMessage())));
    }

    @Override
    public void bindingPhoneNumNew(String phone, String code, String oldCode) {
        // The user id is read once and reused for both the signed map and the request, so the two
        // always match.
        String userId = userId();
        TreeMap<String, String> map = params("mobile", phone, "code", code, "oldCode", oldCode, "userId", userId);
        result(model.bindingPhoneNumNew(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                phone, code, oldCode, userId), "修改手机号异常:");
    }

    @Override
    public void checkBindingPhoneNum(String phone, String code, String type) {
        // Only the phone and the code are signed and sent; the type argument takes no part in this
        // request.
        TreeMap<String, String> map = params("mobile", phone, "mobileCode", code);
        check(model.checkBindingPhoneNumUser(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                phone, code), "校验手机验证码异常:");
    }

    @Override
    public void bindingEmailNum(String email, String code, String oldCode) {
        // A null old code becomes an empty string, and that same value is both signed and sent, so
        // the sign covers exactly what the request carries.
        String old = oldCode == null ? "" : oldCode;
        String userId = userId();
        TreeMap<String, String> map = params("email", email, "code", code, "oldCode", old, "userId", userId);
        result(model.bindingEmailNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                email, code, old, userId), "绑定邮箱异常:");
    }

    @Override
    public void checkBindingEmailNum(String email, String code) {
        TreeMap<String, String> map = params("email", email, "emailCode", code);
        check(model.checkBindingEmailNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                email, code), "校验邮箱验证码异常:");
    }

    /**
     * Handles requests that answer with PublicEntity. On success the server message is shown as
     * the result, and on failure it is shown as an error. A thrown error is prefixed with the
     * caller's label and followed by the exception text.
     */
    private void result(Observable<PublicEntity> request, String error) {
        addSubscription(request.subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.applyResult(entity.getMessage());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError(error + throwable.getMessage())));
    }

    /**
     * Same routing as result, kept separate because the check requests answer with
     * PublicStringEntity.
     */
    private void check(Observable<PublicStringEntity> request, String error) {
        addSubscription(request.subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.applyResult(entity.getMessage());
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError(error + throwable.getMessage())));
    }

    @Override
    public void setPerfectPwd(String newPwd, String confirmPwd) {
        String userId = userId();
        // The stored session id is sent as the token but is not among the signed fields; an empty
        // string is used when none is stored.
        String token = PreferencesUtils.getString(mContext, Constant.SESSIONID, "");
        // Signs an empty field set for the key request; the params call inside flatMap later
        // rebuilds the shared map for the password request.
        TreeMap<String, String> keyMap = params();
        // flatMap makes the password request wait for the RSA key. If the key request fails, no
        // password request is made and the set-password error is shown.
        addSubscription(rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(keyMap), keyMap.get(Constant.TIME_STAMP))
                .flatMap(rsaEntity -> {
                    String key = rsaEntity.getEntity().getPublicKey();
                    String rsaSign = rsaEntity.getEntity().getSign();
                    // Both passwords are encrypted with the same freshly fetched public key, and
                    // the server's rsaSign travels with them among the signed fields.
                    String password = RSAUtils.encodePwd(newPwd, key);
                    String confirm = RSAUtils.encodePwd(confirmPwd, key);
                    TreeMap<String, String> map = params("userId", userId, "userPassword", password,
                            "confirmPassword", confirm, "rsaSign", rsaSign);
                    return model.setPerfectPwd(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                            userId, token, password, confirm, rsaSign);
                }).subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.setPerfectPwdSuccess(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("设置密码异常:" + throwable.getMessage())));
    }
}
