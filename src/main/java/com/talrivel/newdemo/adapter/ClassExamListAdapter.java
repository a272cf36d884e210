/*
 * Lists class exams by name with one status button. Bought exams show a start-answering label in
 * white on red; the rest show a sign-up label in amber on a yellow background. Each branch sets
 * text, colour and background, so a recycled row never keeps the other state.
 */
package com.talrivel.newdemo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.ClassExamEntity;

public class ClassExamListAdapter extends BaseQuickAdapter<ClassExamEntity.EntityBean.ListBean, BaseViewHolder> {
    public ClassExamListAdapter() {
        super(R.layout.item_class_exam_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassExamEntity.EntityBean.ListBean item) {
        helper.setText(R.id.classExamNameTv,item.getName());
        // getExamBuyStatus() must be non-null for every item, because isBuy() is called on it
        // directly.
        if (item.getExamBuyStatus().isBuy()) {
            helper.setText(R.id.classExamStatusBtn,"开始答题");
            helper.setTextColor(R.id.classExamStatusBtn, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.classExamStatusBtn, R.drawable.solid_round_red);
        } else {
            helper.setText(R.id.classExamStatusBtn,"现在报名");
            helper.setTextColor(R.id.classExamStatusBtn, mContext.getResources().getColor(R.color.col_E3A727));
            helper.setBackgroundRes(R.id.classExamStatusBtn, R.drawable.solid_round_f1b533);
        }
    }
}
