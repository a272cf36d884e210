/*
 * Fetches a class's paged gains list and a GoCash result as Observables that subscribe on the io
 * scheduler and emit on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.GoCash;
import com.talrivel.newdemo.entity.QaGainsEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QaGainsModel {
    public Observable<QaGainsEntity> getQaGainsList(String userId, String signature, String timestamp, String classId, int currentPage) {
        // currentPage is an int here and is turned into a String for the API, so page 3 is sent as
        // "3".
        return RetrofitUtil.getDemoApi().getQaGainsList(userId, signature, timestamp, classId, String.valueOf(currentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<GoCash> getQaGains(String userId, String signature, String timestamp, String classId) {
        return RetrofitUtil.getDemoApi().getQaGains(userId, signature, timestamp, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
