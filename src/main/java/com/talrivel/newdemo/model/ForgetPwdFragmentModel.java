/*
 * Groups the network calls of a password recovery flow: sending an SMS code to a phone number,
 * checking a phone number against a code, and resetting the password. Each call is passed
 * unchanged to the Retrofit API, subscribed on the IO scheduler and observed on the Android main
 * thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.PublicStringEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdFragmentModel {

    public ForgetPwdFragmentModel(){ }

    /**
     * Password and confirmPassword are both sent as given and are not compared here. rsaSign is
     * passed as a separate argument after them.
     */
    public Observable<PublicEntity> findBackPassword(String privateKey, String sign, String timestamps, String mobile, String mobileCode, String password, String confirmPassword, String rsaSign){
        return RetrofitUtil.getDemoApi().findBackPassword(privateKey, sign, timestamps, mobile, mobileCode, password, confirmPassword, rsaSign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> sendMobileCode(String code, String sign, String timestamp, String phoneNum, String type){
        return RetrofitUtil.getDemoApi().sendMobileCode(code, sign, timestamp, phoneNum, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicStringEntity> checkBindingPhoneNum(String code, String sign, String timestamp, String mobile, String mobileCode){
        return RetrofitUtil.getDemoApi().checkBindingPhoneNum(code, sign, timestamp, mobile, mobileCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
