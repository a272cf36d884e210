/*
 * Requests an RSA key from the demo API through getSignKey, as an Observable that runs on the io
 * scheduler and is observed on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.RsaEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RsaModel {

    public Observable<RsaEntity> getRsaSgin(String code, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getSignKey(code, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
