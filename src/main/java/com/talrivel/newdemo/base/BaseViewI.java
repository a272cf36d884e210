package com.talrivel.newdemo.base;

/**
 * What every screen shows for its presenter: its data, its states and its errors.
 */
public interface BaseViewI<V> {

    void showDataSuccess(V data);

    void showDataError(String msg);

    void applyResult();

    void showEmptyView(String msg);

    void showDiyView(int viewId, String msg);

    void showLoadingView();

    void showContentView();

    void showNetErrorView();

    void showRetryView();

    void showCommentEmptyView();
}
