/*
 * Shows a pop-up card with account-number and password fields, a close button and an activate
 * button. The view is inflated in onCreatePopupView, and bindEvent, run from the constructor,
 * looks up the two fields in that same view and wires the buttons. Pressing activate hands the
 * trimmed texts to the registered OnActivationClickListener and then dismisses the pop-up, while
 * the close button only dismisses.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.talrivel.newdemo.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description：活动卡激活弹窗
 */
public class ActivationCardPop extends BasePopupWindow implements View.OnClickListener {

    private View activationView;

    private EditText accountEdit;
    private EditText pwdEdit;
    private OnActivationClickListener onActivationClickListener;

    public ActivationCardPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // activationView is assigned only in onCreatePopupView, so wiring happens only if the base
        // constructor has already inflated the view; the field has no initializer, so a value set
        // during super() is kept.
        if (activationView != null) {
            activationView.findViewById(R.id.dialog_close_btn).setOnClickListener(this);
            accountEdit = activationView.findViewById(R.id.edit_account_num);
            pwdEdit = activationView.findViewById(R.id.edit_account_pwd);
            activationView.findViewById(R.id.now_activation).setOnClickListener(this);
            // Keeps the keyboard from opening on show, even though getInputView names the account
            // field as the input view.
            setAutoShowInputMethod(false);
        }
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return activationView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public EditText getInputView() {
        return accountEdit;
    }

    @Override
    public View onCreatePopupView() {
        activationView = LayoutInflater.from(getContext()).inflate(R.layout.popup_activation, null);

        return activationView;
    }

    @Override
    public View initAnimaView() {
        return activationView.findViewById(R.id.activation_pop_view);
    }

    public void setOnActivationClickListener(OnActivationClickListener onActivationClickListener) {
        this.onActivationClickListener = onActivationClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close_btn:
                this.dismiss();
                break;
            case R.id.now_activation:
                // Surrounding spaces are dropped before the callback, so "  abc " arrives as "abc"
                // and a blank field arrives as an empty string.
                String accountNum = accountEdit.getText().toString().trim();
                String accountPwd = pwdEdit.getText().toString().trim();
                // The listener runs before dismiss, so it is invoked while the pop-up is still
                // showing.
                onActivationClickListener.onActivationClick(accountNum, accountPwd);
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnActivationClickListener {
        void onActivationClick(String accountNum, String accountPwd);
    }
}
