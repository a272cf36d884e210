/*
 * Shows majors with their subjects beneath them, both in the same single-name layout, and major
 * rows are not clickable. Clicking a subject row finds its major by walking back through the
 * adapter data. It then reports the major's id together with the subject's id to the registered
 * listener.
 */
package com.talrivel.newdemo.exam.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.entity.ExamSelectSubject;

import java.util.List;

/**
 * 考试专业选择：专业及其下的科目，点击科目即选择该专业与科目
 */
public class ExamSubjectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnLoreIdClickListener onLoreIdClickListener;

    public ExamSubjectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ExamSelectSubject.EntityBean.TYPE_LEVEL_0, R.layout.item_level_name);
        addItemType(ExamSelectSubject.EntityBean.ChildSubjectListBean.TYPE_LEVEL_1, R.layout.item_level_name);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof ExamSelectSubject.EntityBean) {
            helper.setText(R.id.level_name, ((ExamSelectSubject.EntityBean) item).getSubjectName());
            helper.itemView.setOnClickListener(null);
        } else {
            final ExamSelectSubject.EntityBean.ChildSubjectListBean child = (ExamSelectSubject.EntityBean.ChildSubjectListBean) item;
            helper.setText(R.id.level_name, child.getSubjectName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turns the row's layout position into an index into getData() by subtracting
                    // the header rows.
                    int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                    // A negative index, such as a header row or a holder no longer laid out, is
                    // ignored, and so is a click with no listener set.
                    if (onLoreIdClickListener == null || position < 0) {
                        return;
                    }
                    // Each subject must come after its major in the data. For data [A, a1, a2, B,
                    // b1], clicking b1 at index 4 stops at B at index 3 and reports B's id with
                    // b1's id.
                    while (!(getData().get(position) instanceof ExamSelectSubject.EntityBean)) {
                        position--;
                    }
                    onLoreIdClickListener.onLoreIdClick(((ExamSelectSubject.EntityBean) getData().get(position)).getId(), child.getId());
                }
            });
        }
    }

    public void setOnLoreIdClickListener(OnLoreIdClickListener onLoreIdClickListener) {
        this.onLoreIdClickListener = onLoreIdClickListener;
    }

    public interface OnLoreIdClickListener {
        /** A subject was chosen: the id of its major and its own id. */
        void onLoreIdClick(int parentId, int subjectId);
    }
}
