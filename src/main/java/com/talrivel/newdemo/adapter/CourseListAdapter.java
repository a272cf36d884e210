/*
 * Binds course list rows from course entities: cover image, name, first teacher, buy count, price
 * and a course type label. Every field is set on each bind, including the empty fallbacks, so a
 * recycled row keeps nothing from the course it showed before.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.CourseListEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

/**
 * 课程列表适配器
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean.ListBean, BaseViewHolder> {

    public CourseListAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        // Stored in the library's mContext field so convert can read the price colors.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity.EntityBean.ListBean item) {
        //课程图片
        SimpleDraweeView simg = helper.getView(R.id.course_recommend_item_simg);
        // The cover address is built by UriUtils from the ONLINEPIC base and the large mobile
        // image path.
        simg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        // The record marker is hidden for every row in this list.
        helper.setVisible(R.id.course_recommend_item_record, false);
        String teacherName = "";
        // Only the first teacher is shown; a null or empty teacher list leaves the name empty.
        if (item.getTeacherList() != null && !item.getTeacherList().isEmpty()) {
            teacherName = item.getTeacherList().get(0).getTeacherName();
        }
        // The shown buy count adds the initial count to the real one, so 120 bought plus 30
        // initial shows 150. The currency sign shows only for a price above zero.
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName())
                .setText(R.id.course_recommend_item_author_tv, teacherName)
                .setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getCourseProfile().getBuyCount() + item.getInitBuyNum()))
                .setVisible(R.id.course_recommend_item_dolor_tv, item.getRealPrice() > 0);
        // A price above zero is shown as a number in red; zero or less is shown as free in green.
        if (item.getRealPrice() > 0) {
            helper.setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getRealPrice()))
                    .setTextColor(R.id.course_recommend_item_new_price_tv, mContext.getResources().getColor(R.color.col_f40002));
        } else {
            helper.setText(R.id.course_recommend_item_new_price_tv, "免费")
                    .setTextColor(R.id.course_recommend_item_new_price_tv, mContext.getResources().getColor(R.color.col_3ec89f));
        }
        //课程类型
        switch (item.getCourseTypeKey()) {
            case "VIDEO":
                helper.setText(R.id.course_type, "录播");
                break;
            case "LIVE":
                helper.setText(R.id.course_type, "直播");
                break;
            case "PACKAGE":
                helper.setText(R.id.course_type, "套餐");
                break;
            case "COLUMNS":
                helper.setText(R.id.course_type, "专栏");
                break;
            case "SMALL":
                helper.setText(R.id.course_type, "小班课");
                break;
            default:
                helper.setText(R.id.course_type, "");
                break;
        }
    }
}
