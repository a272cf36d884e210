/*
 * Wraps the learning-tab requests: the user's selected courses, the top-level subject filter list
 * for a site, the child subjects of given parents, and adding subjects to a user. Each returns the
 * Retrofit API observable, with the request on the IO scheduler and results on the Android main
 * thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.AllChildSubjectEntity;
import com.talrivel.newdemo.entity.AllSubjectEntity;
import com.talrivel.newdemo.entity.LearningEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * No constructor is declared, so Java supplies the default one, and instances hold no fields.
 */
public class LearningModel {

    //请求用户已选课程
    public Observable<LearningEntity> myAcademic(String code, String sign, String time, String userId){
        return RetrofitUtil.getDemoApi().myAcademic(code,sign,time,userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //请求首页筛选条件类型接口
    public Observable<AllSubjectEntity> querySubjectList(String code, String sign, String time, String siteId){
        return RetrofitUtil.getDemoApi().querySubjectList(code,sign,time,siteId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //请求首页子类
    public Observable<AllChildSubjectEntity> querySubjectByParentIds(String code, String sign, String time, String siteId, String ids){
        // ids is a single string passed through as is. Any joining of several parent ids must be
        // done by the caller before this call.
        return RetrofitUtil.getDemoApi().querySubjectByParentIds(code,sign,time,siteId,ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //添加用户学科
    public Observable<PublicEntity> userAddSubject(String code,String sign,String time,String userId,String ids){
        return RetrofitUtil.getDemoApi().userAddSubject(code,sign,time,userId,ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
