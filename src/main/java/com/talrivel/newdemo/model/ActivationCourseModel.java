/*
 * Wraps two paged activation-list requests on the shared demo API so that each returns an
 * Observable. The upstream work runs on RxJava's io scheduler and results arrive on the Android
 * main thread. Both methods forward their arguments in declared order, and activationComb adds
 * actName after pageSize.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ActivationEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivationCourseModel {

    /**
     * pageNo and pageSize stay strings and are not checked here, so null or non-numeric values go
     * to the API call as given.
     */
    public Observable<ActivationEntity> getActivationList(String siteId, String time, String userId,
                                                          String pageNo, String pageSize) {
        return RetrofitUtil.getDemoApi()
                .getActivationList(siteId, time, userId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ActivationEntity> activationComb(String siteId,
                                                        String time,
                                                        String userId,
                                                        String pageNo,
                                                        String pageSize,
                                                        String actName){
        return RetrofitUtil.getDemoApi()
                .activationComb(siteId,time,userId,pageNo,pageSize,actName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
