/*
 * A menu that drops down from the top with six single-select type options. It keeps the option
 * TextViews in a list whose order supplies the position it reports. The first option starts
 * selected. Tapping an option clears every selection, marks the tapped view, reports its position
 * and text if a listener is set, and dismisses. The show and exit animations slide the popup
 * 600dp, as the other drop-down popups here do.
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

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ExamTypePop extends BasePopupWindow {
    private OnTypeClickListener onTypeClickListener;
    /**
     * The list holds the six option views in layout order, and each view's index is the position
     * passed to onTypeClick.
     */
    private List<TextView> list;

    public ExamTypePop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        list = new ArrayList<>();
        list.add((TextView) findViewById(R.id.tv_type_one));
        list.add((TextView) findViewById(R.id.tv_type_two));
        list.add((TextView) findViewById(R.id.tv_type_three));
        list.add((TextView) findViewById(R.id.tv_type_four));
        list.add((TextView) findViewById(R.id.tv_type_five));
        list.add((TextView) findViewById(R.id.tv_type_six));
        // All selections are cleared first, so exactly option 0 starts selected.
        cancelAllSelect();
        list.get(0).setSelected(true);
        for (int i = 0; i < list.size(); i++) {
            // Each listener keeps its own index, from 0 to 5.
            list.get(i).setOnClickListener(new MyOnClickListener(i));
        }

    }

    private class MyOnClickListener implements View.OnClickListener {
        private int position;

        public MyOnClickListener(int i) {
            position = i;
        }

        @Override
        public void onClick(View v) {
            // Clearing every option before selecting the tapped one keeps at most one option
            // selected.
            cancelAllSelect();
            TextView textView = (TextView) v;
            textView.setSelected(true);
            // The listener is null-checked here, so with no listener a tap still updates the
            // selection and closes the popup.
            if (onTypeClickListener != null) {
                onTypeClickListener.onTypeClick(position, textView.getText().toString());
            }
            dismiss();
        }
    }

    private void cancelAllSelect() {
        // This guard lets the method be called before the constructor has assigned the list.
        if (list == null) {
            return;
        }
        for (TextView textView : list) {
            textView.setSelected(false);
        }
    }

    public OnTypeClickListener getOnTypeClickListener() {
        return onTypeClickListener;
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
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
        // A tap anywhere on the popup view dismisses it.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_exam_type_from_top);
    }

    @Override
    public View initAnimaView() {
        // popup_anima is the view that the translate animations move.
        return findViewById(R.id.popup_anima);
    }

    public interface OnTypeClickListener {
        void onTypeClick(int position, String text);
    }
}
