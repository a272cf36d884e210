/*
 * Collects the course-page requests: details, comments, free order creation, gift coupons and
 * rating. Each method only forwards its arguments to the shared Retrofit API and sets threads,
 * subscribing on io and observing on the Android main thread, so nothing runs until a subscriber
 * subscribes and results may touch views directly.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.CourseCouponEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDetailModel {

    /** Course details (api/course/getCourseInfoById). */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String code, String sign, String timestamp, String userId, String courseId) {
        // The reply type is the nested DetailEntity, not CourseDetailEntity itself;
        // getCourseComment likewise returns FeedBackEntity.
        return RetrofitUtil.getDemoApi().getCourseDetail(code, sign, timestamp, userId, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Comments of a course or of one of its chapters, one page (api/comment/listComment). */
    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String code, String sign, String timestamp, String courseId, String catalogId, String currentPage) {
        // No user id is sent for comments, unlike the detail request.
        return RetrofitUtil.getDemoApi().getCourseComment(code, sign, timestamp, courseId, catalogId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Creates the order of a free course (api/order/genFreeOrder). */
    public Observable<PublicEntity> createFreeOrder(String code, String sign, String timestamp, String userId, String payType, String shopData, String orderForm) {
        // shopData and orderForm are strings built by the caller and sent as they are.
        return RetrofitUtil.getDemoApi().createFreeOrder(code, sign, timestamp, userId, payType, shopData, orderForm)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Gift coupons usable for the course (api/op/getCourseCouponList). */
    public Observable<CourseCouponEntity> getCourseCouponList(String code, String sign, String timestamp, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getCourseCouponList(code, sign, timestamp, userId, courseId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Takes the given coupons (api/op/couponReceive). */
    public Observable<CourseCouponEntity> takeCourseCoupon(String code, String sign, String timestamp, String userId, String couponIds) {
        // Same API method as CouponActivityModel.takeCourseCoupon.
        return RetrofitUtil.getDemoApi().takeCourseCoupon(code, sign, timestamp, userId, couponIds)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Rates and comments a course or one of its chapters (api/comment/saveComment). */
    public Observable<PublicEntity> commentCourse(String code, String sign, String timestamp, String courseId, String catalogId, String userId,
                                                  String quality, String teach, String comment, String feel) {
        // The rating fields quality, teach, comment and feel are all strings and follow courseId,
        // catalogId and userId in that order, matching the API method's parameter order.
        return RetrofitUtil.getDemoApi().commentCourse(code, sign, timestamp, courseId, catalogId, userId, quality, teach, comment, feel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
