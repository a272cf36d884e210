/*
 * Fetches the catalog of a live course for one user through the Retrofit API, with liveId and
 * userId as ints. It runs on the IO scheduler and delivers LiveCourseDetailCatalogEntity on the
 * Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveDetailNewCatalogFrgModel {

    //请求课程详情目录数据
    public Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(String code, String sign, String time, int liveId, int userId){
        return RetrofitUtil.getDemoApi().getLiveDetailCatalogData(code,sign,time,liveId,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
