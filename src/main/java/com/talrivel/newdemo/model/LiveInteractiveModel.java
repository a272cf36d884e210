/*
 * Looks up the course bound to a class through the Retrofit API, sending classId as given. It runs
 * the request on the IO scheduler and returns LiveInteractiveEntity on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.LiveInteractiveEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveInteractiveModel {

    public LiveInteractiveModel(){ }

    public Observable<LiveInteractiveEntity> getClassBindingCourse(String code, String sign, String timestamp, String classId){
        return RetrofitUtil.getDemoApi().getClassBindingCourse(code, sign, timestamp, classId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
