/*
 * Contract for total promotion income. The agent's own data reaches the View as a BaseBean of
 * AgentUserBean, and the paged income list arrives through showIncomeList.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.AgentUserListBean;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.InComeListBean;

/**
 * 推广总收益
 */
public interface TotalIncomeContract {
    interface View extends BaseViewI<BaseBean<AgentUserListBean.AgentUserBean>> {

        void showIncomeList(BaseBean<InComeListBean> bean);
    }

    interface Presenter {
        void queryAgentIncome();

        void queryIncomeInfoList(String currentPage);
    }
}
