/*
 * Binds one play history entry per row: an optional year header, the course title and cover, the
 * chapter last watched, the update time, the practice result, and the study and exam buttons. All
 * binding runs inside one try block, so an exception such as a null nested object is printed and
 * leaves the rest of that row as last bound. Taps on the study and exam buttons are registered as
 * child clicks for the screen's item-child click listener.
 */
package com.talrivel.newdemo.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.MyPlayHistoryEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

public class MyPlayHistoryAdapter extends BaseQuickAdapter<MyPlayHistoryEntity.EntityBean.ListBean, BaseViewHolder> {
    public MyPlayHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPlayHistoryEntity.EntityBean.ListBean item) {
        try {
            //添加年标识
            TextView yearView = helper.getView(R.id.year_tv);
            // Only entries carrying a time axis show the header. Null hides it, so a recycled row
            // does not keep an earlier year.
            if (item.getTimeAxis() != null) {
                yearView.setVisibility(View.VISIBLE);
                yearView.setText(item.getTimeAxis());
            } else {
                yearView.setVisibility(View.GONE);
            }

            helper.setText(R.id.course_title, item.getBuyCourse().getCourseName());
            SimpleDraweeView simg = helper.getView(R.id.course_img);
            simg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getBuyCourse().getImageMap().getMobileUrlMap().getLarge()));
            // A null catalog shows a deleted-chapter message in `live_red` instead of the chapter
            // name in `col_3e83e5`. The same null check drives both the text and the colour on the
            // next line.
            helper.setText(R.id.price, item.getCourseCatalog() != null ? item.getCourseCatalog().getCatalogName() : "对不起，此节已被删除");
            helper.setTextColor(R.id.price, item.getCourseCatalog() != null ? mContext.getResources().getColor(R.color.col_3e83e5) : mContext.getResources().getColor(R.color.live_red));
            helper.setText(R.id.updateTime, item.getUpdateTime());
            TextView toStudyView = helper.getView(R.id.toStudy);
            if (item.isPass()) {   //通过
                helper.setImageResource(R.id.history_study_icon, R.drawable.exam_pass);
                helper.setText(R.id.history_study_status, "查看结果 >");
                helper.setText(R.id.history_study_info, "通过此节随堂练习");
            } else {  //未通过
                helper.setImageResource(R.id.history_study_icon, R.drawable.exam_no_pass);
                helper.setText(R.id.history_study_status, "继续学习 >");
                helper.setText(R.id.history_study_info, "未通过此节随堂练习");
            }
            // The divider and the exam link appear together, and only when the chapter has a
            // practice.
            if (item.isPracticeExist()) {
                helper.setGone(R.id.pass_line, true);
                helper.setGone(R.id.goto_exam, true);
            } else {
                helper.setGone(R.id.pass_line, false);
                helper.setGone(R.id.goto_exam, false);
            }
            // A finish value of 2 switches the button to the restudy label. Any other value,
            // including 0 or 1, keeps the continue label.
            if (item.getFinish() == 2) {
                toStudyView.setText("重新学习");
            } else {
                toStudyView.setText("继续学习");
            }
            helper.addOnClickListener(R.id.toStudy)
                    .addOnClickListener(R.id.goto_exam);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
