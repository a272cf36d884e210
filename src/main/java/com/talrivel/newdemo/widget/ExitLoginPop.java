/*
 * A logout confirmation dialog with a cancel button and a confirm button. The layout is inflated
 * in onCreatePopupView during the base constructor and kept in groupView, so bindEvent can wire
 * both buttons to this object after super(context). Cancel closes the dialog, and confirm calls
 * the listener.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

public class ExitLoginPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    private OnExitClickListener onExitClickListener;

    public ExitLoginPop(Context context) {
        super(context);
        // The back key and taps outside the dialog close it without calling the listener.
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }

    private void bindEvent() {
        if (groupView != null) {
            groupView.findViewById(R.id.exit_no).setOnClickListener(this);
            groupView.findViewById(R.id.exit_yes).setOnClickListener(this);
        }
    }

    @Override
    public View getClickToDismissView() {
        // Returning null means taps on the dialog itself never dismiss it.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exit_login, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_no:
                // Cancel only closes the dialog and does not notify the listener.
                dismiss();
                break;
            case R.id.exit_yes:
                // Confirm calls the listener without dismissing, so the dialog stays showing after
                // this call. The listener must be set before this button is tapped.
                onExitClickListener.onExitClick();
                break;
        }
    }

    public interface OnExitClickListener {
        void onExitClick();
    }
}
