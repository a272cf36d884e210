/*
 * Binds one EditText per blank of a fill-in question. Each text change writes into its
 * FillInEntity, gathers every blank's text in list order and posts that list on EventBus. The
 * message is an ExamSubAnswerMessage once setIsSub(true) has been called, and an
 * ExamNormalAnswerMessage otherwise. Each watcher is kept in the view's keyed tag so the next bind
 * can detach it before loading new text.
 */
package com.talrivel.newdemo.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.newdemo.exam.entity.ExamSubAnswerMessage;
import com.talrivel.newdemo.exam.entity.FillInEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamFillInAdapter extends BaseQuickAdapter<FillInEntity, BaseViewHolder> {

    /**
     * Defaults to false until setIsSub is called, and is read on every text change to pick the
     * message type.
     */
    private boolean isSub;
    private final int index;
    private final int questionNum;
    private int subIndex;
    private int examRecordId;
    private int questionId;
    /**
     * The same list handed to the base adapter, read again on each change so the posted answers
     * are always the whole current set.
     */
    private final List<FillInEntity> data;

    public ExamFillInAdapter(@LayoutRes int layoutResId, @Nullable List<FillInEntity> data, int index, int questionNum,
                             int examRecordId, int questionId, int subIndex) {
        super(layoutResId, data);
        this.data = data;
        this.questionNum = questionNum;
        this.index = index;
        this.subIndex = subIndex;
        this.examRecordId = examRecordId;
        this.questionId = questionId;
    }


    @Override
    protected void convert(BaseViewHolder helper, FillInEntity item) {
        helper.setText(R.id.exam_fill_num, item.getQuestionNum());
        EditText editText = helper.getView(R.id.exam_fill_edit);
        // The old watcher must be removed before setText below. Otherwise loading this item's text
        // would fire the previous item's watcher and post an answer under the wrong entity.
        Object oldWatcher = editText.getTag(R.id.exam_fill_edit);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.exam_fill_edit, item.getQuestionContent());
        // The plain tag holds the bound position. The watcher acts only while that still equals
        // the holder's current adapter position.
        editText.setTag(helper.getAdapterPosition());
        TextWatcher watcher = new TextWatcher() {
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }
	
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        }
	
	        @Override
	        public void afterTextChanged(Editable editable) {
		        if ((int) editText.getTag() == helper.getAdapterPosition() && data != null) {
			        item.setQuestionContent(editable.toString());
			        List<String> list = new ArrayList<>();
			        // This loop counter shadows the index field. After the loop, index refers to
			        // the field again.
			        for (int index = 0; index < data.size(); index++) {
				        list.add(data.get(index).getQuestionContent());
			        }
			        if (isSub) {
				        ExamSubAnswerMessage message = new ExamSubAnswerMessage();
				        // Position is the constructor's index minus one, so an adapter built with
				        // index 3 posts position 2. Type is fixed at 4, and subIndex picks the
				        // sub-question.
				        message.position = index - 1;
				        message.multi = list;
				        message.questionId = questionId;
				        message.type = 4;
				        message.index = subIndex;
				        message.examRecordId = examRecordId;
				        EventBus.getDefault().post(message);
			        } else {
				        ExamNormalAnswerMessage message = new ExamNormalAnswerMessage();
				        // Same position rule as the sub-question branch, but without the type or
				        // sub-index fields.
				        message.position = index - 1;
				        message.multi = list;
				        message.questionId = questionId;
				        message.examRecordId = examRecordId;
				        EventBus.getDefault().post(message);
			        }
		        }
	        }
        };
        editText.addTextChangedListener(watcher);
        // Storing the watcher under the R.id.exam_fill_edit key keeps it apart from the plain
        // position tag, and lets the next convert call find and remove it.
        editText.setTag(R.id.exam_fill_edit, watcher);
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }
}
