/*
 * Binds subject categories into grid cells with BaseQuickAdapter. Each cell gets the subject name
 * and an icon loaded through GlideUtil, and the last cell always shows the fixed "more" drawable
 * in place of its own image.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.StudyNewMajorEntity;
import com.talrivel.newdemo.util.GlideUtil;

import java.util.List;

/**
 * @description 分类
 */
public class MainNewProjectAdapter extends BaseQuickAdapter<StudyNewMajorEntity.EntityBean.SubjectListBean, BaseViewHolder> {
    /**
     * This is the same list object handed to the base class. Its size decides which position
     * counts as the last one.
     */
    private List<StudyNewMajorEntity.EntityBean.SubjectListBean> data;

    private Context context;

    public MainNewProjectAdapter(Context context, int layoutResId, @Nullable List<StudyNewMajorEntity.EntityBean.SubjectListBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewMajorEntity.EntityBean.SubjectListBean item) {
        helper.setText(R.id.course_title, item.getSubjectName());
        ImageView imageView = helper.getView(R.id.icon);
        // 最后一项显示"更多"图标
        if (helper.getAdapterPosition() + 1 == data.size()) {
            imageView.setImageResource(R.drawable.main_new_type_more_icon);
        } else {
            if (item.getImageMap() != null) {
                // This uses the base class's mContext, not the context stored by this constructor.
                // A subject without an image map keeps whatever icon the recycled view held.
                GlideUtil.loadMainTypeBg(mContext, item.getImageMap().getUrl(), imageView);
            }
        }
    }



}
