/*
 * Contract for the user's coupons, paged. The shop data is fetched for one coupon at a time and
 * returned with the list position it was requested for.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.CouponEntity;

/**
 * 我的优惠券
 */
public interface CouponContract {
    interface View extends BaseViewI<CouponEntity> {

        void showCouponData(CouponEntity couponEntity);

        void setCouponShopData(String shopData, int position);
    }

    interface Presenter {
        void getCouponList(String currentPage);

        void getCouponShopData(String couponId, int position);
    }
}
