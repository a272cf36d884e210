/*
 * Binds one ordered item of an order into a list row, in one of two modes fixed at construction.
 * Detail mode shows the price, the divider and a validity line, while list mode hides both and
 * shows the order time. `convert` runs for each bound row: it applies the mode, sets the price
 * text, then switches on the shop type. That switch picks a bracketed name prefix and either a
 * fixed type icon or, for courses only, the course's remote cover image.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.MyOrderEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class MyOrderChildAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime. True makes each row show the price and divider with a
     * validity-days line, and false hides both and shows the order's creation time instead.
     */
    private boolean isDetailList;

    public MyOrderChildAdapter(@LayoutRes int layoutResId, @Nullable List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> data, boolean isDetailList) {
        super(layoutResId, data);
        this.isDetailList = isDetailList;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean item) {
        if (isDetailList) {
            helper.setGone(R.id.order_price, true);
            helper.setGone(R.id.order_line, true);
            // With a valid day count of 30, the label reads the prefix, then 30, then the day
            // unit.
            helper.setText(R.id.order_type, "有效期：" + item.getValidDay() + "天");
        } else {
            helper.setGone(R.id.order_price, false);
            helper.setGone(R.id.order_line, false);
            helper.setText(R.id.order_type, "下单时间：" + item.getCreateTime());
        }
        // Set in both modes, but in list mode the price view is gone, so this text is only seen in
        // detail mode.
        helper.setText(R.id.order_price, "¥" + item.getRealPrice());
        // A Java switch on a String throws NullPointerException if `getShopType()` returns null. A
        // type not listed here sets no name, icon or image.
        switch (item.getShopType()) {
            case "QA":
                helper.setText(R.id.order_name, "【问答】" + item.getShopName());
                helper.setImageResource(R.id.order_type_image, R.drawable.order_list_qa);
                helper.setGone(R.id.order_type_image, true);
                helper.setGone(R.id.order_simg, false);
                break;
            case "COURSE":
                helper.setText(R.id.order_name, "【课程】" + item.getShopName());
                // Only the course case loads a remote image, built from `Constant.ONLINEPIC` and
                // the course's large mobile image path. The fixed type icon is hidden in favour of
                // this view, the reverse of every other case.
                SimpleDraweeView simg = helper.getView(R.id.order_simg);
                simg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getShop().getCourse().getImageMap().getMobileUrlMap().getLarge()));
                helper.setGone(R.id.order_type_image, false);
                helper.setGone(R.id.order_simg, true);
                break;
            case "EXAM":
                helper.setText(R.id.order_name, "【试卷】" + item.getShopName());
                helper.setImageResource(R.id.order_type_image, R.drawable.order_list_exam);
                helper.setGone(R.id.order_type_image, true);
                helper.setGone(R.id.order_simg, false);
                break;
            case "ATTEND":
                helper.setText(R.id.order_name, "【围观】" + item.getShopName());
                helper.setImageResource(R.id.order_type_image, R.drawable.order_list_team);
                helper.setGone(R.id.order_type_image, true);
                helper.setGone(R.id.order_simg, false);
                break;
            case "MEMBER":
                helper.setText(R.id.order_name, "【会员】" + item.getShopName());
                helper.setImageResource(R.id.order_type_image, R.drawable.order_list_member);
                helper.setGone(R.id.order_type_image, true);
                helper.setGone(R.id.order_simg, false);
                break;
            case "ACCOUNT":
                helper.setText(R.id.order_name, "【充值】" + item.getShopName());
                helper.setImageResource(R.id.order_type_image, R.drawable.order_list_member);
                helper.setGone(R.id.order_type_image, true);
                helper.setGone(R.id.order_simg, false);
                break;
        }
    }
}
