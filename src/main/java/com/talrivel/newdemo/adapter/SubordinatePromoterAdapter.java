/*
 * Binds agent-user records to rows: the agent name, the customer count, the creation time and the
 * agent's total income with a "+" prefix.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.AgentUserListBean;

import java.util.List;

public class SubordinatePromoterAdapter extends BaseQuickAdapter<AgentUserListBean.AgentUserBean, BaseViewHolder> {
    public SubordinatePromoterAdapter(@LayoutRes int layoutResId, @Nullable List<AgentUserListBean.AgentUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentUserListBean.AgentUserBean item) {

        // getAgentIncome() has no null check, so a record without an income object throws while
        // its row is being bound.
        helper.setText(R.id.agent_name,item.getAgentUserName())
                .setText(R.id.agent_num,String.valueOf(item.getCustomerNum()))
                  .setText(R.id.income_date,item.getCreateTime())
                .setText(R.id.income_price,"+"+item.getAgentIncome().getIncomeSumPrice() );

    }
}
