/*
 * Wraps the order-list and order-cancel requests as Observables that run on the io scheduler and
 * deliver on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.MyOrderEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyOrderModel {
    /**
     * orderStatus and pageSize are Strings passed through as given; there is no page number
     * argument.
     */
    public Observable<MyOrderEntity> getMyOrderList(String userId, String signature, String timestamp, String orderStatus, String pageSize) {
        return RetrofitUtil.getDemoApi().getMyOrderList(userId, signature, timestamp, orderStatus, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only orderId identifies the order; the Observable emits whatever PublicEntity the API
     * returns.
     */
    public Observable<PublicEntity> cancelOrder(String userId, String signature, String timestamp, String orderId) {
        return RetrofitUtil.getDemoApi().cancelOrder(userId, signature, timestamp, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
