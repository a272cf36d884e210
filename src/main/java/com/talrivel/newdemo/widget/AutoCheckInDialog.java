package com.talrivel.newdemo.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseDialogFragment;

/**
 * Dialog fragment that shows the check-in layout in the CouponDialogTheme style and cannot be
 * cancelled by a touch outside it. Its only button calls the OnCheckInClickListener when one is
 * set. The click handler does not dismiss the dialog itself.
 */
public class AutoCheckInDialog extends BaseDialogFragment {

    private OnCheckInClickListener onCheckInClickListener;

    @Override
    protected int setStyle()

    {
        return R.style.CouponDialogTheme;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_check_in;
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        ImageView checkInKnow = view.findViewById(R.id.check_in_know);
        checkInKnow.setOnClickListener(v -> {
            if(onCheckInClickListener != null){
                onCheckInClickListener.onCheckIn();
            }
        });
    }

    public void setOnCheckInClickListener(OnCheckInClickListener onCheckInClickListener){
        this.onCheckInClickListener = onCheckInClickListener;
    }

    public interface OnCheckInClickListener{
        void onCheckIn();
    }
}
