/*
 * Popup stating the course has been taken off sale, with only a confirm text passed to ConfirmPop.
 * Back-press and outside-touch dismissal are switched off, and confirming calls the finish
 * listener.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 课程已下架, 只能退出
 */
public class OffLineCoursePop extends ConfirmPop {
    private OnFinishClickListener onFinishClickListener;

    public OffLineCoursePop(Context context) {
        super(context, "该课程已下架", null, "确定");
        setBackPressEnable(false);
        setDismissWhenTouchOuside(false);
    }

    public void setOnFinishClickListener(OnFinishClickListener onFinishClickListener) {
        this.onFinishClickListener = onFinishClickListener;
    }

    @Override
    protected void onYesClick() {
        // Called without a null check, so setOnFinishClickListener must run before the popup is
        // confirmed.
        onFinishClickListener.onFinishClick();
    }

    public interface OnFinishClickListener {
        void onFinishClick();
    }
}
