/*
 * Collects a phone number, a verification code and an agreement checkbox, and hands them to
 * CompleteInformationPresenter, which reports back through showDataSuccess, showDataError and
 * applyResult. The presenter is created in getPresenter and attached in initView, and the get-code
 * and confirm handlers then call it. A launch type read from the intent in initData is carried
 * forward to GuideChooseLessonActivity once applyResult runs.
 */
package com.talrivel.newdemo.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.CompleteInformationContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.CompleteInformationPresenter;
import com.talrivel.newdemo.util.BundleFactory;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.CountDownTimerUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.PreventClicks;
import com.talrivel.newdemo.util.ToastUtil;

/**
 * 完善资料
 */
public class CompleteInformationActivity extends BaseActivity<CompleteInformationPresenter, PublicEntity> implements CompleteInformationContract.View {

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
	/**
	 * Set only by getPresenter, while initView and the click handlers dereference it, so
	 * getPresenter must run before them or they fail with a null reference.
	 */
	private CompleteInformationPresenter registerAccountPresenter;
	private String mobileNum;
	private String verificationCode;
	private String pwd;
	/**
	 * Defaults to 0 when the intent carries no TO_LOGIN_TYPE extra, and is passed on unchanged in
	 * applyResult.
	 */
	private int fromWhere;

	@Override
	protected View injectTarget() {
		return findViewById(R.id.register_card_view);
	}

	@Override
	public CompleteInformationPresenter getPresenter() {
		registerAccountPresenter = new CompleteInformationPresenter(this);
		return registerAccountPresenter;
	}

	@Override
	protected void initView() {
		registerAccountPresenter.attachView(this, this);
	}

	@Override
	public void setAdapter() {
	}

	@Override
	protected void initData() {
		fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0);
		Log.i("zq", "完善资料页面initData: loginType-----------" + fromWhere);
	}

	@Override
	public void showDataSuccess(PublicEntity result) {
		// Shows the server message, then starts a countdown on the get-code view built with 60000
		// and 1000, creating a new timer each time this callback runs.
		ToastUtil.showShort(result.getMessage());
		CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(this, registerGetVerfication,
				60000, 1000);
		countDownTimerUtils.start();
	}

	@Override
	public void showDataError(String message) {
		showShortToast(message);
	}

	@Override
	protected void reloadActivity() {

	}

	@OnClick({R.id.register_title_back, R.id.register_getVerfication, R.id.registermsg_tv, R.id.register_success_tv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.register_title_back:
				finish();
				break;
			case R.id.register_getVerfication:
				// The request goes out only when PreventClicks.isFastClick() returns true;
				// otherwise the click is dropped.
				if (!PreventClicks.isFastClick()) {
					return;
				}
				// Trimmed input is passed as is, so an empty field reaches the presenter as an
				// empty string.
				mobileNum = registerAccountEdt.getText().toString().trim();
				registerAccountPresenter.getVerificationCode(mobileNum);
				break;
			case R.id.registermsg_tv:
				startActivity(ProtocolActivity.class);
				break;
			case R.id.register_success_tv:
				mobileNum = registerAccountEdt.getText().toString().trim();
				verificationCode = registerVerificationEdt.getText().toString().trim();
				// The stored session id and the checkbox state are sent together with the trimmed
				// number and code; any check on them is left to the presenter.
				String s = PreferencesUtils.getString(this,Constant.SESSIONID);
				boolean isTrue = registerYesCkb.isChecked();
				registerAccountPresenter.completeInformation(verificationCode, s, mobileNum, isTrue);
				break;
		}
	}


	@Override
	public void applyResult() {
		// Forwards the launch type under the same key it was read with, then finishes so back
		// navigation skips this screen.
		startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE,fromWhere).end());
		finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_complete_information;
	}
}
