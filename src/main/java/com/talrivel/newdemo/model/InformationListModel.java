/*
 * Supports an information screen in two requests. getTypeList fetches the available types, and
 * getDataList fetches one page of items for a chosen typeId. Both requests run on the IO scheduler
 * and deliver on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.InformationDataListEntity;
import com.talrivel.newdemo.entity.InformationTypeListEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InformationListModel {

    public InformationListModel(){ }

    public Observable<InformationTypeListEntity> getTypeList(String code, String sign, String timestamp){
        return RetrofitUtil.getDemoApi().getFindType(code, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * typeId and pageNo are passed on as strings, with no parsing or range check here.
     */
    public Observable<InformationDataListEntity> getDataList(String code, String sign, String timestamp, String typeId, String pageNo){
        return RetrofitUtil.getDemoApi().getDataList(code, sign, timestamp, typeId, pageNo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
