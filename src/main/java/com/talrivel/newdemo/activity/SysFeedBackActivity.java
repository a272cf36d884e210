/*
 * Collects a feedback text and a contact number, and on the send button passes both, trimmed, to
 * the presenter's putSysFeedback. On success it toasts the message carried in the returned entity
 * and closes; on error it toasts the message and stays, so the user can edit and send again. The
 * presenter is attached in initView, while initData is left empty.
 */
package com.talrivel.newdemo.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.SysFeedBackContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.SysFeedBackPresenter;

/**
 * 意见反馈界面
 */

public class SysFeedBackActivity extends BaseActivity<SysFeedBackPresenter, PublicEntity> implements SysFeedBackContract.View {
    private SysFeedBackPresenter sysFeedBackPresenter;

    @BindView(R.id.sys_feedback_edit)
    EditText sysFeedbackEdit;
    @BindView(R.id.sys_feedback_userNum)
    EditText sysFeedbackUserNum;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.sys_feed_back_state_view);
    }

    @Override
    public SysFeedBackPresenter getPresenter() {
        sysFeedBackPresenter = new SysFeedBackPresenter(this);
        return sysFeedBackPresenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Relies on getPresenter having already set sysFeedBackPresenter.
        sysFeedBackPresenter.attachView(this, this);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_feed_back;
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        // The toast text comes from the server's reply, and the screen then closes.
        showShortToast(publicEntity.getMessage());
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * 本页面的控件监听
     * @param view
     */
    @OnClick({R.id.sys_feed_back, R.id.sys_feed_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_feed_back:
                finish();
                break;
            case R.id.sys_feed_back_btn:
                // The contact number goes first and the feedback text second; both are trimmed,
                // and empty fields are sent as empty strings with no check here.
                sysFeedBackPresenter.putSysFeedback(sysFeedbackUserNum.getText().toString().trim(),sysFeedbackEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void setAdapter() {

    }
}
