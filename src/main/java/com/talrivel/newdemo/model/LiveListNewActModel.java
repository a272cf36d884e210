/*
 * Supplies a live course list screen with the live course list, filtered by subject and company,
 * and with the list of vocations. Both requests run on the IO scheduler and are observed on the
 * Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.LiveCourseListEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveListNewActModel {


    //请求直播课程列表数据（新）
    public Observable<LiveCourseListEntity> getLiveCourseListData(String code, String sign, String timestamp, int subjectId, String typeSite, String userId, int userCompanyId){
        // The arguments are not passed on in declaration order: userCompanyId goes right after
        // subjectId, before typeSite and userId.
        return RetrofitUtil.getDemoApi().getLiveCourseListData(code,sign,timestamp,subjectId,userCompanyId,typeSite,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //请求职业列表数据(新)
    public Observable<VocationNewEntity> getVocationData(String code, String sign, String timestamp){
        return RetrofitUtil.getDemoApi().getVocationDataText(code,sign,timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
