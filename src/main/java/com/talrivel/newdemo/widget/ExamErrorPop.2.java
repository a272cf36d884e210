/*
 * Blocking error notice with a single OK button and a settable message. The constructor disables
 * back-key and outside-touch dismissal, so OK is the only way to close it. OK calls the
 * OnExamErrorClickListener, then dismisses.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

public class ExamErrorPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;

    public interface OnExamErrorClickListener {
        void onExamErrorClick();
    }

    private OnExamErrorClickListener onExamErrorClickListener;
    private TextView errorTitle;

    public ExamErrorPop(Context context) {
        super(context);
        // Both dismissal paths are off, so the user must acknowledge the error through the OK
        // button.
        setBackPressEnable(false);
        setDismissWhenTouchOuside(false);
        bindEvent();
    }

    private void bindEvent() {
        // groupView is only set if onCreatePopupView ran during the base constructor; otherwise
        // neither the button nor errorTitle is bound.
        if (groupView != null) {
            groupView.findViewById(R.id.exam_error_ok).setOnClickListener(this);
            errorTitle = groupView.findViewById(R.id.exam_error_msg);
        }
    }

    public void setErrorTitle(String errorText) {
        // Relies on errorTitle having been found in bindEvent.
        errorTitle.setText(errorText);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_exam_error, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnExamErrorClickListener(OnExamErrorClickListener onExamErrorClickListener) {
        this.onExamErrorClickListener = onExamErrorClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exam_error_ok:
                // The listener runs before dismiss, so it executes while the popup is still
                // showing.
                onExamErrorClickListener.onExamErrorClick();
                dismiss();
                break;
        }
    }
}
