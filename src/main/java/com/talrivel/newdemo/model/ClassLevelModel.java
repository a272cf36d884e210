/*
 * Requests one page of classes filtered by level through the shared demo API. The request is
 * subscribed on the io scheduler and results are observed on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ClassLevelEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassLevelModel {

    /**
     * The four ints go out as levelIds, cId, pageSize, pageNo, with size before number. For
     * example, passing 20 and 2 in the last two positions sends pageSize 20 and pageNo 2, and
     * swapping them would compile but request different pages.
     */
    public Observable<ClassLevelEntity> getClassListByLevel(
                                                            String site,
                                                            String time,
                                                            String checkCode,
                                                            int levelIds,
                                                            int cId,
                                                            int pageSize,
                                                            int pageNo) {
        return RetrofitUtil.getDemoApi()
                .getClassListByLevel(site,time,checkCode,levelIds,cId,pageSize,pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
