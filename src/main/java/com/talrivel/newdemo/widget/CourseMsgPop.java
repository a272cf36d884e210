/*
 * Confirmation popup with a yes and a no button built on BasePopupWindow. The constructor binds
 * both buttons to onClick. Yes forwards to the registered OnExamFinishClickListener, and no just
 * dismisses.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

public class CourseMsgPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Set in onCreatePopupView. Because the field has no initializer, a value set during the base
     * constructor survives into bindEvent.
     */
    private View groupView;

    public interface OnExamFinishClickListener {
        void onExamFinishClick();
    }

    private OnExamFinishClickListener onExamFinishClickListener;

    public CourseMsgPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // Buttons are bound only if the base constructor has already called onCreatePopupView and
        // so set groupView.
        if (groupView != null) {
            groupView.findViewById(R.id.exam_finish_yes).setOnClickListener(this);
            groupView.findViewById(R.id.exam_finish_no).setOnClickListener(this);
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
                .inflate(R.layout.popup_exam_finish, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnExamFinishClickListener(OnExamFinishClickListener onExamFinishClickListener) {
        this.onExamFinishClickListener = onExamFinishClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Yes does not dismiss the popup; it only calls the listener, which must be set before
            // the user can tap.
            case R.id.exam_finish_yes:
                onExamFinishClickListener.onExamFinishClick();
                break;
            case R.id.exam_finish_no:
                dismiss();
                break;
        }

    }
}
