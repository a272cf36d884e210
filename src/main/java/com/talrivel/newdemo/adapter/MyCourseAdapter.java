/*
 * Binds the user's enrolled courses into list rows with BaseQuickAdapter. Each row shows the
 * cover, name, validity hint, learner count, price label, course type label and study progress.
 * All the binding sits inside one try block, so an exception from any nested getter is printed and
 * the row is left partly filled.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.MyCourseEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

/**
 * function:我的课程适配器
 */

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyCourseAdapter(@LayoutRes int layoutResId, @Nullable List<MyCourseEntity.EntityBean.ListBean> data, Context mContext) {
        super(layoutResId, data);
        // Assigns the base class's mContext field directly, so it holds the caller's context for
        // the colour lookups in convert.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseEntity.EntityBean.ListBean item) {
        SimpleDraweeView sdv = helper.getView(R.id.course_recommend_item_simg);//课程封面图
        // Both price views are made invisible at the start of every bind. The price text and
        // colour set further down do not make them visible again.
        helper.setVisible(R.id.course_recommend_item_new_price_tv, false);
        helper.setVisible(R.id.course_recommend_item_dolor_tv, false);
        try {
            // This text is always replaced by the study-speed check at the end of the try block,
            // so only that later text is seen.
            helper.setText(R.id.course_recommend_item_record,"学习至："+item.getStudySpeed()+"%");
            sdv.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getCourse().getImageMap().getMobileUrlMap().getLarge()));
            helper.setGone(R.id.course_recommend_item_buyNum_tv, false);
            if (item.getCourse().getTeacherList() != null && !item.getCourse().getTeacherList().isEmpty()) {
                item.getCourse().getTeacherList().get(0).getTeacherName();
            }
            helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourse().getCourseName())//课程名称
                    .setText(R.id.course_recommend_item_author_tv, item.getValidHint())//有效期提示
                    .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getCourse().getCourseProfile().getBuyCount()))//课程学习人数
                    .setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getCourse().getRealPrice()));//课程价格
            // A positive real price shows the amount in one colour. Zero or below shows the free
            // label in another.
            if (item.getCourse().getRealPrice() > 0) {
                helper.setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getCourse().getRealPrice()));
                helper.setTextColor(R.id.course_recommend_item_new_price_tv, mContext.getResources().getColor(R.color.col_f40002));
            } else {
                helper.setText(R.id.course_recommend_item_new_price_tv, "免费");
                helper.setTextColor(R.id.course_recommend_item_new_price_tv, mContext.getResources().getColor(R.color.col_3ec89f));
            }
            //课程类型
            switch (item.getCourse().getCourseTypeKey()) {
                case "PACKAGE":
                    helper.setText(R.id.course_type, "套餐");
                    break;
                case "VIDEO":
                    helper.setText(R.id.course_type, "录播");
                    break;
                case "COLUMNS":
                    helper.setText(R.id.course_type, "专栏");
                    break;
                case "LIVE":
                    helper.setText(R.id.course_type, "直播");
                    break;
                case "SMALL":
                    helper.setText(R.id.course_type, "小班课");
                    break;
            }
            // An exact 0.0 speed shows "未学习". Any other value shows "已学习：" with the speed and a
            // percent sign, for example 35.5 gives "已学习：35.5%".
            if (item.getStudySpeed() == 0.0){
                helper.setText(R.id.course_recommend_item_record,"未学习");
            }else {
                helper.setText(R.id.course_recommend_item_record,"已学习："+item.getStudySpeed()+"%");
            }
        } catch (Exception e) {
            // The exception is only printed. Bindings done before the failing call stay, and those
            // after it are skipped for this row.
            e.printStackTrace();
        }

    }
}
