package com.talrivel.newdemo.util;

import android.app.AppGlobals;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

/**
 * The app's one look of pull-to-refresh for every BGARefreshLayout.
 */
public class RefreshUtil {

    /** A MeiTuan-style refresh holder; {@code loadMoreEnabled} lets the list load more at its bottom. */
    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(boolean loadMoreEnabled) {
        return new BGAMeiTuanRefreshViewHolder(AppGlobals.getInitialApplication(), loadMoreEnabled);
    }
}
