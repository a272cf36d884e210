/*
 * Carries the current page, the page count and the slide id that the H5 board page sends when a
 * page turns, with plain accessors.
 */
package com.ixdetia.educationroom.bean;

/**
 * 板书页面翻页时 H5 回传的数据
 */
public class DocWebChangeBean {

    /**
     * Unset ints read 0, the same value slideId uses for no document.
     */
    private int currentPage;
    private int totalPage;
    /** 当前文档页ID, 0 表示没有打开文档 */
    private int slideId;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getSlideId() {
        return slideId;
    }

    public void setSlideId(int slideId) {
        this.slideId = slideId;
    }
}
