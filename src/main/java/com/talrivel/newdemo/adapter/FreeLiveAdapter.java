/*
 * Binds free live lessons with cover, name, time span, teacher, booking count and a status button
 * whose text depends on the play status. Only a lesson not yet started and not yet booked has its
 * status button registered as a child click target, for booking.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.FreeLiveEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.util.List;

/**
 * 免费直播列表适配器；未开始且未预约的直播可点“立即预约”
 */
public class FreeLiveAdapter extends BaseQuickAdapter<FreeLiveEntity.EntityBean.ListBean, BaseViewHolder> {

    public FreeLiveAdapter(@LayoutRes int layoutResId, @Nullable List<FreeLiveEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeLiveEntity.EntityBean.ListBean item) {
        SimpleDraweeView courseImg = helper.getView(R.id.free_live_img);
        courseImg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        // The time reads as open time, a dash and end time; a missing teacher leaves the name
        // empty.
        helper.setText(R.id.free_live_name, item.getCourseName())
                .setText(R.id.free_live_time, item.getOpenTime() + " - " + item.getEndTime())
                .setText(R.id.free_live_teacher, item.getTeacher() == null ? "" : item.getTeacher().getTeacherName())
                .setText(R.id.free_live_bespeak_num, item.getBespeakNum() + "人已预约");
        View statusView = helper.getView(R.id.free_live_status);
        // Clears any click set up by a booking row, since a recycled view would otherwise keep the
        // button clickable for rows that cannot be booked.
        statusView.setOnClickListener(null);
        statusView.setClickable(false);
        // Status 1 shows enter live. Status 2 shows booked or book now. Status 3 shows watch
        // replay when replay is 2 and ended otherwise. Any other value leaves the button blank.
        switch (item.getPlayStatus()) {
            case 1:
                helper.setText(R.id.free_live_status, "进入直播");
                break;
            case 2:
                if (item.isReservation()) {
                    helper.setText(R.id.free_live_status, "已预约");
                } else {
                    helper.setText(R.id.free_live_status, "立即预约").addOnClickListener(R.id.free_live_status);
                }
                break;
            case 3:
                helper.setText(R.id.free_live_status, item.getReplay() == 2 ? "看回放" : "已结束");
                break;
            default:
                helper.setText(R.id.free_live_status, "");
                break;
        }
    }
}
