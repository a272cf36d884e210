/*
 * Fetches one page of play history through the API method getPlayHisTory, passing currentPage and
 * pageSize as Strings, subscribing on the io scheduler and emitting MyPlayHistoryEntity on the
 * Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.MyPlayHistoryEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyPlayHistoryModel {

    public Observable<MyPlayHistoryEntity> getDataList(String userId, String signature, String timestamp, String currentPage, String pageSize) {
        return RetrofitUtil.getDemoApi().getPlayHisTory(userId, signature, timestamp, currentPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
