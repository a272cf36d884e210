/*
 * Declares a view and presenter that list a user's orders and cancel one by id, with the cancelled
 * order id passed to the view.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.MyOrderEntity;

public interface MyOrderContract {
    interface View extends BaseViewI<MyOrderEntity> {

        void cancelOrderSuccess(int orderId);
    }

    interface Presenter {

        void getMyOrderList(String userId);

        void cancelOrder(int orderId, int actualPayment);

    }
}
