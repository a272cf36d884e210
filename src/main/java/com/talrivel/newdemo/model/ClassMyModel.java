/*
 * Fetches a user's own classes through the demo API's getMyClassList, using the same arguments as
 * ClassAllListModel.getClassAllList. It subscribes on the io scheduler and emits on the Android
 * main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ClassAllEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassMyModel {

    public Observable<ClassAllEntity> getMyClassList(String siteId, String time, String userId, String resourceType, int category) {
        return RetrofitUtil.getDemoApi()
                .getMyClassList(siteId,time,userId,resourceType,category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
