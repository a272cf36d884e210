/*
 * Binds each hot-course row from its dataTypeMap with the same steps as the featured list: title,
 * summary, struck-through original price, real price or free label with member suffix, and the
 * first teacher with a buyer count. It also loads the Fresco cover image and the Glide teacher
 * avatar and maps the course type key to a tag label.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.StudyNewEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.GlideUtil;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

/**
 * 热门课程列表适配器
 */
public class MainNewHotCourseAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.HotCourseListBean,BaseViewHolder> {

    private Context context;

    public MainNewHotCourseAdapter(Context context, int layoutResId, @Nullable List<StudyNewEntity.EntityBean.HotCourseListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewEntity.EntityBean.HotCourseListBean item) {
        // A null dataTypeMap skips binding entirely, leaving the recycled row's earlier content in
        // place.
        if (item.getDataTypeMap()!=null){
            helper.setText(R.id.course_title,item.getDataTypeMap().getCourseName());
            helper.setText(R.id.content,item.getDataTypeMap().getSummary());
            TextView oriPriceTv = helper.getView(R.id.old_price);
            // setFlags overwrites every existing paint flag with strike-through alone.
            oriPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oriPriceTv.setText(String.format("￥%s", item.getDataTypeMap().getOrPrice()));

            // A price of 0 shows the green free label; a non-zero memberCourse adds the
            // member-course suffix to a non-zero price.
            if(item.getDataTypeMap().getRealPrice()==0){
                helper.setText(R.id.price,"免费");
                helper.setTextColor(R.id.price,context.getResources().getColor(R.color.col_3ec89f));
            }else {
                if (item.getDataTypeMap().getMemberCourse()==0){
                    helper.setText(R.id.price,"¥" + item.getDataTypeMap().getRealPrice());
                }else {
                    helper.setText(R.id.price,"¥" + item.getDataTypeMap().getRealPrice()+"  会员课");
                }
            }
            if (item.getDataTypeMap().getTeacherList()!=null&&!item.getDataTypeMap().getTeacherList().isEmpty()){
                // The buyer figure is initBuyNum plus courseProfile.getBuyCount(), for example 40
                // and 5 give 45; a null courseProfile throws here.
                helper.setText(R.id.teacher_name,item.getDataTypeMap().getTeacherList().get(0).getTeacherName() + " · " + (item.getDataTypeMap().getInitBuyNum()+item.getDataTypeMap().getCourseProfile().getBuyCount()) + "位学员");
            }else {
                helper.setText(R.id.teacher_name,"暂无讲师" + " · " + (item.getDataTypeMap().getInitBuyNum()+item.getDataTypeMap().getCourseProfile().getBuyCount()) + "位学员");
            }
            ImageView teacherImg = helper.getView(R.id.user_img);
            SimpleDraweeView courseImg = helper.getView(R.id.course_img);
            // Requires a non-null imageMap and mobileUrlMap to build the cover URI from the
            // ONLINEPIC base.
            courseImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge()));
            // The avatar is loaded only when the first teacher has an image map, and that map's
            // mobile URL map must be non-null.
            if (item.getDataTypeMap().getTeacherList()!=null&&!item.getDataTypeMap().getTeacherList().isEmpty()&&item.getDataTypeMap().getTeacherList().get(0).getImageMap()!=null){
                GlideUtil.loadCircleHeadImage(mContext,item.getDataTypeMap().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge(),teacherImg);
            }

            TextView typeTv = helper.getView(R.id.tab_type);
            String courseTypeKey = item.getDataTypeMap().getCourseTypeKey();
            // courseTypeKey must not be null; a key outside the five handled values leaves the tag
            // text as it was.
            if (courseTypeKey.equals("COLUMNS")){
                typeTv.setText("专栏");
            }else if (courseTypeKey.equals("PACKAGE")){
                typeTv.setText("套餐");
            }else if (courseTypeKey.equals("ARTICLE")){
                typeTv.setText("文章");
            }else if (courseTypeKey.equals("VIDEO")){
                typeTv.setText("录播");
            }else if (courseTypeKey.equals("LIVE")){
                typeTv.setText("直播");
            }
        }
    }

}
