/*
 * Screen that lets an agent either pick a stored payout account or go bind a new one. On start it
 * reads the agent id from preferences, attaches itself to PreSettlementAccountPresenter and asks
 * for the agent's accounts, and it asks again on every restart. showDataSuccess records which
 * account types exist, along with their ids and account strings, and for each type shows either
 * the bind view or the change view. The click handler then opens SettlementAccountActivity with a
 * stored account, or WeChatBindingActivity to bind one. Clicks are acted on only after a
 * successful load, which isClick tracks.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.Collection;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.PreSettlementAccountContract;
import com.talrivel.newdemo.entity.CheckAgentAccountEntity;
import com.talrivel.newdemo.presenter.PreSettlementAccountPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.PreferencesUtils;

public class PreSettlementAccountActivity extends BaseActivity<PreSettlementAccountPresenter, CheckAgentAccountEntity> implements PreSettlementAccountContract.View {
    @BindView(R.id.settlement_binding_wechat)
    TextView settlementBindingWechat;
    @BindView(R.id.settlement_change_binding_wechat)
    TextView settlementChangeBindingWechat;
    @BindView(R.id.settlement_binding_alipay)
    TextView settlementBindingAlipay;
    @BindView(R.id.settlement_change_binding_alipay)
    TextView settlementChangeBindingAlipay;

    private int agentId;//代理商Id
    private boolean isBinding;//是否已经绑定微信或者支付宝
    private PreSettlementAccountPresenter preSettlementAccountPresenter;
    private boolean isBindingWechat;//是否已经绑定微信
    private boolean isBindingAliPay;//是否已经绑定支付宝
    /**
     * Set by the click handler just before bindingWeChatAlipay reads it and passes it on as the
     * type to bind.
     */
    private int accountType; //1 表示支付宝，2 表示微信 0 表示默认
    private int wechatAccountId;// 微信的结算账号
    private int alipayAccountId;// 支付宝的结算账号
    private String weChatAccount;//微信结算账号
    private String alipayAccount;//支付宝结算账号
    /**
     * Set true by a successful load and false by an error. While it is false, onViewClicked
     * ignores which view was pressed and starts a new query instead.
     */
    private boolean isClick = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_presettlement_account;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.pre_settlement_stateView);
    }

    @Override
    public PreSettlementAccountPresenter getPresenter() {
        preSettlementAccountPresenter = new PreSettlementAccountPresenter(this);
        return preSettlementAccountPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // The user id stored under Constant.USERIDKEY serves as the agent id and is sent to both
        // screens this activity can open.
        agentId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        // Uses the field that getPresenter set; the queries from initData and onRestart go through
        // this same attached presenter.
        preSettlementAccountPresenter.attachView(this, this);

    }

    /**
     * Runs when the activity comes back after being stopped, for example after a screen it opened
     * is closed, so account changes made there are loaded again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //重新计入数据
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    protected void initData() {
        //重新计入数据
        preSettlementAccountPresenter.queryAgentUserAccount();
    }

    @Override
    public void showDataSuccess(CheckAgentAccountEntity checkAgentAccountEntity) {
        // Set before the entity check, so clicks work after any successful response, even one with
        // no accounts.
        isClick = true;
        // A null entity map means no accounts. Both bind views are shown, while the change views
        // keep whatever visibility they had before.
        if (checkAgentAccountEntity.getEntity() == null) {
            //没有绑定账号
            isBinding = false;
            settlementBindingWechat.setVisibility(View.VISIBLE);
            settlementBindingAlipay.setVisibility(View.VISIBLE);
        } else {
            isBinding = true;
            //有账号,注意有可能同时有支付宝和微信
            Collection<CheckAgentAccountEntity.EntityBean> values = checkAgentAccountEntity.getEntity().values();
            // Example: if the values hold one entry with accountType 2, id 7 and account "a", the
            // loop sets isBindingWechat, wechatAccountId 7 and weChatAccount "a". The wechat bind
            // view is then hidden and its change view shown. With no type 1 entry, the alipay bind
            // view stays visible and its change view is gone.
            for (CheckAgentAccountEntity.EntityBean entity : values) {
                if (entity.getAccountType() == 2) {
                    //微信
                    isBindingWechat = true;
                    weChatAccount = entity.getAccount();
                    wechatAccountId = entity.getId();
                } else if (entity.getAccountType() == 1) {
                    //支付宝
                    isBindingAliPay = true;
                    alipayAccount = entity.getAccount();
                    alipayAccountId = entity.getId();
                }
            }
            //判断微信
            if (isBinding && isBindingWechat) {
                //绑定了账号
                settlementBindingWechat.setVisibility(View.GONE);
                // isBinding is already true in this branch, so the per-type flag alone decides,
                // and exactly one view of each bind/change pair ends up visible.
                settlementChangeBindingWechat.setVisibility(View.VISIBLE);

            } else {
                settlementBindingWechat.setVisibility(View.VISIBLE);
                settlementChangeBindingWechat.setVisibility(View.GONE);
            }
            //判断支付宝
            if (isBinding && isBindingAliPay) {
                //绑定了账号
                settlementBindingAlipay.setVisibility(View.GONE);
                settlementChangeBindingAlipay.setVisibility(View.VISIBLE);
            } else {
                settlementBindingAlipay.setVisibility(View.VISIBLE);
                settlementChangeBindingAlipay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDataError(String msg) {
        // Clearing the flag makes the next click retry the query instead of acting on it.
        showShortToast(msg);
        isClick = false;
    }

    @OnClick({R.id.settlement_binding_wechat, R.id.settlement_change_binding_wechat,
            R.id.settlement_binding_alipay, R.id.settlement_change_binding_alipay,
            R.id.settlement_account_back,R.id.use_wechat_btn,R.id.use_alipay_btn})
    public void onViewClicked(View view) {
        // Example: after an error, tapping use_wechat_btn only shows a wait toast and queries
        // again; once showDataSuccess runs, the same tap goes ahead. The back view is inside this
        // check as well.
        if(isClick) {
            switch (view.getId()) {
                case R.id.settlement_binding_wechat:
                // Bind and change share one path: both open the binding screen with type 2, so
                // changing an account means binding again.
                case R.id.settlement_change_binding_wechat:
                    accountType = 2;//微信
                    bindingWeChatAlipay();
                    break;
                case R.id.settlement_binding_alipay:
                case R.id.settlement_change_binding_alipay:
                    accountType = 1;//支付宝
                    bindingWeChatAlipay();
                    break;
                case R.id.settlement_account_back:
                    finish();
                    break;
                // With a stored account, the user goes straight to settlement with that account's
                // id and type. Otherwise the button falls back to binding that type.
                case R.id.use_wechat_btn:
                    //微信提交信息
                    if (isBindingWechat) {
                        startSettlement(weChatAccount, wechatAccountId, 2);
                    } else {
                        //跳转去绑定，并且传递参数
                        accountType = 2;//微信
                        bindingWeChatAlipay();
                    }
                    break;
                case R.id.use_alipay_btn:
                    //如果已经绑定了支付宝
                    if (isBindingAliPay) {
                        startSettlement(alipayAccount, alipayAccountId, 1);
                    } else {
                        //跳转去绑定，并且传递参数
                        accountType = 1;//支付宝
                        bindingWeChatAlipay();
                    }
                    break;
            }
        }else {
            showShortToast("重新校验中,请稍后~~~");
            preSettlementAccountPresenter.queryAgentUserAccount();
        }

    }

    /**
     * The last parameter is the account type, 2 or 1. It is sent under Constant.ACCOUNT_TYPE
     * together with the agent id, the account id and the account string.
     */
    private void startSettlement(String account, int accountId, int i) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_ID, accountId);
        bundle.putInt(Constant.ACCOUNT_TYPE, i);
        bundle.putString(Constant.ACCOUNT_OTHER, account);
        startActivity(SettlementAccountActivity.class, bundle);
    }

    /**
     * Reads the accountType field, so every caller sets it first. Only the agent id and the type
     * are passed, with no account id or account string.
     */
    private void bindingWeChatAlipay() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);
        startActivity(WeChatBindingActivity.class, bundle);
    }

    @Override
    public void applyResult() {

    }
}
