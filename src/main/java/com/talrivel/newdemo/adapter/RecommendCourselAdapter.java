/*
 * Binds recommended courses into rows with a Fresco cover, name, first teacher, total buy count,
 * real price and a course-type label, and hides the playback badge on every row.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.RecommendEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

public class RecommendCourselAdapter extends BaseQuickAdapter<RecommendEntity.EntityBean.CourseMapListBean, BaseViewHolder> {

    public RecommendCourselAdapter(@LayoutRes int layoutResId, @Nullable List<RecommendEntity.EntityBean.CourseMapListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendEntity.EntityBean.CourseMapListBean item) {
        //课程图片
        SimpleDraweeView simg = helper.getView(R.id.course_recommend_item_simg);
        //设置课程图片
        simg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getImageMap().getMobileUrlMap().getLarge()));
        //课程回放
        helper.setVisible(R.id.course_recommend_item_record,false);
        // Stays empty when there is no teacher, so a recycled row clears the previous name.
        String teacherName = "";
        if (item.getTeacherList()!=null && !item.getTeacherList().isEmpty()){
            teacherName = item.getTeacherList().get(0).getTeacherName();
        }
        helper
                .setText(R.id.course_recommend_item_courseName_tv, item.getCourseName())//设置课程名
                .setText(R.id.course_recommend_item_author_tv, teacherName)//设置讲师名
                .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getCourseProfile().getBuyCount()+item.getInitBuyNum()))//购买数量
                .setText(R.id.course_recommend_item_new_price_tv,String.valueOf(item.getRealPrice()));//设置课程真实价格
        //课程类型
        switch (item.getCourseTypeKey()) {
            case "VIDEO":
                //录播
                helper.setText(R.id.course_type,"录播");
                break;
            case "LIVE":
                //直播
                helper.setText(R.id.course_type,"直播");
                break;
            case "PACKAGE":
                //套餐
                helper.setText(R.id.course_type,"套餐");
                break;
            case "COLUMNS":
                //专栏
                helper.setText(R.id.course_type,"专栏");
                break;
        }
    }
}
