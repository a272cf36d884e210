/*
 * Shows a modal error message, set through setErrorTitle, that closes only through its OK button,
 * which notifies OnExamErrorClickListener first.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

public class ExamErrorPop extends BasePopupWindow implements View.OnClickListener{
    private OnExamErrorClickListener onExamErrorClickListener;
    private View groupView;
    private TextView errorTitle;

    public ExamErrorPop(Context context) {
        super(context);
        // The back key and outside touches are both disabled, so the OK button is the only way
        // this class dismisses the popup.
        setBackPressEnable(false);
        setDismissWhenTouchOuside(false);
        bindEvent();
    }

    /**
     * Wires the OK button and caches the message view, but only if onCreatePopupView has already
     * stored groupView. setErrorTitle depends on the errorTitle found here.
     */
    private void bindEvent() {
        if (null != groupView) {
            View ok = groupView.findViewById(R.id.exam_error_ok);
            ok.setOnClickListener(this);
            errorTitle = groupView.findViewById(R.id.exam_error_msg);

        }
    }
    public void setErrorTitle(String error){
        errorTitle.setText(error);
    }

    @Override
    public View onCreatePopupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_error, null);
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

    public interface OnExamErrorClickListener {
        void onExamErrorClick();
    }

    public void setOnExamErrorClickListener(OnExamErrorClickListener onExamErrorClickListener) {
        this.onExamErrorClickListener = onExamErrorClickListener;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.exam_error_ok) {
            // The listener is called before dismiss. It must be set before OK is tapped, since it
            // is called without a check.
            onExamErrorClickListener.onExamErrorClick();
            dismiss();

        }
    }
}
