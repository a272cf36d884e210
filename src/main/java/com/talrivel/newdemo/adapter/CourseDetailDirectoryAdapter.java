/*
 * Renders a flat list in which each CatalogListBean row is followed by its SubCatalogListBean
 * rows, both with one layout. For each row, convert reads the id, name and material from whichever
 * type the row is. It shows a PDF icon that posts a CheckDownloadEvent on the EventBus and colours
 * the row whose id equals checkId. It also installs a row click handler, which finds the row's
 * catalog from its position with catalogStart and catalogIndexOf and passes everything to the
 * OnDirClickListener through report.
 */
package com.talrivel.newdemo.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.entity.CheckDownloadEvent;
import com.talrivel.newdemo.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean;
import com.talrivel.newdemo.util.Constant;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程目录适配器：章节(二级目录)与其下的小节(三级目录); 带PDF的小节点PDF查看(由课程详情页检查登录与购买)
 */
public class CourseDetailDirectoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_CATALOG = 0;
    public static final int TYPE_SUB_CATALOG = 1;

    private OnDirClickListener onDirClickListener;
    /**
     * Id of the highlighted row. -1 matches no row unless an item's id is -1. setCheckId only
     * stores the value, so rows change colour the next time they are bound.
     */
    private int checkId = -1;

    public CourseDetailDirectoryAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_CATALOG, R.layout.item_course_dir);
        // Both types share one layout; only the bound data differs.
        addItemType(TYPE_SUB_CATALOG, R.layout.item_course_dir);
    }

    public CourseDetailDirectoryAdapter(List<MultiItemEntity> data, Context context) {
        this(data);
        // mContext is replaced, so getResources() in convert uses the supplied context.
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // The view type decides the cast below, so an item registered under the wrong type would
        // fail that cast.
        final boolean isCatalog = helper.getItemViewType() == TYPE_CATALOG;
        int id;
        String name;
        CatalogListBean.MaterialBean material;
        if (isCatalog) {
            CatalogListBean catalog = (CatalogListBean) item;
            id = catalog.getId();
            name = catalog.getCatalogName();
            material = catalog.getMaterial();
        } else {
            CatalogListBean.SubCatalogListBean sub = (CatalogListBean.SubCatalogListBean) item;
            id = sub.getId();
            name = sub.getCatalogName();
            material = sub.getMaterial();
        }
        final String pdf = material == null ? null : material.getFileUrl();
        // Shown only when the material has a file URL; a null material or a null URL hides the
        // icon.
        helper.setGone(R.id.dir_catalog_pdf, pdf != null);
        // The handler posts the event with false, the URL and the row name. It is set even when
        // the icon is hidden.
        helper.getView(R.id.dir_catalog_pdf).setOnClickListener(
                v -> EventBus.getDefault().post(new CheckDownloadEvent(false, pdf, name)));
        // The colour is set on every bind, so a recycled row never keeps another row's highlight.
        helper.setText(R.id.dir_catalog_name, name)
                .setText(R.id.dir_catalog_type, typeName(material))
                .setTextColor(R.id.dir_catalog_name, mContext.getResources().getColor(id == checkId ? R.color.main_color : R.color.col_2f2f2f));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so inserts or removals made
                // since binding are counted. Subtracting the header rows maps it into getData().
                int position = helper.getLayoutPosition() - getHeaderLayoutCount();
                // With no listener, or on a click on a header, the handler stops here.
                if (onDirClickListener == null || position < 0) {
                    return;
                }
                MultiItemEntity clicked = getData().get(position);
                int catalogIndex = catalogIndexOf(getData(), position);
                // For the rows [C0, S, S, C1, S] and position 4, catalogStart gives 3 (C1) and
                // catalogIndexOf gives 1.
                CatalogListBean catalog = (CatalogListBean) getData().get(catalogStart(getData(), position));
                if (isCatalog) {
                    report(true, catalogIndex, -1, catalog.getId(), catalog.getCatalogName(), catalog.getMaterial(),
                            catalog.getQuestionIds(), catalog.getMaterialId());
                } else {
                    CatalogListBean.SubCatalogListBean sub = (CatalogListBean.SubCatalogListBean) clicked;
                    // subIndex is the sub-item's place within its own catalog, for example 0 for
                    // the S at position 4 above; catalog rows report -1.
                    report(false, catalogIndex, catalog.getSubItems().indexOf(sub), sub.getId(), sub.getCatalogName(),
                            sub.getMaterial(), sub.getQuestionIds(), sub.getMaterialId());
                }
            }
        });
    }

    private void report(boolean isCatalog, int catalogIndex, int subIndex, int catalogId, String name,
                        CatalogListBean.MaterialBean material, String questionIds, int materialId) {
        // A null material is sent as a null type key, false for teacherQuestion and 0 for
        // teacherId.
        onDirClickListener.onDirClick(isCatalog, catalogIndex, subIndex, catalogId, name,
                material == null ? null : material.getMaterialTypeKey(), questionIds,
                material != null && material.isTeacherQuestion(), material == null ? 0 : material.getTeacherId(), materialId);
    }

    /** Position in the data of the catalog that the item at {@code position} is (or belongs to). */
    static int catalogStart(List<MultiItemEntity> data, int position) {
        // Walks back until it finds a catalog, and stops at 0 if it finds none.
        int start = position;
        while (start > 0 && !(data.get(start) instanceof CatalogListBean)) {
            start--;
        }
        return start;
    }

    /** Index, among the catalogs, of the catalog that the item at {@code position} is (or belongs to). */
    static int catalogIndexOf(List<MultiItemEntity> data, int position) {
        int index = -1;
        // Counts the catalogs up to and including position; starting at -1 makes the first catalog
        // index 0.
        for (int i = 0; i <= position; i++) {
            if (data.get(i) instanceof CatalogListBean) {
                index++;
            }
        }
        return index;
    }

    /** The label of a material's type: 视频, 音频, 文章 or 直播; empty when the item has no material. */
    static String typeName(CatalogListBean.MaterialBean material) {
        String key = material == null ? null : material.getMaterialTypeKey();
        // The constant is the receiver, so a null key falls through to the empty string without a
        // NullPointerException.
        if (Constant.VIDEO.equals(key)) {
            return "视频";
        } else if (Constant.AUDIO.equals(key)) {
            return "音频";
        } else if (Constant.ARTICLE.equals(key)) {
            return "文章";
        } else if (Constant.LIVE.equals(key)) {
            return "直播";
        }
        return "";
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public void setOnDirClickListener(OnDirClickListener onDirClickListener) {
        this.onDirClickListener = onDirClickListener;
    }

    public interface OnDirClickListener {
        void onDirClick(boolean isCatalog, int catalogIndex, int subIndex, int catalogId, String catalogName, String materialTypeKey,
                        String questionIds, boolean teacherQuestion, int teacherId, int materialId);
    }
}
