/*
 * Backs class details with four independent demo API calls: class details, its topic list, joining
 * the class, and a course detail. Each forwards its arguments unchanged and applies io-scheduler
 * subscription with main-thread observation. The class holds no state, so the calls can be issued
 * in any order.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassDetailEntity;
import com.talrivel.newdemo.entity.ClassTopicListEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassDetailsModel {

    public Observable<ClassDetailEntity> getClassDetails(String site, String time, String checkCode, String classId, String userId) {
        return RetrofitUtil.getDemoApi()
                .getClassDetails(site,time,checkCode,classId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only a pageSize and no page number, so this call cannot ask for a later page.
     */
    public Observable<ClassTopicListEntity> getClassTopicList(String site, String time, String checkCode, String classId, int pageSize) {
        return RetrofitUtil.getDemoApi()
                .getClassTopicList(site,time,checkCode,classId,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddClassEntity> addClass(String site, String time, String checkCode, String classId, String ghostCode) {
        return RetrofitUtil.getDemoApi()
                .addClass(site,time,checkCode,classId,ghostCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the nested CourseDetailEntity.DetailEntity directly, and takes timeStamp where the
     * other methods take time.
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String siteId, String timeStamp, String checkCode, String ghostCode, String courseId) {
        return RetrofitUtil.getDemoApi()
                .getCourseDetail(siteId,timeStamp,checkCode,ghostCode,courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
