/*
 * Confirmation popup asking whether to go on to the next section's exercise. Pressing yes does
 * nothing but forward to the listener registered through setOnGotoCourseExamClickListener.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 下一节是试题, 是否去答题
 */
public class GotoCourseExamPop extends ConfirmPop {
    private OnGotoCourseExamClickListener onGotoCourseExamClickListener;

    public GotoCourseExamPop(Context context) {
        super(context, "下一节是练习题，是否去答题？", "取消", "去答题");
    }

    public void setOnGotoCourseExamClickListener(OnGotoCourseExamClickListener onGotoCourseExamClickListener) {
        this.onGotoCourseExamClickListener = onGotoCourseExamClickListener;
    }

    @Override
    protected void onYesClick() {
        // The listener is called with no null check, so it has to be set before the popup can be
        // confirmed.
        onGotoCourseExamClickListener.onGotoCourseExamClick();
    }

    public interface OnGotoCourseExamClickListener {
        void onGotoCourseExamClick();
    }
}
