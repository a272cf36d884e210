/*
 * Makes two independent requests on the shared demo API, a recommendation list and a banner. Each
 * is returned as an Observable subscribed on the io scheduler and observed on the Android main
 * thread. They share no state, so a caller can subscribe to both at once.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ChooseBannerEntity;
import com.talrivel.newdemo.entity.RecommendEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChooseLessonRecommendModel {
    public Observable<RecommendEntity> getRecommendList(String siteId, String time, String checkCode, String ghostCode) {
        return RetrofitUtil.getDemoApi()
                .getRecommendList(siteId, time, checkCode, ghostCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ChooseBannerEntity> getBanner(String siteId, String time, String position) {
        return RetrofitUtil.getDemoApi()
                .getBanner(siteId, time, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
