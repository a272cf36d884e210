/*
 * Contract for one settlement's details. The Presenter loads it by id and pages its income list,
 * which reaches the View as a BaseBean of InComeListBean.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.InComeListBean;
import com.talrivel.newdemo.entity.PublicEntity;

/**
 * 结算区间详情
 */
public interface SettlementIntervalContract {
    interface View extends BaseViewI<PublicEntity> {

        void showSettlementListData(BaseBean<InComeListBean> bean);
    }

    interface Presenter {
        void findSettlementById(String settlementId);

        void settlementInfoList(String settlementId, String currentPage);
    }
}
