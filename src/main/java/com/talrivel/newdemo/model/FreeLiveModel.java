/*
 * Fetches a paged list of free live courses and saves a booking for an open course. Both go
 * through the shared Retrofit API, with the request on the IO scheduler and the result on the
 * Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.FreeLiveEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FreeLiveModel {

    public FreeLiveModel(){ }

    /**
     * Calls getFreeListListData with the same seven arguments in the same order as declared,
     * including status, userId and siteId as strings.
     */
    public Observable<FreeLiveEntity> getFreeLiveListData(String code, String sign, String timestamp, String pageNo, String status, String userId,String siteId){
        return RetrofitUtil.getDemoApi().getFreeListListData(code, sign, timestamp, pageNo, status, userId,siteId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> saveCourseOpenBespeak(String code, String sign, String timestamp, String courseId, String userId, String content){
        return RetrofitUtil.getDemoApi().saveCourseOpenBespeak(code, sign, timestamp, courseId, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
