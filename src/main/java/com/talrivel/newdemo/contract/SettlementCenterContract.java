/*
 * Contract for an agent's paged settlement list; the page number is passed as a string.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.SettlementListEntity;

/**
 * 结算中心
 */
public interface SettlementCenterContract {
    interface View extends BaseViewI<SettlementListEntity> {
    }

    interface Presenter {
        void querySettlementList(String agentId, String currentPage);
    }
}
