/*
 * Contract for paying an existing order. gotoPay takes the same arguments as in
 * SubmitOrderContract, and the View receives a GoToPayEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.GoToPayEntity;
import com.talrivel.newdemo.entity.PaySuccessEntity;

/**
 * 确认订单(继续支付)
 */
public interface SureOrderContract {
    interface View extends BaseViewI<PaySuccessEntity> {

        void showPayResult(GoToPayEntity data);
    }

    interface Presenter {
        void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType);
    }
}
