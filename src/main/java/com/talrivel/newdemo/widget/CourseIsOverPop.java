/*
 * Shows a one-button notice dialog with an optional message and reports the button tap to a
 * registered listener. The caller sets the message and listener, then shows the dialog. onCreate
 * inflates the layout, finds the views, copies the stored message into the text view and wires the
 * button, in that order.
 */
package com.talrivel.newdemo.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.newdemo.R;

public class CourseIsOverPop extends Dialog {

    private TextView messageTv;
    /**
     * Only read in initData, which runs once from onCreate, so setMessage must be called before
     * the dialog is first shown to take effect.
     */
    private String messageStr;
    private LinearLayout yes;
    private String yesStr;
    private onYesOnclickListener yesOnclickListener;
    public interface onYesOnclickListener {
        public void onYesClick();
    }
    public CourseIsOverPop(@NonNull Context context) {
        super(context);
    }
    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_line);
        // Outside touches do not cancel the dialog; the back key still follows the Dialog default.
        setCanceledOnTouchOutside(false);
        // Views must be looked up before initData and initEvent use messageTv and yes.
        initView();
        initData();
        initEvent();
    }
    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap does nothing. The dialog is never dismissed
                // here, so closing it is left to whoever handles onYesClick.
                if (yesOnclickListener!= null){
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }
    private void initData() {
        // A null message keeps whatever text the layout defines.
        if(messageStr!=null){
            messageTv.setText(messageStr);
        }
    }
    private void initView() {
        messageTv = findViewById(R.id.course_over_info);
        yes = findViewById(R.id.course_over_ok);
    }
    public void setMessage(String message) {
        messageStr = message;
    }
}
