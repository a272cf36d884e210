/*
 * A two-button dialog shown when an exam is not finished. The layout is inflated by
 * onCreatePopupView during the base constructor and kept in groupView. bindEvent registers this
 * object for both buttons. onClick then calls one of the two listener methods. Only the continue
 * branch dismisses the dialog.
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
 * @Description: 考试 未完成 弹出
 */
public class ExamUnFinishPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * This field has no initializer, so the view assigned during super(context) is still set when
     * bindEvent checks it.
     */
    private View groupView;
    private OnExamUnFinishClickListener onExamUnFinishClickListener;

    public ExamUnFinishPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.exam_still_put).setOnClickListener(this);
            groupView.findViewById(R.id.exam_goon_exam).setOnClickListener(this);
        }
    }

    @Override
    public View getClickToDismissView() {
        // Returning null registers no tap-to-dismiss view, so only the buttons act on the dialog.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }


    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_un_finish, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnExamUnFinishClickListener(OnExamUnFinishClickListener onExamUnFinishClickListener) {
        this.onExamUnFinishClickListener = onExamUnFinishClickListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_still_put:
                // This branch calls the listener and leaves the dialog showing.
                onExamUnFinishClickListener.onExamUnFinishClick();
                break;
            case R.id.exam_goon_exam:
                // Here the dialog is dismissed before the listener is called, the reverse of the
                // order used in the other popups.
                dismiss();
                onExamUnFinishClickListener.onExamContinueClick();
                break;
        }
    }

    public interface OnExamUnFinishClickListener {
        void onExamUnFinishClick();

        void onExamContinueClick();
    }
}
