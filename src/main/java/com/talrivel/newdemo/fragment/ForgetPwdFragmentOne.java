/*
 * First step of password recovery, where the user enters a mobile number and an SMS code. Tapping
 * get-code asks ForgetPwdFragmentPresenter to send a code; a success reply shows a toast and
 * starts a 60-second countdown on the button. Tapping next asks the presenter to check the code,
 * and checkVercationSuccess then rereads both inputs and calls moveToPageTwo. applyResult posts
 * the number and code on the default EventBus as a Message whose what is FORGETPWD_FRAGMENT_TWO.
 * initView needs the presenter that getPresenter creates.
 */
package com.talrivel.newdemo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import com.talrivel.newdemo.util.CountDownTimerUtils;
import com.talrivel.newdemo.util.PreventClicks;
import com.talrivel.newdemo.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/*
 * 描述：找回密码第一页
 * */
public class ForgetPwdFragmentOne extends BaseFragment<ForgetPwdFragmentPresenter, PublicEntity> implements ForgetPwdFragmentContract.View {

    /**
     * Assigned only in getPresenter. Every presenter call in this class goes through this field.
     */
    private ForgetPwdFragmentPresenter forgetPwdFragmentPresenter;
    @BindView(R.id.find_account_edt)
    EditText findAccountEdt;
    @BindView(R.id.find_verification_code_edt)
    EditText findVerificationCodeEdt;
    @BindView(R.id.forget_pwd_fragment_getVerfication)
    TextView forgetPwdFragmentGetVerfication;
    @BindView(R.id.find_next)
    TextView findNext;
    private String mobileNum;
    private String verifitionCode;

    public static ForgetPwdFragmentOne getInstance() {
        return new ForgetPwdFragmentOne();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_password_one;
    }

    @Override
    protected void initView() {
        Log.i("yeyeye", "第一页初始化");
        // Gives the presenter this view and the activity; the success and error callbacks below
        // depend on this.
        forgetPwdFragmentPresenter.attachView(this, getActivity());//传入上下文和view给presenter
    }

    @Override
    public ForgetPwdFragmentPresenter getPresenter() {
        forgetPwdFragmentPresenter = new ForgetPwdFragmentPresenter(getActivity());
        return forgetPwdFragmentPresenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        // The toast always shows the reply text. Only an exact match with the fixed success string
        // greys the button, while the countdown below starts on every success reply.
        ToastUtil.showShort(publicEntity.getMessage());
        if (publicEntity.getMessage().equals("短信发送成功")) {
            forgetPwdFragmentGetVerfication.setTextColor(Color.GRAY);
            forgetPwdFragmentGetVerfication.setBackground(getResources().getDrawable(R.drawable.btn_circle_gray));
        }

        // The arguments are 60 * 1000 = 60000 ms in total with a 1000 ms step, which is one step
        // per second for a minute.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(getActivity(), forgetPwdFragmentGetVerfication, 60 * 1000, 1000);
        countDownTimerUtils.start();
    }

    @Override
    public void showDataError(String errorMsg) {
        ToastUtil.showShort(errorMsg);
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        // Returns the card view id, where the other fragments in this package return 0.
        return R.id.forget_pwd_fragment_one_card_view;
    }

    @Override
    public void setAdapter() {


    }

    @Override
    public void applyResult() {
        Message message = new Message();
        message.what = Constant.FORGETPWD_FRAGMENT_TWO;
        // trim drops surrounding spaces, so a number pasted with a trailing space is sent without
        // it.
        mobileNum = findAccountEdt.getText().toString().trim();
        verifitionCode = findVerificationCodeEdt.getText().toString().trim();
        // obj is a two-element array: index 0 holds the mobile number and index 1 holds the code.
        // A subscriber handling FORGETPWD_FRAGMENT_TWO must read them in that order.
        message.obj = new String[]{mobileNum, verifitionCode};
        EventBus.getDefault().post(message);
    }

    @OnClick({R.id.find_next, R.id.forget_pwd_fragment_getVerfication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_next:
                mobileNum = findAccountEdt.getText().toString().trim();

                verifitionCode = findVerificationCodeEdt.getText().toString().trim();

                //校验验证码是否正确
                forgetPwdFragmentPresenter.checkVercation(mobileNum, verifitionCode);
                break;
            case R.id.forget_pwd_fragment_getVerfication:
                // The code request goes to the presenter only when isFastClick returns true.
                if (PreventClicks.isFastClick()) {
                    mobileNum = findAccountEdt.getText().toString().trim();
                    forgetPwdFragmentPresenter.getVerificationCode(mobileNum);
                }
                break;
        }
    }

    @Override
    public void checkVercationSuccess(PublicStringEntity publicEntity) {//验证验证码是否正确
        // The fields are read again instead of reusing the values stored on the next click, so the
        // values passed on are whatever the inputs hold when the check succeeds.
        mobileNum = findAccountEdt.getText().toString().trim();
        verifitionCode = findVerificationCodeEdt.getText().toString().trim();
        forgetPwdFragmentPresenter.moveToPageTwo(mobileNum, verifitionCode);

    }
}
