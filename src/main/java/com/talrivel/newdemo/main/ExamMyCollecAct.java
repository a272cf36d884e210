/*
 * An activity that inflates act_exam_my_collec and nothing more. Every BaseActivity hook,
 * including data loading and result display, has an empty body, and injectTarget returns null.
 */
package com.talrivel.newdemo.main;

import android.view.View;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;

public class ExamMyCollecAct extends BaseActivity {

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_my_collec;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }
}
