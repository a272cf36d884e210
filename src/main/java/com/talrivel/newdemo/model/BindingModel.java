/*
 * Provides three account-binding calls on the shared demo API: query a user's binding by
 * bundlingCode, remove a binding using account credentials, and log in while linking an external
 * identity. Each method only forwards its arguments and sets the same threading: upstream
 * subscription on the io scheduler and emissions on the Android main thread, so subscribers can
 * touch views directly. The first two emit BindingEntity and the login call emits PublicEntity.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.BindingEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindingModel {

    public Observable<BindingEntity> queryUserBundling(
                                                        String siteId,
                                                        String time,
                                                        String userId,
                                                        String bundlingCode) {
        return RetrofitUtil.getDemoApi()
                .queryUserBundling(siteId, time, userId, bundlingCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delegates to the API's lowercase unbinding. username and password go with bundlingCode, and
     * none of them are checked for null or blank first.
     */
    public Observable<BindingEntity> unBinding(
                                                String siteId,
                                                String time,
                                                String userId,
                                                String username,
                                                String password,
                                                String bundlingCode) {
        return RetrofitUtil.getDemoApi()
                .unbinding(siteId, time, userId, username, password, bundlingCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the two methods above, takes no userId. fastSign, openId and external are forwarded
     * in that order, ahead of username, password and nickname.
     */
    public Observable<PublicEntity> loginBinding(String siteId,
                                                    String time,
                                                    String fastSign,
                                                    String openId,
                                                    String external,
                                                    String username,
                                                    String password,
                                                    String nickname) {
        return RetrofitUtil.getDemoApi()
                .loginBinding(siteId,time,fastSign,openId,external,username,password,nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
