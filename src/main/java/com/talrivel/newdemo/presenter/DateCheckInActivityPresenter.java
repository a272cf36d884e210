/*
 * Drives the daily sign-in screen: the month's sign-in record, the running total, whether today is
 * already signed, and the sign-in itself. Each method reads the user id from preferences, builds a
 * signed map through ParameterUtils and calls one DateCheckInActivityModel request. checkIn2 calls
 * checkIn unchanged, so both entry points send the same request and report to the same signIn
 * callback.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.DateCheckInActivityContract;
import com.talrivel.newdemo.model.DateCheckInActivityModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 每日签到: 本月签到记录, 累计天数, 今天是否已签到, 签到
 */
public class DateCheckInActivityPresenter extends BasePresenter<DateCheckInActivityContract.View> implements DateCheckInActivityContract.Presenter {
    private final DateCheckInActivityModel model = new DateCheckInActivityModel();

    public DateCheckInActivityPresenter(Context context) {
        mContext = context;
    }

    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * Builds the map most requests here need, holding only userId; the monthly record also needs
     * year and month, so it fills its own map.
     */
    private TreeMap<String, String> params(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        return ParameterUtils.getParamsMap();
    }

    @Override
    public void getDataSignIn(String year, String month) {
        String userId = userId();
        // year and month are signed and sent exactly as the view passes them, with no formatting
        // here.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("month", month);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getCheckInData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, year, month).subscribe(entity -> {
            // The content view is shown before the success check, so a refused record request
            // leaves the content visible alongside the error message.
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.getSignInSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("获取签到记录异常:" + throwable.getMessage())));
    }

    @Override
    public void checkIn() {
        String userId = userId();
        TreeMap<String, String> map = params(userId);
        addSubscription(model.saveSignIn(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.signIn(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("签到异常:" + throwable.getMessage())));
    }

    /** 进入页面时今天还没签到: 自动签到 */
    @Override
    public void checkIn2() {
        checkIn();
    }

    @Override
    public void getDataAccumulative() {
        String userId = userId();
        TreeMap<String, String> map = params(userId);
        // Here and in getDataRecord, the response goes to the view whether or not it succeeded;
        // only a thrown error becomes a message.
        addSubscription(model.getCheckInTotalData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> mView.getAccumulativeSuccess(entity),
                        throwable -> mView.showDataError("获取累计签到异常:" + throwable.getMessage())));
    }

    @Override
    public void getDataRecord() {
        String userId = userId();
        TreeMap<String, String> map = params(userId);
        addSubscription(model.getIsCheckIn(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> mView.getDataRecordSuccess(entity),
                        throwable -> mView.showDataError("获取今日签到异常:" + throwable.getMessage())));
    }
}
