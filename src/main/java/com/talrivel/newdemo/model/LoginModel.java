/*
 * Groups login-related requests: password login by account, binding a mobile account to a user
 * token, and fetching third-party sign data. Each passes its arguments to the Retrofit API, runs
 * on the IO scheduler and observes on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.JudgeThirdPartySignEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel {

    public LoginModel(){ }

    public Observable<PublicEntity> logIn(String code, String sign, String timestamp, String account, String pwd, String typeSite){
        return RetrofitUtil.getDemoApi().gotoLogin(code,sign,timestamp,account,pwd,typeSite)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userToken and appType are passed after typeSite in declaration order. The reply is a
     * PublicEntity, the same type plain login returns.
     */
    public Observable<PublicEntity> loginBinding(String code, String sign, String timestamp, String mobile, String password, String typeSite, String userToken, String appType){
        return RetrofitUtil.getDemoApi().loginBinding(code, sign, timestamp, mobile, password, typeSite, userToken, appType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JudgeThirdPartySignEntity> thirdPartySign(String code, String sign, String timestamp){
        return RetrofitUtil.getDemoApi().getThirdPartySign(code, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
