/*
 * Login screen offering account-and-password sign-in and QQ or WeChat sign-in, driving a
 * LoginPresenter and reacting to its callbacks. The presenter is created in getPresenter and
 * attached in initView. initView also registers with EventBus, asks which third-party logins are
 * enabled and reads the caller code fromWhere. Clicks are passed to the presenter, and both
 * success callbacks meet in loginSuccessResult. That method saves the session id, then either
 * routes the user on to phone binding or subject choice, or stores the user, broadcasts login
 * events and closes.
 */
package com.talrivel.newdemo.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.app.DemoApplication;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.LoginContract;
import com.talrivel.newdemo.entity.JudgeThirdPartySignEntity;
import com.talrivel.newdemo.entity.LoginEvent;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.RefreshClassList;
import com.talrivel.newdemo.entity.ThirdLoginEvent;
import com.talrivel.newdemo.presenter.LoginPresenter;
import com.talrivel.newdemo.util.BundleFactory;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter, PublicEntity> implements LoginContract.View {

    @BindView(R.id.login_account_edt)
    EditText loginAccountEdt;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;
    @BindView(R.id.login_qq_tv)
    ImageView mLoginQQTv;
    @BindView(R.id.login_wechat_tv)
    ImageView mLoginWechatTv;
    @BindView(R.id.login_or_tv)
    TextView mLoginOrTv;
    @BindView(R.id.margin_view)
    View marginView;

    /**
     * Assigned in getPresenter. initView and the click handlers dereference it, so they throw
     * NullPointerException if getPresenter has not run first.
     */
    private LoginPresenter loginPresenter;
    /**
     * Created on the first third-party attempt and reused after that; loginWithCallback dismisses
     * it.
     */
    private ProgressDialog progressDialog;
    /**
     * appType holds the platform of the last successful third-party login, and is null after a
     * password login. onThirdLoginEvent checks it to decide whether to retry binding.
     */
    private String accountID, pwd, appType;
    /**
     * Caller code from the TO_LOGIN_TYPE extra, -1 when the extra is absent. A value of 1 makes
     * back open MainActivity and 2 makes back just finish. It is also forwarded to registration
     * and profile completion.
     */
    private int fromWhere;
    private int loginFlag;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.card_view);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void applyResult() {
    }


    @Override
    public LoginPresenter getPresenter() {
        loginPresenter = new LoginPresenter(this);
        return loginPresenter;
    }


    @Override
    public void setAdapter() {

    }


    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }


    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @Override
    protected void initView() {
        // The registration is guarded because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //绑定view
        loginPresenter.attachView(this, this);
        //第三方登录判断
        loginPresenter.ThirdPartySign();
        //获取跳转来源
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        Log.i("wtf", "fromWhere:" + fromWhere);
    }


    @OnClick({R.id.login_qq_tv, R.id.login_wechat_tv, R.id.login_forget_pwd_tv, R.id.login_register_tv, R.id.login_tv, R.id.login_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_title_back:
                finshToWhere();
                break;
            case R.id.login_tv:
                // Both inputs are trimmed, and no emptiness check happens before they are handed
                // to the presenter.
                accountID = loginAccountEdt.getText().toString().trim();
                pwd = loginPwdEdt.getText().toString().trim();
                loginPresenter.login(accountID, pwd);
                break;
            case R.id.login_qq_tv:
                checkOtherClient(QQ.NAME);
                break;
            case R.id.login_wechat_tv:
                checkOtherClient(Wechat.NAME);
                break;
            case R.id.login_forget_pwd_tv:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.login_register_tv:
                // fromWhere is forwarded under TO_LOGIN_TYPE so the registration screen receives
                // the same caller code.
                startActivity(RegisterAccountActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back-key navigation follows fromWhere, then a custom transition is applied;
            // super.onKeyDown still receives the key afterwards.
            finshToWhere();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    //处理点击返回键和返回按钮的逻辑 区分来自哪里
    private void finshToWhere() {
        // Values other than 1 or 2, such as the default -1, trigger nothing here.
        switch (fromWhere) {
            case 1://跳转到首页
                startActivity(MainActivity.class);
                break;
            case 2:
                finish();//直接finish不作处理
                break;
        }
    }


    private void checkOtherClient(String loginTvPlat) {
        // Only when ShareSDK reports a valid client for the platform does the progress dialog
        // appear and the presenter start the third-party login. Otherwise a toast asks the user to
        // install the WeChat or QQ client.
        if (ShareSDK.getPlatform(loginTvPlat).isClientValid()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("登录中...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
            loginPresenter.loginWith(loginTvPlat);
        } else {
            if (loginTvPlat.equals(Wechat.NAME)) {
                showShortToast("请安装微信客户端");
            } else {
                showShortToast("请安装QQ客户端");
            }
        }
    }

    @Override
    public void loginWithCallback() {
        // Closes the dialog that checkOtherClient showed, once the presenter reports that the
        // third-party attempt has ended.
        progressDialog.dismiss();
    }

    @Override
    public void onLoginWithSuccess(PublicEntity data, String appType) {
        loginSuccessResult(data, appType);
    }

    @Override
    public void onLoginWithFailure(PublicEntity entity) {
        showShortToast(entity.getMessage());
    }

    //判断第三方有没有开通
    @Override
    public void thridPartySign(JudgeThirdPartySignEntity entity) {
        // Each platform's icon is hidden unless its switch is exactly "ON", and hiding either icon
        // also hides the spacer. For example, QQ "ON" with WX "OFF" hides only the WeChat icon and
        // the spacer. When both are off, the "or" label is hidden as well.
        String qq = entity.getEntity().getQQ();
        String wx = entity.getEntity().getWX();
        if (!qq.equals("ON")) {
            mLoginQQTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
        if (!wx.equals("ON")) {
            mLoginWechatTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
        if (!qq.equals("ON") && !wx.equals("ON")) {
            mLoginQQTv.setVisibility(View.GONE);
            mLoginWechatTv.setVisibility(View.GONE);
            mLoginOrTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginSuccess(PublicEntity data) {
        loginSuccessResult(data, null);

    }

    private void loginSuccessResult(PublicEntity data, String appType) {
        // appType is stored before branching, so a later ThirdLoginEvent can tell that a
        // third-party login took place.
        this.appType = appType;
        //无论是普通登录还是第三方登录成功后，都把userSessionId存本地
        PreferencesUtils.putString(this, Constant.SESSIONID, data.getSessionId());
        // Only the statuses MOBILE and SUBJECT lead anywhere; any other status does nothing
        // further. In these branches the activity is not finished, so it stays open behind the
        // next screen.
        if (data.getStatus() != null) {//有返回状态 根据status判断接下来是需要跳绑定手机页面还是选择学习界面
            String status = data.getStatus();
            Bundle bundle = new Bundle();
            //如果status是MOBILE   跳转至绑定手机页面
            if ("MOBILE".equals(status)) {
                sendUpdateUserInfo();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                bundle.putString("firstLogin", "firstLogin");
                bundle.putString("thirdType", appType);
                startActivity(LoginBindingPhoneActivity.class, bundle);
                //如果返回SUBJECT  跳转至选择学习界面
            } else if ("SUBJECT".equals(status)) {
                bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                bundle.putString("thirdType", appType);
                startActivity(GuideChooseLessonActivity.class, bundle);
            }
        } else {
            //将获得的userId及userSessionId存放到本地
            PreferencesUtils.putInt(LoginActivity.this, Constant.USERIDKEY, data.getEntity().getId());
            PreferencesUtils.putString(LoginActivity.this, Constant.USER_NAME_KEY, data.getEntity().getNickname());
            PreferencesUtils.putString(LoginActivity.this, Constant.USER_LOGIN_TOKEN, data.getSessionId());
            PreferencesUtils.putString(LoginActivity.this, Constant.USER_NAME, data.getEntity().getNickname());
            //应用界面中共享token
            DemoApplication.userLoginToken = data.getSessionId();
            sendUpdateUserInfo();
            EventBus.getDefault().post(new LoginEvent());
            //刷新班级页面
            EventBus.getDefault().post(new RefreshClassList(true));
            finish();
        }
    }

    @Override
    public void onLoginFailure(PublicEntity data) {
        showShortToast("登录失败:" + data.getMessage());
    }

    @Override
    public void onLoginBindingUser(PublicEntity data) {
        // The keyword and status returned by the server are passed to CompleteInformationActivity
        // together with fromWhere.
        startActivity(CompleteInformationActivity.class, BundleFactory.builder().putData(Constant.USERKEYWORD, data.getEntity().getUserKeyWord())
                .putData(Constant.USERSTATUS, data.getEntity().getUserStatus())
                .putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
    }

    /**
     * 启动下一个activity
     *
     * @param toMain true  去到MainActivity
     *               false 去到GuideChooseLessonActivity
     */
    private void startWhereActivity(boolean toMain) {
        if (toMain) {
            startActivity(MainActivity.class);
        } else {
            startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
        }
        finish();
    }


    private boolean checkUserCustom(PublicEntity data) {
        return !TextUtils.isEmpty(data.getStatus());
    }


    //通知更新用户信息
    private void sendUpdateUserInfo() {
        // Posts a sticky Message with what set to 27, so a subscriber that registers later still
        // receives the update request.
        Message message = new Message();
        message.what = 27;
        EventBus.getDefault().postSticky(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = false)
    public void onThirdLoginEvent(ThirdLoginEvent event) {
        // Binding is retried only if an earlier success on this screen recorded a platform in
        // appType.
        if(!TextUtils.isEmpty(appType)){
            loginPresenter.tryLoginBinding();
        }
    }


}
