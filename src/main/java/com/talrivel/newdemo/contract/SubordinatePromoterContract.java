/*
 * Contract for an agent's paged list of child agents, delivered to the View as a BaseBean of
 * AgentUserListBean.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.AgentUserListBean;
import com.talrivel.newdemo.entity.BaseBean;

/**
 * 下级推广员
 */
public interface SubordinatePromoterContract {
    interface View extends BaseViewI<BaseBean<AgentUserListBean>> {
    }

    interface Presenter {
        void queryChildAgentUserList(String agentId, String currentPage);
    }
}
