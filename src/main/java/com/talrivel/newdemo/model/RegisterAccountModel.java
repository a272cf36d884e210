package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterAccountModel {

    /** Sends a verification code to the mobile number (api/user/sendMobileCode). */
    public Observable<PublicEntity> sendMobileCode(String code, String sign, String timestamp, String mobile, String status) {
        return RetrofitUtil.getDemoApi().sendMobileCode(code, sign, timestamp, mobile, status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Registers an account with the mobile number, its code and the RSA-encrypted password (api/user/register). */
    public Observable<PublicEntity> registerAccount(String code, String sign, String timestamp, String mobile, String mobileCode,
                                                    String password, String from, String rsaSign) {
        return RetrofitUtil.getDemoApi().registerAccount(code, sign, timestamp, mobile, mobileCode, password, from, rsaSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
