/*
 * Declares the view and presenter for login by user name and password or by a type passed to
 * loginWith; the view has separate success and failure callbacks for each route, plus callbacks
 * for user binding and third-party sign results.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.JudgeThirdPartySignEntity;
import com.talrivel.newdemo.entity.PublicEntity;

public interface LoginContract {
    interface View extends BaseViewI<PublicEntity> {

        void onLoginSuccess(PublicEntity t);

        void onLoginFailure(PublicEntity result);

        void onLoginBindingUser(PublicEntity result);

        void onLoginWithSuccess(PublicEntity result, String type);

        void onLoginWithFailure(PublicEntity result);

        void thridPartySign(JudgeThirdPartySignEntity result);

        void loginWithCallback();
    }

    interface Presenter {
        void login(String userName, String userPassword);

        void loginWith(String type);
    }
}
