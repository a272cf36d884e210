/*
 * Lists the available coupons in a dialog and forwards take requests to a listener. Tapping a row
 * sends that coupon's id, and the take-all button sends every listed id joined with commas. The
 * coupon data and the listener are set from outside. setCouponData may run before or after the
 * view is built, because both it and initComponent create the shared adapter on demand and then
 * reuse it. Each row shows the minimum spend, the validity, the coupon kind and value, and a
 * button styled by whether the coupon was already received.
 */
package com.talrivel.newdemo.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseDialogFragment;
import com.talrivel.newdemo.entity.CouponActivityEntity;

import java.util.List;

/**
 * @describe : 领取优惠券
 */

public class TakeCouponDialog extends BaseDialogFragment {

    /**
     * This stays null until setOnTakeCouponListener is called. Every use checks it, so taps made
     * without a listener do nothing.
     */
    private OnTakeCouponListener onTakeCouponListenter;

    private DataAdapter dataAdapter;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        RecyclerView courseCouponListView = view.findViewById(R.id.take_coupon_list_view);
        courseCouponListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseCouponListView.setHasFixedSize(true);
        // An adapter already filled by setCouponData is kept, so data given before the dialog is
        // shown is not lost.
        if (dataAdapter == null) {
            dataAdapter = new DataAdapter();
        }
        courseCouponListView.setAdapter(dataAdapter);
        view.findViewById(R.id.not_need).setOnClickListener(v -> {
            cancel();
        });
        view.findViewById(R.id.take_all).setOnClickListener(v -> {
            if (onTakeCouponListenter != null) {
                StringBuilder stringBuilder = new StringBuilder();
                for (CouponActivityEntity.EntityBean bean : dataAdapter.getData()) {
                    // Commas go only between ids: for ids a, b and c the loop yields "a,b,c", and
                    // an empty list sends an empty string.
                    if (TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append(bean.getId());
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(bean.getId());
                    }
                }
                onTakeCouponListenter.onTakeAllCoupon(stringBuilder.toString());
            }
        });
        dataAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // getItem returns null for a position outside the data, and the check below skips that
            // case.
            CouponActivityEntity.EntityBean bean = dataAdapter.getItem(position);
            if (bean != null) {
                if (onTakeCouponListenter != null) {
                    onTakeCouponListenter.onTakeCoupon(bean.getId());
                }
            }
        });
    }

    public void setCouponData(List<CouponActivityEntity.EntityBean> couponData) {
        if (dataAdapter == null) {
            dataAdapter = new DataAdapter();
        }
        // This replaces the adapter's whole list rather than appending to it.
        dataAdapter.setNewData(couponData);
    }

    public void setOnTakeCouponListener(OnTakeCouponListener onTakeCouponListenter) {
        this.onTakeCouponListenter = onTakeCouponListenter;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_dialog_take_coupon;
    }

    @Override
    protected int setStyle() {
        return STYLE_DEFAULT;
    }

    private static class DataAdapter extends BaseQuickAdapter<CouponActivityEntity.EntityBean, BaseViewHolder> {

        public DataAdapter() {
            super(R.layout.item_course_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponActivityEntity.EntityBean item) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getMinAmount() + "元时可用");
            // The suffix "元时可用" is four characters long, so the range from length-4 to length
            // colours exactly that suffix. For a minimum of 100 the text is "100元时可用", its length
            // is 7, and the span covers 3 to 7. EXCLUSIVE_INCLUSIVE would also colour any text
            // appended later.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.col_222222)),
                    spannableStringBuilder.length() - 4, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_coupon_range, spannableStringBuilder);
            // Only timeType 1 shows an end date; any other value is shown as permanent.
            if (item.getTimeType() == 1) {
                helper.setText(R.id.tv_coupon_time, "有效期：" + item.getEndTime());
            } else {
                helper.setText(R.id.tv_coupon_time, "有效期：永久");
            }
            // Type 1 shows getLimitAtion as a discount rate followed by 折. Any other type shows it
            // as a money amount after ¥.
            if (item.getType() == 1) {
                helper.setText(R.id.tv_coupon_type, "折扣券");
                helper.setText(R.id.tv_coupon_price, item.getLimitAtion() + "折");
            } else {
                helper.setText(R.id.tv_coupon_type, "代金券");
                helper.setText(R.id.tv_coupon_price, "¥" + item.getLimitAtion());
            }
            // Received coupons get the muted label, text colour and background; all others get the
            // take-now styling.
            if (item.isReceive()) {
                helper.setText(R.id.tv_take_coupon, "领取成功");
                helper.setTextColor(R.id.tv_take_coupon, mContext.getResources().getColor(R.color.col_aaaaaa));
                helper.setBackgroundRes(R.id.tv_take_coupon, R.drawable.solid_round_f0f0f0);
            } else {
                helper.setText(R.id.tv_take_coupon, "立即领取");
                helper.setTextColor(R.id.tv_take_coupon, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_take_coupon, R.drawable.solid_round_f55a5a);
            }
        }
    }

    /**
     * 优惠券领取监听
     */
    public interface OnTakeCouponListener {

        /**
         * 点击领取指定ID的优惠券
         *
         * @param id 优惠券ID
         */
        void onTakeCoupon(String id);

        /**
         * 领取所有优惠券
         *
         * @param ids 优惠券ID，多个英文逗号分隔
         */
        void onTakeAllCoupon(String ids);

    }

}
