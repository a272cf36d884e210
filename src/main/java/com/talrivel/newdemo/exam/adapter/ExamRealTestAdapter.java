/*
 * Binds each exam paper row: name, question count, total score, number of takers and price go into
 * text views, and the paper's buy status decides which action buttons show. Clicks on the three
 * buttons are registered as child clicks for the adapter's owner to handle.
 */
package com.talrivel.newdemo.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.entity.ExamListEntity;

import java.util.List;

/**
 * 真题/模拟试卷列表：已报名的显示进入考试，否则显示报名（免费或付费）与开通会员
 */
public class ExamRealTestAdapter extends BaseQuickAdapter<ExamListEntity.EntityBean.ListBean, BaseViewHolder> {

    public ExamRealTestAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public ExamRealTestAdapter(@LayoutRes int layoutResId, @Nullable List<ExamListEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListEntity.EntityBean.ListBean item) {
        boolean buy = item.getExamBuyStatus().isBuy();
        boolean free = item.getExamBuyStatus().isFreePriceBut();
        // setGone shows a view when its flag is true and hides it otherwise. Bought shows only the
        // enter button. Not bought and free shows the sign-up button reading 免费报名 and no member
        // button. Not bought and paid shows the sign-up button plus the open-member button, and
        // the price reads ¥ followed by the price text.
        helper.setText(R.id.exam_real_name, item.getName())
                .setText(R.id.exam_real_question_num, "题数：" + item.getQuestionCount())
                .setText(R.id.exam_real_score, "总分：" + item.getScore())
                .setText(R.id.exam_real_user_num, item.getUseCount() + "人已考")
                .setText(R.id.exam_real_price, free ? "免费" : "¥" + item.getPrice())
                .setText(R.id.buy_now, free ? "免费报名" : "立即报名")
                .setGone(R.id.exam_now_in, buy)
                .setGone(R.id.buy_now, !buy)
                .setGone(R.id.open_member, !buy && !free)
                .addOnClickListener(R.id.exam_now_in)
                .addOnClickListener(R.id.buy_now)
                .addOnClickListener(R.id.open_member);
    }
}
