/*
 * Fetches one page of child replies under a replyId through the shared demo API. The request is
 * subscribed on the io scheduler and results are delivered on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.AllReplyEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AllReplyModel {

    public Observable<AllReplyEntity> getChildReplyListByReplyId(String siteId, String time,
                                                                  String page, String pageSize, String replyId) {
        return RetrofitUtil.getDemoApi()
                .getChildReplyListByReplyId(siteId, time, page, pageSize, replyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
