/*
 * Contract for the settlement account. The View is typed on a BaseBean of Double, while settlement
 * info arrives through its own callback.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.SettlementIncomeEntity;

/**
 * 结算账户
 */
public interface SettlementAccountContract {
    interface View extends BaseViewI<BaseBean<Double>> {

        void showSettlementDataSuccess(SettlementIncomeEntity entity);
    }

    interface Presenter {
        void countAvailableIncome(String userId);

        void settlementIncomeInfo(int settlementFrom);
    }
}
