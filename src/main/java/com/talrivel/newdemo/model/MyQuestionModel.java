/*
 * Requests the user's question list as an Observable, forwarding watchQuestion, isClosed and
 * currentPage as Strings with no page size; the request is subscribed on the io scheduler and the
 * MyQuestionEntity arrives on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.MyQuestionEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyQuestionModel {
    public Observable<MyQuestionEntity> getMyQuestionList(String userId, String signature, String timestamp, String watchQuestion, String isClosed,
                                                          String currentPage) {
        return RetrofitUtil.getDemoApi().getMyQuestionList(userId, signature, timestamp, watchQuestion, isClosed, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
