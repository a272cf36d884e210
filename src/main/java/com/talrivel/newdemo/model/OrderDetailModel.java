/*
 * Loads one order's details by orderId, also forwarding agentUser, through the API's
 * getOrderInfoActivity call; the request is subscribed on the io scheduler and the
 * OrderDetailEntity arrives on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.OrderDetailEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailModel {

    public Observable<OrderDetailEntity> getOrderInfoActivity(String userId, String signature, String timestamp, String orderId,String agentUser) {
        return RetrofitUtil.getDemoApi().getOrderInfoActivity(userId, signature, timestamp, orderId,agentUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
