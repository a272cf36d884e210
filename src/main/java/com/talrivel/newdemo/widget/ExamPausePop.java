/*
 * A dialog shown while an exam is paused. It displays a time string and offers two buttons that
 * report whether to go on. The layout is inflated by onCreatePopupView during the base constructor
 * and kept in examPauseView. bindEvent then fills the time label and registers this object for
 * both buttons. setPauseTime can refresh the label afterwards, and onClick reports true or false
 * to the listener before dismissing.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Package com.talrivel.newdemo.widget
 * @Description: 考试暂停 弹窗
 */
public class ExamPausePop extends BasePopupWindow implements View.OnClickListener {

    /**
     * This field has no initializer, so the view assigned during super(context) is still present
     * when bindEvent runs.
     */
    private View examPauseView;
    private OnIsContinueClickListener onIsContinueClickListener;
    /**
     * This is set only inside bindEvent's null check, and setPauseTime depends on it.
     */
    private TextView timeTv;

    public ExamPausePop(Context context, String time) {
        super(context);
        bindEvent(time);
    }

    private void bindEvent(String time) {
        if (examPauseView != null) {
            timeTv = examPauseView.findViewById(R.id.pause_time_tv);
            // The time text passed to the constructor is shown as soon as the popup is built.
            timeTv.setText(time);
            examPauseView.findViewById(R.id.exam_end_test).setOnClickListener(this);
            examPauseView.findViewById(R.id.exam_goon_test).setOnClickListener(this);
        }
    }

    /**
     * Only the label text changes, so calling this while the dialog is visible updates it in
     * place.
     */
    public void setPauseTime(String time) {
        timeTv.setText(time);
    }

    @Override
    public View getClickToDismissView() {
        // Returning null means no tap-to-dismiss view, so the dialog closes only through its
        // buttons.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        examPauseView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_pause, null);
        return examPauseView;
    }

    @Override
    public View initAnimaView() {
        return examPauseView.findViewById(R.id.activation_pop_view);
    }

    public void setOnIsContinueClickListener(OnIsContinueClickListener onIsContinueClickListener) {
        this.onIsContinueClickListener = onIsContinueClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_end_test:
                // exam_end_test reports false and exam_goon_test reports true, each before the
                // dialog is dismissed.
                onIsContinueClickListener.onIsContinueClick(false);
                dismiss();
                break;
            case R.id.exam_goon_test:
                onIsContinueClickListener.onIsContinueClick(true);
                dismiss();
                break;
        }
    }


    public interface OnIsContinueClickListener {
        void onIsContinueClick(boolean isContinue);
    }
}
