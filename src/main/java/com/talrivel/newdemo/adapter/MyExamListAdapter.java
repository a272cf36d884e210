/*
 * Binds one exam row: a new badge, either a buy button or an open button depending on purchase
 * state, and the exam's counts, scores, prices and grade/discipline line. Both buttons are
 * registered as child clicks, so taps on them reach the adapter's item-child click listener rather
 * than the row click listener.
 */
package com.talrivel.newdemo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.MyExamEntity;

public class MyExamListAdapter extends BaseQuickAdapter<MyExamEntity.EntityBean.ListBean, BaseViewHolder> {


    public MyExamListAdapter() {
        super(R.layout.item_my_exam);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExamEntity.EntityBean.ListBean item) {
        // In this adapter library, setGone(id, true) makes the view visible and false makes it
        // GONE. The badge therefore shows only for newest exams.
        if (item.isNewest()) {
            helper.setGone(R.id.examNewIcon, true);
        } else {
            helper.setGone(R.id.examNewIcon, false);
        }

        // Exactly one of the two buttons is shown: a bought exam shows openExam and any other exam
        // shows buyNow. getExamBuyStatus must not return null here.
        if (item.getExamBuyStatus().isBuy()) {
            helper.setGone(R.id.buyNow, false);
            helper.setGone(R.id.openExam, true);
        } else {
            helper.setGone(R.id.buyNow, true);
            helper.setGone(R.id.openExam, false);
        }

        helper.setText(R.id.examName, item.getName());
        helper.setText(R.id.examClassName, item.getLiveCourseNames());
        helper.setText(R.id.examQueNum, item.getQuestionCount());
        helper.setText(R.id.examTotalScore, item.getScore());
        helper.setText(R.id.examUserNum, item.getUseCount());
        helper.setText(R.id.examAverageScore, item.getAverage());
        helper.setText(R.id.examYear, "年份：" + item.getYear());
        helper.setText(R.id.examPrice, item.getPrice());
        helper.setText(R.id.memberPrice, item.getMemberPrice());
        // Grade name and discipline name are joined with " / "; a null grade or discipline object
        // throws here.
        helper.setText(R.id.examClassSubject, item.getGrade().getGradeName() + " / " + item.getDiscipline().getDisciplineName());
        helper.addOnClickListener(R.id.buyNow).addOnClickListener(R.id.openExam);
    }
}
