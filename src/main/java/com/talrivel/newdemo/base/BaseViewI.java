package com.talrivel.newdemo.base;

/**
 * What every screen shows for its presenter: its data, its states and its errors. A screen that has no data of
 * its own keeps the empty defaults.
 */
public interface BaseViewI<V> {

    default void showDataSuccess(V data) {
    }

    default void showDataError(String msg) {
    }

    default void applyResult() {
    }

    default void setAdapter() {
    }

    void showEmptyView(String msg);

    void showDiyView(int viewId, String msg);

    void showLoadingView();

    void showContentView();

    void showNetErrorView();

    void showRetryView();

    void showCommentEmptyView();
}
