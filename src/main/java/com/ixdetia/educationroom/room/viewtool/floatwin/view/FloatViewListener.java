/*
 * Callbacks that a floating window reports: click, close, double click and, optionally, the end of
 * a drag.
 */
package com.ixdetia.educationroom.room.viewtool.floatwin.view;

/**
 * 悬浮窗的点击、关闭、双击、拖动回调
 */
public interface FloatViewListener {

    void onClick();

    void onClose();

    void onDoubleClick();

    /**
     * 悬浮窗被拖动后松开
     */
    default void onMoved() {
    }
}
