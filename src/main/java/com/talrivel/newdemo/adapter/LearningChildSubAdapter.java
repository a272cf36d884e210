/*
 * Feeds child subject names to a TagFlowLayout, inflating one TextView tag per entity.
 */
package com.talrivel.newdemo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.AllChildSubjectEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class LearningChildSubAdapter extends TagAdapter<AllChildSubjectEntity.EntityBean> {

    private final TagFlowLayout flowLayout;

    public LearningChildSubAdapter(List<AllChildSubjectEntity.EntityBean> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, AllChildSubjectEntity.EntityBean entityBean) {
        // The inflated layout's root must be a TextView for this cast. The flow layout serves only
        // as the parent for layout parameters, with attachToRoot false so the tag layout adds the
        // view itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, flowLayout, false);
        tv.setText(entityBean.getSubjectName());
        return tv;
    }

}
