/*
 * Binds one free live course per row on the history screen. Each row gets cover and author images,
 * the title, an optional teacher name, the reservation count, a time range cut from the open and
 * end time strings, and one status label. Play status 1 shows the live label, 2 the reservation
 * label, and 3 the replay label, whose text depends on the replay flag.
 */
package com.talrivel.newdemo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.FreeLiveEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.UriUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 历史回放界面的免费直播
 */
public class HistoryLiveAdapter extends BaseQuickAdapter<FreeLiveEntity.EntityBean.ListBean, BaseViewHolder> {


    public HistoryLiveAdapter(int layoutResId, @Nullable List<FreeLiveEntity.EntityBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeLiveEntity.EntityBean.ListBean item) {
        ((SimpleDraweeView) helper.getView(R.id.history_item_simg_live))
                .setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        ((SimpleDraweeView) helper.getView(R.id.history_item_simg_author))
                .setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        helper.setText(R.id.history_item_tv_content, item.getCourseName());
        // When the teacher is null, the name view keeps what a recycled row held. The empty-string
        // prefix turns a null name into the text "null".
        if (item.getTeacher() != null) {
            helper.setText(R.id.history_item_teacherName, "" + item.getTeacher().getTeacherName());
        }
        //三个维度：直播、预约的人数、回放
        helper.setText(R.id.history_see_live_amount, String.valueOf(item.getBespeakNum()));
        String openTime = item.getOpenTime();
        String endTime = item.getEndTime();
        // For a 'yyyy-MM-dd HH:mm:ss' value, the open time loses its year prefix and seconds,
        // giving 'MM-dd HH:mm', and the end time keeps only 'HH:mm'. Either string shorter than 8
        // characters throws StringIndexOutOfBoundsException.
        helper.setText(R.id.history_date, openTime.substring(5, openTime.length() - 3) + " - " + endTime.substring(endTime.length() - 8, endTime.length() - 3));
        // Each handled case sets all three labels, where setVisible(false) hides a label but keeps
        // its space. A status outside 1 to 3 leaves the labels as the recycled row had them.
        switch (item.getPlayStatus()) {
            case 1:
                helper.setVisible(R.id.history_isLive_tv, true);
                helper.setVisible(R.id.history_reservation_tv, false);
                helper.setVisible(R.id.history_isReplay_tv, false);
                break;
            case 2:
                // Both branches show the same label and differ only in its text: reserved versus
                // not yet reserved.
                if (item.isReservation()) {
                    helper.setVisible(R.id.history_reservation_tv, true);
                    helper.setText(R.id.history_reservation_tv, "已预约");
                    helper.setVisible(R.id.history_isReplay_tv, false);
                    helper.setVisible(R.id.history_isLive_tv, false);
                } else {
                    helper.setVisible(R.id.history_reservation_tv, true);
                    helper.setText(R.id.history_reservation_tv, "预约");
                    helper.setVisible(R.id.history_isReplay_tv, false);
                    helper.setVisible(R.id.history_isLive_tv, false);
                }

                break;
            case 3:
                // A replay value of 2 shows the view-replay text; any other value shows the ended
                // text.
                if (item.getReplay() == 2) {
                    helper.setVisible(R.id.history_isReplay_tv, true);
                    helper.setText(R.id.history_isReplay_tv, "查看回放");
                    helper.setVisible(R.id.history_isLive_tv, false);
                    helper.setVisible(R.id.history_reservation_tv, false);
                } else {
                    helper.setVisible(R.id.history_isReplay_tv, true);
                    helper.setText(R.id.history_isReplay_tv, "已结束");
                    helper.setVisible(R.id.history_isLive_tv, false);
                    helper.setVisible(R.id.history_reservation_tv, false);
                }
                break;
        }

    }

    //时间戳转换成 MM-dd HH:mm 格式
    private String timeFormat(long l) {
        // Builds a new formatter on each call, using the default locale and time zone. The long is
        // epoch milliseconds, as Date expects.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        Date date = new Date(l);
        return sdf.format(date);
    }

}
