/*
 * Sends profile and password changes for the current user through ChangeUserInfoModel and reports
 * each outcome through showResult. The user id is read from preferences once, in the constructor,
 * and reused by both requests. A password change runs two requests in order: first an RSA key and
 * sign are fetched, then all three passwords are encrypted with that key and sent together with
 * the sign.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ChangeUserInfoContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.model.ChangeUserInfoModel;
import com.talrivel.newdemo.model.RsaModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.RSAUtils;

import java.util.TreeMap;

public class ChangeUserInfoPresenter extends BasePresenter<ChangeUserInfoContract.View> implements ChangeUserInfoContract.Presenter {

    private final ChangeUserInfoModel changeUserInfoModel = new ChangeUserInfoModel();
    private final RsaModel rsaModel = new RsaModel();
    private final String userId;

    public ChangeUserInfoPresenter(Context context) {
        mContext = context;
        // Captured once, so every request from this presenter carries the id stored when the
        // presenter was created.
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void updateUserInfo(String nickName, String realName, String userInfo) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // Only non-null fields enter the signed map; for example, changing just the nickname signs
        // userId and nickname only.
        if (nickName != null) {
            ParameterUtils.putParams("nickname", nickName);
        }
        if (realName != null) {
            ParameterUtils.putParams("realName", realName);
        }
        if (userInfo != null) {
            ParameterUtils.putParams("userInfo", userInfo);
        }
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The two null arguments fill model parameters that this screen never sets and that are
        // not signed.
        addSubscription(changeUserInfoModel.updateUserInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, nickName, realName, null, null, userInfo)
                .subscribe(this::showResult, e -> mView.showDataError("修改个人信息异常:" + e.getMessage())));
    }

    @Override
    public void updateUserPwd(String nowPwd, String newPwd, String confirmPwd) {
        // Checked before any request, so empty or mismatched input never costs a network call.
        if (TextUtils.isEmpty(nowPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            mView.showDataError("密码不能为空");
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            mView.showDataError("两次输入的新密码不一致");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> keyMap = ParameterUtils.getParamsMap();
        addSubscription(rsaModel.getRsaSgin(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(keyMap), keyMap.get(Constant.TIME_STAMP))
                .flatMap(rsaEntity -> {
                    String publicKey = rsaEntity.getEntity().getPublicKey();
                    String now = RSAUtils.encodePwd(nowPwd, publicKey);
                    String pwd = RSAUtils.encodePwd(newPwd, publicKey);
                    String confirm = RSAUtils.encodePwd(confirmPwd, publicKey);
                    // Reset again so that the password sign is built only from the fields below,
                    // not from what the key request left in the shared parameters.
                    ParameterUtils.resetParams();
                    ParameterUtils.putParams("userId", userId);
                    ParameterUtils.putParams("nowPwd", now);
                    ParameterUtils.putParams("newPwd", pwd);
                    ParameterUtils.putParams("confirmPwd", confirm);
                    // The server's RSA sign is both signed and passed to the request, and it must
                    // come from the same key response that encrypted the passwords.
                    ParameterUtils.putParams("rsaSign", rsaEntity.getEntity().getSign());
                    TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
                    return changeUserInfoModel.updateUserPwd(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                            treeMap.get(Constant.TIME_STAMP), userId, now, pwd, confirm, rsaEntity.getEntity().getSign());
                })
                .subscribe(this::showResult, e -> mView.showDataError("修改密码异常:" + e.getMessage())));
    }

    /**
     * Common outcome routing: success hands the whole entity to the view, and failure shows only
     * the server message.
     */
    private void showResult(PublicEntity entity) {
        if (entity.isSuccess()) {
            mView.showDataSuccess(entity);
        } else {
            mView.showDataError(entity.getMessage());
        }
    }
}
