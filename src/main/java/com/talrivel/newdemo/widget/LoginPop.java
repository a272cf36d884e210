/*
 * Popup telling the user the login has expired and offering to log in again. Pressing yes does
 * nothing but call the listener from setOnExitClickListener.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;

/**
 * 登录失效, 提示重新登录
 */
public class LoginPop extends ConfirmPop {
    private OnExitClickListener onExitClickListener;

    public LoginPop(Context context) {
        super(context, "您的登录已失效，请重新登录", "取消", "重新登录");
    }

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    @Override
    protected void onYesClick() {
        // There is no null check here, so the listener must be set before the popup is confirmed.
        onExitClickListener.onExitClick();
    }

    public interface OnExitClickListener {
        void onExitClick();
    }
}
