/*
 * Builds a modal prompt from message_dialog_layout with a hint, a content line and two buttons,
 * and routes the button clicks to a MessageDialogListener. Texts and size are set through the
 * setters, and show() applies the stored width and height to the window once it is showing.
 * Without a listener any button just dismisses the dialog; with one, closing the dialog is left to
 * its callbacks.
 */
package com.ixdetia.educationroom.weiget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixdetia.educationroom.R;

/**
 * 通用提示框：标题、内容、左右两个按钮
 * 左按钮回调 onCancelClick，右按钮回调 onCommitClick
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private TextView tvHint;
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Window sizes in pixels; show() applies only values above zero, and any other value, such as
     * MATCH_PARENT's -1, gives WRAP_CONTENT.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private MessageDialogListener mListener;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.message_dialog_layout, null);
        tvHint = view.findViewById(R.id.tv_message_dialog_hint);
        tvContent = view.findViewById(R.id.tv_message_dialog_content);
        tvLeft = view.findViewById(R.id.tv_message_dialog_left);
        tvRight = view.findViewById(R.id.tv_message_dialog_right);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background show without the
            // default dialog frame behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setHint(int resId) {
        tvHint.setText(resId);
    }

    public void setContent(int resId) {
        tvContent.setText(resId);
    }

    public void setLeftButton(int resId) {
        tvLeft.setText(resId);
    }

    public void setRightButton(int resId) {
        tvRight.setText(resId);
    }

    public void setMessageDialogListener(MessageDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show() {
        // The size is applied only after super.show(), so a setWidth or setHeight call made while
        // the dialog is already showing takes effect on the next show().
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = mWidth > 0 ? mWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = mHeight > 0 ? mHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View view) {
        // With a listener set, neither button dismisses here, so the callbacks must call dismiss()
        // on the dialog they receive.
        if (mListener == null) {
            dismiss();
            return;
        }
        if (view == tvLeft) {
            mListener.onCancelClick(this);
        } else if (view == tvRight) {
            mListener.onCommitClick(this);
        }
    }

    public interface MessageDialogListener {
        void onCancelClick(MessageDialog dialog);

        void onCommitClick(MessageDialog dialog);
    }
}
