/*
 * Collects a password and its confirmation from a user who arrived through third-party login,
 * submits them through BindingPersonalPresenter, and opens MainActivity when the presenter reports
 * success. The activity is the View of BindingPersonalContract: click handlers call presenter
 * methods, and the presenter answers through the callbacks below. It also holds phone and email
 * verification-code flows that branch on btnTypeEvent and the currentPhoneClick/currentEmailClick
 * flags. Those flows report results by posting a reused Message or a ThirdLoginEvent on the
 * default EventBus. personalPresenter is assigned only in getPresenter, so that call must come
 * before initData.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.BindingPersonalContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.ThirdLoginEvent;
import com.talrivel.newdemo.presenter.BindingPersonalPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.CountDownTimerUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方登录 完善信息界面
 */
public class LoginSetPwdActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {


    @BindView(R.id.change_user_title_back)
    ImageView changeUserTitleBack;
    @BindView(R.id.change_user_title_tv)
    TextView changeUserTitleTv;
    @BindView(R.id.change_phoneNum_edt)
    EditText changePhoneNumEdt;
    @BindView(R.id.change_phone_verification_edt)
    EditText changePhoneVerificationEdt;
    @BindView(R.id.change_phoneNum_getVerfication)
    TextView changePhoneNumGetVerfication;
    @BindView(R.id.change_phoneNum_layout)
    LinearLayout changePhoneNumLayout;
    @BindView(R.id.change_email_edt)
    EditText changeEmailEdt;
    @BindView(R.id.change_email_verification_edt)
    EditText changeEmailVerificationEdt;
    @BindView(R.id.change_email_getVerfication)
    TextView changeEmailGetVerfication;
    @BindView(R.id.change_email_layout)
    LinearLayout changeEmailLayout;
    @BindView(R.id.change_userInfo_btn)
    TextView changeUserInfoBtn;
    private boolean isSendVercation = false;
    private String sessionId, firstLogin;
    private String userMobileNum, userEmailNum;//用户原来的手机号、邮箱
    private String phoneNum, phoneNum1, emailNum, emailNum1;
    private BindingPersonalPresenter personalPresenter;
    private CountDownTimerUtils mGetPhoneTimerUtils, mGetEmailTimerUtils;
    private Message message;
    /**
     * Both flags start false and turn true only after the first step of a change flow succeeds in
     * applyResult; they then switch code sending from SENDUPDATECODE to SENDBINDCODE and make the
     * next success finish the screen.
     */
    private boolean currentPhoneClick = false, currentEmailClick = false;
    private String checkEmailCode;
    private String checkPhoneCode, appType;
    private int btnTypeEvent;//发送验证码的的类型
    /**
     * btnTypeEvent is matched against these four values both in onViewClicked, to pick the code
     * type, and in applyResult, to pick what happens after success.
     */
    private final int eventTypeBindingPhoneNum = 1, eventTypeBindingEmail = 3,
            eventTypeChangePhoneNum = 2, eventTypeChangeEmail = 4;

