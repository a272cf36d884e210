/*
 * Binds one question-and-answer earning record per row from the fixed gains list layout. Each row
 * shows the user's nickname, the question text with a coloured suffix, the time, and the amount
 * prefixed with a plus sign.
 */
package com.talrivel.newdemo.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.QaGainsEntity;

public class QaGainsListAdapter extends BaseQuickAdapter<QaGainsEntity.EntityBean.ListBean, BaseViewHolder> {
    public QaGainsListAdapter() {
        super(R.layout.layout_item_gains_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QaGainsEntity.EntityBean.ListBean item) {
        helper.setText(R.id.item_gains_list_user, item.getUser().getNickname());
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getQaQuestion().getContext() + " 问题");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.col_222222));
        // The span covers the last two characters, which are the appended suffix: for a question
        // "abc", the text "abc 问题" has length 6, so the span runs from 4 to 6.
        // `EXCLUSIVE_INCLUSIVE` would also colour any text inserted at the end.
        builder.setSpan(foregroundColorSpan,builder.length() - 2,builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.item_gains_list_content, builder);
        helper.setText(R.id.item_gains_list_time, item.getCreateTime());
        helper.setText(R.id.item_gains_list_money, "+" + item.getAmount());
    }
}
