/*
 * First-launch agreement dialog that reports the choice through OnAgreeListener: true for agree,
 * false for disagree. The two overrides return false from the base dialog's outside-touch and
 * back-key hooks.
 */
package com.talrivel.newdemo.widget;

/**
 * @describe : 首次启动时的用户协议和隐私政策, 同意或不同意
 */

public class UserPolicyAndPrivacyDialog extends UsualDialog {

    private OnAgreeListener onAgreeListener;

    public UserPolicyAndPrivacyDialog() {
        setMessage("欢迎使用！请您仔细阅读《用户协议》和《隐私政策》，同意后开始使用我们的服务。");
        // Both lambdas read onAgreeListener at click time, so setting it after construction works,
        // but it must be set before either button is pressed.
        setOnNegativeClickListener("不同意", () -> onAgreeListener.onAgree(false));
        setOnPositiveClickListener("同意", () -> onAgreeListener.onAgree(true));
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean onKeyBack() {
        return false;
    }

    public interface OnAgreeListener {
        void onAgree(boolean result);
    }
}
