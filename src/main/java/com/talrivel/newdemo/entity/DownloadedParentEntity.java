/*
 * Top-level row of an expandable downloaded list built on the BaseRecyclerViewAdapterHelper types.
 * It holds DownloadedChildEntity children through AbstractExpandableItem and reports level 0 and
 * item type 0, which the adapter uses to place the row and pick its layout. Besides catalog and
 * file data it carries two UI flags, showDelete and checked, which callers set and read; nothing
 * here links the two.
 */
package com.talrivel.newdemo.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DownloadedParentEntity extends AbstractExpandableItem<DownloadedChildEntity> implements MultiItemEntity {

    private int parentIndex;
    private String catalogName;
    private String url;
    private boolean click;
    /** Download id of the file; null for a catalog that is only the head of its downloaded items. */
    private String downloadId;
    private boolean video;
    private String courseImg;
    /** Whether the list is in delete mode (check boxes shown). */
    private boolean showDelete;
    private boolean checked;

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Constant 0: every instance sits at the outermost level of the expandable list, whatever its
     * contents.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Constant 0: the adapter picks a row's layout from this value, so every
     * DownloadedParentEntity shares one layout. Any other row type in the same list needs a
     * different number.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
