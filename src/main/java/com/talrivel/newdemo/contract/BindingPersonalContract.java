/*
 * Contract between the screen for binding a phone or email and setting a password, and its
 * presenter. The Presenter's void requests send codes, bind, check and set passwords. The View's
 * callbacks receive each outcome, mostly as plain message strings.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;

/**
 * 绑定/修改手机号、邮箱以及设置密码
 */
public interface BindingPersonalContract {
    interface View extends BaseViewI<PublicEntity> {

        void setLoginPwd();

        void applyResult(String message);

        void setPerfectPwdSuccess(String message);

        /**
         * Unlike the email variant, the result of sending a phone code arrives as a whole
         * PublicEntity.
         */
        void sendCodeNum(PublicEntity result);

        void sendEmailCodeNum(String message);
    }

    interface Presenter {
        void sendMobileCode(String mobile, String type);

        void sendEmailCode(String email, String type);

        void bindingPhoneNum(String sessionId, String code, String phone);

        void bindingPhoneNumNew(String phone, String code, String oldCode);

        void checkBindingPhoneNum(String phone, String code, String type);

        void bindingEmailNum(String email, String code, String oldCode);

        void checkBindingEmailNum(String email, String code);

        void setPerfectPwd(String newPwd, String confirmPwd);
    }

    interface Model {
    }
}
