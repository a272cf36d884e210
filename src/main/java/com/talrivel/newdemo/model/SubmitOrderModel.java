/*
 * Wraps the order and payment requests of the demo API: order data, price refresh, order creation,
 * payment, payment types, and an existing order. Each method forwards its strings to the Retrofit
 * interface and returns an Observable that sends the request on the io scheduler and emits on the
 * Android main thread. The model stores nothing between calls, so the caller must carry shopData,
 * activityId, couponCode and the order number from one step to the next.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.CreatOrderEntity;
import com.talrivel.newdemo.entity.GoToPayEntity;
import com.talrivel.newdemo.entity.PayAgainEnity;
import com.talrivel.newdemo.entity.QueryPayTypeEntity;
import com.talrivel.newdemo.entity.RefreshPriceEntity;
import com.talrivel.newdemo.entity.SubmitOrderEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SubmitOrderModel {

    public Observable<SubmitOrderEntity> getOrderData(String code, String sign, String timestamp, String userId, String orderType, String shopData, String type) {
        return RetrofitUtil.getDemoApi().getOrderData(code, sign, timestamp, userId, orderType, shopData, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * activityId and couponCode are sent as given; null or empty values are not replaced here.
     */
    public Observable<RefreshPriceEntity> getCommodityPrice(String code, String sign, String timestamp, String userId, String orderType, String shopData,
                                                            String activityId, String couponCode) {
        return RetrofitUtil.getDemoApi().getCommodityPrice(code, sign, timestamp, userId, orderType, shopData, activityId, couponCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same shopData, activityId and couponCode as the price request plus payType;
     * nothing here checks that they match the last price shown.
     */
    public Observable<CreatOrderEntity> createAppOrder(String code, String sign, String timestamp, String userId, String payType, String orderType,
                                                       String shopData, String activityId, String couponCode) {
        return RetrofitUtil.getDemoApi().createAppOrder(code, sign, timestamp, userId, payType, orderType, shopData, activityId, couponCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The argument order differs from createAppOrder: shopData and shareKey come before orderNo,
     * orderType and payType. Every argument is a String, so a swapped argument still compiles;
     * callers must follow this order exactly.
     */
    public Observable<GoToPayEntity> gotoPay(String code, String sign, String timestamp, String userId, String shopData, String shareKey, String orderNo,
                                             String orderType, String payType, String payFormClient) {
        return RetrofitUtil.getDemoApi().gotoPay(code, sign, timestamp, userId, shopData, shareKey, orderNo, orderType, payType, payFormClient)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs only the three signing values.
     */
    public Observable<QueryPayTypeEntity> queryPayTypeList(String code, String sign, String timestamp) {
        return RetrofitUtil.getDemoApi().queryPayTypeList(code, sign, timestamp)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * orderId is the only request parameter besides the signing values.
     */
    public Observable<PayAgainEnity> queryOrderData(String code, String sign, String timestamp, String orderId) {
        return RetrofitUtil.getDemoApi().queryOrderData(code, sign, timestamp, orderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
