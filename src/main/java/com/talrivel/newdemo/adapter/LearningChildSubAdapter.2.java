/*
 * Feeds child subjects to a TagFlowLayout as TextView tags that show each subject name, using the
 * same tag layout as the guide subject picker.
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
    public View getView(FlowLayout flowLayout, int position, AllChildSubjectEntity.EntityBean bean) {
        // Inflates with the constructor's flow layout as parent and attachToRoot false, so the
        // returned tag is not yet attached.
        TextView tv = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, this.flowLayout, false);
        tv.setText(bean.getSubjectName());
        return tv;
    }
}
