/*
 * Fills each row of a teacher list from a TeacherListBean: a header image loaded through UriUtils
 * from the large mobile URL, the teacher's name, and one of two labels chosen by isTeacher().
 */
package com.talrivel.newdemo.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.LiveCourseDetailEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

public class ClassTeacherListAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {

    public ClassTeacherListAdapter() {
        super(R.layout.item_class_teacher_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
        SimpleDraweeView headerView = helper.getView(R.id.item_teacher_header);
        // Both levels of the image map are checked for null, and the header image is left unset
        // when either one is missing.
        if(item.getImageMap()!=null && item.getImageMap().getMobileUrlMap()!=null){
            headerView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getImageMap().getMobileUrlMap().getLarge()));
        }
        helper.setText(R.id.item_teacher_name, item.getTeacherName());
        if (item.isTeacher()) {
            helper.setText(R.id.item_teacher_type, "授课");
        } else {
            helper.setText(R.id.item_teacher_type, "助教");
        }
    }
}
