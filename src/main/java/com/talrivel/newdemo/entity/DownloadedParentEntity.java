package com.talrivel.newdemo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DownloadedParentEntity implements MultiItemEntity {

    private int parentIndex;
    private String catalogName;
    private String url;
    private boolean click;
    private List<DownloadedChildEntity> subItems = new ArrayList<>();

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

    public List<DownloadedChildEntity> getSubItems() {
        return subItems;
    }

    public void addSubItem(DownloadedChildEntity subItem) {
        subItems.add(subItem);
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
