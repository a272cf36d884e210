/*
 * Binds one order row. The order status decides which paid and unpaid views and cancel button
 * show, and what action text and color appear. The order number, total and a nested, non-scrolling
 * list of order details are then filled. The cancel button is registered as a child click for the
 * adapter's item-child listener. Every bind builds a new layout manager and a new child adapter
 * for the nested list.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.activity.MyOrderActivity;
import com.talrivel.newdemo.entity.MyOrderEntity;

import java.util.List;

/**
 * 我的订单Adapter
 */
public class MyOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean, BaseViewHolder> {
    /**
     * Declared here, this field hides the base adapter's own context field. Every color lookup in
     * convert goes through this one.
     */
    private Context mContext;

    /**
     * The activity is stored as the context, and convert reads resources from it on every bind.
     */
    public MyOrderAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean> data, MyOrderActivity orderActivity) {
        super(layoutResId, data);
        mContext = orderActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean item) {
        // A null status throws from the String switch. A status outside the four cases leaves the
        // status views as the recycled holder had them. Example: INIT shows order_pay_not, the
        // cancel button and 去支付 > in col_f40002.
        switch (item.getOrderStatus()) {
            case "INIT":

                helper.setGone(R.id.order_pay_ed, false);
                helper.setGone(R.id.order_pay_not, true);
                // order_cancel uses setVisible, so when hidden it is INVISIBLE and keeps its
                // space, unlike the GONE used for the two pay views.
                helper.setVisible(R.id.order_cancel, true);
                helper.setText(R.id.order_pay_state, "去支付 >");
                helper.setTextColor(R.id.order_pay_state, mContext.getResources().getColor(R.color.col_f40002));
                break;
            case "SUCCESS":
                helper.setGone(R.id.order_pay_ed, true);
                helper.setGone(R.id.order_pay_not, false);
                helper.setVisible(R.id.order_cancel, false);
                helper.setText(R.id.order_pay_state, "查看详情 >");
                helper.setTextColor(R.id.order_pay_state, mContext.getResources().getColor(R.color.col_3e83e5));
                break;
            case "REFUND":
                helper.setGone(R.id.order_pay_ed, false);
                helper.setGone(R.id.order_pay_not, false);
                helper.setVisible(R.id.order_cancel, false);
                helper.setText(R.id.order_pay_state, "已退费");
                helper.setTextColor(R.id.order_pay_state, mContext.getResources().getColor(R.color.col_71777d));
                break;
            case "CANCEL":
                helper.setGone(R.id.order_pay_ed, false);
                helper.setGone(R.id.order_pay_not, false);
                helper.setVisible(R.id.order_cancel, false);
                helper.setText(R.id.order_pay_state, "已取消");
                helper.setTextColor(R.id.order_pay_state, mContext.getResources().getColor(R.color.col_71777d));
                break;
        }
        helper.addOnClickListener(R.id.order_cancel);
       /*  订单详情 */
        helper.setText(R.id.my_order_num, item.getOrderNo());
        helper.setText(R.id.order_total_price, String.valueOf(item.getRealPrice()));
        RecyclerView order_recycler_view = helper.getView(R.id.order_child_recyclerView);
        // Vertical scrolling is turned off so the inner list does not scroll on its own inside the
        // outer row.
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        order_recycler_view.setLayoutManager(linearLayoutManager);

        // A fresh child adapter is built from this item's detail list on every bind. Its item
        // click listener is cleared to null.
        MyOrderChildAdapter childAdapter = new MyOrderChildAdapter(R.layout.item_my_order_child_list, item.getOrderDetailsList(), false);
        childAdapter.setOnItemClickListener(null);
        order_recycler_view.setAdapter(childAdapter);

    }
}
