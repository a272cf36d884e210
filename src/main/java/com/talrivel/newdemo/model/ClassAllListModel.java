/*
 * Lists all classes for a user and joins a class, both through the shared demo API, subscribed on
 * the io scheduler and delivered on the Android main thread. The two calls are independent, and
 * this class does not reload the list after addClass emits.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassAllEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassAllListModel {

    /**
     * category is an int and the other arguments are strings. The API method called is
     * getAllClassList, whose words are in a different order from this method's name.
     */
    public Observable<ClassAllEntity> getClassAllList(String siteId, String time, String userId, String resourceType, int category) {
        return RetrofitUtil.getDemoApi()
                .getAllClassList(siteId, time, userId, resourceType, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AddClassEntity> addClass(String siteId, String time, String userId, String classId, String ghostCode) {
        return RetrofitUtil.getDemoApi()
                .addClass(siteId, time, userId, classId, ghostCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
