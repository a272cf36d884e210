/*
 * Root layout that collapses the right-hand panel when a new touch lands outside it while it is
 * open. The panel must be supplied through setRightFrameLayout; until then no touch is treated as
 * outside it.
 */
package com.ixdetia.educationroom.weiget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixdetia.educationroom.util.Tools;

/**
 * 标准课主界面根布局：右侧面板（人员/聊天/白板工具）打开时，点击面板以外的区域收起面板
 */
public class StandardRelativeLayout extends RelativeLayout {

    private FrameLayout mRightFrameLayout;
    private final Rect mRightRect = new Rect();

    public StandardRelativeLayout(Context context) {
        super(context);
    }

    public StandardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRightFrameLayout(FrameLayout rightFrameLayout) {
        this.mRightFrameLayout = rightFrameLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the first finger down is checked. The event still goes through the normal intercept
        // logic, so the tapped view receives it as well. getHitRect reports the panel's bounds in
        // its parent's coordinates, which match this event's coordinates when this layout is that
        // parent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isRightViewOpen()) {
            mRightFrameLayout.getHitRect(mRightRect);
            if (!mRightRect.contains((int) ev.getX(), (int) ev.getY())) {
                Tools.rightTranslateAnimation(mRightFrameLayout, false);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Open means both the panel and its first child are visible. A null panel, a hidden panel, or
     * a panel with no children counts as closed.
     */
    private boolean isRightViewOpen() {
        if (mRightFrameLayout == null || mRightFrameLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        View child = mRightFrameLayout.getChildAt(0);
        return child != null && child.getVisibility() == View.VISIBLE;
    }
}
