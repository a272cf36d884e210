/*
 * Confirmation popup offering to resume an unfinished assembled-paper practice. Its yes action
 * does nothing but call the listener set through setOnRecordClickListener.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 有未完成的组卷记录, 是否继续
 */
public class GroupExamRecordPop extends ConfirmPop {
    private OnRecordClickListener onRecordClickListener;

    public GroupExamRecordPop(Context context) {
        super(context, "您有未完成的组卷练习，是否继续答题？", "取消", "继续答题");
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    @Override
    protected void onYesClick() {
        // Called without a null check, so setOnRecordClickListener must run before the popup is
        // confirmed.
        onRecordClickListener.onRecordClick();
    }

    public interface OnRecordClickListener {
        void onRecordClick();
    }
}
