/*
 * Groups three membership requests: the current member record, the list of member plans and the
 * paged purchase history. Each returns the API object's Observable with subscription moved to the
 * io scheduler and emissions moved to the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.UserMemberBuyRecord;
import com.talrivel.newdemo.entity.UserMemberEntity;
import com.talrivel.newdemo.entity.UserMemberListEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyMemberModel {
    public Observable<UserMemberEntity> queryMyMember(String userId, String signature, String timestamp, String bingId) {
        return RetrofitUtil.getDemoApi().queryMyMember(userId, signature, timestamp, bingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs only the three common values, with no id or paging argument.
     */
    public Observable<UserMemberListEntity> queryUserMemberList(String userId, String signature, String timestamp) {
        return RetrofitUtil.getDemoApi().queryUserMemberList(userId, signature, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * currentPage and pageSize are Strings here, so a caller holding int counters must convert
     * them first, for example page 1 becomes "1".
     */
    public Observable<UserMemberBuyRecord> userMemberBuyRecord(String userId, String signature, String timestamp, String currentPage, String pageSize) {
        return RetrofitUtil.getDemoApi().userMemberBuyRecord(userId, signature, timestamp, currentPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
