/*
 * Asks for a password in a popup and hands the trimmed text to a listener to unbind, refusing
 * empty input with a toast. onCreatePopupView inflates the layout and stores both the root view
 * and the input field. getClickToDismissView and initAnimaView read that stored root, so they
 * depend on onCreatePopupView having run first. The popup closes on cancel, or on confirm once a
 * listener has received the password.
 */
package com.talrivel.newdemo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class UnBindingPop extends BasePopupWindow implements View.OnClickListener {
    private OnUnBindClickListener onUnBindClickListener;
    private EditText pwdEd;
    private View view;

    public UnBindingPop(Context context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return view.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        view = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_unbinding, null, false);
        TextView enterCancel = view.findViewById(R.id.enter_cancel);
        TextView enter = view.findViewById(R.id.enter);
        pwdEd = view.findViewById(R.id.input_code);
        enterCancel.setOnClickListener(this);
        enter.setOnClickListener(this);
        return view;
    }

    @Override
    public View initAnimaView() {
        return view.findViewById(R.id.report_pop_card_view);
    }

    public void setOnUnBindClickListener(OnUnBindClickListener onUnBindClickListener) {
        this.onUnBindClickListener = onUnBindClickListener;
    }

    @Override
    public void onClick(View v) {
        // The password is read for both buttons, though only the confirm branch uses it. Trimming
        // makes input of only spaces count as empty.
        String pwd = pwdEd.getText().toString().trim();
        switch (v.getId()) {
            case R.id.enter_cancel:
                dismiss();
                break;
            case R.id.enter:
                // Returning early leaves the popup open so the user can type a password.
                if (TextUtils.isEmpty(pwd)){
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                // Without a listener, the confirm tap does nothing and the popup stays open.
                if (onUnBindClickListener!=null){
                    onUnBindClickListener.onUnBind(pwd);
                    dismiss();
                }
                break;
        }
    }

    public interface OnUnBindClickListener {
        void onUnBind(String pwd);
    }
}
