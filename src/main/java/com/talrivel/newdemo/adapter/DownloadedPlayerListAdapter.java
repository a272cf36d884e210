/*
 * Lists downloaded catalogs and their items for local playback, both kinds in the same name-only
 * layout. A tapped row is handed to the listener with its position in the data list. Taps are
 * dropped until setOnPlayClickListener is called.
 */
package com.talrivel.newdemo.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.course96k.download.entity.DownloadLv0ItemInfo;
import com.talrivel.newdemo.course96k.download.entity.DownloadLv1ItemInfo;

import java.util.List;

/**
 * 本地音频播放列表：已下载的章节及其下的小节
 */
public class DownloadedPlayerListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnPlayClickListener onPlayClickListener;

    public DownloadedPlayerListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Items must report type 0 or 1, the only registered layouts.
        addItemType(0, R.layout.item_level_name);
        addItemType(1, R.layout.item_level_name);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity item) {
        // Any row that is not a level-0 entry is cast to a level-1 entry.
        helper.setText(R.id.level_name, item instanceof DownloadLv0ItemInfo ? ((DownloadLv0ItemInfo) item).getName()
                : ((DownloadLv1ItemInfo) item).getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header rows are subtracted so the listener gets the index in the data list; a
                // tap on a header gives a negative value and is ignored.
                int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                if (onPlayClickListener != null && position >= 0) {
                    onPlayClickListener.onPlayClick(item, position);
                }
            }
        });
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    public interface OnPlayClickListener {
        void onPlayClick(MultiItemEntity itemDetail, int playPosition);
    }
}
