/*
 * Account-deletion confirmation built on UsualDialog: a fixed warning and a cancel button with no
 * action. The confirm button gets its text, and so appears, only once setOnConfirmListener is
 * called.
 */
package com.talrivel.newdemo.widget;

/**
 * @describe : 注销账号确认
 */

public class LogoutAccountDialog extends UsualDialog {

    public LogoutAccountDialog() {
        setMessage("注销后账号的所有信息将被清除且无法恢复，确定要注销吗？");
        setOnNegativeClickListener("取消", null);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        setOnPositiveClickListener("确定注销", onConfirmListener::onConfirm);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
