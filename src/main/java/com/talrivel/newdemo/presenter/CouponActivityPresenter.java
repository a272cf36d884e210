/*
 * Loads a user's coupons and claims coupons for a course. Each method refills the shared
 * ParameterUtils set, signs it and passes the sign and timestamp to the model via addSubscription.
 * Empty or failed coupon lists end in applyResult, and server messages are shown as short toasts.
 */
package com.talrivel.newdemo.presenter;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.CouponActivityContract;
import com.talrivel.newdemo.model.CouponActivityModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.TreeMap;

public class CouponActivityPresenter extends BasePresenter<CouponActivityContract.View>
        implements CouponActivityContract.Presenter {

    private CouponActivityModel couponActivityModel = new CouponActivityModel();

    @Override
    public void getCouponList(String userId) {

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(couponActivityModel.getUsersCouponList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId).subscribe(couponActivityEntity -> {
            if (couponActivityEntity.isSuccess()) {
                // A successful response with a null or empty list is handled like a failure:
                // applyResult plus the server message as a toast; a thrown error calls applyResult
                // with no toast.
                if (couponActivityEntity.getEntity() == null || couponActivityEntity.getEntity().isEmpty()) {
                    mView.applyResult();
                    ToastUtil.showShort(couponActivityEntity.getMessage());
                } else {
                    mView.showCouponData(couponActivityEntity.getEntity());
                }
            } else {
                mView.applyResult();
                ToastUtil.showShort(couponActivityEntity.getMessage());
            }
        }, throwable -> mView.applyResult()));
    }

    @Override
    public void takeCourseCoupon(String userId, String couponIds, boolean isAdapter) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // couponIds is sent as one string, unchanged, in both the map and the call.
        ParameterUtils.putParams("couponIds", couponIds);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(couponActivityModel.takeCourseCoupon(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, couponIds)
                .subscribe(courseCouponEntity -> {
                    // Loading is cleared first for every response; a thrown error only clears it,
                    // with no toast.
                    mView.showContentView();
                    if (courseCouponEntity.isSuccess()) {
                        // isAdapter is handed back to the view unchanged; failures only toast and
                        // never call takeCouponSuccess.
                        mView.takeCouponSuccess(isAdapter);
                        ToastUtil.showShort(courseCouponEntity.getMessage());
                    } else {
                        ToastUtil.showShort(courseCouponEntity.getMessage());
                    }
                }, throwable -> mView.showContentView()));
    }


}
