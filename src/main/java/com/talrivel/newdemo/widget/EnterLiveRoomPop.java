/*
 * Popup that collects a join code and a nickname to enter a live room. onCreatePopupView inflates
 * the layout, caches both input fields and binds the enter and cancel buttons. Enter validates
 * that both trimmed fields are non-empty before passing them to the OnEnterClickListener and
 * dismissing.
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

public class EnterLiveRoomPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Holds the inflated root; getClickToDismissView and initAnimaView look up children in it, so
     * they rely on onCreatePopupView having run first.
     */
    private View view;
    private OnEnterClickListener onEnterClickListener;

    private EditText editCode,editName;

    public interface OnEnterClickListener {
        void onEnter(String joinCode, String userName);
    }

    public EnterLiveRoomPop(Context context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // The view with id click_to_dismiss is supplied as the click-to-dismiss area.
        return view.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        view = LayoutInflater.from(getContext())
                .inflate(R.layout.popup_enter_live_room, null, false);
        TextView cancelTv = view.findViewById(R.id.enter_cancel);
        TextView enterTv = view.findViewById(R.id.enter);
        editCode = view.findViewById(R.id.input_code);
        editName = view.findViewById(R.id.input_name);
        cancelTv.setOnClickListener(this);
        enterTv.setOnClickListener(this);
        return view;
    }

    @Override
    public View initAnimaView() {
        return view.findViewById(R.id.report_pop_card_view);
    }

    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }

    @Override
    public void onClick(View view) {
        // Both fields are read and trimmed for every click, including cancel. Trimming means an
        // input of only spaces, such as "   ", becomes "" and fails the check below.
        String code = editCode.getText().toString().trim();
        String name = editName.getText().toString().trim();
        switch (view.getId()) {
            case R.id.enter:
                // The code is checked before the name, so with both empty only the code prompt
                // appears and the listener is not called.
                if (TextUtils.isEmpty(code)){
                    ToastUtil.showShort("请输入参加码");
                    return;
                }
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showShort("请输入昵称");
                    return;
                }
                // Values are passed already trimmed.
                onEnterClickListener.onEnter(code,name);
                dismiss();
                break;
            case R.id.enter_cancel:
                dismiss();
                break;
        }
    }
}
