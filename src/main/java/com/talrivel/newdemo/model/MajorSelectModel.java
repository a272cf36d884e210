/*
 * Fetches the vocation list through the same getVocationDataText call that LiveListNewActModel
 * uses. It runs on the IO scheduler and delivers the VocationNewEntity on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MajorSelectModel {

    public MajorSelectModel(){ }

    //请求职业列表数据(新)
    public Observable<VocationNewEntity> getVocationDataNew(String code, String sign, String timestamp){
        return RetrofitUtil.getDemoApi().getVocationDataText(code, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
