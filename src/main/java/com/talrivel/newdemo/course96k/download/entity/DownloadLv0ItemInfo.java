/*
 * Group row for an expandable list adapter. It extends AbstractExpandableItem with
 * DownloadLv1ItemInfo children and holds a catalog's id, name, type, url and status. getLevel and
 * getItemType both return 0, so the adapter treats every instance as a top-level row of the same
 * view type.
 */
package com.talrivel.newdemo.course96k.download.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group row of the downloaded play list: a catalog, with its downloaded lessons as sub items.
 */
public class DownloadLv0ItemInfo extends AbstractExpandableItem<DownloadLv1ItemInfo> implements MultiItemEntity {

    private String id;
    private String name;
    private String type;
    private String url;
    /**
     * status is stored exactly as given; this class enforces no range on it.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
