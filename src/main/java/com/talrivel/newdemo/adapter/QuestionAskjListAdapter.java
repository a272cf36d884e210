/*
 * Binds follow-up question and answer pairs under a question. Each section whose text is empty is
 * hidden. Labels depend only on position: the row at layout position 0 gets 追问一 and every later
 * row gets 追问二.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.QuestionTeacherDetailEntity;

import java.util.List;

public class QuestionAskjListAdapter extends BaseQuickAdapter<QuestionTeacherDetailEntity.EntityBean.QaAddListBean, BaseViewHolder> {

    public QuestionAskjListAdapter(@LayoutRes int layoutResId, @Nullable List<QuestionTeacherDetailEntity.EntityBean.QaAddListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTeacherDetailEntity.EntityBean.QaAddListBean item) {
        if (TextUtils.isEmpty(item.getAddContext())) {
            // In BaseQuickAdapter, setGone with false sets the view to GONE, which removes its
            // space from the layout.
            helper.setGone(R.id.add_context_layout, false);
        } else {
            helper.setText(R.id.add_context, item.getAddContext());
            // The layout position counts any header views added to the adapter, so a header shifts
            // which row counts as the first.
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.text_question_ask, "追问一");
            } else {
                helper.setText(R.id.text_question_ask, "追问二");
            }
        }
        // An answer equal to the literal text "null" is treated as empty, the same as an empty or
        // null string.
        if (TextUtils.isEmpty(item.getAddAnswer()) || "null".equals(item.getAddAnswer())) {
            helper.setGone(R.id.add_answer_layout, false);
        } else {
            helper.setText(R.id.add_answer, "" + item.getAddAnswer());
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.text_question_answer, "追问一");
            } else {
                helper.setText(R.id.text_question_answer, "追问二");
            }
        }
    }
}
