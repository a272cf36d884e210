/*
 * Backs a course detail screen: it loads the course, pages through its comments, creates a free
 * order, and lists and claims course coupons. Every method follows the same order. It clears the
 * shared ParameterUtils set, puts in the request values and takes the map to compute a sign and
 * read its timestamp. Only then does it call CourseDetailModel and register the subscription with
 * addSubscription. The user id is read from preferences on each call rather than cached. Replies
 * reach the user through mView's view states or through short toasts.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.CourseDetailContract;
import com.talrivel.newdemo.model.CourseDetailModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.TreeMap;

public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {
    private final CourseDetailModel courseDetailModel;
    /**
     * Used only to read the stored user id from preferences.
     */
    private final Context mContext;
    
    public CourseDetailPresenter(Context mContext) {
        this.mContext = mContext;
        courseDetailModel = new CourseDetailModel();
    }
    
    @Override
    public void getCourseDetail(String id) {
        // The loading view is shown first. Success sets the data and then shows the content view,
        // a server refusal shows its message, and a network failure shows the retry view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", id);
        // The user id is read again for the model argument below; both reads use the same key, so
        // the signed value and the sent value agree.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)),
                id)
                .subscribe(courseDetailEntity -> {
                    if (courseDetailEntity.isSuccess()) {

                        mView.showCourseDetailData(courseDetailEntity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(courseDetailEntity.getMessage());
                    }
                }, throwable -> mView.showRetryView()));
    }
    
    @Override
    public void getCourseComment(String courseId, String catalogId, String currentPage) {
        // currentPage must parse as an integer, or this throws before anything is sent. The parsed
        // page picks the empty-result branch below.
        final int page = Integer.parseInt(currentPage);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // catalogId is optional: when it is null it is left out of the signed map, yet it is still
        // passed to the model as null.
        if (catalogId != null) {
            ParameterUtils.putParams("catalogId", catalogId);
        }
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                courseId, catalogId, currentPage)
                .subscribe(courseFeedBackEntity -> {
                    // A non-empty page shows the feedback. An empty page after the first, for
                    // example page 2, calls applyResult and then restores the content view. An
                    // empty first page shows the comment empty view. A reply whose isSuccess is
                    // false matches none of these branches, so the view is not updated.
                    if (courseFeedBackEntity.isSuccess() && courseFeedBackEntity.getEntity().getList() != null && courseFeedBackEntity.getEntity().getList().size() != 0) {
                        mView.showContentView();
                        mView.showCourseFeedBackData(courseFeedBackEntity);
                    } else if (courseFeedBackEntity.isSuccess() && (courseFeedBackEntity.getEntity().getList() == null || courseFeedBackEntity.getEntity().getList().size() == 0) && page != 1) {
                        mView.applyResult();
                        mView.showContentView();
                    } else if (courseFeedBackEntity.isSuccess() && (courseFeedBackEntity.getEntity().getList() == null || courseFeedBackEntity.getEntity().getList().size() == 0) && page == 1) {
                        mView.showCommentEmptyView();
                    }
                }, throwable -> mView.showRetryView()));
    }
    
    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm, boolean needsFee) {
        // needsFee is not sent to the server; it is only handed back to showBuyFeeResult on
        // success.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), payType, shopData, orderForm)
                .subscribe(publicEntity -> {
                    if (publicEntity.isSuccess()) {
                        mView.showBuyFeeResult(needsFee);
                    } else {
                        mView.showDataError(publicEntity.getMessage());
                    }
                }, throwable -> mView.showDataError(throwable.getMessage())));
    }
    
    @Override
    public void getCourseCouponList(String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId", courseId);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.getCourseCouponList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), courseId)
                .subscribe(courseCouponEntity -> {
                    if (courseCouponEntity.isSuccess()) {
                        // A successful reply with a null or empty coupon list is treated like a
                        // failure. It calls applyResult and shows a toast meaning no coupons are
                        // available.
                        if (courseCouponEntity.getEntity() == null || courseCouponEntity.getEntity().isEmpty()) {
                            // Every path that delivers no coupons calls applyResult, including
                            // network failures, so the view is told the request ended in each
                            // case.
                            mView.applyResult();
                            ToastUtil.showShort("暂无优惠卷");
                            return;
                        }
                        mView.setCourseCoupon(courseCouponEntity.getEntity());
                    } else {
                        mView.applyResult();
                        ToastUtil.showShort(courseCouponEntity.getMessage());
                    }
                }, throwable -> {
                    mView.applyResult();
                    ToastUtil.showShort(throwable.getMessage());
                }));
    }
    
    @Override
    public void takeCourseCoupon(String couponIds) {
        // Shows loading before claiming; each outcome, network failure included, returns to the
        // content view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("couponIds", couponIds);
        TreeMap paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.takeCourseCoupon(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                (String) paramsMap.get(Constant.TIME_STAMP),
                String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), couponIds)
                .subscribe(couponResultEntity -> {
                    mView.showContentView();
                    if (couponResultEntity.isSuccess()) {
                        // On success the view is told before the server's message is toasted; on
                        // refusal only the message is shown.
                        mView.takeCouponSuccess();
                        ToastUtil.showShort(couponResultEntity.getMessage());
                    } else {
                        ToastUtil.showShort(couponResultEntity.getMessage());
                    }
                }, throwable -> mView.showContentView()));
    }
    
}
