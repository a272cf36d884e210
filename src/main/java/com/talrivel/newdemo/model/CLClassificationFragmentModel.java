package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CLClassificationFragmentModel {
    public Observable<VocationNewEntity> getVocationData(String str1, String str2, String str3) {
        return RetrofitUtil.getDemoApi()
                .getVocationDataText(str1, str2, str3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