    @Override
    public int getLayoutId() {
        return R.layout.act_login_set_pwd;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public BindingPersonalPresenter getPresenter() {
        // Keeps its own reference so initData and the click handlers can call the presenter
        // without going through the base class.
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
        // Depends on personalPresenter already being set by getPresenter; otherwise this call
        // throws a NullPointerException.
        personalPresenter.attachView(this, this);
        getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        firstLogin = getIntent().getStringExtra("firstLogin");
        appType = getIntent().getStringExtra("thirdType");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        // One Message is reused for every EventBus post below, so what and obj are overwritten
        // before each post.
        message = new Message();
        // Phone and email buttons get separate timers with the same 60000 and 1000 arguments, so
        // one button can count down while the other stays usable.
        mGetPhoneTimerUtils = new CountDownTimerUtils(this, changePhoneNumGetVerfication, 60000, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 60000, 1000);
    }

    /**
     * hide All layout ui
     */
    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {

    }

    @Override
    public void showDataError(String info) {
        ToastUtil.show(info, 0);
    }

    @OnClick({R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication,
            R.id.change_userInfo_btn, R.id.change_user_title_back, R.id.goto_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phoneNum_getVerfication: {
                if (btnTypeEvent == eventTypeBindingPhoneNum) {//绑定手机号
                    String phone = changePhoneNumEdt.getText().toString().trim();
                    personalPresenter.sendMobileCode(phone, Constant.COMPLETEINFORCODE);

                } else if (btnTypeEvent == eventTypeChangePhoneNum) {//修改手机号
                    // Changing a number takes two rounds: before the old number is verified, the
                    // code is sent as SENDUPDATECODE; after that, as SENDBINDCODE for the new
                    // number.
                    if (currentPhoneClick) {
                        String phone = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phone, Constant.SENDBINDCODE);
                    } else {
                        String phone = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phone, Constant.SENDUPDATECODE);
                    }
                }
            }
            break;
            case R.id.change_email_getVerfication: {
                // Unlike the phone branch, any type other than binding an email falls into the
                // change flow, where currentEmailClick picks the code type.
                if (btnTypeEvent == eventTypeBindingEmail) {//绑定邮箱
                    String email = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                } else if (currentEmailClick) {//修改邮箱
                    String email = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                } else {
                    String email = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(email, Constant.SENDUPDATECODE);
                }
            }
            break;
            case R.id.change_userInfo_btn: {
                // The phone and verification fields are reused as password and confirmation. The
                // checks run in order and stop at the first failure: empty password, then empty
                // confirmation, then mismatch.
                if (TextUtils.isEmpty(changePhoneNumEdt.getText().toString().trim())) {
                    ToastUtil.showShort("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(changePhoneVerificationEdt.getText().toString().trim())) {
                    ToastUtil.showShort("请确认密码");
                    return;
                }
                // Both sides are trimmed before comparing, so "abc " and "abc" count as equal.
                if (!changePhoneVerificationEdt.getText().toString().trim().equals(changePhoneNumEdt.getText().toString().trim())) {
                    ToastUtil.showShort("两次输入密码不一致");
                    return;
                }
                personalPresenter.setPerfectPwd(changePhoneNumEdt.getText().toString().trim(), changePhoneVerificationEdt.getText().toString().trim());
            }
            break;
            case R.id.change_user_title_back: {
                finish();
            }
            break;
            case R.id.goto_login: {
                // Passes the thirdType extra back so whoever subscribes can restart that
                // third-party login; finish then returns to the previous screen.
                EventBus.getDefault().post(new ThirdLoginEvent(appType));
                finish();
            }
            break;
        }
    }

    @Override
    public void setLoginPwd() {

    }

    @Override
    public void setPerfectPwdSuccess(String message) {
        // Reached only after the presenter accepts the password; finishing removes this screen so
        // back does not return to it.
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void applyResult() {

    }

    @Override
    public void applyResult(String info) {
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum: {
                // When the firstLogin extra is exactly "firstLogin", a ThirdLoginEvent is posted
                // instead of a toast and Message 17. The screen finishes in both cases.
                if ("firstLogin".equals(firstLogin)) {
                    EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                } else {
                    ToastUtil.show(info, 0);
                    isSendVercation = false;
                    message.what = 17;
                    message.obj = phoneNum;
                    EventBus.getDefault().post(message);
                }
                finish();
            }
            break;
            case eventTypeChangePhoneNum: {
                // The second success in the change flow posts Message 17 and closes; the first
                // success instead resets the form for the new number.
                if (currentPhoneClick) {
                    ToastUtil.show(info, 0);
                    message.what = 17;
                    message.obj = phoneNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {

                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));

                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    // onFinish is called right after cancel so the timer's completion handling
                    // runs now instead of after the countdown, freeing the button to request a
                    // code for the new number.
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
            }
            break;
            case eventTypeBindingEmail: {
                ToastUtil.show(info, 0);
                // Email results use what 18 and phone results use 17, so one subscriber can tell
                // them apart.
                message.what = 18;
                message.obj = emailNum;
                EventBus.getDefault().post(message);
                finish();
            }
            break;
            case eventTypeChangeEmail: {
                if (currentEmailClick) {
                    message.what = 18;
                    message.obj = emailNum1;
                    EventBus.getDefault().post(message);
                    finish();
                } else {
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newEmailNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));

                    changeEmailEdt.setText("");
                    changeEmailVerificationEdt.setText("");
                    mGetEmailTimerUtils.cancel();
                    mGetEmailTimerUtils.onFinish();
                    currentEmailClick = true;
                }
            }
            break;
        }
    }

    @Override
    public void sendCodeNum(PublicEntity entity) {
        Bundle bundle = new Bundle();
        // A non-null entity with status "SUBJECT" opens LearningAddActivity flagged LEARNING_SUB
        // instead of starting the countdown. Any other response shows the server message and
        // starts the phone timer.
        if (null != entity.getEntity() && entity.getStatus().equals("SUBJECT")) {
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
        } else {
            ToastUtil.show(entity.getMessage(), 0);
            isSendVercation = false;
            mGetPhoneTimerUtils.start();
        }
    }

    /**
     * Request code passed to startActivityForResult when sendCodeNum opens LearningAddActivity.
     */
    private int REQUESTCODE_ONE = 66;

    @Override
    public void sendEmailCodeNum(String info) {
        ToastUtil.show(info, 0);
        // Only the email timer starts here; the phone timer is started in sendCodeNum.
        mGetEmailTimerUtils.start();
    }
}
