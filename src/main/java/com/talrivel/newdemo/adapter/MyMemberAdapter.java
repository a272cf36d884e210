/*
 * Fills a membership purchase record row with its shop name, creation time and price.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.UserMemberBuyRecord;

public class MyMemberAdapter extends BaseQuickAdapter<UserMemberBuyRecord.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Only the layout is given, so the adapter starts without a caller-supplied list.
     */
    public MyMemberAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberBuyRecord.EntityBean.ListBean item) {

       // The price is prefixed with ¥ by string concatenation, so a null price shows as ¥null.
       helper.setText(R.id.member_record_name,item.getShopName())
              .setText(R.id.member_record_date,item.getCreateTime())
               .setText(R.id.member_record_price,"¥"+item.getPrice());
    }
}
