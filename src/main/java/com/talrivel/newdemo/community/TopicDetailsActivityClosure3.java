/*
 * Builds the comment-input dialog. Tapping the outer layout closes the dialog. A text watcher
 * shows how many characters are left under Constant.MAX_INPUT_COUNT and switches the send button
 * on or off. Send passes the trimmed text to the activity's presenter as a comment on the current
 * topic. Once the views are wired, the soft keyboard is requested for the edit field.
 */
package com.talrivel.newdemo.community;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.newdemo.R;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.SeriousEdit;

class TopicDetailsActivityClosure3 extends ViewConvertListener {
    /**
     * Supplies the resources, system services, presenter and topic id used by the dialog's
     * listeners.
     */
    final TopicDetailsActivity activity;

    TopicDetailsActivityClosure3(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
        final SeriousEdit seriousEdit = (SeriousEdit) viewHolder.getView(R.id.edit_input);
        final Button button = (Button) viewHolder.getView(R.id.send_cotense);
        final TextView textView = (TextView) viewHolder.getView(R.id.text_count);
        ((LinearLayout) viewHolder.getView(R.id.linearLayout)).setOnClickListener(v -> baseNiceDialog.dismiss());
        seriousEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining characters are the limit minus the current length, so with a limit L
                // and 15 characters typed the counter shows L-15.
                int inputLength = Constant.MAX_INPUT_COUNT - s.length();
                textView.setText(String.valueOf(inputLength));
                // At exactly zero left only a toast is shown, and the button keeps the state an
                // earlier edit gave it.
                if (inputLength == 0) {
                    ToastUtil.show(activity.getResources().getString(R.string.over_flow_max_input), 0);
                } else if (inputLength < Constant.MAX_INPUT_COUNT) {
                    button.setEnabled(true);
                } else if (inputLength == Constant.MAX_INPUT_COUNT) {
                    button.setEnabled(false);
                }
            }
        });
        button.setOnClickListener(v -> {
            String content = seriousEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show("请输入评论内容！",0);
            } else {
                // The text is read and trimmed again here, and the two 0L arguments are passed as
                // fixed values.
                this.activity.presenter.commentTopic(this.activity.topicId, 0L, seriousEdit.getText().toString().trim(), 0L);
            }
            // The dialog closes in both branches, so an empty submission also closes it after the
            // toast.
            baseNiceDialog.dismiss();
        });
        // Posting defers the keyboard request until the field is attached, since showSoftInput
        // needs a view that is laid out; "input_method" is the input-method service name.
        seriousEdit.post(() -> ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(seriousEdit, 0));
    }
}
