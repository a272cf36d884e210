/*
 * Edits one profile item at a time, chosen by the type extra: nickname, real name, personal
 * signature, or otherwise the password. start packs the type and current value into the intent.
 * initData hides every section and then shows only the one for that type, prefilled with the
 * value. The submit handler sends the matching field to the presenter; a successful reply shows
 * the server message, posts an EventBus Message with what 19 and closes the screen.
 */
package com.talrivel.newdemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.ChangeUserInfoContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.ChangeUserInfoPresenter;
import com.talrivel.newdemo.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称、真实姓名、个性签名、密码
 */
public class ChangeUserInfoActivity extends BaseActivity<ChangeUserInfoPresenter, PublicEntity> implements ChangeUserInfoContract.View {
    /**
     * Type keys compared against the extra in both initData and onViewClicked; they must match the
     * strings passed to start.
     */
    public static final String NICKNAME = "nickname";
    public static final String REAL_NAME = "realName";
    public static final String SIGN = "sign";
    public static final String PWD = "pwd";

    ImageView changeUserTitleBack;
    TextView changeUserTitleTv;
    EditText changeNickName;
    EditText changeRealName;
    EditText changePersonalSign;
    EditText changePhoneNumEdt;
    EditText changePhoneVerificationEdt;
    LinearLayout changePhoneNumLayout;
    EditText changeEmailEdt;
    EditText changeEmailVerificationEdt;
    LinearLayout changeEmailLayout;
    EditText changeOldPwd;
    EditText changeInputNewpwd;
    EditText changeInputNewpwdAgain;
    LinearLayout changePwdLayout;
    RelativeLayout changePerSignLayout;
    TextView changePerSignPrompt;
    TextView changeUserInfoBtn;
    TextView getPhoneVerficationBtn;
    TextView getEmailVerfication;

    /**
     * Read once in initData; null or any unrecognised string selects the password form.
     */
    private String type;

    public static void start(Context context, String type, String value) {
        Intent intent = new Intent(context, ChangeUserInfoActivity.class);
        intent.putExtra(Constant.CHANGE_USERINFO_KEY, type);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    @Override
    public ChangeUserInfoPresenter getPresenter() {
        return new ChangeUserInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initData() {
        // The view is attached first so that presenter replies can reach showDataSuccess and
        // showDataError.
        mPresenter.attachView(this, this);
        type = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        String value = getIntent().getStringExtra("value");
        // Every section starts hidden so that exactly one is visible afterwards. The phone and
        // email sections are never shown by this method.
        changeNickName.setVisibility(View.GONE);
        changeRealName.setVisibility(View.GONE);
        changePerSignLayout.setVisibility(View.GONE);
        changePwdLayout.setVisibility(View.GONE);
        changePhoneNumLayout.setVisibility(View.GONE);
        changeEmailLayout.setVisibility(View.GONE);
        if (NICKNAME.equals(type)) {
            changeUserTitleTv.setText("修改昵称");
            changeNickName.setVisibility(View.VISIBLE);
            changeNickName.setText(value);
        } else if (REAL_NAME.equals(type)) {
            changeUserTitleTv.setText("修改真实姓名");
            changeRealName.setVisibility(View.VISIBLE);
            changeRealName.setText(value);
        } else if (SIGN.equals(type)) {
            changeUserTitleTv.setText("修改个性签名");
            changePerSignLayout.setVisibility(View.VISIBLE);
            changePersonalSign.setText(value);
            // Shows the characters left for the signature. For example, a 12-character value gives
            // MAX_INPUT_COUNT minus 12, and a null value shows the full count.
            changePerSignPrompt.setText(String.valueOf(Constant.MAX_INPUT_COUNT - (value == null ? 0 : value.length())));
        } else {
            changeUserTitleTv.setText("修改密码");
            changePwdLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        showShortToast(data.getMessage());
        // Posted before finish so that subscribers learn of the change even though this screen
        // closes.
        Message message = new Message();
        message.what = 19;
        EventBus.getDefault().post(message);
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * Routes clicks by view id: the back button closes the screen, the submit button sends the
     * field that matches type, and any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_userInfo_btn:
                if (NICKNAME.equals(type)) {
                    // Only the edited field is non-null; the other two are passed as null. Text
                    // fields are trimmed, but the three password inputs are sent exactly as typed,
                    // so leading or trailing spaces stay part of the password.
                    mPresenter.updateUserInfo(changeNickName.getText().toString().trim(), null, null);
                } else if (REAL_NAME.equals(type)) {
                    mPresenter.updateUserInfo(null, changeRealName.getText().toString().trim(), null);
                } else if (SIGN.equals(type)) {
                    mPresenter.updateUserInfo(null, null, changePersonalSign.getText().toString().trim());
                } else {
                    mPresenter.updateUserPwd(changeOldPwd.getText().toString(), changeInputNewpwd.getText().toString(),
                            changeInputNewpwdAgain.getText().toString());
                }
                break;
            default:
                break;
        }
    }
}
