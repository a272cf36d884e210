/*
 * Shows a sort menu popup that slides down from above, reports one of four integer sort codes to a
 * registered listener, and then dismisses itself. The constructor binds each of the four option
 * views to a fixed code, so the whole mapping lives there. setOnSortClickListener must be called
 * before any option is tapped, because the handlers call the listener without a null check. Back
 * presses and touches outside also close the popup.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.util.DimensUtils;

import razerdp.basepopup.BasePopupWindow;

public class SortPop extends BasePopupWindow {

    private OnSortClickListener onSortClickListener;

    public SortPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        ((TextView) findViewById(R.id.sort_time_low_to_high))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSortClickListener.onSortClick(1);
                        dismiss();
                    }
                });

        ((TextView) findViewById(R.id.sort_time_high_to_low))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSortClickListener.onSortClick(2);
                        dismiss();
                    }
                });
        ((TextView) findViewById(R.id.sort_price_high_to_low))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSortClickListener.onSortClick(3);
                        dismiss();
                    }
                });
        ((TextView) findViewById(R.id.sort_price_low_to_high))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSortClickListener.onSortClick(4);
                        dismiss();
                    }
                });
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        // The view starts 600dp above its resting place and slides down over 250 ms. The dp value
        // is converted to pixels so the distance matches across screen densities.
        TranslateAnimation translateAnimation = new TranslateAnimation(0
                , 0
                , -DimensUtils.dipToPx(getContext(), 600)
                , 0);
        translateAnimation.setDuration(250);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DimensUtils.dipToPx(getContext(), 600));
        translateAnimation.setDuration(250);
        // On the way out, the overshoot carries the view slightly past -600dp before it settles.
        translateAnimation.setInterpolator(new OvershootInterpolator());
        return translateAnimation;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_sort_from_top);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnSortClickListener {
        void onSortClick(int sortType);
    }
}
