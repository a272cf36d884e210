/*
 * Base for the confirmation popups: a message and a yes button, plus a no button unless no is
 * null. Subclasses pass the texts to the constructor and override onYesClick, and onNoClick if
 * needed. Any tap on a button runs that hook and then dismisses.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提示弹窗: 一段提示和一个或两个按钮(no 为 null 时只有确定按钮)
 */
abstract class ConfirmPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;

    ConfirmPop(Context context, String message, String no, String yes) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        ((TextView) groupView.findViewById(R.id.pop_message)).setText(message);
        TextView noView = groupView.findViewById(R.id.pop_no);
        // With no set to null, the no button is gone and never gets a click listener, leaving a
        // single yes button.
        if (no == null) {
            noView.setVisibility(View.GONE);
        } else {
            noView.setText(no);
            noView.setOnClickListener(this);
        }
        TextView yesView = groupView.findViewById(R.id.pop_yes);
        yesView.setText(yes);
        yesView.setOnClickListener(this);
    }

    protected abstract void onYesClick();

    protected void onNoClick() {
    }

    @Override
    public void onClick(View v) {
        // Only pop_yes counts as yes; every other clicked view, in practice the no button, goes to
        // onNoClick.
        if (v.getId() == R.id.pop_yes) {
            onYesClick();
        } else {
            onNoClick();
        }
        dismiss();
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
        groupView = createPopupById(R.layout.pop_confirm);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }
}
