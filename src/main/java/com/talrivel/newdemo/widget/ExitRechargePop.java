/*
 * Same shape as the order exit popup, but for a recharge order: 仍然退出 reports 1 and 继续充值 reports 2.
 * The listener must be set through setOnExamExitClickListener before either button is tapped.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 退出充值支付确认: 1 仍然退出, 2 继续充值
 */
public class ExitRechargePop extends ConfirmPop {
    private OnRechargeExitClickListener onRechargeExitClickListener;

    public ExitRechargePop(Context context) {
        super(context, "充值订单已生成，确定要放弃充值吗？", "仍然退出", "继续充值");
    }

    public void setOnExamExitClickListener(OnRechargeExitClickListener onRechargeExitClickListener) {
        this.onRechargeExitClickListener = onRechargeExitClickListener;
    }

    @Override
    protected void onNoClick() {
        onRechargeExitClickListener.onRechargeExitClick(1);
    }

    @Override
    protected void onYesClick() {
        onRechargeExitClickListener.onRechargeExitClick(2);
    }

    public interface OnRechargeExitClickListener {
        void onRechargeExitClick(int index);
    }
}
