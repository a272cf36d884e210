package com.ixdetia.educationroom.room.viewtool.floatwin.view;

/**
 * 悬浮小窗的尺寸与位置参数：由 FloatWindowManager 创建，FloatWindowView 读取并在移除时回写
 */
public class FloatViewParams {

    /**
     * 内容区宽度
     */
    public int contentWidth;
    /**
     * 状态栏高度
     */
    public int statusBarHeight;
    /**
     * 屏幕宽高
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * 悬浮窗距屏幕边缘的间距
     */
    public int viewMargin;
    /**
     * 内容区的最大、最小宽度
     */
    public int mMaxWidth;
    public int mMinWidth;
    /**
     * 内容区的宽高比（高 = 宽 * 比例）
     */
    public float mRatio;
    /**
     * 窗口位置与大小
     */
    public int x;
    public int y;
    public int width;
    public int height;
}
