/*
 * Loads the courses and coupons attached to one order and passes them to the view.
 * getOrderInfoActivity signs the stored user id together with the order id. On a successful reply
 * it hands each non-empty list to its own setter, then calls showDataSuccess with the whole
 * entity.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.OrderDetailContract;
import com.talrivel.newdemo.model.OrderDetailModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 订单详情: 订单活动赠送的课程与优惠券
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    private final OrderDetailModel model = new OrderDetailModel();

    public OrderDetailPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getOrderInfoActivity(String orderId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderId", orderId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getOrderInfoActivity(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, orderId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // A failed reply stops here, so neither list setter nor showDataSuccess runs.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                        return;
                    }
                    // Each list is checked on its own: an order with courses but no coupons calls
                    // setOrderCourse only, and showDataSuccess runs after both checks either way.
                    if (entity.getEntity() != null && entity.getEntity().getCourseList() != null && !entity.getEntity().getCourseList().isEmpty()) {
                        mView.setOrderCourse(entity.getEntity().getCourseList());
                    }
                    if (entity.getEntity() != null && entity.getEntity().getCouponList() != null && !entity.getEntity().getCouponList().isEmpty()) {
                        mView.setOrderCoupon(entity.getEntity().getCouponList());
                    }
                    mView.showDataSuccess(entity);
                }, throwable -> {
                    // The content view is shown on this path as well as on the reply path, so the
                    // screen leaves its previous state whether the request answers or throws.
                    mView.showContentView();
                    mView.showDataError("获取订单详情异常:" + throwable.getMessage());
                }));
    }
}
