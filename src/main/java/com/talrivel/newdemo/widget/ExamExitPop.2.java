/*
 * Popup asking whether to leave an exam, with a leave button and a continue button. Both buttons
 * are forwarded to the two methods of OnExamExitClickListener. Continue also dismisses the popup.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

public class ExamExitPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;

    public interface OnExamExitClickListener {
        void onExamExitContinueClick();
        void onExamExitClick();
    }

    private OnExamExitClickListener onExamExitClickListener;

    public ExamExitPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // Binding happens only if groupView was already set by onCreatePopupView during the base
        // constructor.
        if (groupView != null) {
            groupView.findViewById(R.id.exam_still_exit).setOnClickListener(this);
            groupView.findViewById(R.id.exam_goon_exam).setOnClickListener(this);
        }
    }

    @Override
    public View getClickToDismissView() {
        // No view is supplied for click-to-dismiss.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_exam_exit, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnExamExitClickListener(OnExamExitClickListener onExamExitClickListener) {
        this.onExamExitClickListener = onExamExitClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exam_still_exit:
                // The popup is not dismissed here; it stays open unless the listener closes it or
                // the screen goes away.
                onExamExitClickListener.onExamExitClick();
                break;
            case R.id.exam_goon_exam:
                // Continue reports the choice first and then closes the popup.
                onExamExitClickListener.onExamExitContinueClick();
                dismiss();
                break;
        }
    }
}
