/*
 * Fetches vocation data through the demo API's getVocationDataText, passing privateKey, sign and
 * timestamps unchanged. The request is subscribed on the io scheduler and results are observed on
 * the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CLClassificationFragmentModel {
    public Observable<VocationNewEntity> getVocationData(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi()
                .getVocationDataText(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
