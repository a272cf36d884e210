/*
 * Lists the sub-questions of one question, with each sub-question's HTML stem as a section header
 * and an answer input under it. The answers list holds one entry per non-header row, in data
 * order, and is filled as the user types. Every change updates the shared ExamCardEntity's
 * finished flag and posts an ExamSubAnswerMessage on the default EventBus carrying the question
 * id, the sub index and the typed text.
 */
package com.talrivel.newdemo.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.CourseExamSection;
import com.talrivel.newdemo.exam.entity.ExamCardEntity;
import com.talrivel.newdemo.exam.entity.ExamSubAnswerMessage;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程练习含子题的题目：每个子题的题干为分组头，其下一行输入该子题的答案
 */
public class CourseExamSubTrunkAdapter extends BaseSectionQuickAdapter<CourseExamSection, BaseViewHolder> {

    private final int questionId;
    private final ExamCardEntity examCardEntity;
    /**
     * One answer per input row, in data order; entries start as empty strings, which also count as
     * unanswered.
     */
    private final List<String> answers = new ArrayList<>();

    public CourseExamSubTrunkAdapter(int layoutResId, int sectionHeadResId, List<CourseExamSection> data, int questionId,
                                     ExamCardEntity examCardEntity) {
        super(layoutResId, sectionHeadResId, data);
        this.questionId = questionId;
        this.examCardEntity = examCardEntity;
        // Gives answers exactly as many slots as there are non-header rows in the data passed
        // here.
        for (CourseExamSection section : data) {
            if (!section.isHeader) {
                answers.add("");
            }
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseExamSection item) {
        RichText.fromHtml(item.header).into((TextView) helper.getView(R.id.sub_head_trunk));
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseExamSection item) {
        // Counts the input rows before this one to find its answer slot; for data [head, input,
        // head, input], the last row gets index 1. indexOf finds the first equal element, so rows
        // must not be equal to each other.
        int subIndex = 0;
        for (CourseExamSection section : mData.subList(0, mData.indexOf(item))) {
            if (!section.isHeader) {
                subIndex++;
            }
        }
        final int index = subIndex;
        EditText editText = helper.getView(R.id.sub_trunk_answer);
        // A recycled view still carries, in its tag, the watcher of the row it showed before.
        // Removing that watcher stops typing in this row from writing into the old row's slot.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // Restores the saved text before the new watcher is added, so filling the view posts no
        // message and changes no answer.
        editText.setText(answers.get(index));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                answers.set(index, editable.toString());
                // The question counts as finished only when no sub answer is an empty string.
                examCardEntity.setFinish(!answers.contains(""));
                ExamSubAnswerMessage message = new ExamSubAnswerMessage();
                message.questionId = questionId;
                message.index = index;
                message.multi = Collections.singletonList(editable.toString());
                EventBus.getDefault().post(message);
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }
}
