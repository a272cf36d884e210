/*
 * Withdrawal confirmation for Q&A earnings. setCash supplies the whole message, and the cancel
 * button has no action. setOnConfirmClickListener adds the withdraw button, which stays hidden
 * until then.
 */
package com.talrivel.newdemo.widget;

/**
 * @describe : 问答收益提取确认
 */

public class QaGainsCashDialog extends UsualDialog {

    public QaGainsCashDialog() {
        setOnNegativeClickListener("取消", null);
    }

    public void setCash(String cash) {
        setMessage(cash);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        setOnPositiveClickListener("提取", onConfirmClickListener::onConfirmClick);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
