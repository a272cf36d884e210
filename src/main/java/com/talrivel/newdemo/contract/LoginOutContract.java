/*
 * Declares a view and presenter for cancelling an account, given its account name and password.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;

public interface LoginOutContract {
    interface View extends BaseViewI<PublicEntity> {
        void showResult();
    }

    interface Presenter {
        void cancellation(String account, String pwd);
    }
}
