/*
 * Binds one teacher row per list entry, showing the name, a student count, a question count and a
 * circular avatar loaded through GlideUtil.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.LiveCourseDetailEntity;
import com.talrivel.newdemo.util.GlideUtil;

import java.util.List;

/**
 * 直播详情讲师列表适配器
 */
public class LiveCourseDetailTeacherAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {


    public LiveCourseDetailTeacherAdapter(int layoutResId, @Nullable List<LiveCourseDetailEntity.EntityBean.TeacherListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
        // Any exception in binding, such as a null image map or mobile URL map, is caught and
        // logged, so the fields after the failing call stay as the recycled view left them.
        try {
            helper.setText(R.id.tv_teacher_name, item.getTeacherName());
            // Counts are joined to fixed suffixes, so a userNum of 12 shows "12" followed by the
            // student label.
            helper.setText(R.id.tv_answer, item.getUserNum() + "学员");
            helper.setText(R.id.tv_question, item.getQuestionNum() + "个问题");
            // 头像
            ImageView iv_head = helper.getView(R.id.iv_head);
            // 设置头像
            GlideUtil.loadCircleHeadImage(mContext,item.getImageMap().getMobileUrlMap().getLarge(),iv_head);
        } catch (Exception e) {
            Log.i(TAG, "convert: 直播详情讲师列表"+e);
        }
    }
}
