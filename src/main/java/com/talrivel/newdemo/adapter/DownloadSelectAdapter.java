/*
 * Shows a course's directory of catalogs and sub-catalogs for choosing what to download, using the
 * row layout and type labels of CourseDetailDirectoryAdapter. A tap on a row whose material is
 * video or audio is passed to the listener with the catalog position, the index inside the
 * catalog, the id and the names. A tap on any other row shows a toast. Positions are worked out
 * with CourseDetailDirectoryAdapter's static helpers over this adapter's data.
 */
package com.talrivel.newdemo.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.List;

/**
 * 下载时的课程目录：章节与小节，点击视频或音频条目即下载它
 */
public class DownloadSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnDownloadClickListener onDownloadClickListener;

    public DownloadSelectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(CourseDetailDirectoryAdapter.TYPE_CATALOG, R.layout.item_course_dir);
        addItemType(CourseDetailDirectoryAdapter.TYPE_SUB_CATALOG, R.layout.item_course_dir);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Rows that are not catalogs are cast to sub-catalogs, so the data may hold only these two
        // types.
        final CatalogListBean catalog = item instanceof CatalogListBean ? (CatalogListBean) item : null;
        final CatalogListBean.SubCatalogListBean sub = catalog == null ? (CatalogListBean.SubCatalogListBean) item : null;
        final CatalogListBean.MaterialBean material = catalog != null ? catalog.getMaterial() : sub.getMaterial();
        // The PDF marker is hidden in this list.
        helper.setText(R.id.dir_catalog_name, catalog != null ? catalog.getCatalogName() : sub.getCatalogName())
                .setText(R.id.dir_catalog_type, CourseDetailDirectoryAdapter.typeName(material))
                .setGone(R.id.dir_catalog_pdf, false);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                // A row with no material has a null key and ends in the no-download toast below.
                String key = material == null ? null : material.getMaterialTypeKey();
                // The listener and position checks come first, so without a listener a tap shows
                // no toast either.
                if (onDownloadClickListener == null || position < 0) {
                    return;
                }
                if (!Constant.VIDEO.equals(key) && !Constant.AUDIO.equals(key)) {
                    ToastUtil.showShort("该节没有可下载的视频或音频");
                    return;
                }
                int catalogIndex = CourseDetailDirectoryAdapter.catalogIndexOf(getData(), position);
                // A catalog passes 0 as its inner index and its own name as both the course name
                // and the parent name.
                if (catalog != null) {
                    onDownloadClickListener.onDirDownloadClick(true, Constant.VIDEO.equals(key), catalogIndex, 0, catalog.getId(),
                            catalog.getCatalogName(), catalog.getCatalogName());
                } else {
                    // For a sub-catalog, the owning catalog row is looked up in the data to get
                    // its name and the sub-catalog's index among its sub items; the second
                    // sub-catalog passes 1.
                    CatalogListBean parent = (CatalogListBean) getData().get(CourseDetailDirectoryAdapter.catalogStart(getData(), position));
                    onDownloadClickListener.onDirDownloadClick(false, Constant.VIDEO.equals(key), catalogIndex, parent.getSubItems().indexOf(sub),
                            sub.getId(), sub.getCatalogName(), parent.getCatalogName());
                }
            }
        });
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    /**
     * Receives download choices; isVideo is true for video material and false for audio.
     */
    public interface OnDownloadClickListener {
        void onDirDownloadClick(boolean isCatalog, boolean isVideo, int parentCatalogIndex, int catalogIndex, int catalogId,
                                String courseName, String parentName);
    }
}
