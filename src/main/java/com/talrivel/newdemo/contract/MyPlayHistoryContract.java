/*
 * Declares a view and presenter that load a user's play history as MyPlayHistoryEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.MyPlayHistoryEntity;

public interface MyPlayHistoryContract {
    interface View extends BaseViewI<MyPlayHistoryEntity> {
    }

    interface Presenter {
        void getDataList(String userId);
    }
}
