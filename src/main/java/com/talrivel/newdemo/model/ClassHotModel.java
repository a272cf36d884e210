/*
 * Fetches two topic lists for a class, the hot topics and a user's own topics. Both emit
 * ClassTopicListEntity from the shared demo API on the Android main thread after subscribing on
 * the io scheduler.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ClassTopicListEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassHotModel {

    public Observable<ClassTopicListEntity> getHotClassList(String site, String time, String checkCode, String classId, String userId) {
        return RetrofitUtil.getDemoApi()
                .getHotClassList(site,time,checkCode,classId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type is the only int argument and is forwarded last, after userId.
     */
    public Observable<ClassTopicListEntity> getMyTopic(String siteId, String timeStamp, String checkCode, String classId, String userId, int type) {
        return RetrofitUtil.getDemoApi()
                .getMyTopic(siteId,timeStamp,checkCode,classId,userId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
