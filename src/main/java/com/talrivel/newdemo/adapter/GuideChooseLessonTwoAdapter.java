/*
 * Inflates a fresh TextView tag for each subject in a TagFlowLayout and shows the subject name.
 */
package com.talrivel.newdemo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GuideChooseLessonTwoAdapter extends TagAdapter<VocationNewEntity.chilllBean> {

    private final TagFlowLayout flowLayout;

    public GuideChooseLessonTwoAdapter(List<VocationNewEntity.chilllBean> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout flowLayout, int position, VocationNewEntity.chilllBean chilllBean) {
        // Inflates against the layout given to the constructor rather than the method's parameter.
        // attachToRoot is false, so the tag takes that parent's layout params but is returned
        // unattached.
        TextView tv = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, this.flowLayout, false);
        tv.setText(chilllBean.getSubjectName());
        return tv;
    }
}
