/*
 * Binds income records to rows: a display name, an amount with a "+" prefix chosen by income type,
 * the course names of the linked order, and the creation time. Any exception during binding is
 * caught and logged at info level.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.InComeListEntity;

import java.util.List;

public class TotalIncomeCenterAdapter extends BaseQuickAdapter<InComeListEntity.EntityBean, BaseViewHolder> {

    public TotalIncomeCenterAdapter(@LayoutRes int layoutResId, @Nullable List<InComeListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeListEntity.EntityBean item) {
        // If getUserMap() or getOrder() returns null, the exception stops binding partway. Views
        // not yet set keep whatever text the recycled row last had.
        try {
            // TextUtils.isEmpty is true for both null and "", so in either case the mobile number
            // is shown.
            String name= TextUtils.isEmpty(item.getUserMap().getNickname())? item.getUserMap().getMobile() : item.getUserMap().getNickname();
          // Income type 1 shows incomePrice. Every other type value shows bonusPrice.
          if (item.getIncomeType() == 1){
              helper.setText(R.id.income_price,"+"+ item.getIncomePrice());
          }else {
              helper.setText(R.id.income_price,"+"+item.getBonusPrice());
          }
              helper.setText(R.id.agent_name,name)
                  .setText(R.id.course_name,item.getOrder().getShopNames())
                  .setText(R.id.income_date,item.getCreateTime());
        }catch (Exception e){
            Logger.i(e.getMessage());
        }
    }
}
