/*
 * Declares the view and presenter for registration: requesting a code for a phone number or mail
 * address, and creating the account with both passwords and a checkbox state.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;

public interface RegisterAccountContract {
    interface View extends BaseViewI<PublicEntity> {
        void VerificationCodeSuccess(PublicEntity publicEntity);
        void VerificationCodeError(String msgs);
    }

    interface Presenter {
        void getVerificationCode(String phoneNumberOrMail);

        void registerAccountId(String newPwd, String confirmPwd, String phoneNumberOrMail, boolean isChecked);
    }
}
