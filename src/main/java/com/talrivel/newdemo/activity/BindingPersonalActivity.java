/*
 * Binds or changes the user's phone number or email address by verification code, with the mode
 * chosen once from the intent extras in initData. Each click in onViewClicked reads the input
 * fields and calls the presenter. The presenter reports back through applyResult, sendCodeNum,
 * sendEmailCode or showDataError. The change modes run in two steps: the old address is verified
 * first, then a code is sent to the new one, with the currentPhoneClick and currentEmailClick
 * flags recording which step is active. On final success the new value is posted on EventBus and
 * the screen closes.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.os.Message;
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
 * 类描述:绑定个人信息页面
 */

public class BindingPersonalActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {

	@BindView(R.id.change_user_title_back)
	ImageView changeUserTitleBack;
	@BindView(R.id.change_user_title_tv)
	TextView changeUserTitleTv;
	//绑定手机号
	@BindView(R.id.change_phoneNum_edt)
	EditText changePhoneNumEdt;
	@BindView(R.id.change_phone_verification_edt)
	EditText changePhoneVerificationEdt;
	@BindView(R.id.change_phoneNum_getVerfication)
	TextView changePhoneNumGetVerfication;
	@BindView(R.id.change_phoneNum_layout)
	LinearLayout changePhoneNumLayout;
	//绑定的邮箱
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
	 * Read from preferences in initData and passed only to bindingPhoneNum.
	 */
	private String sessionId;
	private BindingPersonalPresenter personalPresenter;
	private boolean isSendVercation = false;
	/**
	 * Set once in initData from the intent extra and checked by both onViewClicked and
	 * applyResult. If the extra matches none of the four constants it stays 0: the confirm and
	 * phone-code buttons then do nothing, and the email-code button takes its update branch.
	 */
	private int btnTypeEvent;
	private String phoneNum;
	/**
	 * Number typed in the phone-change mode, re-read on every confirm press and posted as the new
	 * number on final success.
	 */
	private String phoneNum1;
	private String email;
	private String email1;
	/**
	 * Code entered in step one of the email change, passed again as the third argument of
	 * bindingEmailNum in step two.
	 */
	private String checkEmail;
	/**
	 * Code entered in step one of the phone change, passed again as the third argument of
	 * bindingPhoneNumNew in step two.
	 */
	private String checkCode;
	private CountDownTimerUtils mGetPhoneTimerUtils;
	private CountDownTimerUtils mGetEmailTimerUtils;
	private String firstLogin;
	private String userMobileNum;
	private String userEmailNum;
	/**
	 * Only compared with ==, so just the four values being distinct matters.
	 */
	private final int eventTypeBindingPhoneNum = 1;
	private final int eventTypeBindingEmail = 3;
	private final int eventTypeChangePhoneNum = 2;
	private final int eventTypeChangeEmail = 4;
	/**
	 * Request code for the LearningAddActivity launch in sendCodeNum.
	 */
	private int REQUESTCODE_ONE = 0X42;
	/**
	 * A single Message instance is reused for every EventBus post: what 17 carries a phone number
	 * and what 18 an email.
	 */
	private Message message;

	/**
	 * Assigning the field here is what initData and the click handlers depend on, since
	 * personalPresenter is set nowhere else.
	 */
	@Override public BindingPersonalPresenter getPresenter() {
		personalPresenter = new BindingPersonalPresenter(this);
		return personalPresenter;
	}

	@Override public int getLayoutId() {
		return R.layout.act_bingding_personal;
	}

	@Override protected View injectTarget() {
		return findViewById(R.id.change_userInfo_stateView);
	}

	@Override protected void reloadActivity() {
		//点击重新加载
	}

