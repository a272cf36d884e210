/*
 * Covers the message list and two per-message actions, changing read status and removal, all
 * emitting MsgEntity. Each call subscribes on the io scheduler and emits on the Android main
 * thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.MsgEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyMsgModel {
    /**
     * Takes a type id and a page size but no page number, so this method offers no way to ask for
     * a later page.
     */
    public Observable<MsgEntity> getMsgList(String userId, String signature, String timestamp, String typeId, String pageSize) {
        return RetrofitUtil.getDemoApi().getMsgList(userId, signature, timestamp, typeId, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MsgEntity> changeMsgStatus(String userId, String signature, String timestamp, String messageId, String readType) {
        // Forwards to the API method spelled ChangeMsgStatus, with a capital C.
        return RetrofitUtil.getDemoApi().ChangeMsgStatus(userId, signature, timestamp, messageId, readType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MsgEntity> removeMsg(String userId, String signature, String timestamp, String messageId) {
        return RetrofitUtil.getDemoApi().removeMsg(userId, signature, timestamp, messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
