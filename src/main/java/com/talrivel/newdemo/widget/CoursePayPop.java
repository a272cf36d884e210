/*
 * Confirmation popup for a course payment with a settable title, a cancel button and a confirm
 * button. The constructor enables back-key and outside-touch dismissal, then binds the buttons and
 * caches the title view from the inflated layout. Confirm calls the OnPayClickListener and then
 * dismisses; cancel only dismisses.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

public class CoursePayPop extends BasePopupWindow implements View.OnClickListener {
    private View groupView;
    /**
     * Assigned in bindEvent; setTitle depends on it having been found there.
     */
    private TextView title;

    public interface OnPayClickListener {
        void onPayClick();
    }

    private OnPayClickListener onPayClickListener;

    public CoursePayPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }

    private void bindEvent() {
        // Runs after the base constructor; groupView is non-null only if that constructor already
        // inflated the view through onCreatePopupView.
        if (groupView != null) {
            TextView exitNoTv = groupView.findViewById(R.id.exit_no);
            TextView exitYesTv = groupView.findViewById(R.id.exit_yes);
            title = groupView.findViewById(R.id.title);
            exitNoTv.setOnClickListener(this);
            exitYesTv.setOnClickListener(this);
        }
    }

    public void setTitle(String title){
        // Updates the text immediately, so it can be called before or after showing, as long as
        // bindEvent found the title view.
        this.title.setText(title);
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
                .inflate(R.layout.popup_course_pay, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit_no:
                dismiss();
                break;
            case R.id.exit_yes:
                // The listener runs before dismiss, so it sees the popup still open.
                onPayClickListener.onPayClick();
                dismiss();
                break;
        }
    }
}
