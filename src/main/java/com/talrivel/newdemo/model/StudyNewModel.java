/*
 * Groups the study-page requests of the demo API: live course list, majors, free lives, banner and
 * last play history. Each returns an Observable that sends the request on the io scheduler and
 * emits on the Android main thread. Three need only the code, sign and timestamp; the free-live
 * and play-history requests also take a user id. The methods share no state, so a page can
 * subscribe to them in any order or all at once.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ChooseBannerEntity;
import com.talrivel.newdemo.entity.LastPlayHistoryEntity;
import com.talrivel.newdemo.entity.StudyNewEntity;
import com.talrivel.newdemo.entity.StudyNewFreeLiveEntity;
import com.talrivel.newdemo.entity.StudyNewMajorEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudyNewModel {

    public Observable<StudyNewEntity> getMainNewLiveCourseList(String code, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getMainNewLiveCourseList(code, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<StudyNewMajorEntity> getMajorList(String code, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getMajorList(code, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * userId is forwarded as a String and is not checked here.
     */
    public Observable<StudyNewFreeLiveEntity> getFreeLive(String code, String sign, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().getFreeLive(code, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ChooseBannerEntity> getBanner(String code, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().getBanner(code, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like getFreeLive, this request is tied to the given user.
     */
    public Observable<LastPlayHistoryEntity> getLastPlayHisTory(String code, String sign, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().getLastPlayHisTory(code, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
