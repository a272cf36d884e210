/*
 * Binds each coupon entry of a submit-order response into one coupon card row of a
 * BaseQuickAdapter list. It builds a price label whose number is drawn at double size, and fills
 * in the spending condition, validity and applicable-course texts. The entry's status chooses red
 * or gray styling. Entries whose nested coupon is null return before any view is touched, so that
 * row's views are not updated in this bind.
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

        //优惠券实体类
        SubmitOrderEntity.EntityBean.CouponCodeListBean.CouponBean couponBean = item.getCoupon();
        // Every later line reads item.getCoupon() again, so this single null check guards all of
        // them.
        if (couponBean == null) {
            return;
        }
        // 优惠券类型：1折扣券，其他为代金券
        SpannableStringBuilder spannableString;
        // Type 1 is a discount coupon. Every other type value, including 0, falls through to the
        // cash branch.
        if (item.getType() == 1) {
            //折扣价格  例如 九折，就返回9
            String price = item.getCoupon().getLimitAtion() + "折";
            helper.setText(R.id.tv_coupon_type, "折扣券");
            spannableString = new SpannableStringBuilder(price);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
            //放大
            spannableString.setSpan(relativeSizeSpan, 0, price.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            helper.setText(R.id.tv_coupon_type, "代金券");
            //代金券金额
            String price = "¥" + (int) item.getCoupon().getLimitAtion();
            spannableString = new SpannableStringBuilder(price);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2f);
            //放大
            spannableString.setSpan(relativeSizeSpan, 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //消费要求  例如代金券满19
        helper.setText(R.id.tv_coupon_condition, "消费满" + item.getCoupon().getMinAmount() + "元时可使用，不含优惠金额");
        LinearLayout linearLayout = helper.getView(R.id.ll_coupon_bg);
        // 状态为1时显示红色样式，否则显示灰色样式
        if (item.getStatus() == 1) {
            helper.setTextColor(R.id.tv_coupon_condition, mContext.getResources().getColor(R.color.col_ff575d));
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.my_coupon_red));
        } else {
            helper.setTextColor(R.id.tv_coupon_condition, mContext.getResources().getColor(R.color.col_bfbfbf));
            linearLayout.setBackgroundResource(R.drawable.my_coupon_gray);
        }
        TextView tvCouponPrice = helper.getView(R.id.tv_coupon_price);
        tvCouponPrice.setText(spannableString);
        // A time type other than 1 or 2 leaves tv_coupon_time unchanged, and so does type 1 when
        // the coupon's end time is empty.
        switch (item.getCoupon().getTimeType()) {
            case 1:
                //时间段  显示有效期截止日期
                if (!TextUtils.isEmpty(item.getCoupon().getEndTime())) {
                    // Splitting on a space keeps only the first token, the date part of a "date
                    // time" value. A value with no space is shown whole.
                    helper.setText(R.id.tv_coupon_time, "有效期至 " + item.getEndTime().split(" ")[0]);
                }
                break;
            case 2:
                //天数 长期有效
                helper.setText(R.id.tv_coupon_time, "长期有效");
                break;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("适用于: ");
        // With a subject map, the range reads as parent subject name, a hyphen, then child subject
        // name. Without one, it reads 全部课程.
        if (item.getCoupon().getSubjectMap() != null) {
            stringBuilder.append(item.getCoupon().getSubjectMap().getSubjectName() + "-" + item.getCoupon().getSubjectMap().getSubChildmap().getSubjectName());
        } else {
            stringBuilder.append("全部课程");
        }
        helper.setText(R.id.tv_coupon_range, stringBuilder.toString());
    }
}
