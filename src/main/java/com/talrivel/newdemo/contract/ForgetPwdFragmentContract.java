/*
 * Declares the view and presenter for password recovery by phone number or mail address: the
 * presenter requests and checks a verification code and sets a new password, and the view receives
 * the results.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.PublicStringEntity;

public interface ForgetPwdFragmentContract {
    interface View extends BaseViewI<PublicEntity> {

        void checkVercationSuccess(PublicStringEntity result);

    }

    interface Presenter {
        void getVerificationCode(String phoneNumberOrMail);

        void checkVercation(String phoneNumberOrMail, String vercation);

        /**
         * Takes the same four values as resetAccountPwd but in another order, so arguments must
         * follow each signature.
         */
        void findBackPassword(String newPwd, String confirmPwd, String phoneNumberOrMail, String verificationCode);

        void moveToPageTwo(String phoneNumberOrMail, String verificationCode);

        void resetAccountPwd(String verifyCode, String confirmPwd, String phoneNumberOrMail, String newPwd);
    }
}
