/*
 * Shows a teacher's introduction text in a dialog that closes on an outside touch.
 */
package com.talrivel.newdemo.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseDialogFragment;

/**
 * @describe : 名师简介对话框
 */

public class TeacherInfoDialog extends BaseDialogFragment {

    private String info;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView teacherInfo = view.findViewById(R.id.teacher_info);
        teacherInfo.setText(info);
    }

    /**
     * Call this before the dialog's view is built. initComponent copies the value into the text
     * view only once, so later calls do not update a dialog that is already showing.
     */
    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_dialog_teacher_info;
    }

    @Override
    protected int setStyle() {
        return R.style.TeacherInfoDialogTheme;
    }

}
