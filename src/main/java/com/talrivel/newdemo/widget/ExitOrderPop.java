/*
 * Asks whether to abandon paying for an order that has already been created, and reports the
 * choice as an index: 1 for 仍然退出, 2 for 继续支付. The listener must be set through
 * setOnExamExitClickListener before either tap.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 退出订单支付确认: 1 仍然退出, 2 继续支付
 */
public class ExitOrderPop extends ConfirmPop {
    private OnOrderExitClickListener onOrderExitClickListener;

    public ExitOrderPop(Context context) {
        super(context, "订单已生成，确定要放弃支付吗？", "仍然退出", "继续支付");
    }

    public void setOnExamExitClickListener(OnOrderExitClickListener onOrderExitClickListener) {
        this.onOrderExitClickListener = onOrderExitClickListener;
    }

    @Override
    protected void onNoClick() {
        onOrderExitClickListener.onOrderExitClick(1);
    }

    @Override
    protected void onYesClick() {
        onOrderExitClickListener.onOrderExitClick(2);
    }

    public interface OnOrderExitClickListener {
        void onOrderExitClick(int index);
    }
}
