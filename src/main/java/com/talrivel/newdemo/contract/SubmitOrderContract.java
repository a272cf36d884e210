/*
 * Contract for submitting an order or topping up. The Presenter queries pay types and orders,
 * prices the shop data with an activity and a coupon, creates the app order and starts payment.
 * The View has one callback for each step's entity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.CreatOrderEntity;
import com.talrivel.newdemo.entity.GoToPayEntity;
import com.talrivel.newdemo.entity.PayAgainEnity;
import com.talrivel.newdemo.entity.PaySuccessEntity;
import com.talrivel.newdemo.entity.QueryPayTypeEntity;
import com.talrivel.newdemo.entity.RefreshPriceEntity;
import com.talrivel.newdemo.entity.SubmitOrderEntity;

/**
 * 提交订单 / 充值
 */
public interface SubmitOrderContract {
    interface View extends BaseViewI<SubmitOrderEntity> {

        void showRefreshPriceData(RefreshPriceEntity data);

        void showCreatOrderData(CreatOrderEntity creatOrderEntity);

        void showPayAgain(PayAgainEnity payAgainEnity);

        void showPayResult(GoToPayEntity goToPayEntity);

        void showPaySuccess(PaySuccessEntity data);

        void showPayType(QueryPayTypeEntity queryPayTypeEntity);
    }

    interface Presenter {
        void queryPayTypeList();

        void queryOrderData(String orderId);

        void getOrderData(String shopData);

        /**
         * The price is computed from the same shopData, activityId and couponCode that
         * createAppOrder takes.
         */
        void getCommodityPrice(String shopData, String activityId, String couponCode);

        void createAppOrder(String payType, String shopData, String activityId, String couponCode);

        /**
         * Payment takes the order number and order type, plus a share key and the pay type.
         */
        void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType);
    }
}
