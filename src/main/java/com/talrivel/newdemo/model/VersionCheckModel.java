/*
 * Requests the version check from the demo API with only the signing values, as an Observable that
 * runs on the io scheduler and emits on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.VersionCheckEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VersionCheckModel {

    public Observable<VersionCheckEntity> checkVersion(String code, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().checkVersion(code, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
