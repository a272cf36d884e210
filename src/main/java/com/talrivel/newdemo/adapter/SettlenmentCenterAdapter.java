/*
 * Binds each settlement record to a list row through BaseQuickAdapter. The under-review marker is
 * shown or hidden from the record's status, and the row shows a cycle label, the creation time and
 * the balance amount with a "+" prefix.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.SettlementListEntity;

import java.util.List;

public class SettlenmentCenterAdapter extends BaseQuickAdapter<SettlementListEntity.EntityBean.SettlementListBean, BaseViewHolder> {


    public SettlenmentCenterAdapter(@LayoutRes int layoutResId, @Nullable List<SettlementListEntity.EntityBean.SettlementListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementListEntity.EntityBean.SettlementListBean item) {
        // A status of 0 sets the marker to GONE. Any other status value, including unknown ones,
        // shows it.
        if (item.getStatus() == 0){
            helper.setGone(R.id.under_review,true);
        }else {
            helper.setGone(R.id.under_review,false);
        }

      // The label wraps the cycle number, so cycle 3 shows "第3期". The amount is concatenated as
      // is, so 12.5 shows "+12.5".
      helper.setText(R.id.agent_name,"第"+item.getCycleNum()+"期")
                .setText(R.id.income_date,item.getCreateTime())
                .setText(R.id.income_price,"+"+item.getBalancePrice());

    }
}
