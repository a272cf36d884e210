/*
 * Binds one coupon code per row when submitting an order. Each row shows a type label with an
 * enlarged price, the minimum-spend condition, a red or gray background by status, a validity line
 * by time type, and the subject range. Rows whose coupon is null return at once and keep whatever
 * the recycled view last showed.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.SubmitOrderEntity;

import java.util.List;

public class OrderCouponAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.CouponCodeListBean, BaseViewHolder> {

    public OrderCouponAdapter(@LayoutRes int layoutResId, @Nullable List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.CouponCodeListBean item) {
        if (item.getCoupon() == null) return;
        SpannableStringBuilder priceSp;
        if (item.getType() == 1) {
            // Discount coupons append a one-character suffix to the limit value. For 8.5 the text
            // is "8.5折", and the span from 0 to length-1 doubles "8.5" but not the suffix.
            String price = item.getCoupon().getLimitAtion() + "折";
            helper.setText(R.id.tv_coupon_type, "折扣券");
            priceSp = new SpannableStringBuilder(price);
            priceSp.setSpan(new RelativeSizeSpan(2.0f), 0, price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            helper.setText(R.id.tv_coupon_type, "代金券");
            String price;
            // The cast drops the fraction, so 20.9 shows as "¥20". The span starts at 1, so only
            // the digits are enlarged and the currency sign keeps its normal size.
            price = "¥" + (int) item.getCoupon().getLimitAtion();
            priceSp = new SpannableStringBuilder(price);
            priceSp.setSpan(new RelativeSizeSpan(2.0f), 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_coupon_condition, "消费满" + item.getCoupon().getMinAmount() + "元时可使用，不含优惠金额");
        LinearLayout imv = helper.getView(R.id.ll_coupon_bg);
        // Status 1 gives the red background with `col_ff575d` condition text. Any other status
        // gives the gray background and `col_bfbfbf` text.
        if (item.getStatus() == 1) {   //是否过期
            helper.setTextColor(R.id.tv_coupon_condition, mContext.getResources().getColor(R.color.col_ff575d));
            imv.setBackground(mContext.getResources().getDrawable(R.drawable.my_coupon_red));
        } else {
            helper.setTextColor(R.id.tv_coupon_condition, mContext.getResources().getColor(R.color.col_bfbfbf));
            imv.setBackgroundResource(R.drawable.my_coupon_gray);
        }
        TextView priceTV = helper.getView(R.id.tv_coupon_price);
        priceTV.setText(priceSp);
        switch (item.getCoupon().getTimeType()) {
            case 1://限制时间为固定时间
                // Shown only when the coupon has an end time. The text keeps the part before the
                // first space of the item's end time, so a value like "yyyy-MM-dd HH:mm:ss" shows
                // just the date. Time types other than 1 and 2 set no validity text.
                if (!TextUtils.isEmpty(item.getCoupon().getEndTime())) {
                    helper.setText(R.id.tv_coupon_time, "有效期至 " + item.getEndTime().split(" ")[0]);
                }
                break;
            case 2://限制时间为永久有效
                helper.setText(R.id.tv_coupon_time, "长期有效");
                break;
        }
        StringBuilder managerValue = new StringBuilder();
        managerValue.append("适用于: ");
        // With a subject map, the range joins the subject and its child subject with a hyphen;
        // otherwise it shows the all-courses label.
        if (item.getCoupon().getSubjectMap() != null) {
            managerValue.append(item.getCoupon().getSubjectMap().getSubjectName() + "-" + item.getCoupon().getSubjectMap().getSubChildmap().getSubjectName());
        } else {
            managerValue.append("全部课程");

        }
        helper.setText(R.id.tv_coupon_range, managerValue.toString());
    }
}
