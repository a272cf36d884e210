/*
 * Fetches protocol and privacy content, both typed ProtocolEntity and both needing only the three
 * common values; each Observable subscribes on the io scheduler and emits on the Android main
 * thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ProtocolEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProtocolModel {
    public Observable<ProtocolEntity> getProtocol(String userId, String signature, String timestamp) {
        return RetrofitUtil.getDemoApi().getProtocol(userId, signature, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same shape as getProtocol; only the API method differs.
     */
    public Observable<ProtocolEntity> getPrivacy(String userId, String signature, String timestamp) {
        return RetrofitUtil.getDemoApi().getPrivacy(userId, signature, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
