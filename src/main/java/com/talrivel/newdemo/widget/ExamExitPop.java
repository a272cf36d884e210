/*
 * Asks whether to leave the exam, reporting both the exit button and the continue button to
 * OnExamExitClickListener.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

public class ExamExitPop extends BasePopupWindow implements View.OnClickListener {
    private OnExamExitClickListener onExamExitClickListener;
    private View groupView;

    public ExamExitPop(Context context) {
        super(context);
        bindEvent();
    }

    /**
     * Registers this class as the click handler for both buttons, once groupView holds the layout
     * inflated in onCreatePopupView.
     */
    private void bindEvent() {
        if (null != groupView) {
            View exit = groupView.findViewById(R.id.exam_still_exit);
            exit.setOnClickListener(this);
            View goON = groupView.findViewById(R.id.exam_goon_exam);
            goON.setOnClickListener(this);
        }
    }

    @Override
    public View onCreatePopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_exit, null);
        groupView = view;
        return view;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    public interface OnExamExitClickListener {
        void onExamExitClick();//仍然退出
        void onExamExitContinueClick();//继续答题
    }

    public void setOnExamExitClickListener(OnExamExitClickListener onExamExitClickListener) {
        this.onExamExitClickListener = onExamExitClickListener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Exit only notifies the listener, and the popup does not dismiss itself on that path;
        // continue notifies and then dismisses. A listener must be set before either button is
        // tapped, since it is called without a check.
        if (i == R.id.exam_still_exit) {
            onExamExitClickListener.onExamExitClick();

        } else if (i == R.id.exam_goon_exam) {
            onExamExitClickListener.onExamExitContinueClick();
            dismiss();
        }
    }
}
