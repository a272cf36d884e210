/*
 * Shows a two-level list of knowledge systems and the points under them, both drawn with the same
 * single-name layout. Top-level rows only show a name. Point rows report their id, as a string, to
 * the listener registered through setOnLoreIdClickListener.
 */
package com.talrivel.newdemo.exam.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.exam.entity.ExamSitesEntity;

import java.util.List;

/**
 * 知识点练习：知识体系及其下的考点，点击考点开始练习
 */
public class ExamSitesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnLoreIdClickListener onLoreIdClickListener;

    public ExamSitesAdapter(List<MultiItemEntity> data) {
        super(data);
        // Both levels map to one layout, so they look alike and differ only in what convert
        // attaches to them.
        addItemType(ExamSitesEntity.EntityBean.TYPE_LEVEL_0, R.layout.item_level_name);
        addItemType(ExamSitesEntity.EntityBean.SonLoresetPointBean.TYPE_LEVEL_1, R.layout.item_level_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof ExamSitesEntity.EntityBean) {
            helper.setText(R.id.level_name, ((ExamSitesEntity.EntityBean) item).getName());
            // Top-level rows get no click handler, so tapping them does nothing.
            helper.itemView.setOnClickListener(null);
        } else {
            final ExamSitesEntity.EntityBean.SonLoresetPointBean point = (ExamSitesEntity.EntityBean.SonLoresetPointBean) item;
            helper.setText(R.id.level_name, point.getName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the rows were bound
                    // still gets clicks, and with none set a click is ignored.
                    if (onLoreIdClickListener != null) {
                        onLoreIdClickListener.onLoreIdClick(String.valueOf(point.getId()));
                    }
                }
            });
        }
    }

    public void setOnLoreIdClickListener(OnLoreIdClickListener onLoreIdClickListener) {
        this.onLoreIdClickListener = onLoreIdClickListener;
    }

    public interface OnLoreIdClickListener {
        void onLoreIdClick(String loreId);
    }
}
