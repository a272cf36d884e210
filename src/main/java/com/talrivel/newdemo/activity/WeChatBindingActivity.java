/*
 * Binds a settlement account for an agent. The account type and agent id come from the launching
 * intent, and the type chooses the title. The submit button sends both, plus the entered account
 * and real name, to the presenter. Success shows a toast and closes the screen; an error shows the
 * message and keeps the form open.
 */
package com.talrivel.newdemo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.WeChatBindingContract;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.presenter.WeChatBindingPresenter;
import com.talrivel.newdemo.util.Constant;

/**
 * 绑定结算账号:accountType 1 支付宝,2 微信
 */
public class WeChatBindingActivity extends BaseActivity<WeChatBindingPresenter, PublicEntity> implements WeChatBindingContract.View {

    @BindView(R.id.binding_account_back)
    ImageView bindingAccountBack;
    @BindView(R.id.binding_account_title)
    TextView bindingAccountTitle;
    @BindView(R.id.binding_account_edt)
    EditText bindingAccountEdt;
    @BindView(R.id.binding_real_name_edt)
    EditText bindingRealNameEdt;
    @BindView(R.id.binding_account_submit)
    TextView bindingAccountSubmit;

    /**
     * Read from the Constant.AGENTID extra; -1 when the extra is absent.
     */
    private int agentId;
    /**
     * Read from the Constant.ACCOUNT_TYPE extra; 0 when the extra is absent.
     */
    private int accountType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_binding;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.binding_account_content);
    }

    @Override
    public WeChatBindingPresenter getPresenter() {
        return new WeChatBindingPresenter();
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, 0);
        // Only 2 gives the WeChat title; 1, 0 or any other value shows the Alipay title.
        bindingAccountTitle.setText(accountType == 2 ? "绑定微信" : "绑定支付宝");
        bindingAccountBack.setOnClickListener(view -> finish());
        // The values are read when the button is clicked. The ids are sent as strings, so a
        // missing agent extra goes out as "-1" and a missing type as "0".
        bindingAccountSubmit.setOnClickListener(view -> mPresenter.bindAccount(String.valueOf(agentId),
                bindingAccountEdt.getText().toString().trim(), String.valueOf(accountType),
                bindingRealNameEdt.getText().toString().trim()));
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        showShortToast("绑定成功");
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void reloadActivity() {

    }
}
