/*
 * Turns the page data that the whiteboard reports as JSON into a "current / total" label and
 * decides whether that label and the refresh button are shown. setWebTextView parses a
 * DocWebChangeBean with Gson, writes the label, keeps the slide ID in this singleton and then
 * calls setWebTotalVisibility. That method reads the room mode from RoomSharedStatus, so it can
 * also be called on its own after a mode or class-state change, reusing the slide ID stored by the
 * last parse.
 */
package com.ixdetia.educationroom.room.global;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixdetia.educationroom.bean.DocWebChangeBean;
import com.ixdetia.educationroom.util.LogAarUtil;

/**
 * 小班课板书的页码与刷新按钮
 */
public class RoomAuxiliary {

    private static final String TAG_CLASS = "RoomAuxiliary";
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile RoomAuxiliary singleton;

    /** 最近一次 H5 报告的文档页ID, 0 表示没有打开文档 */
    private int mSlideId;

    private RoomAuxiliary() {
    }

    public static RoomAuxiliary getInstance() {
        if (singleton == null) {
            synchronized (RoomAuxiliary.class) {
                if (singleton == null) {
                    singleton = new RoomAuxiliary();
                }
            }
        }
        return singleton;
    }

    /**
     * 板书翻页: 显示 "当前页 / 总页数"
     *
     * @param webSize H5 回传的翻页数据 (DocWebChangeBean 的 json)
     */
    public void setWebTextView(Context context, boolean classOn, String webSize, TextView tvWebTotalPage,
                               ImageView ivRefreshWebView) {
        // Empty data or a missing label leaves the label, the slide ID and the visibility
        // unchanged.
        if (TextUtils.isEmpty(webSize) || tvWebTotalPage == null) {
            return;
        }
        DocWebChangeBean bean;
        try {
            bean = new Gson().fromJson(webSize, DocWebChangeBean.class);
        } catch (JsonSyntaxException e) {
            LogAarUtil.e(TAG_CLASS, "setWebTextView : " + e.getLocalizedMessage());
            // Malformed JSON is logged and ignored, keeping the previous label and slide ID.
            return;
        }
        if (bean == null) {
            return;
        }
        int currentPage = bean.getCurrentPage();
        // The total is raised to at least the current page, so current 5 with total 3 shows "5 /
        // 5".
        int totalPage = Math.max(bean.getTotalPage(), currentPage);
        tvWebTotalPage.setText(String.format("%1$s / %2$s", currentPage, totalPage));
        // Stored before the visibility call, because that call hides the page label while the
        // slide ID is 0.
        mSlideId = bean.getSlideId();
        setWebTotalVisibility(classOn, tvWebTotalPage, ivRefreshWebView);
    }

    /**
     * 上课且为板书模式时显示页码 (打开了文档时) 与刷新按钮
     */
    public void setWebTotalVisibility(boolean classOn, TextView tvWebTotalPage, ImageView ivRefreshWebView) {
        boolean normalMode = RoomSharedStatus.getModeNormal()
                .equals(RoomSharedStatus.getInstance().getRoomVideoMode());
        boolean showBoard = classOn && normalMode;
        if (tvWebTotalPage != null) {
            tvWebTotalPage.setVisibility(showBoard && mSlideId != 0 ? View.VISIBLE : View.GONE);
        }
        if (ivRefreshWebView != null) {
            ivRefreshWebView.setVisibility(showBoard ? View.VISIBLE : View.GONE);
        }
    }
}
