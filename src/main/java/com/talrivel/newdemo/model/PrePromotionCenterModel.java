/*
 * Wraps the openExtension and openAgentUser requests as Observables subscribed on the io scheduler
 * and observed on the Android main thread, each taking the three common values, and bingId for
 * openAgentUser.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述说明：推广主页推广中心flag
 */

public class PrePromotionCenterModel {

    //点击开启推广
    public Observable<BaseBean<Integer>> openExtension(String userId, String signature, String timestamp) {
        // The payload is a BaseBean wrapping an Integer, unlike the plain PublicEntity that
        // openAgentUser emits.
        return RetrofitUtil.getDemoApi().openExtension(userId, signature, timestamp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //开通二级推广员
    public Observable<PublicEntity> openAgentUser(String userId, String signature, String timestamp, String bingId) {
        return RetrofitUtil.getDemoApi().openAgentUser(userId, signature, timestamp, bingId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
