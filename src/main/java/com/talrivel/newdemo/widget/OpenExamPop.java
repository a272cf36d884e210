/*
 * Confirmation popup asking whether to start this section's exercise. Pressing yes does nothing
 * but call the listener set through setOnExamExitClickListener.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 章节练习, 是否开始答题
 */
public class OpenExamPop extends ConfirmPop {
    private OnExamExitClickListener onExamExitClickListener;

    public OpenExamPop(Context context) {
        super(context, "本节是练习题，是否开始答题？", "取消", "开始答题");
    }

    public void setOnExamExitClickListener(OnExamExitClickListener onExamExitClickListener) {
        this.onExamExitClickListener = onExamExitClickListener;
    }

    @Override
    protected void onYesClick() {
        // There is no null check, so the listener has to be set before the popup is confirmed.
        onExamExitClickListener.onExamExitClick();
    }

    public interface OnExamExitClickListener {
        void onExamExitClick();
    }
}
