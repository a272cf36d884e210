/*
 * Lists one EditText per blank of a fill-in question. Each edit writes the text back into its
 * FillInEntity and recomputes whether every blank has text. It stores that in the shared
 * ExamCardEntity and posts an ExamFillInMessage carrying the whole list on the EventBus.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.entity.ExamCardEntity;
import com.talrivel.newdemo.exam.entity.ExamFillInMessage;
import com.talrivel.newdemo.exam.entity.FillInEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程练习填空题的答案输入适配器：每个空一行
 */
public class CourseExamFillInAdapter extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {

    private final int questionId;
    private final ExamCardEntity examCardEntity;

    public CourseExamFillInAdapter(@LayoutRes int layoutResId, @Nullable List<FillInEntity> data, int questionId, int subIndex,
                                   ExamCardEntity examCardEntity) {
        super(layoutResId, data);
        this.questionId = questionId;
        this.examCardEntity = examCardEntity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FillInEntity item) {
        helper.setText(R.id.exam_fill_num, item.getQuestionNum());
        EditText editText = helper.getView(R.id.exam_fill_edit);
        // A recycled row still carries the previous item's watcher in its tag. Removing it first
        // keeps the setText below from writing this item's text into the old item and posting an
        // event.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // The text is filled in before the new watcher is added, so binding alone posts nothing.
        editText.setText(item.getQuestionContent());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                item.setQuestionContent(editable.toString());
                // An AND over all blanks: with two blanks where one is empty, finish is false;
                // when both have text it is true.
                boolean finish = true;
                for (FillInEntity entity : mData) {
                    finish &= !TextUtils.isEmpty(entity.getQuestionContent());
                }
                examCardEntity.setFinish(finish);
                ExamFillInMessage message = new ExamFillInMessage();
                // Tagged 104 and carrying the question id, the full list and the card, so a
                // subscriber can tell which question changed.
                message.msgFlag = 104;
                message.questionId = questionId;
                message.fillInEntityList = mData;
                message.examCardEntity = examCardEntity;
                EventBus.getDefault().post(message);
            }
        };
        editText.addTextChangedListener(watcher);
        // Kept in the tag so the next bind of this view can find it and remove it.
        editText.setTag(watcher);
    }
}
