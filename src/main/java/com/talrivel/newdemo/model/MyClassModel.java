/*
 * Wraps two paged class requests from the API object returned by RetrofitUtil.getDemoApi() in
 * RxJava Observables. Each method passes its arguments through unchanged, subscribes on the io
 * scheduler so network work stays off the UI thread, and delivers results on the Android main
 * thread so subscribers can update views directly.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.CheckToClassEntity;
import com.talrivel.newdemo.entity.MyClassEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyClassModel {
    public Observable<MyClassEntity> getMyClassList(String userId, String signature, String timestamp, int currentPage, int pageSize) {
        return RetrofitUtil.getDemoApi().getMyClassList(userId, signature, timestamp, currentPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same arguments and threading as getMyClassList, but emits a CheckToClassEntity
     * from the checkToClass call.
     */
    public Observable<CheckToClassEntity> checkToClass(String userId, String signature, String timestamp, int currentPage, int pageSize) {
        return RetrofitUtil.getDemoApi().checkToClass(userId, signature, timestamp, currentPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
