/*
 * Binds each free live-course row, showing the time span, course name, a status label for play
 * status 1 to 3, and a Fresco cover image when image data exists.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.StudyNewFreeLiveEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

/**
 * 直播课列表适配器
 */
public class MainNewFreeLiveAdapter extends BaseQuickAdapter<StudyNewFreeLiveEntity.EntityBean,BaseViewHolder> {

    public MainNewFreeLiveAdapter(int layoutResId, @Nullable List<StudyNewFreeLiveEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewFreeLiveEntity.EntityBean item) {
        //直播时间
        String openTime = item.getOpenTime();
        String endTime = item.getEndTime();
        // Drops the first five and the last three characters of openTime, and keeps the five
        // characters that end three before the end of endTime. For values laid out as yyyy-MM-dd
        // HH:mm:ss, that gives "MM-dd HH:mm - HH:mm". An endTime shorter than eight characters
        // throws StringIndexOutOfBoundsException.
        helper.setText(R.id.free_live_title, openTime.substring(5, openTime.length() - 3) + " - " + endTime.substring(endTime.length() - 8, endTime.length() - 3));
        //直播标题
        helper.setText(R.id.content, item.getCourseName());

        // Play states 1, 2 and 3 set the live, not-started and ended labels; any other state
        // leaves the label from the recycled view.
        TextView statusTv = helper.getView(R.id.history_reservation_tv);
        //直播状态
        if (item.getPlayStatus() == 1) {
            statusTv.setText("正在直播");
        } else if (item.getPlayStatus() == 2) {
            statusTv.setText("未开始");
        } else if (item.getPlayStatus() == 3) {
            statusTv.setText("已结束");
        }
        //课程封面图
        SimpleDraweeView courseImg = helper.getView(R.id.course_img);
        // The cover is set only when both the image map and its mobile URL map are present;
        // otherwise the previous image stays.
        if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
            courseImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        }
    }
}
