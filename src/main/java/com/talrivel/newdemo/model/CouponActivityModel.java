/*
 * Fetches the coupons a user can take and takes chosen ones, each request running on the io
 * scheduler with results delivered on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.CouponActivityEntity;
import com.talrivel.newdemo.entity.CourseCouponEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CouponActivityModel {

    /** Coupons the user can take (api/op/findForUsersCouponList). */
    public Observable<CouponActivityEntity> getUsersCouponList(String code, String sign, String timestamp, String userId) {
        // Arguments pass through untouched, so signing happens in the caller.
        return RetrofitUtil.getDemoApi().getUsersCouponList(code, sign, timestamp, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Takes the given coupons (api/op/couponReceive). */
    public Observable<CourseCouponEntity> takeCourseCoupon(String code, String sign, String timestamp, String userId, String couponIds) {
        // Calls the same API method as CourseDetailModel.takeCourseCoupon, with the same
        // arguments.
        return RetrofitUtil.getDemoApi().takeCourseCoupon(code, sign, timestamp, userId, couponIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
