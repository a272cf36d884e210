/*
 * Second step of a password reset: it takes the phone number and verification code from the
 * previous step over EventBus, reads the new password twice from two edit fields, and passes all
 * four values to the presenter. EventBus registration happens in initView and removal in
 * unRegisterSomething, so the subscriber only receives messages between those calls. initView uses
 * the presenter field that only getPresenter assigns. When the presenter calls applyResult, the
 * fragment posts a FORGETPWD_FRAGMENT_THREE message that carries the phone number.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.contract.ForgetPwdFragmentContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.PublicStringEntity;
import com.talrivel.newdemo.presenter.ForgetPwdFragmentPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码重置密码界面
 */

public class ForgetPwdFragmentTwo extends BaseFragment<ForgetPwdFragmentPresenter, PublicEntity> implements ForgetPwdFragmentContract.View {

    @BindView(R.id.find_next)
    TextView findNext;
    @BindView(R.id.find_account_once_edt)
    EditText findAccountOnceEdt;
    @BindView(R.id.find_account_again_edt)
    EditText findAccountAgainEdt;
    private ForgetPwdFragmentPresenter forgetPwdFragmentPresenter;
    /**
     * Only getForgetFragmentOneData fills this field. If no matching message arrived before the
     * click, it stays null and null is passed to the presenter.
     */
    private String mobileNum;
    private String verifitionCode;
    private String newPwd;
    private String againPwd;

    public static ForgetPwdFragmentTwo getInstance() {
        ForgetPwdFragmentTwo fragmentTwo = new ForgetPwdFragmentTwo();
        return fragmentTwo;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_password_two;
    }

    @Override
    protected int injectTarget() {
        return R.id.forget_pwd_fragment_two_card_view;
    }

    @Override
    protected void initData(Bundle firstBundle) {

    }

    @Override
    public void unRegisterSomething() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        forgetPwdFragmentPresenter.attachView(this, getActivity());
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public ForgetPwdFragmentPresenter getPresenter() {
        forgetPwdFragmentPresenter = new ForgetPwdFragmentPresenter(getActivity());
        return forgetPwdFragmentPresenter;
    }

    //获取手机号与验证码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForgetFragmentOneData(Message message) {
        // Message is a shared event type, and this fragment also posts one with
        // FORGETPWD_FRAGMENT_THREE. The what check keeps it from handling messages meant for other
        // steps.
        if (message.what == Constant.FORGETPWD_FRAGMENT_TWO) {
            // obj must be a String array with the phone number at index 0 and the code at index 1.
            // Another type or a shorter array throws here.
            String[] strings = (String[]) message.obj;
            this.mobileNum = strings[0];
            this.verifitionCode = strings[1];
        }
    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void showDataError(String message) {
        // The fragment shows the error and then returns from any loading state to the content
        // view.
        ToastUtil.showShort(message);
        showContentView();
    }

    @Override
    public void checkVercationSuccess(PublicStringEntity data) {

    }

    @Override
    public void applyResult() {
        //跳转密码重置成功页面
        Message message = new Message();
        message.what = Constant.FORGETPWD_FRAGMENT_THREE;
        // Only the phone number is sent on; the code and the passwords are not posted.
        message.obj = mobileNum;
        EventBus.getDefault().post(message);
    }

    @OnClick(R.id.find_next)
    public void onViewClicked() {
        // Both entries are trimmed, so leading or trailing spaces never reach the presenter. This
        // method does not compare the two entries itself.
        newPwd = findAccountOnceEdt.getText().toString().trim();
        againPwd = findAccountAgainEdt.getText().toString().trim();
        forgetPwdFragmentPresenter.resetAccountPwd(mobileNum, verifitionCode, newPwd, againPwd);
    }
}
