/*
 * Shows the coupons that the ordering screen passes in and returns the one the user taps. The list
 * arrives serialized under Constant.ORDER_TO_COUPON_DATA. A tap builds a result intent with the
 * coupon code and a display name, sets result code 702 and finishes.
 */
package com.talrivel.newdemo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.OrderCouponAdapter;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.entity.SubmitOrderEntity;
import com.talrivel.newdemo.util.Constant;

import java.util.List;

/**
 * 下单时选择优惠券,选中的券码返回给下单页面(702)
 */
public class OrderCouponActivity extends BaseActivity {

    @BindView(R.id.order_coupon_back)
    ImageView orderCouponBack;
    @BindView(R.id.order_coupon_list)
    RecyclerView orderCouponList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        orderCouponBack.setOnClickListener(view -> finish());
        List<SubmitOrderEntity.EntityBean.CouponCodeListBean> coupons =
                (List<SubmitOrderEntity.EntityBean.CouponCodeListBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_COUPON_DATA);
        OrderCouponAdapter orderCouponAdapter = new OrderCouponAdapter(R.layout.item_order_coupon, coupons);
        orderCouponAdapter.setOnItemClickListener((adapter, view, position) -> {
            SubmitOrderEntity.EntityBean.CouponCodeListBean coupon = orderCouponAdapter.getItem(position);
            String price = coupon.getType() == 1 ? coupon.getCoupon().getLimitAtion() + "折" : "¥" + (int) coupon.getCoupon().getLimitAtion();
            Intent intent = new Intent();
            intent.putExtra(Constant.COUPON_CODE, coupon.getCouponCode());
            intent.putExtra(Constant.COUPON_NAME, price + (coupon.getType() == 1 ? "折扣券" : "代金券"));
            setResult(702, intent);
            finish();
        });
        orderCouponList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderCouponList.setAdapter(orderCouponAdapter);
    }

    /**
     * Has nothing to reload because all the data comes from the intent.
     */
    @Override
    protected void reloadActivity() {

    }
}
