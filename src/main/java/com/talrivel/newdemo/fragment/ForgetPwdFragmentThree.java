/*
 * Last step of password recovery. A main-thread EventBus subscriber stores the mobile number from
 * a Message whose what is FORGETPWD_FRAGMENT_THREE. Tapping again_login posts a Message with what
 * RESTARTLOGIN that carries this number, then finishes the host activity. The outgoing Message is
 * created once in initData and reused on each tap.
 */
package com.talrivel.newdemo.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseFragment;
import com.talrivel.newdemo.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 描述：找回密码第三页
 * */
public class ForgetPwdFragmentThree extends BaseFragment {

    @BindView(R.id.again_login)
    TextView againLogin;
    /**
     * Null until a FORGETPWD_FRAGMENT_THREE message arrives, so a tap before that posts
     * RESTARTLOGIN with a null obj.
     */
    private String mobileNum;
    private Message message;

    public static ForgetPwdFragmentThree getInstance() {
        return new ForgetPwdFragmentThree();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_password_three;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        message = new Message();

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void setAdapter() {

    }


    /**
     * Not sticky, so only messages posted while this fragment is registered reach it. The
     * parameter shadows the message field, and this handler never changes that field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForgetPwdTwoNum(Message message) {
        if (message.what == Constant.FORGETPWD_FRAGMENT_THREE) {
            mobileNum = (String) message.obj;
        }
    }


    @OnClick(R.id.again_login)
    public void onViewClicked() {
        message.what = Constant.RESTARTLOGIN;
        message.obj = mobileNum;
        // The number is posted before the activity is finished.
        EventBus.getDefault().post(message);

        getActivity().finish();
    }

    @Override
    public void applyResult() {

    }
}
