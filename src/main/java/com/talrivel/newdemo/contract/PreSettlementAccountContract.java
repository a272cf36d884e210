/*
 * Declares a view and presenter that query the agent user's account as CheckAgentAccountEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.CheckAgentAccountEntity;

public interface PreSettlementAccountContract {
    interface View extends BaseViewI<CheckAgentAccountEntity> {
    }

    interface Presenter {
        void queryAgentUserAccount();
    }
}
