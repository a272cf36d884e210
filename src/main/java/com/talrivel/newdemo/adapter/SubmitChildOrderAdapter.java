/*
 * Binds the detail lines of an order to rows showing each line's price and item name.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.MyOrderEntity;

import java.util.List;

public class SubmitChildOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean,BaseViewHolder> {

    public SubmitChildOrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        // The price is turned into text with String.valueOf, so it appears in Java's default
        // number form with no currency sign or fixed decimals.
        helper.setText(R.id.commodity_price, String.valueOf(item.getPrice()));
        item.getShopType();
        helper.setText(R.id.commodity_name, item.getShopName());
    }
}
