/*
 * A ConfirmPop with a fixed settlement-submitted message and a single acknowledgement label, whose
 * yes action is forwarded to OnKnowClickListener.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 结算申请已提交
 */
public class SettlementAccountPop extends ConfirmPop {
    private OnKnowClickListener onKnowClickListener;

    public SettlementAccountPop(Context context) {
        super(context, "结算申请已提交，请等待审核", null, "我知道了");
    }

    public void setOnOnKnowClickListener(OnKnowClickListener onKnowClickListener) {
        this.onKnowClickListener = onKnowClickListener;
    }

    @Override
    protected void onYesClick() {
        // The listener is called without a null check, so setOnOnKnowClickListener has to be
        // called before the button can be pressed.
        onKnowClickListener.onKnowClick();
    }

    public interface OnKnowClickListener {
        void onKnowClick();
    }
}
