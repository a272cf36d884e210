/*
 * Renders coupon cards and returns early when the nested coupon is null, so such a row keeps the
 * recycled content. It builds an enlarged price string, the minimum-spend line, status colors and
 * a suffix, the validity text and the applicable scope. The scope text is shown or hidden from
 * isShow(), and show_more is registered as a child click for the adapter's owner to handle.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.CouponEntity;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity.EntityBean.ListBean, BaseViewHolder> {

    public CouponAdapter(@LayoutRes int layoutResId, @Nullable List<CouponEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity.EntityBean.ListBean item) {
        if (item.getCoupon() == null) {
            return;
        }
        SpannableStringBuilder builder;
        // A type 1 coupon is a discount, shown as limitAtion plus 折. The span covers every
        // character except the last, so the number is drawn at twice the size of 折.
        if (item.getType() == 1) {
            String price = item.getLimitAtion() + "折";
            helper.setText(R.id.tv_coupon_type, "折扣券");
            builder = new SpannableStringBuilder(price);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
            builder.setSpan(sizeSpan, 0, price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            helper.setText(R.id.tv_coupon_type, "代金券");
            // The (int) cast drops the fraction, so 50.9 shows as "¥50". The span starts at index
            // 1 so the ¥ sign stays at normal size.
            String price = "¥" + (int) item.getLimitAtion();
            builder = new SpannableStringBuilder(price);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
            builder.setSpan(sizeSpan, 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) helper.getView(R.id.tv_coupon_price)).setText(builder);
        helper.setText(R.id.tv_coupon_range, "消费满" + item.getCoupon().getMinAmount()+ "元时可使用，不含优惠金额");
        LinearLayout linearLayout = helper.getView(R.id.ll_coupon_bg);
        String status = "";
        // Status 1 is drawn red with no suffix, and every other status is gray. Statuses 2 to 5
        // add a bracketed label, and any other value leaves the suffix empty.
        if (item.getStatus() == 1) {
            helper.setTextColor(R.id.tv_coupon_range, mContext.getResources().getColor(R.color.col_ff575d));
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.my_coupon_red));
        } else {
            helper.setTextColor(R.id.tv_coupon_range, mContext.getResources().getColor(R.color.col_bfbfbf));
            linearLayout.setBackgroundResource(R.drawable.my_coupon_gray);
            switch (item.getStatus()) {
                case 2:
                    status = "(已冻结)";
                    break;
                case 3:
                    status = "(已删除)";
                    break;
                case 4:
                    status = "(已作废)";
                    break;
                case 5:
                    status = "(已使用)";
                    break;
            }
        }
        // Time type 2 is treated as long-term. Other types show a date range, and an endDayNum
        // that parses to 0 or less grays the card and replaces the suffix with 已过期, even for
        // status 1. A non-numeric endDayNum throws NumberFormatException.
        if (item.getTimeType() == 2) {
            helper.setText(R.id.tv_coupon_time, "长期有效" + status);
        } else {
            //处理服务端字段为空的情况
            if (item.getCoupon().getEndDayNum() != null && Integer.parseInt(item.getCoupon().getEndDayNum()) <= 0) {
                helper.setTextColor(R.id.tv_coupon_range, mContext.getResources().getColor(R.color.col_bfbfbf));
                linearLayout.setBackgroundResource(R.drawable.my_coupon_gray);
                status = "(已过期)";
            }

            if (!TextUtils.isEmpty(item.getBeginTime()) && !TextUtils.isEmpty(item.getEndTime())) {
                // split(" ")[0] keeps the text before the first space, dropping any time part. If
                // either time is empty, the time view is not set and keeps the recycled text.
                helper.setText(R.id.tv_coupon_time, item.getBeginTime().split(" ")[0] + " 至 " + item.getEndTime().split(" ")[0] + status);
            }
        }
        // A setting status of 2 applies to all courses; any other value lists getShopInfo().
        if (item.getCoupon().getSettingStatus() == 2) {
            helper.setText(R.id.more_tv, "适用于：所有课程");
        } else {
            helper.setText(R.id.more_tv, "适用于：" + item.getShopInfo());
        }
        // This registers show_more as a child view, so its click reaches the adapter's
        // OnItemChildClickListener instead of the row click.
        helper.addOnClickListener(R.id.show_more);
        if (item.isShow()) {
            helper.getView(R.id.more_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.more_tv).setVisibility(View.GONE);
        }

    }

}
