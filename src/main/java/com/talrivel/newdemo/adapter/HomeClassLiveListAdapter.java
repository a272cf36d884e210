/*
 * Binds one small-class live course per row of a home-page list, all from that item's data-type
 * map. Each bind fills the time range, title, lesson count and seats left. It also sets the price
 * with the struck-through original price, and the first teacher and first assistant avatars with a
 * fallback avatar. Last comes a sale-countdown line. No state is kept between rows.
 */
package com.talrivel.newdemo.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.StudyNewEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

public class HomeClassLiveListAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.SmallClassListBean, BaseViewHolder> {
    public HomeClassLiveListAdapter() {
        super(R.layout.item_home_class_live_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewEntity.EntityBean.SmallClassListBean item) {
        // A missing open or end time becomes an empty string, so the separator stays; with only an
        // open time the label ends in a trailing dash.
        String openTime = "";
        String endTime = "";
        if (!TextUtils.isEmpty(item.getDataTypeMap().getOpenTime())){
            openTime = item.getDataTypeMap().getOpenTime();
        }else {
            openTime = "";
        }
        if (!TextUtils.isEmpty(item.getDataTypeMap().getEndTime())){
            endTime = item.getDataTypeMap().getEndTime();
        }else {
            endTime = "";
        }
        helper.setText(R.id.home_class_live_time, openTime + " - " + endTime);
        helper.setText(R.id.home_class_live_title, item.getDataTypeMap().getCourseName());
        helper.setText(R.id.home_class_live_all_num, "共" + item.getDataTypeMap().getNodeNum() + "讲");

        // Any stock above zero shows the seats left; zero or a negative count shows the full-seats
        // text.
        if (item.getDataTypeMap().getAvailableStock() > 0) {
            helper.setText(R.id.home_class_live_un_num, "剩余" + item.getDataTypeMap().getAvailableStock() + "个名额");
        } else {
            helper.setText(R.id.home_class_live_un_num, "名额已满");
        }

        // A real price of exactly zero is shown as free with its own colour resource. Any other
        // price gets the other colour and a currency sign. It also calls setGone with true, which
        // makes the original-price view visible.
        if (item.getDataTypeMap().getRealPrice() == 0) {
            helper.setTextColor(R.id.home_class_live_price, mContext.getResources().getColor(R.color.col_3ec89f));
            helper.setText(R.id.home_class_live_price, "免费");
        } else {
            helper.setTextColor(R.id.home_class_live_price, mContext.getResources().getColor(R.color.col_f94536));
            helper.setText(R.id.home_class_live_price, "￥" + item.getDataTypeMap().getRealPrice());
            helper.setGone(R.id.home_class_live_old_price, true);
        }

        TextView orPrice = helper.getView(R.id.home_class_live_old_price);
        //添加删除线
        orPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        orPrice.setText(String.format("￥%s", item.getDataTypeMap().getOrPrice()));

        SimpleDraweeView teacherImage = helper.getView(R.id.home_class_live_teacher_image);
        SimpleDraweeView assistantImage = helper.getView(R.id.home_class_live_help_image);
        // Only the first teacher is used, and its avatar URI is set only when that teacher has an
        // image map.
        if (item.getDataTypeMap().getTeacherList() != null && !item.getDataTypeMap().getTeacherList().isEmpty()) {
            helper.setGone(R.id.home_class_live_teacher_image, true);
            if (item.getDataTypeMap().getTeacherList().get(0).getImageMap() != null) {
                teacherImage.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getDataTypeMap().getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge()));
            }
        } else {
            helper.setGone(R.id.home_class_live_teacher_image, false);
        }

        // Likewise only the first assistant's large mobile image is used.
        if (item.getDataTypeMap().getAssistantList() != null && !item.getDataTypeMap().getAssistantList().isEmpty()) {
            helper.setGone(R.id.home_class_live_help_image, true);
            assistantImage.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getDataTypeMap().getAssistantList().get(0).getImageMap().getMobileUrlMap().getLarge()));
        } else {
            helper.setGone(R.id.home_class_live_help_image, false);
        }

        // The fallback avatar shows only when both the teacher and assistant lists are null or
        // empty, so it never sits beside a real avatar.
        if ((item.getDataTypeMap().getTeacherList() == null || item.getDataTypeMap().getTeacherList().isEmpty()) && (item.getDataTypeMap().getAssistantList() == null || item.getDataTypeMap().getAssistantList().isEmpty())) {
            helper.setGone(R.id.live_teacher_default_image, true);
        } else {
            helper.setGone(R.id.live_teacher_default_image, false);
        }

        // A blank limit date or limit day counts as off sale. Otherwise the day count is parsed as
        // an integer: "3" gives the days-left text with 3, while "0" falls back to the off-sale
        // text.
        if (TextUtils.isEmpty(item.getDataTypeMap().getLimitDate()) || TextUtils.isEmpty(item.getDataTypeMap().getLimitDay())) {
            helper.setText(R.id.home_class_live_unday_num, "此课已停售，请关注其它");
        } else {
            if (Integer.parseInt(item.getDataTypeMap().getLimitDay()) > 0) {
                helper.setText(R.id.home_class_live_unday_num, "距离停售还有" + item.getDataTypeMap().getLimitDay() + "天");
            } else {
                helper.setText(R.id.home_class_live_unday_num, "此课已停售，请关注其它");
            }
        }
    }
}
