/*
 * Wraps four daily check-in requests of the demo API: a month's check-in record, saving a
 * check-in, the totals, and the current check-in state. Each returns an Observable that sends the
 * request on the io scheduler and delivers on the Android main thread. The methods share no state,
 * so the caller decides the order, such as reloading the month after a save.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.DataCheckSignInEntity;
import com.talrivel.newdemo.entity.DateCheckIChectEntity;
import com.talrivel.newdemo.entity.DateCheckSaveSingInEntity;
import com.talrivel.newdemo.entity.DateCheckTotalEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DateCheckInActivityModel {

    public Observable<DataCheckSignInEntity> getCheckInData(String code, String sign, String timestamp, String userId, String year, String month) {
        // year and month are sent as given; there is no range check or padding here.
        return RetrofitUtil.getDemoApi().getCheckInData(code, sign, timestamp, userId, year, month)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DateCheckSaveSingInEntity> saveSignIn(String code, String sign, String timestamp, String userId) {
        // Each subscription makes its own call, so subscribing twice sends the save request twice.
        return RetrofitUtil.getDemoApi().saveSignIn(code, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DateCheckTotalEntity> getCheckInTotalData(String code, String sign, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().getCheckInTotalData(code, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DateCheckIChectEntity> getIsCheckIn(String code, String sign, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().getIsCheckIn(code, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
