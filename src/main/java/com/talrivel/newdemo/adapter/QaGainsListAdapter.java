/*
 * Binds question-answer earnings rows, showing the asking user, the question text with a colored
 * 问题 suffix, the time and the earned amount.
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
        // 用户，问题，时间，价格
        helper.setText(R.id.item_gains_list_user,item.getUser().getNickname());
        //问题
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item.getQaQuestion().getContext() + " 问题");
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.col_222222));
        // The appended text " 问题" is three characters, so length−2 to length colors only 问题.
        // EXCLUSIVE_INCLUSIVE would also color any text inserted at the end.
        spannableString.setSpan(span,spannableString.length()-2,spannableString.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.item_gains_list_content, spannableString);
        helper.setText(R.id.item_gains_list_time, item.getCreateTime());
        // The amount is prefixed with "+", so 5 is shown as "+5".
        helper.setText(R.id.item_gains_list_money,"+"+item.getAmount());
    }
}
