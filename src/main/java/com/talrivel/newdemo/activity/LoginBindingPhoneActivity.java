/*
 * Drives one screen that either binds a new phone number or email to the account, or changes an
 * existing one in two steps, depending on the key passed in the launching Intent. initData reads
 * that key once and fixes btnTypeEvent, which every click handler and presenter callback then
 * switches on. Clicks read the visible fields and call the presenter. The presenter answers
 * through applyResult, sendCodeNum and sendEmailCodeNum, which either move a change flow to its
 * second step by setting currentPhoneClick or currentEmailClick, or post a Message on EventBus and
 * close the screen. initData uses personalPresenter, which only getPresenter assigns, so
 * getPresenter must have run first.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class LoginBindingPhoneActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {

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
    /**
     * Assigned only in getPresenter; initData and every click handler call through this field, so
     * it is null until getPresenter has run.
     */
    private BindingPersonalPresenter personalPresenter;
    private String sessionId;
    private CountDownTimerUtils mGetPhoneTimerUtils;
    private CountDownTimerUtils mGetEmailTimerUtils;
    //短信验证码标记
    private boolean isSendVercation = false;
    /**
     * Mode chosen once in initData from the Intent key. If the key matches none of the four
     * constants it stays 0: the main button then does nothing and the phone code button sends
     * nothing, but the email code button still falls into the change-email branch.
     */
    private int btnTypeEvent;
    /**
     * Values 1 and 3 bind a new phone or email in one step, and 2 and 4 change an existing one in
     * two steps; as final fields set to constants they can serve as case labels in the switch
     * statements below.
     */
    private final int eventTypeBindingPhoneNum = 1;
    private final int eventTypeBindingEmail = 3;
    private final int eventTypeChangePhoneNum = 2;
    private final int eventTypeChangeEmail = 4;
    private String phoneNum;
    private String emailNum;
    /**
     * Addresses typed in the change flows, kept so applyResult can post the new value once the
     * second step succeeds.
     */
    private String emailNum1;
    private String phoneNum1;
    /**
     * Codes entered in the first change step, which verifies the old address; the second step
     * sends the saved code again next to the new one.
     */
    private String checkEmailCode;
    private String checkPhoneCode;
    /**
     * False during the first change step and set true by applyResult once the old address is
     * verified; from then on the code buttons ask for SENDBINDCODE and the main button makes the
     * final bind call. Nothing sets them back to false.
     */
    private boolean currentEmailClick;
    private boolean currentPhoneClick;
    private String userMobileNum;
    private String userEmailNum;
    /**
     * Request code used when sendCodeNum starts LearningAddActivity for a result.
     */
    private int REQUESTCODE_ONE = 0X42;
    /**
     * Intent extra; when it equals the literal "firstLogin", a successful phone bind continues the
     * login flow instead of posting the number back.
     */
    private String firstLogin;
    private String appType;

    @Override
    public BindingPersonalPresenter getPresenter() {
        // The presenter is kept in a field as well as returned, because the rest of this class
        // calls personalPresenter.
        personalPresenter = new BindingPersonalPresenter(this);
        return personalPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_userInfo_stateView);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        // The session id is only used by the one-step phone bind.
        sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
        personalPresenter.attachView(this, this);
        String content = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        firstLogin = getIntent().getStringExtra("firstLogin");

        appType = getIntent().getStringExtra("thirdType");
        userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
        userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
        // A single Message is created per screen and reused for whichever result gets posted; each
        // post sets what and obj just before sending, and the screen finishes right after.
        message = new Message();
        // Each branch hides both layouts and then shows only its own. In the change modes the
        // current value is filled in, so the first code goes to the old address. For example,
        // CHANGE_USERINFO_PHONENUM gives btnTypeEvent 2, shows the phone layout with
        // userMobileNum, and labels the button as the next step.
        if (content.equals(Constant.BINDING_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeBindingPhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_phoneNum));
        } else if (content.equals(Constant.BINDING_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeBindingEmail;
            hideAllUI();
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_email));
        } else if (content.equals(Constant.CHANGE_USERINFO_PHONENUM)) {
            btnTypeEvent = eventTypeChangePhoneNum;
            hideAllUI();
            changePhoneNumLayout.setVisibility(View.VISIBLE);
            changePhoneNumEdt.setText(userMobileNum);
            changeUserTitleTv.setText(getResources().getString(R.string.check_phoneNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        } else if (content.equals(Constant.CHANGE_USERINFO_EMAIL)) {
            btnTypeEvent = eventTypeChangeEmail;
            hideAllUI();
            changeEmailEdt.setText(userEmailNum);
            changeEmailLayout.setVisibility(View.VISIBLE);
            changeUserTitleTv.setText(getResources().getString(R.string.check_emailNum));
            changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
        }
        // Both countdowns are set up for 60000 ms in 1000 ms steps. They are started only after
        // the presenter confirms that a code was sent.
        mGetPhoneTimerUtils = new CountDownTimerUtils(this, changePhoneNumGetVerfication, 60000, 1000);
        mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 60000, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_bingding_phone;
    }

    private void hideAllUI() {
        changeEmailLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDataSuccess(PublicEntity info) {

    }

    @Override
    public void showDataError(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
    }

    private Message message;

    /**
     * Handles the four clickable views. The code buttons and the main button read the trimmed
     * field text and choose the presenter call from btnTypeEvent and, in change mode, from
     * currentPhoneClick or currentEmailClick.
     */
    @OnClick({R.id.change_phoneNum_getVerfication, R.id.change_email_getVerfication, R.id.change_userInfo_btn, R.id.change_user_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phoneNum_getVerfication:
                // Phone codes use three purposes: COMPLETEINFORCODE for a first bind,
                // SENDUPDATECODE to verify the old number, and SENDBINDCODE for the new number
                // once the old one has been verified.
                if (btnTypeEvent == eventTypeBindingPhoneNum) {
                    String phone = changePhoneNumEdt.getText().toString().trim();
                    personalPresenter.sendMobileCode(phone, Constant.COMPLETEINFORCODE);
                } else if (btnTypeEvent == eventTypeChangePhoneNum) {
                    if (currentPhoneClick) {
                        //修改手机号验证码 修改之后的手机
                        String phone = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phone, Constant.SENDBINDCODE);
                    } else {
                        //修改前发送的验证码
                        String phone = changePhoneNumEdt.getText().toString().trim();
                        personalPresenter.sendMobileCode(phone, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_email_getVerfication:
                // Unlike the phone case, a first email bind asks for SENDBINDCODE. Any other
                // btnTypeEvent value reaches the change-email branch.
                if (btnTypeEvent == eventTypeBindingEmail) {
                    String email = changeEmailEdt.getText().toString().trim();
                    personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                } else {
                    if (currentEmailClick) {
                        String email = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
                    } else {
                        String email = changeEmailEdt.getText().toString().trim();
                        personalPresenter.sendEmailCode(email, Constant.SENDUPDATECODE);
                    }
                }
                break;
            case R.id.change_userInfo_btn:
                switch (btnTypeEvent) {
                    case eventTypeBindingPhoneNum:
                        isSendVercation = true;
                        // phoneNum is kept so applyResult can post the bound number.
                        phoneNum = changePhoneNumEdt.getText().toString().trim();
                        String bindingPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                        personalPresenter.bindingPhoneNum(sessionId, bindingPhoneCode, phoneNum);
                        break;
                    case eventTypeChangePhoneNum:
                        // Step one saves the old-number code in checkPhoneCode and checks it. Step
                        // two sends the new number, its code and that saved code together. For
                        // example, the old number is checked with code A, then
                        // bindingPhoneNumNew(new number, B, A) runs.
                        phoneNum1 = changePhoneNumEdt.getText().toString().trim();
                        if (currentPhoneClick) {
                            String checkCode = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingPhoneNumNew(phoneNum1, checkCode, checkPhoneCode);
                        } else {
                            checkPhoneCode = changePhoneVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingPhoneNum(phoneNum1, checkPhoneCode, Constant.SENDUPDATECODE);
                        }
                        break;
                    case eventTypeBindingEmail:
                        emailNum = changeEmailEdt.getText().toString().trim();
                        String emailCheckCode = changeEmailVerificationEdt.getText().toString().trim();
                        // A first email bind has no old-address code, so null is passed as the
                        // third argument.
                        personalPresenter.bindingEmailNum(emailNum, emailCheckCode, null);
                        break;
                    case eventTypeChangeEmail:
                        emailNum1 = changeEmailEdt.getText().toString().trim();
                        // Same two-step pattern as the phone change: the first click saves and
                        // checks the old-address code, and the second sends the new address, its
                        // code and the saved code.
                        if (currentEmailClick) {
                            String emailCheckCode1 = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.bindingEmailNum(emailNum1, emailCheckCode1, checkEmailCode);
                        } else {
                            checkEmailCode = changeEmailVerificationEdt.getText().toString().trim();
                            personalPresenter.checkBindingEmailNum(emailNum1, checkEmailCode);
                        }
                        break;
                }
                break;
            case R.id.change_user_title_back:
                finish();
                break;
        }
    }

    @Override
    public void applyResult() {

    }

    /**
     * Called with the presenter's message after a bind, check or change succeeds. btnTypeEvent
     * decides whether to finish with a posted result, continue the login flow, or switch the
     * screen to the second change step.
     */
    @Override
    public void applyResult(String message) {
        switch (btnTypeEvent) {
            case eventTypeBindingPhoneNum:
                // Here the message also acts as a flag. "SUBJECT" opens GuideChooseLessonActivity
                // with TO_LOGIN_TYPE 2 and the third-party type; any other message posts a
                // ThirdLoginEvent. In both cases the screen then finishes.
                if ("firstLogin".equals(firstLogin)) {
                    Log.i("wtf", "去绑定专业");
                    //从接口返回内容看是否走绑定专业还是完善密码的接口
                    if (!message.equals("SUBJECT")) {
                        EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                        bundle.putString("thirdType", appType);
                        startActivity(GuideChooseLessonActivity.class, bundle);
                    }
                } else {
                    // Outside first login, the message is shown and the bound number is posted
                    // with what 17; the email paths post with 18.
                    ToastUtil.show(message, Toast.LENGTH_SHORT);
                    isSendVercation = false;
                    this.message.what = 17;
                    this.message.obj = phoneNum;
                    EventBus.getDefault().post(this.message);
                }

                finish();
                break;
            case eventTypeBindingEmail:
                ToastUtil.show(message, Toast.LENGTH_SHORT);
                this.message.what = 18;
                this.message.obj = emailNum;
                EventBus.getDefault().post(this.message);
                finish();
                break;
            case eventTypeChangePhoneNum:
                if (currentPhoneClick) {
                    ToastUtil.show(message, Toast.LENGTH_SHORT);
                    this.message.what = 17;
                    this.message.obj = phoneNum1;
                    EventBus.getDefault().post(this.message);
                    finish();
                } else {
                    // The old number has been verified, so the screen is reset for the new number
                    // and the running countdown is cancelled. onFinish is called directly so its
                    // completion behaviour runs now. Setting currentPhoneClick routes the next
                    // clicks to the second-step calls.
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changePhoneNumEdt.setText("");
                    changePhoneVerificationEdt.setText("");
                    mGetPhoneTimerUtils.cancel();
                    mGetPhoneTimerUtils.onFinish();
                    currentPhoneClick = true;
                }
                break;
            case eventTypeChangeEmail:
                // Unlike the phone path, the final email success posts its result without showing
                // a toast.
                if (currentEmailClick) {
                    this.message.what = 18;
                    this.message.obj = emailNum1;
                    EventBus.getDefault().post(this.message);
                    finish();

                } else {
                    // Mirrors the phone reset: cleared fields, a save button, the email countdown
                    // stopped and finished at once, and currentEmailClick set for the second step.
                    changeUserTitleTv.setText(getResources().getString(R.string.check_newEmailNum));
                    changeUserInfoBtn.setText(getResources().getString(R.string.save));
                    changeEmailEdt.setText("");
                    changeEmailVerificationEdt.setText("");
                    mGetEmailTimerUtils.cancel();
                    mGetEmailTimerUtils.onFinish();
                    currentEmailClick = true;
                }
                break;
        }
    }

    @Override
    public void setPerfectPwdSuccess(String message) {

    }

    /**
     * Called after a phone code request. A non-null entity whose status is "SUBJECT" opens
     * LearningAddActivity for a result instead of starting the countdown. Otherwise the message is
     * shown and the phone countdown starts.
     */
    @Override
    public void sendCodeNum(PublicEntity entity) {
        Bundle bundle = new Bundle();
        if (entity.getEntity() != null && entity.getStatus().equals("SUBJECT")) {
            bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
            startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
        } else {
            ToastUtil.show(entity.getMessage(), Toast.LENGTH_SHORT);
            isSendVercation = false;
            mGetPhoneTimerUtils.start();
        }
    }

    /**
     * An email code was sent: its message is shown and only the email countdown starts.
     */
    @Override
    public void sendEmailCodeNum(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
        mGetEmailTimerUtils.start();
    }

    /**
     * Presenter callback that opens LoginSetPwdActivity with the third-party type and finishes, so
     * going back does not return to this screen.
     */
    @Override
    public void setLoginPwd() {
        Bundle bundle = new Bundle();
        bundle.putString("thirdType", appType);
        startActivity(LoginSetPwdActivity.class, bundle);
        finish();
    }
}
