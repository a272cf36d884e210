/*
 * Binds live course list rows. Each row shows the title, a free or paid price, a struck-through
 * original price, the first teacher and first assistant, and a default image when both lists are
 * empty. It also shows a sale-deadline message from limitDay, the lecture count, an open-to-end
 * time range and the remaining seats from availableStock.
 */
package com.talrivel.newdemo.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.LiveCourseListEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

/**
 * 直播
 */
public class ClassroomLiveListAdapter extends BaseQuickAdapter<LiveCourseListEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Only the layout is passed, so the adapter starts without a data list.
     */
    public ClassroomLiveListAdapter() {
        super(R.layout.item_classroom_live_list_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveCourseListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.item_live_title, item.getCourseName());
        // The price is compared exactly to 0.00 and shows 免费 in green. Otherwise it is prefixed
        // with ￥, so 99.0 shows as "￥99.0", and only this paid branch makes the old-price view
        // visible.
        if (item.getRealPrice() == 0.00) {
            helper.setText(R.id.item_live_price, "免费");
            helper.setTextColor(R.id.item_live_price, mContext.getResources().getColor(R.color.col_3ec89f));
        } else {
            helper.setText(R.id.item_live_price, "￥" + item.getRealPrice());
            helper.setTextColor(R.id.item_live_price, mContext.getResources().getColor(R.color.col_f94536));
            helper.setGone(R.id.item_live_old_price, true);
        }
        TextView textView = helper.getView(R.id.item_live_old_price);
        // setFlags replaces every existing paint flag with the strike-through flag alone.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  // 中划线
        textView.setText(String.format("￥%s", item.getOrPrice()));

        SimpleDraweeView professorImage = helper.getView(R.id.item_live_teacher_image);
        SimpleDraweeView helpImage = helper.getView(R.id.item_live_help_image);
        if (item.getTeacherList() == null || item.getTeacherList().isEmpty()) {
            helper.setGone(R.id.teacher_layout, false);
        } else {
            helper.setGone(R.id.teacher_layout, true);
            // The teacher avatar is loaded only when an image map exists. Without one, the view
            // keeps whatever image it last showed.
            if (item.getTeacherList().get(0).getImageMap() != null) {
                professorImage.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getTeacherList().get(0).getImageMap().getMobileUrlMap().getLarge()));
            }
            helper.setText(R.id.item_live_teacher_name, item.getTeacherList().get(0).getTeacherName());
        }

        if (item.getAssistantList() == null || item.getAssistantList().isEmpty()) {
            helper.setGone(R.id.help_layout, false);
        } else {
            helper.setGone(R.id.help_layout, true);
            helpImage.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getAssistantList().get(0).getImageMap().getMobileUrlMap().getLarge()));
            helper.setText(R.id.item_live_help_name, item.getAssistantList().get(0).getTeacherName());
        }

        // The default image shows only when neither the teacher list nor the assistant list has an
        // entry.
        if ((item.getTeacherList() != null && !item.getTeacherList().isEmpty()) || (item.getAssistantList() != null && !item.getAssistantList().isEmpty())) {
            helper.setGone(R.id.live_teacher_default_image, false);
        } else {
            helper.setGone(R.id.live_teacher_default_image, true);
        }

        // A null or empty limitDate or an empty limitDay shows the stopped-sale text. Otherwise
        // limitDay is parsed as an int, which throws NumberFormatException if it is not numeric.
        // "3" gives 距离停售还有3天, while "0" or a negative value also shows stopped.
        if (item.getLimitDate() == null || TextUtils.isEmpty(item.getLimitDate()) || TextUtils.isEmpty(item.getLimitDay())) {
            helper.setText(R.id.item_live_unday_num, "此课已停售，请关注其它");
        } else {
            if (Integer.parseInt(item.getLimitDay()) > 0) {
                helper.setText(R.id.item_live_unday_num, "距离停售还有" + item.getLimitDay() + "天");
            } else {
                helper.setText(R.id.item_live_unday_num, "此课已停售，请关注其它");
            }
        }
        helper.setText(R.id.item_live_all_class, "共" + item.getNodeNum() + "讲");

        // Missing times become empty strings, so an item with only an open time shows "open - ".
        String beginTime = "";
        if (!TextUtils.isEmpty(item.getOpenTime())) {
            beginTime = item.getOpenTime();
        }
        String endTime = "";
        if (!TextUtils.isEmpty(item.getEndTime())) {
            endTime = item.getEndTime();
        }

        helper.setText(R.id.item_live_time, beginTime + " - " + endTime);
        // A null stock or a parsed value of 0 or less shows 名额已满. For example, "5" gives 剩余5个名额,
        // and a non-numeric value throws like limitDay.
        if (item.getAvailableStock() != null) {
            if (Integer.parseInt(item.getAvailableStock()) > 0) {
                helper.setText(R.id.item_live_unused_num, "剩余" + item.getAvailableStock() + "个名额");
            } else {
                helper.setText(R.id.item_live_unused_num, "名额已满");
            }
        } else {
            helper.setText(R.id.item_live_unused_num, "名额已满");
        }

    }

}
