/*
 * Contract for binding a phone number to complete a profile. A verification code is requested
 * first, then submitted together with the session id and the agreement flag.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;

/**
 * 完善信息(绑定手机号)
 */
public interface CompleteInformationContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void getVerificationCode(String phoneNumber);

        void completeInformation(String verificationCode, String sessionId, String phoneNumber, boolean isAgree);
    }
}
