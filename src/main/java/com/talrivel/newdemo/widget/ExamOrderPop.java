/*
 * A menu that drops down from the top with three options. Each option reports a fixed integer sort
 * code to the listener and then dismisses the popup. The option views are looked up right after
 * super(context), from the layout that onCreatePopupView supplied during base construction. On
 * show the popup slides down 600dp in 250 ms, and on exit it slides back up with an overshoot.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.util.DimensUtils;

import razerdp.basepopup.BasePopupWindow;

public class ExamOrderPop extends BasePopupWindow {
    private OnSortClickListener onSortClickListener;

    public ExamOrderPop(Context context) {
        super(context);
        // The back key and touches outside the popup also dismiss it, without calling the
        // listener.
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        findViewById(R.id.tv_order_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three options send codes 0, 1 and 3 in that order, and no option sends 2.
                onSortClickListener.onSortClick(0);
                dismiss();
            }
        });
        findViewById(R.id.tv_order_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortClickListener.onSortClick(1);
                dismiss();
            }
        });
        findViewById(R.id.tv_order_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortClickListener.onSortClick(3);
                dismiss();
            }
        });
    }


    /**
     * This must be called before the popup is shown, because the click handlers call the listener
     * without a null check.
     */
    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -DimensUtils.dipToPx(getContext(), 600), 0);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 600));
        translateAnimation.setDuration(250);
        translateAnimation.setInterpolator(new OvershootInterpolator());
        return translateAnimation;
    }

    @Override
    public View getClickToDismissView() {
        // Returning the whole popup view makes a tap anywhere on it dismiss the popup.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_exam_order_from_top);
    }

    @Override
    public View initAnimaView() {
        // The popup_anima view is the one the show and exit animations move.
        return findViewById(R.id.popup_anima);
    }

    public interface OnSortClickListener {
        void onSortClick(int sort);
    }
}
