/*
 * Shows the option keys of one choice question as rows, each with a round key label and the
 * option's HTML content, and keeps the user's chosen keys in userAnswer. convert reads userAnswer
 * to decide whether a row is drawn as chosen. setUserAnswer stores the choice and marks the shared
 * ExamCardEntity finished or unfinished. It does not redraw rows, so the caller refreshes the list
 * after setting an answer.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.entity.ExamCardEntity;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 课程练习选择题（单选、多选、判断）的选项适配器：条目为选项的键（A、B、…）
 */
public class CourseExamOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Maps each option key shown as a row to the HTML text of that option; every key in the data
     * list is looked up here when its row is bound.
     */
    private final LinkedHashMap<String, String> options;
    private final ExamCardEntity examCardEntity;
    /**
     * Picks the rule in convert: a substring test for multiple choice, equality for single choice
     * and true/false.
     */
    private final boolean isMulti;
    //用户已选的选项键，多选时为各键相连
    private String userAnswer = "";

    public CourseExamOptionAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, Context context,
                                   LinkedHashMap<String, String> options, ExamCardEntity examCardEntity, boolean isMulti) {
        super(layoutResId, data);
        // Stored in the library's mContext field, which convert uses to read colors.
        mContext = context;
        this.options = options;
        this.examCardEntity = examCardEntity;
        this.isMulti = isMulti;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tabView = helper.getView(R.id.begin_tab_tv);
        tabView.setText(item);
        // With multiple choice, userAnswer "AC" marks rows A and C as chosen; with single choice
        // only a row equal to the whole string is chosen, so "AC" would mark none.
        boolean checked = isMulti ? userAnswer.contains(item) : item.equals(userAnswer);
        if (checked) {
            tabView.setBackgroundResource(R.drawable.oval_line_blue_select);
            tabView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tabView.setBackgroundResource(R.drawable.oval_line_option_gray);
            tabView.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
        }
        // Renders the option's HTML into the content view, with images scaled by fit_center.
        RichText.fromHtml(options.get(item)).autoFix(true).scaleType(ImageHolder.ScaleType.fit_center)
                .into((TextView) helper.getView(R.id.item_option_content));
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /** Sets the chosen option keys; the question counts as answered when one is chosen. */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
        // An empty or null answer marks the card unfinished, for example after the last chosen key
        // is cleared.
        examCardEntity.setFinish(!TextUtils.isEmpty(userAnswer));
    }
}
