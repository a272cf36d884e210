/*
 * Provides exam calls for a class: listing exams, creating a free order, and starting an exam, all
 * through the shared demo API. Upstream work runs on the io scheduler and emissions arrive on the
 * Android main thread. startTrueExam and gotoClasswork both reach the API's startTrueExam and emit
 * CreateCustomExamEntity.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ClassExamEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassExamModel {

    /**
     * userSubject, classId and contentId are ints here, while the other methods in this class take
     * classId as a String.
     */
    public Observable<ClassExamEntity> getClassExamList(String siteId, String time, String userId,
                                                         int userSubject, int classId, int contentId) {
        return RetrofitUtil.getDemoApi()
                .getClassExamList(siteId, time, userId, userSubject, classId, contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards seven strings in declared order, with freeKind and classId after exerciseId and
     * ghostCode last.
     */
    public Observable<PublicEntity> createFreeOrder(String siteId, String time,
                                                    String userId, String exerciseId, String freeKind,
                                                    String classId, String ghostCode) {
        return RetrofitUtil.getDemoApi()
                .createFreeOrder(siteId, time, userId, exerciseId, freeKind, classId, ghostCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CreateCustomExamEntity> startTrueExam(String siteId, String time,
                                                     String userId, String exerciseId,
                                                     String ghostCode) {
        return RetrofitUtil.getDemoApi()
                .startTrueExam(siteId, time, userId, exerciseId, ghostCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reuses the API's startTrueExam and passes classId as the fourth argument, the position where
     * startTrueExam above passes exerciseId.
     */
    public Observable<CreateCustomExamEntity> gotoClasswork(String siteId, String time, String userId, String classId, String ghostCode) {
        return RetrofitUtil.getDemoApi()
                .startTrueExam(siteId, time, userId, classId, ghostCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
