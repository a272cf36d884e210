/*
 * Dialog fragment showing a message with up to two buttons. Callers and subclasses fill in the
 * message, texts, listeners and colours through setters, and initComponent applies them when the
 * view is built. A button whose text was never set is hidden. Clicking a shown button runs its
 * listener, if any, and then calls cancel.
 */
package com.talrivel.newdemo.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseDialogFragment;

/**
 * @describe : 通用提示对话框, 一段提示和取消/确定按钮(未设置的按钮不显示)
 */

public class UsualDialog extends BaseDialogFragment {

    /**
     * The setters only store values, which reach the views in initComponent, so they must be
     * called before the view is created to have an effect.
     */
    private String message;
    private String positiveText, negativeText;
    private OnButtonClickListener onPositiveClickListener, onNegativeClickListener;
    /**
     * Color resource ids; 0 keeps the layout's own color.
     */
    private int positiveColor, negativeColor;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.usual_message)).setText(message);
        initButton(view.findViewById(R.id.usual_negative), negativeText, negativeColor, false);
        initButton(view.findViewById(R.id.usual_positive), positiveText, positiveColor, true);
    }

    private void initButton(TextView button, String text, int color, boolean positive) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        if (color != 0) {
            button.setTextColor(getResources().getColor(color));
        }
        button.setOnClickListener(v -> {
            // Chosen at click time, so a listener replaced after the view is built still takes
            // effect.
            OnButtonClickListener listener = positive ? onPositiveClickListener : onNegativeClickListener;
            if (listener != null) {
                listener.onClick();
            }
            // Runs after the listener, and also when no listener was set.
            cancel();
        });
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnPositiveClickListener(String text, OnButtonClickListener listener) {
        positiveText = text;
        onPositiveClickListener = listener;
    }

    public void setOnNegativeClickListener(String text, OnButtonClickListener listener) {
        negativeText = text;
        onNegativeClickListener = listener;
    }

    public void setPositiveColor(int positiveColor) {
        this.positiveColor = positiveColor;
    }

    public void setNegativeColor(int negativeColor) {
        this.negativeColor = negativeColor;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_usual;
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
