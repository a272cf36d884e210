/*
 * Saves a user's subject choice through the Retrofit API, running the request on the IO scheduler
 * and delivering the PublicEntity reply on the Android main thread. subjectId and selectType are
 * sent exactly as the caller passes them.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuideChooseLessonModel {

    public GuideChooseLessonModel(){ }

    public Observable<PublicEntity> setUserSubjectData(String code, String sign, String timestamp, String userId, String subjectId, String selectType){
        return RetrofitUtil.getDemoApi().setUserSubjectData(code, sign, timestamp, userId, subjectId, selectType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
