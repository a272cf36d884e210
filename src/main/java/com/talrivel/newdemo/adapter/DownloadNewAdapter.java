/*
 * Shows the finished downloads of one course as catalog rows and the item rows under them, both in
 * the same layout. convert reads the shared fields from whichever entity type the row holds and
 * wires a click handler. In edit mode the click toggles the row's check through toggleChecked;
 * otherwise it asks the listener to play the file. toggleChecked changes the check flags on the
 * entities, reports to the listener and redraws the whole list. Taps do nothing until
 * setOnDownloadedClickListener has been called.
 */
package com.talrivel.newdemo.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.DownloadedChildEntity;
import com.talrivel.newdemo.entity.DownloadedParentEntity;

import java.util.List;

/**
 * 一门课程已下载完成的文件：章节及其下的小节。编辑状态下点击条目选中或取消选中，否则播放该文件
 */
public class DownloadNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View types of the two row kinds; each entity's item type must be one of these, since only
     * these two are registered.
     */
    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    private OnDownloadedClickListener onDownloadedClickListener;

    public DownloadNewAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_PARENT, R.layout.item_downloaded_dir);
        addItemType(TYPE_CHILD, R.layout.item_downloaded_dir);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Any row that is not a catalog is cast to an item row, so the data may hold only these
        // two entity types.
        final DownloadedParentEntity parent = item instanceof DownloadedParentEntity ? (DownloadedParentEntity) item : null;
        final DownloadedChildEntity child = parent == null ? (DownloadedChildEntity) item : null;
        final String name = parent != null ? parent.getCatalogName() : child.getCatalogName();
        final String downloadId = parent != null ? parent.getDownloadId() : child.getDownloadId();
        final String url = parent != null ? parent.getUrl() : child.getUrl();
        final String courseImg = parent != null ? parent.getCourseImg() : child.getCourseImg();
        final int playIndex = parent != null ? parent.getParentIndex() : child.getParentIndex();
        final boolean video = parent != null ? parent.isVideo() : child.isVideo();
        final boolean showDelete = parent != null ? parent.isShowDelete() : child.isShowDelete();
        boolean click = parent != null ? parent.isClick() : child.isClick();
        // The type label is empty when the row has no download id and otherwise reads video or
        // audio. The name turns to the main color when the entity's click flag is set. The check
        // box shows only in edit mode.
        helper.setText(R.id.downloaded_dir_name, name)
                .setText(R.id.downloaded_dir_type, downloadId == null ? "" : video ? "视频" : "音频")
                .setTextColor(R.id.downloaded_dir_name, mContext.getResources().getColor(click ? R.color.main_color : R.color.col_2f2f2f))
                .setGone(R.id.downloaded_dir_check, showDelete)
                .setChecked(R.id.downloaded_dir_check, parent != null ? parent.isChecked() : child.isChecked());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts the header rows to get the index in the data list; a negative result
                // means a header was tapped, and the tap is ignored.
                int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                if (onDownloadedClickListener == null || position < 0) {
                    return;
                }
                // The edit flag and download id were read at bind time, so a mode change needs a
                // redraw before taps follow it.
                if (showDelete) {
                    toggleChecked(parent, child, position);
                } else if (downloadId != null) {
                    // The video flag is passed for the transcode, video and isShow arguments, and
                    // the url as both media code and address. The play index is the entity's
                    // parent index.
                    onDownloadedClickListener.onDirDownloadedClick(video, video, playIndex, name, url, url, courseImg, video);
                }
            }
        });
    }

    /** Checks or unchecks an item; a catalog takes its downloaded items along. */
    private void toggleChecked(DownloadedParentEntity parent, DownloadedChildEntity child, int position) {
        // Checking a catalog sets all its items to the same new state, so checking an unchecked
        // catalog checks every item under it, even items that were already checked.
        if (parent != null) {
            boolean checked = !parent.isChecked();
            parent.setChecked(checked);
            for (DownloadedChildEntity sub : parent.getSubItems()) {
                sub.setChecked(checked);
            }
            // The listener hears the row change and the check event before the per-item brother
            // calls, which report each item's download id.
            onDownloadedClickListener.onDeleteDownloadedClick(position);
            onDownloadedClickListener.checkEvent();
            for (DownloadedChildEntity sub : parent.getSubItems()) {
                if (checked) {
                    onDownloadedClickListener.addBrother(sub.getDownloadId());
                } else {
                    onDownloadedClickListener.removeBrother(sub.getDownloadId());
                }
            }
        } else {
            child.setChecked(!child.isChecked());
            onDownloadedClickListener.onDeleteDownloadedClick(position);
            onDownloadedClickListener.checkEvent();
        }
        // Redraws every row, since a catalog toggle also changes item rows elsewhere in the list.
        notifyDataSetChanged();
    }

    public void setOnDownloadedClickListener(OnDownloadedClickListener onDownloadedClickListener) {
        this.onDownloadedClickListener = onDownloadedClickListener;
    }

    /**
     * Implemented by the screen that owns the list; toggleChecked calls onDeleteDownloadedClick
     * and then checkEvent for both row kinds.
     */
    public interface OnDownloadedClickListener {
        /** An item was checked or unchecked in the edit mode. */
        void onDeleteDownloadedClick(int position);

        /** A file to play: its play index, name, media code, address and cover; isShow: it can be played as video or as audio. */
        void onDirDownloadedClick(boolean isOpenTransCode, boolean isVideo, int position, String courseName, String videoCode,
                                  String courseUrl, String imgUrl, boolean isShow);

        /** The checked items changed. */
        void checkEvent();

        /** A downloaded item was checked together with its catalog. */
        void addBrother(String overlay);

        /** A downloaded item was unchecked together with its catalog. */
        void removeBrother(String overlay);
    }
}
