/*
 * Loads the live classroom kinds and a page of live courses from the shared demo API. Each request
 * runs on the io scheduler and delivers results on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ClassRoomKindEntity;
import com.talrivel.newdemo.entity.LiveCourseListEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassRoomListModel {

    public Observable<ClassRoomKindEntity> getKindList(String siteId, String time, String userId) {
        return RetrofitUtil.getDemoApi()
                .getLiveClassRoomKind(siteId,time,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The API receives the arguments in a different order from this signature: pageNo and pageSize
     * first, then kindId and sort. For example, a call here with pageNo 1, kindId k, sort s and
     * pageSize 10 reaches the API as 1, 10, k, s.
     */
    public Observable<LiveCourseListEntity> getClassRoomLiveList(String siteId, String time, String userId, int pageNo, String kindId, String sort, int pageSize) {
        return RetrofitUtil.getDemoApi()
                .getClassRoomLiveList(siteId,time,userId,pageNo,pageSize,kindId,sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
