/*
 * Contract for daily sign-in. The Presenter loads a month's sign-in data, signs in, and loads the
 * running total and the record. Each request is answered by its own View callback.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.DataCheckSignInEntity;
import com.talrivel.newdemo.entity.DateCheckIChectEntity;
import com.talrivel.newdemo.entity.DateCheckSaveSingInEntity;
import com.talrivel.newdemo.entity.DateCheckTotalEntity;

/**
 * 每日签到
 */
public interface DateCheckInActivityContract {
    interface View extends BaseViewI<DataCheckSignInEntity> {

        /**
         * Receives the result of a sign-in as a DateCheckSaveSingInEntity.
         */
        void signIn(DateCheckSaveSingInEntity entity);

        void getSignInSuccess(DataCheckSignInEntity entity);

        void getAccumulativeSuccess(DateCheckTotalEntity entity);

        void getDataRecordSuccess(DateCheckIChectEntity entity);
    }

    interface Presenter {
        void getDataSignIn(String year, String month);

        void checkIn();

        void checkIn2();

        void getDataAccumulative();

        void getDataRecord();
    }
}
