/*
 * Runs the sign-up screen. The user enters an account, asks for a verification code, sets a
 * password and accepts the agreement, and the presenter sends both requests and reports back
 * through the View callbacks. initData attaches the presenter before it wires any listener,
 * because every click handler calls mPresenter. A successful code request shows the server message
 * and starts a 60-second countdown on the code button. A successful sign-up shows a toast and
 * closes the screen.
 */
package com.talrivel.newdemo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.RegisterAccountContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.RegisterAccountPresenter;
import com.talrivel.newdemo.util.CountDownTimerUtils;
import com.talrivel.newdemo.util.PreventClicks;

/**
 * 注册账号:注册成功后回到登录页面登录
 */
public class RegisterAccountActivity extends BaseActivity<RegisterAccountPresenter, PublicEntity> implements RegisterAccountContract.View {

    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText registerAccountEdt;
    @BindView(R.id.register_verification_edt)
    EditText registerVerificationEdt;
    @BindView(R.id.register_getVerfication)
    TextView registerGetVerfication;
    @BindView(R.id.register_pwd_edt)
    EditText registerPwdEdt;
    @BindView(R.id.register_yes_ckb)
    CheckBox registerYesCkb;
    @BindView(R.id.registermsg_tv)
    TextView registermsgTv;
    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public RegisterAccountPresenter getPresenter() {
        return new RegisterAccountPresenter();
    }

    @Override
    protected void initData() {
        // Attach first: every listener below calls mPresenter, and its results come back through
        // this View.
        mPresenter.attachView(this, this);
        registerTitleBack.setOnClickListener(view -> finish());
        registermsgTv.setOnClickListener(view -> startActivity(ProtocolActivity.class));
        registerGetVerfication.setOnClickListener(view -> {
            // The code request goes out only when PreventClicks.isFastClick() returns true; other
            // taps are ignored.
            if (PreventClicks.isFastClick()) {
                mPresenter.getVerificationCode(registerAccountEdt.getText().toString().trim());
            }
        });
        // Nothing is checked here: the trimmed fields and the raw checkbox state go straight to
        // the presenter, even when they are empty or unchecked.
        registerSuccessTv.setOnClickListener(view -> mPresenter.registerAccountId(registerVerificationEdt.getText().toString().trim(),
                registerPwdEdt.getText().toString().trim(), registerAccountEdt.getText().toString().trim(), registerYesCkb.isChecked()));
    }

    @Override
    public void VerificationCodeSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // The countdown runs for 60000 ms in 1000 ms steps on the code button, which is 60 ticks.
        // Each successful request creates a new timer.
        new CountDownTimerUtils(this, registerGetVerfication, 60000, 1000).start();
    }

    @Override
    public void VerificationCodeError(String msgs) {
        showShortToast(msgs);
    }

    @Override
    public void showDataSuccess(PublicEntity result) {
        // The returned entity is not read; any success leads to the toast and finish().
        showShortToast("注册成功,请登录");
        finish();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    protected void reloadActivity() {

    }
}
