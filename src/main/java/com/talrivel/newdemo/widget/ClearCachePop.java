/*
 * Confirmation popup for clearing the cache. 取消 just closes it, while 确定 calls the listener and
 * then closes, so the listener must be set first.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 清除缓存确认
 */
public class ClearCachePop extends ConfirmPop {
    private OnClearCacheListener onClearCacheListener;

    public ClearCachePop(Context context) {
        super(context, "确定要清除缓存吗？", "取消", "确定");
    }

    public void setOnClearCacheListener(OnClearCacheListener onClearCacheListener) {
        this.onClearCacheListener = onClearCacheListener;
    }

    @Override
    protected void onYesClick() {
        onClearCacheListener.onClearClick();
    }

    public interface OnClearCacheListener {
        void onClearClick();
    }
}
