/*
 * Declares a view and presenter that load a user's account data as MyAccountDataEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.MyAccountDataEntity;

public interface MyAccountContract {
    interface View extends BaseViewI<MyAccountDataEntity> {
    }

    interface Presenter {
        void requestMyAccountData(String mUserId);
    }
}
