/*
 * Shows one settlement account and the agent's available income, and submits a settlement request.
 * Agent id, account text and account type come from the intent; the type decides which payout row
 * is visible. initData and reloadActivity both ask the presenter for the income, which returns
 * through showDataSuccess. Confirming sends the settlement request, success shows a popup, and the
 * popup's button opens the settlement center and closes this screen and
 * PreSettlementAccountActivity.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.AppManager;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.SettlementAccountContract;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.SettlementIncomeEntity;
import com.talrivel.newdemo.presenter.SettlementAccountPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.widget.SettlementAccountPop;

/**
 * 结算账户Activity
 */
public class SettlementAccountActivity extends BaseActivity<SettlementAccountPresenter, BaseBean<Double>>
        implements SettlementAccountContract.View, SettlementAccountPop.OnKnowClickListener {

    @BindView(R.id.wechat_account_name)
    TextView wechatAccountName;
    @BindView(R.id.wechat_way)
    RelativeLayout wechatWay;
    @BindView(R.id.alipay_account_name)
    TextView alipayAccountName;
    @BindView(R.id.alipay_way)
    RelativeLayout alipayWay;
    @BindView(R.id.settlement_price)
    TextView settlementPrice;
    private SettlementAccountPresenter settlementAccountPresenter;
    private int startCycleNum;
    private int endCycleNum;
    private int accountId;
    private int accountType;
    private String account;
    /**
     * Last available income amount delivered to showDataSuccess.
     */
    private double price;
    /**
     * Agent id from the intent, -1 when absent; both the income query and the next screen use it.
     */
    private int agentId;
    private SettlementAccountPop settlementAccountPop;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlement_state_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_account;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {
        // Retry reruns the same income query as initData.
        settlementAccountPresenter.countAvailableIncome(String.valueOf(agentId));
    }

    @Override
    public SettlementAccountPresenter getPresenter() {
        settlementAccountPresenter = new SettlementAccountPresenter(this);
        return settlementAccountPresenter;
    }

    @Override
    protected void initView() {
        // Uses the presenter that getPresenter created, so getPresenter must have run first.
        settlementAccountPresenter.attachView(this, this);
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        accountId = getIntent().getIntExtra(Constant.ACCOUNT_ID, -1);
        account = getIntent().getStringExtra(Constant.ACCOUNT_OTHER);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE, -1);
        // Type 1 shows only the WeChat row and type 2 only the Alipay row, each with the passed
        // account text. Any other type, including the -1 default, leaves both rows as the layout
        // sets them.
        if (accountType == 1) {
            wechatWay.setVisibility(View.VISIBLE);
            alipayWay.setVisibility(View.GONE);
            wechatAccountName.setText(account);
        } else if (accountType == 2) {
            wechatWay.setVisibility(View.GONE);
            alipayWay.setVisibility(View.VISIBLE);
            alipayAccountName.setText(account);
        }
        // The popup is built once here and shown again on each settlement success.
        settlementAccountPop = new SettlementAccountPop(this);
        settlementAccountPop.setOnOnKnowClickListener(this);
    }

    @Override
    protected void initData() {
        settlementAccountPresenter.countAvailableIncome(String.valueOf(agentId));
    }

    @Override
    public void showDataSuccess(BaseBean<Double> entity) {
        // The amount arrives as a Double and is unboxed into price. String.valueOf prints doubles
        // in Java form, so 100 shows as "100.0" and 12.5 as "12.5".
        price = entity.getEntity();
        settlementPrice.setText(String.valueOf(price));
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {
    }

    @OnClick({R.id.settlement_result_back, R.id.settlement_conform})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settlement_result_back:
                finish();
                break;
            case R.id.settlement_conform:
                // Sends the settlement request with argument 2; success comes back through
                // showSettlementDataSuccess and errors through showDataError.
                settlementAccountPresenter.settlementIncomeInfo(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSettlementDataSuccess(SettlementIncomeEntity entity) {
        // The popup's confirm button leads to onKnowClick.
        settlementAccountPop.showPopupWindow();
    }

    @Override
    public void onKnowClick() {
        // Opens the settlement center for the same agent, then asks AppManager to finish
        // PreSettlementAccountActivity and finishes this screen.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        startActivity(SettlementCenterActivity.class, bundle);
        AppManager.getAppManager().finishActivity(PreSettlementAccountActivity.class);
        finish();
    }
}
