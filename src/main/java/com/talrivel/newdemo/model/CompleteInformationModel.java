/*
 * Wraps the two requests for adding a mobile number to an account: sending a verification code,
 * then submitting that code with the number and the session id. Both run on the io scheduler and
 * report on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompleteInformationModel {

    /** Sends a verification code to the mobile number (api/user/sendMobileCode). */
    public Observable<PublicEntity> sendMobileCode(String code, String sign, String timestamp, String mobile, String status) {
        // status is forwarded unchanged; its values are set by the caller.
        return RetrofitUtil.getDemoApi().sendMobileCode(code, sign, timestamp, mobile, status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Completes the user's data with the mobile number (api/user/perfectTheData). */
    public Observable<PublicEntity> completeInformation(String code, String sign, String timestamp, String sessionId, String mobileCode, String mobile) {
        return RetrofitUtil.getDemoApi().completeInformation(code, sign, timestamp, sessionId, mobileCode, mobile)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
