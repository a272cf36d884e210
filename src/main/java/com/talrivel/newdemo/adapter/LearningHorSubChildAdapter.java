/*
 * Shows attached subjects and their children in one list with two row types: type 0 for
 * attached-subject headers and type 1 for child subjects. Each item's MultiItemEntity type picks
 * both the layout registered in the constructor and the branch in convert. That branch casts the
 * item to the matching bean.
 */
package com.talrivel.newdemo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.LearningEntity;

import java.util.List;

public class LearningHorSubChildAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must match what each item's getItemType returns, or the casts in convert fail.
     */
    public static final int TYPE_SUBJECTONE = 0;
    public static final int TYPE_SUBJECTWO = 1;
    private LearningHorSubTestAdapter.OnStudyListener onStudyListener;

    public LearningHorSubChildAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_SUBJECTONE, R.layout.item_learning_layout);
        addItemType(TYPE_SUBJECTWO, R.layout.item_learning_child_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_SUBJECTONE:
                LearningEntity.EntityBean.AttachSubjectListBean oneItem = (LearningEntity.EntityBean.AttachSubjectListBean) item;
                helper.setText(R.id.sub_name, oneItem.getSubjectName());
                ImageView image = helper.getView(R.id.icon);
                // Header rows get a fixed icon background and their add-child area hidden, so they
                // offer no add action in this adapter.
                image.setBackgroundResource(R.drawable.add_major_icon);
                LinearLayout linearLayout = helper.getView(R.id.add_child_subject);
                linearLayout.setVisibility(View.GONE);
                break;
            case TYPE_SUBJECTWO:
                LearningEntity.EntityBean.AttachSubjectListBean.ChildSubjectListBean childItem = (LearningEntity.EntityBean.AttachSubjectListBean.ChildSubjectListBean) item;
                // A semicolon is appended to each child name, so a name X is shown as X;.
                helper.setText(R.id.sub_child_name, childItem.getSubjectName() + ";");
                break;
            default:
                break;
        }
    }

    public interface OnStudyListener {
        void onStudyListener(int id);
    }

    /**
     * The parameter is typed as LearningHorSubTestAdapter's listener interface, not the one
     * declared in this class.
     */
    public void setOnStudyListener(LearningHorSubTestAdapter.OnStudyListener onStudyListener) {
        this.onStudyListener = onStudyListener;
    }
}
