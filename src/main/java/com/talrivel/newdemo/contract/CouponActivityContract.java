/*
 * Contract for taking coupons. The Presenter lists a user's coupons and takes those named in a
 * couponIds string. The View's takeCouponSuccess receives an isTakeAll flag.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.CouponActivityEntity;

import java.util.List;

/**
 * 领取优惠券
 */
public interface CouponActivityContract {
    interface View extends BaseViewI<CouponActivityEntity> {

        void showCouponData(List<CouponActivityEntity.EntityBean> couponEntities);

        void takeCouponSuccess(boolean isTakeAll);
    }

    interface Presenter {
        void getCouponList(String userId);

        void takeCourseCoupon(String userId, String couponIds, boolean isAdapter);
    }
}
