/*
 * Binds one answer-card cell per question in the practice report. Each cell shows the question's
 * number in white on a background chosen by comparing the user score with the full score.
 */
package com.talrivel.newdemo.exam.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.entity.ExamReportQuestionEntity;

import java.util.List;

/**
 * 练习报告的答题卡：每题的序号，按得分显示为对（满分）、半对或错
 */
public class ExamReportAdapter extends BaseQuickAdapter<ExamReportQuestionEntity, BaseViewHolder> {

    public ExamReportAdapter(@LayoutRes int layoutResId, @Nullable List<ExamReportQuestionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamReportQuestionEntity item) {
        int background;
        // Full marks or more is green, anything above zero but short of full is the half shape,
        // and zero or less is red. With a full score of 5, a user score of 5 gives green, 2 gives
        // the half shape and 0 gives red.
        if (item.getUserScore() >= item.getScore()) {
            background = R.drawable.oval_line_green_select;
        } else if (item.getUserScore() > 0) {
            background = R.drawable.semicircle;
        } else {
            background = R.drawable.oval_line_red_select;
        }
        // Numbering starts at 1 after any header rows: with one header, the first question sits at
        // layout position 1 and shows 1 - 1 + 1 = 1.
        helper.setText(R.id.exam_report_option, String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount() + 1))
                .setTextColor(R.id.exam_report_option, Color.parseColor("#ffffff"))
                .setBackgroundRes(R.id.exam_report_option, background);
    }
}
