/*
 * Lists question types for building a custom test. Each row has a SeekBar that runs from 0 to that
 * type's question count. The constructor makes one TypeBean per type, set to that type's
 * templateId with number "0". Moving a slider writes the chosen count into the TypeBean at the
 * row's position, and getTypeList returns these beans.
 */
package com.talrivel.newdemo.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.entity.CustomQuestionEntity;
import com.talrivel.newdemo.exam.entity.QuestionType;

import java.util.ArrayList;
import java.util.List;

public class ExamFreeTestAdapter extends BaseQuickAdapter<QuestionType.EntityBean, BaseViewHolder> {

    /**
     * Indexed in step with data, so entry i holds the chosen count for question type i.
     */
    private final List<CustomQuestionEntity.ComposeBean.TypeBean> typeData = new ArrayList<>();
    private final List<QuestionType.EntityBean> data;

    public ExamFreeTestAdapter(@LayoutRes int layoutResId, @Nullable List<QuestionType.EntityBean> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        this.data = data;
        // Data is read through size() and get() here, so it must be non-null and fully loaded when
        // the adapter is built.
        int size = data.size();
        for (int position = 0; position < size; position++) {
            CustomQuestionEntity.ComposeBean.TypeBean typeBean = new CustomQuestionEntity.ComposeBean.TypeBean();
            typeBean.setTypeId(data.get(position).getTemplateId());
            typeBean.setNumber(String.valueOf(0));
            typeData.add(typeBean);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionType.EntityBean item) {
        helper.setText(R.id.free_question_type, item.getTemplateName());
        SeekBar skb = helper.getView(R.id.free_question_totalNum_seek);
        helper.setText(R.id.free_question_totalNum, String.valueOf(item.getQuestionCount()));
        // The count is a string parsed to int, so "12" allows choices 0 to 12. A non-numeric value
        // throws NumberFormatException during bind.
        skb.setMax(Integer.parseInt(item.getQuestionCount()));
        // Records the bind position. Both callbacks write only while it still matches the holder's
        // current adapter position.
        skb.setTag(helper.getAdapterPosition());
        // The new listener replaces the one from this SeekBar's previous bind, so each view
        // updates only the row it now shows.
        skb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if ((int) skb.getTag() == helper.getAdapterPosition()) {
                    // Stores the progress as a string in the type's bean and mirrors it in the
                    // free_question_Num text.
                    typeData.get(helper.getAdapterPosition()).setNumber(String.valueOf(seekBar.getProgress()));
                    helper.setText(R.id.free_question_Num, String.valueOf(seekBar.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if ((int) skb.getTag() == helper.getAdapterPosition()) {
                    typeData.get(helper.getAdapterPosition()).setNumber(String.valueOf(seekBar.getProgress()));
                }
            }
        });
    }

    /**
     * Logs each chosen number, then returns the adapter's own list, so later slider moves still
     * change what the caller holds.
     */
    public List<CustomQuestionEntity.ComposeBean.TypeBean> getTypeList() {
        for (int position = 0; position < typeData.size(); position++) {
            Log.i("wtf", "position:" + typeData.get(position).getNumber());
        }
        return typeData;
    }
}
