/*
 * Draws the sectioned answer card shown while an exam is in progress. Header sections show a type
 * name. Question items show their number as a badge that is filled blue with white text when
 * isFinish is true, and a gray ring with blue text when it is false.
 */
package com.talrivel.newdemo.exam.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.entity.ExamCardEntity;
import com.talrivel.newdemo.exam.entity.ExamCardSection;

import java.util.List;

public class ExamCardAdapter extends BaseSectionQuickAdapter<ExamCardSection, BaseViewHolder> {

    public ExamCardAdapter(int layoutResId, int sectionHeadResId, List<ExamCardSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamCardSection item) {
        // Header rows get a null click listener, which replaces any listener left on a recycled
        // header view.
        helper.setText(R.id.exam_card_typeName, item.header).getView(R.id.exam_card_head).setOnClickListener(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardSection item) {
        ExamCardEntity bean = item.t;
        helper.setText(R.id.exma_card_option, String.valueOf(bean.getTrueIndex()));
        // Both branches set the text color and the background, so a recycled badge never keeps the
        // previous question's style.
        if (bean.isFinish()) {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#ffffff"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_blue_select);
        } else {
            helper.setTextColor(R.id.exma_card_option, Color.parseColor("#3e83e5"));
            helper.setBackgroundRes(R.id.exma_card_option, R.drawable.oval_line_option_gray);
        }
    }
}
