/*
 * Declares a view and presenter that load one order's details by id; the view gets the full entity
 * plus separate course and coupon lists of name beans.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.OrderDetailEntity;

import java.util.List;

public interface OrderDetailContract {
    interface View extends BaseViewI<OrderDetailEntity> {

        void setOrderCourse(List<OrderDetailEntity.EntityBean.NameBean> nameBeans);
        void setOrderCoupon(List<OrderDetailEntity.EntityBean.NameBean> nameBeans);
    }

    interface Presenter {


        void getOrderInfoActivity(String orderId);
    }
}