	/**
	 * The change-userinfo extra must be present, because a null value throws NullPointerException
	 * at the first equals below.
	 */
	@Override protected void initData() {
		sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
		personalPresenter.attachView(this, this);
		String CHANGE_USERINFO = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
		firstLogin = getIntent().getStringExtra("firstLogin");
		userMobileNum = getIntent().getStringExtra(Constant.USERMOBILENUM_KEY);
		userEmailNum = getIntent().getStringExtra(Constant.USEREMAILNUM_KEY);
		message = new Message();

		if (CHANGE_USERINFO.equals(Constant.BINDING_USERINFO_PHONENUM)) {
			//绑定用户手机号
			btnTypeEvent = eventTypeBindingPhoneNum;
			hideAllUI();
			changePhoneNumLayout.setVisibility(View.VISIBLE);
			changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_phoneNum));
		} else if (CHANGE_USERINFO.equals(Constant.BINDING_USERINFO_EMAIL)) {
			//绑定用户邮箱
			btnTypeEvent = eventTypeBindingEmail;
			hideAllUI();
			changeEmailLayout.setVisibility(View.VISIBLE);
			changeUserTitleTv.setText(getResources().getString(R.string.personal_binding_email));
		} else if (CHANGE_USERINFO.equals(Constant.CHANGE_USERINFO_PHONENUM)) {
			//修改用户手机号
			btnTypeEvent = eventTypeChangePhoneNum;
			hideAllUI();
			changePhoneNumLayout.setVisibility(View.VISIBLE);
			changePhoneNumEdt.setText(userMobileNum);
			changeUserTitleTv.setText(getResources().getString(R.string.check_phoneNum));
			changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
		} else if (CHANGE_USERINFO.equals(Constant.CHANGE_USERINFO_EMAIL)) {
			//修改用户邮箱
			btnTypeEvent = eventTypeChangeEmail;
			hideAllUI();
			changeEmailEdt.setText(userEmailNum);
			changeEmailLayout.setVisibility(View.VISIBLE);
			changeUserTitleTv.setText(getResources().getString(R.string.check_emailNum));
			changeUserInfoBtn.setText(getResources().getString(R.string.next_step));
		}
		// 60000 ms total with a 1000 ms tick gives a 60-step countdown on each get-code button.
		mGetPhoneTimerUtils = new CountDownTimerUtils(this, changePhoneNumGetVerfication, 60000, 1000);
		mGetEmailTimerUtils = new CountDownTimerUtils(this, changeEmailGetVerfication, 60000, 1000);
	}

	/**
	 * False during step one of the phone change (verify the old number) and set true by
	 * applyResult once that step succeeds. It switches the code type and the presenter call used
	 * for the new number.
	 */
	private boolean currentPhoneClick;
	private boolean currentEmailClick;

	private void hideAllUI() {
		changeEmailLayout.setVisibility(View.GONE);
		changePhoneNumLayout.setVisibility(View.GONE);
	}

	@Override public void setLoginPwd() {
	}

	@Override public void showDataError(String errorMsg) {
		ToastUtil.show(errorMsg, 0);
	}

	@Override public void showDataSuccess(PublicEntity result) {
	}

	/**
	 * Each code request and confirm press goes through btnTypeEvent and, in the change modes, the
	 * step flag. For example, a phone change in step one sends SENDUPDATECODE and calls
	 * checkBindingPhoneNum, while step two sends SENDBINDCODE and calls bindingPhoneNumNew.
	 */
	@OnClick({ R.id.change_user_title_back, R.id.change_phoneNum_getVerfication, R.id.change_userInfo_btn, R.id.change_email_getVerfication }) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.change_user_title_back:
				finish();
				break;

			case R.id.change_phoneNum_getVerfication:
				if (btnTypeEvent == eventTypeBindingPhoneNum) {
					//绑定手机号
					String phoneNum = changePhoneNumEdt.getText().toString().trim();
					// Binding a phone uses COMPLETEINFORCODE, unlike the email bind, which uses
					// SENDBINDCODE.
					personalPresenter.sendMobileCode(phoneNum, Constant.COMPLETEINFORCODE);
				} else if (btnTypeEvent == eventTypeChangePhoneNum) {
					if (!currentPhoneClick) {
						String phoneNum = changePhoneNumEdt.getText().toString().trim();
						personalPresenter.sendMobileCode(phoneNum, Constant.SENDUPDATECODE);
					} else {
						String phoneNum = changePhoneNumEdt.getText().toString().trim();
						personalPresenter.sendMobileCode(phoneNum, Constant.SENDBINDCODE);
					}
				}
				break;
			case R.id.change_userInfo_btn:
				if (btnTypeEvent == eventTypeBindingPhoneNum) {
					isSendVercation = true;
					//确定绑定用户手机号
					phoneNum = changePhoneNumEdt.getText().toString().trim();
					String checkCode = changePhoneVerificationEdt.getText().toString().trim();
					personalPresenter.bindingPhoneNum(sessionId, checkCode, phoneNum);
				} else if (btnTypeEvent == eventTypeChangePhoneNum) {
					//修改用户手机号（第一步：验证之前的手机号，第二步：输入新的手机号）
					phoneNum1 = changePhoneNumEdt.getText().toString().trim();
					// Step two sends the new number, its code and the step-one code kept in
					// this.checkCode.
					if (currentPhoneClick) {
						String checkCode = changePhoneVerificationEdt.getText().toString().trim();
						personalPresenter.bindingPhoneNumNew(phoneNum1, checkCode, this.checkCode);
					} else {
						// Saved into the field so step two can send it again.
						this.checkCode = changePhoneVerificationEdt.getText().toString().trim();
						personalPresenter.checkBindingPhoneNum(phoneNum1, this.checkCode, Constant.SENDUPDATECODE);
					}
				} else if (btnTypeEvent == eventTypeBindingEmail) {
					//确定绑定用户邮箱
					email = changeEmailEdt.getText().toString().trim();
					String checkCode = changeEmailVerificationEdt.getText().toString().trim();
					// A fresh bind has no earlier verification, so the third argument is null.
					personalPresenter.bindingEmailNum(email, checkCode, null);
				} else if (btnTypeEvent == eventTypeChangeEmail) {
					//修改用户邮箱第一步：验证之前的邮箱
					email1 = changeEmailEdt.getText().toString().trim();
					if (!currentEmailClick) {
						this.checkEmail = changeEmailVerificationEdt.getText().toString().trim();
						personalPresenter.checkBindingEmailNum(email1, this.checkEmail);
					} else {
						String checkCode = changeEmailVerificationEdt.getText().toString().trim();
						personalPresenter.bindingEmailNum(email1, checkCode, this.checkEmail);
					}
				}
				break;
			case R.id.change_email_getVerfication:
				if (btnTypeEvent == eventTypeBindingEmail) {
					//绑定邮箱
					String email = changeEmailEdt.getText().toString().trim();
					personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
				} else {
					// Reached for the change-email mode and also for any mode other than
					// eventTypeBindingEmail.
					if (!currentEmailClick) {
						String email = changeEmailEdt.getText().toString().trim();
						personalPresenter.sendEmailCode(email, Constant.SENDUPDATECODE);
					} else {
						String email = changeEmailEdt.getText().toString().trim();
						personalPresenter.sendEmailCode(email, Constant.SENDBINDCODE);
					}

				}
				break;
		}
	}

	@Override public void applyResult() {
	}

	/**
	 * Called after a successful bind or verify. In the change modes its first call only advances
	 * to step two, and the second call posts the new value and finishes.
	 */
	@Override public void applyResult(String message) {
		if (btnTypeEvent == eventTypeBindingPhoneNum) {
			// On a first login the bind result is posted as ThirdLoginEvent instead of the phone
			// Message, and the screen closes either way.
			if ("firstLogin".equals(firstLogin)) {
				//第一次登录返回的值
				EventBus.getDefault().post(new ThirdLoginEvent(firstLogin));
			} else {
				ToastUtil.show(message, 0);
				isSendVercation = false;
				this.message.what = 17;
				this.message.obj = phoneNum;
				EventBus.getDefault().post(this.message);
			}
			finish();
		} else if (btnTypeEvent == eventTypeChangePhoneNum) {
			if (currentPhoneClick) {
				ToastUtil.show(message, 0);
				this.message.what = 17;
				this.message.obj = phoneNum1;
				EventBus.getDefault().post(this.message);
				finish();
			} else {
				// Resets the screen for step two: new title, a save label, and empty fields for
				// the new number and its code.
				changeUserTitleTv.setText(getResources().getString(R.string.check_newPhoneNum));
				changeUserInfoBtn.setText(getResources().getString(R.string.save));
				changePhoneNumEdt.setText("");
				changePhoneVerificationEdt.setText("");
				// cancel stops the running countdown, and onFinish is then called directly so its
				// end-of-countdown handling runs now and the code button can be used for the new
				// number.
				mGetPhoneTimerUtils.cancel();
				mGetPhoneTimerUtils.onFinish();
				// Set last, so the next code request and confirm press take the step-two branches.
				currentPhoneClick = true;
			}
		} else if (btnTypeEvent == eventTypeBindingEmail) {
			ToastUtil.show(message, 0);
			this.message.what = 18;
			this.message.obj = email;
			EventBus.getDefault().post(this.message);
			finish();
		} else if (btnTypeEvent == eventTypeChangeEmail) {
			if (currentEmailClick) {
				this.message.what = 18;
				this.message.obj = email1;
				EventBus.getDefault().post(this.message);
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
	}

	@Override public void setPerfectPwdSuccess(String message) {
	}

	/**
	 * A non-null entity with status "SUBJECT" opens LearningAddActivity for a result instead of
	 * starting the countdown. Because of the short-circuit, getStatus is only read when the entity
	 * is non-null. Otherwise the message is shown and the phone countdown starts.
	 */
	@Override public void sendCodeNum(PublicEntity result) {
		Bundle bundle = new Bundle();
		if (null != result.getEntity() && result.getStatus().equals("SUBJECT")) {
			bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
			startActivityForResult(LearningAddActivity.class, bundle, REQUESTCODE_ONE);
		} else {
			ToastUtil.show(result.getMessage(), 0);
			isSendVercation = false;
			mGetPhoneTimerUtils.start();
		}
	}

	/**
	 * Only the email countdown starts here, so each channel has its own 60-second wait.
	 */
	@Override public void sendEmailCodeNum(String message) {
		ToastUtil.show(message, 0);
		mGetEmailTimerUtils.start();
	}

	@Override public void setAdapter() {
	}
}
