/*
 * Account cancellation screen. It checks that the account and password fields are both filled,
 * asks for confirmation in a LogoutAccountDialog, and only then sends them to LoginOutPresenter.
 * On success the presenter calls showResult, which shows a toast, runs the base class's logout and
 * closes the screen. Errors come back through showDataError as a short toast.
 */
package com.talrivel.newdemo.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.LoginOutContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.LoginOutPresenter;
import com.talrivel.newdemo.util.ToastUtil;
import com.talrivel.newdemo.widget.LogoutAccountDialog;

/**
 * 注销页面
 */

public class LoginOutActivity extends BaseActivity<LoginOutPresenter, PublicEntity> implements LoginOutContract.View {

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    /**
     * Launches this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginOutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_login);
    }

    @Override
    public LoginOutPresenter getPresenter() {
        return new LoginOutPresenter();
    }

    @Override
    protected void initData() {
        // Attaches this view so the presenter can call showResult and showDataError.
        mPresenter.attachView(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_out;
    }

    @OnClick({R.id.login_title_back, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_title_back:
                finish();
                break;
            case R.id.tv_login_out:
                String accountNo = etAccount.getText().toString();
                String pwd = etPwd.getText().toString();
                // The empty checks use the raw text, so input made only of spaces passes and is
                // sent as typed.
                if (TextUtils.isEmpty(accountNo)) {
                    showDataError("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showDataError("密码不能为空");
                    return;
                }
                LogoutAccountDialog dialog = new LogoutAccountDialog();
                dialog.setOnConfirmListener(new LogoutAccountDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The fields are read again when the user confirms, so any edits made
                        // while the dialog is open are what gets sent.
                        String account = etAccount.getText().toString();
                        String pwd = etPwd.getText().toString();
                        mPresenter.cancellation(account, pwd);
                    }
                });
                dialog.show(getSupportFragmentManager(), "LogoutAccountDialog");
                break;

        }
    }

    @Override
    public void showDataSuccess(PublicEntity info) {

    }

    @Override
    public void showDataError(String message) {
        ToastUtil.showShort(message);
    }

    /**
     * Success path: the base class's logout runs before the screen finishes.
     */
    @Override
    public void showResult() {
        ToastUtil.showShort("注销成功");
        logout();
        finish();
    }

    @Override
    public void applyResult() {

    }
}
