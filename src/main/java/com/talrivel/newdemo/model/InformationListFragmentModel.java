/*
 * Fetches one page of information items through the Retrofit API's getFindInfo call, doing the
 * request on the IO scheduler and returning the InformationListEntity on the Android main thread.
 * pageNo is sent as a string, exactly as given.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.InformationListEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InformationListFragmentModel {

    public InformationListFragmentModel(){ }

    public Observable<InformationListEntity> getInformationListData(String code, String sign, String timestamp, String pageNo){
        return RetrofitUtil.getDemoApi().getFindInfo(code, sign, timestamp, pageNo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
