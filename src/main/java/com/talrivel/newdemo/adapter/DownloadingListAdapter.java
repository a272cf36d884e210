/*
 * Shows unfinished downloads grouped under course headers. Each row has its name, a status label,
 * a progress bar, a percentage and a check box shown in edit mode. Ticking the box writes the
 * state into the entity and reports it, with the download id, to the listener set by
 * setOnDownloadingClickListener.
 */
package com.talrivel.newdemo.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.DownloadingNewEntity;
import com.talrivel.newdemo.entity.DownloadingSection;

import java.util.List;

/**
 * 未完成的下载：按课程分组，每条显示名称、状态与进度，编辑状态下可选中
 */
public class DownloadingListAdapter extends BaseSectionQuickAdapter<DownloadingSection, BaseViewHolder> {

    private OnDownloadingClickListener onDownloadingClickListener;

    public DownloadingListAdapter(int layoutResId, int sectionHeadResId, List<DownloadingSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DownloadingSection item) {
        helper.setText(R.id.downloading_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadingSection item) {
        final DownloadingNewEntity entity = item.t;
        ProgressBar progressBar = helper.getView(R.id.downloading_progress);
        // The same progress value drives both the bar and the text, so 42 gives 42%.
        progressBar.setProgress(entity.getProgress());
        // The check box is visible only when the entity's delete flag is set. Its tick comes from
        // the entity, so recycled rows show the right state.
        helper.setText(R.id.downloading_name, entity.getCatalogName())
                .setText(R.id.downloading_status, statusName(entity.getStatus()))
                .setText(R.id.downloading_percent, entity.getProgress() + "%")
                .setGone(R.id.downloading_check, entity.isShowDel())
                .setChecked(R.id.downloading_check, entity.isChecked());
        final CheckBox checkBox = helper.getView(R.id.downloading_check);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is updated even when no listener is set, so the tick survives
                // rebinding.
                entity.setChecked(checkBox.isChecked());
                if (onDownloadingClickListener != null) {
                    onDownloadingClickListener.checkEvent(checkBox.isChecked(), entity.getDownloadId());
                }
            }
        });
    }

    /**
     * Turns a status code into its label: 2 waiting, 3 downloading, 5 paused, 6 connecting, 7
     * failed, 8 queued. Any other code shows no label.
     */
    private static String statusName(int status) {
        switch (status) {
            case 2:
                return "等待下载";
            case 3:
                return "下载中";
            case 5:
                return "已暂停";
            case 6:
                return "连接中";
            case 7:
                return "下载失败";
            case 8:
                return "排队中";
            default:
                return "";
        }
    }

    public void setOnDownloadingClickListener(OnDownloadingClickListener onDownloadingClickListener) {
        this.onDownloadingClickListener = onDownloadingClickListener;
    }

    public interface OnDownloadingClickListener {
        void checkEvent(boolean isChecked, String downloadId);
    }
}
