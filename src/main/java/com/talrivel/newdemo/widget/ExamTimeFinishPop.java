/*
 * A one-button dialog shown when an exam's time runs out. The layout is inflated in
 * onCreatePopupView during the base constructor and kept in groupView. bindEvent attaches this
 * object to the confirm button. Tapping that button calls the listener and then closes the dialog.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Package com.talrivel.newdemo.widget
 * @Description: 考试 时间到 弹出
 */
public class ExamTimeFinishPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * This field has no initializer, so the view assigned during super(context) survives subclass
     * field initialization.
     */
    private View groupView;
    private OnExamTimeFinishClickListener onExamTimeFinishClickListener;

    public ExamTimeFinishPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            // Only exam_finish_ok is registered here.
            groupView.findViewById(R.id.exam_finish_ok).setOnClickListener(this);
        }
    }

    @Override
    public View getClickToDismissView() {
        // Returning null means there is no tap-to-dismiss view.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_time_finish, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnExamTimeFinishClickListener(OnExamTimeFinishClickListener onExamTimeFinishClickListener) {
        this.onExamTimeFinishClickListener = onExamTimeFinishClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_finish_ok:
                // The listener has no null check and runs before dismiss, so it must be set first.
                onExamTimeFinishClickListener.onExamTimeFinishClick();
                dismiss();
                break;
            case R.id.exam_finish_no:
                // This branch closes the dialog without notifying the listener.
                dismiss();
                break;
        }
    }


    public interface OnExamTimeFinishClickListener {
        void onExamTimeFinishClick();
    }
}
