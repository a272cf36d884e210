/*
 * Contract for a course detail screen covering the description, comments and coupons. The
 * Presenter loads details, paged comments and the course's coupons, takes coupons, and creates a
 * free order. The View gets each result through its own typed callback.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.CourseCouponEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.PlayInfoEntity;

import java.util.List;

/**
 * 课程详情(简介、评价、优惠券)
 */
public interface CourseDetailContract {
    interface View extends BaseViewI<CourseDetailEntity> {

        void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity);

        void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity);

        void onPlayCodeSuccess(PlayInfoEntity playInfoEntity);

        void setCourseCoupon(List<CourseCouponEntity.EntityBean> couponList);

        void takeCouponSuccess();

        void showBuyFeeResult(boolean isSuccess);
    }

    interface Presenter {
        void getCourseDetail(String id);

        void getCourseComment(String courseId, String catalogId, String currentPage);

        /**
         * needsFee is sent with the order request; showBuyFeeResult reports only whether the order
         * succeeded.
         */
        void createFreeOrder(String payType, String shopData, String orderForm, boolean needsFee);

        void getCourseCouponList(String courseId);

        void takeCourseCoupon(String couponIds);
    }
}
