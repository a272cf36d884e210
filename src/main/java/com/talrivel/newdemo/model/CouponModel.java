/*
 * Loads one page of the user's coupons and the goods a coupon applies to, running each request on
 * the io scheduler and delivering on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.CouponEntity;
import com.talrivel.newdemo.entity.CouponShopDataEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponModel {

    /** The user's coupons, one page (api/op/couponList). */
    public Observable<CouponEntity> getCouponDatas(String code, String sign, String timestamp, String userId, String currentPage) {
        // The API method is getCouponList; currentPage travels as a string and is not checked
        // here.
        return RetrofitUtil.getDemoApi().getCouponList(code, sign, timestamp, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Goods a gift coupon applies to (api/op/showCouponShopData). */
    public Observable<CouponShopDataEntity> getCouponShopData(String code, String sign, String timestamp, String couponId) {
        // Needs only the coupon id besides the signing arguments, no user id.
        return RetrofitUtil.getDemoApi().getCouponShopData(code, sign, timestamp, couponId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
