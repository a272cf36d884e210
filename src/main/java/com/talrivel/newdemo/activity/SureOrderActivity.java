/*
 * Shows a confirm-order screen for either a regular purchase or an account top-up, with all order
 * data read from the launching intent, and starts payment through the presenter when the user
 * confirms. initData reads the pay type and the order type once. The order type chooses which
 * extras are loaded and which exit popup the back button and the back key open. The presenter's
 * gotoPay answer reaches showPayResult, which hands off to WeChat Pay or Alipay, or goes straight
 * to the success screen for account-balance payment. Every success path (presenter data, account
 * payment, Alipay, the WeChat callback, or a posted Message whose what is 121) ends in
 * ToPaySuccessActivity, which forwards the order fields and closes this screen.
 */
package com.talrivel.newdemo.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.alipay.tools.AliPayTools;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.SureOrderContract;
import com.talrivel.newdemo.entity.GoToPayEntity;
import com.talrivel.newdemo.entity.PaySuccessEntity;
import com.talrivel.newdemo.presenter.SureOrderPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.widget.ExitOrderPop;
import com.talrivel.newdemo.widget.ExitRechargePop;
import com.talrivel.qianye.wxapi.WechatPay;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单页面
 */

public class SureOrderActivity extends BaseActivity<SureOrderPresenter, PaySuccessEntity> implements SureOrderContract.View,
        ExitOrderPop.OnOrderExitClickListener, AliPayTools.OnRequestListener, WechatPay.WXPayResultCallBack,
        ExitRechargePop.OnRechargeExitClickListener {

    /**
     * Set by getPresenter and used for every gotoPay call; initData dereferences it, so
     * getPresenter must have run before initData.
     */
    private SureOrderPresenter sureOrderPresenter;

    @BindView(R.id.sure_order_num)
    TextView sureOrderNum;
    @BindView(R.id.sure_order_price)
    TextView sureOrderPrice;
    @BindView(R.id.sure_account_price)
    TextView sureAccountPrice;
    @BindView(R.id.sure_still_price)
    TextView sureStillPrice;
    @BindView(R.id.sure_account_layout)
    LinearLayout sureAccountLayout;

    /**
     * Copied from intent extras and reused unchanged for every gotoPay call, including retries
     * from the exit popups, and forwarded to the success screen.
     */
    private String orderNo, payType, shopData, orderType;
    /**
     * Defaults to -1 when the price extra is missing, so both price labels then read "-1.0".
     */
    private double realPrice;
    private String classId, orderInfo;

    private ExitOrderPop exitOrderPop;
    private ExitRechargePop exitRechargePop;

    //课程/班级的类型课程数量、使用天数
    private String courseType;
    /**
     * Only a common order fills these, with -1 as the fallback for a missing extra; for a top-up
     * they keep their field defaults (null, 0, 0) when forwarded to the success screen.
     */
    private int courseNum, useNum;

    @BindView(R.id.pay_type_tv)
    TextView payTypeTv;

    private String wechatInfo;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_pay_now);
    }

    @Override
    public SureOrderPresenter getPresenter() {
        sureOrderPresenter = new SureOrderPresenter(this);
        return sureOrderPresenter;
    }

    @Override
    protected void initData() {
        // The popups are built once here and their listeners set, so a user's choice in them comes
        // back through onOrderExitClick or onRechargeExitClick.
        sureOrderPresenter.attachView(this, this);
        exitOrderPop = new ExitOrderPop(this);
        exitOrderPop.setOnExamExitClickListener(this);
        exitRechargePop = new ExitRechargePop(this);
        exitRechargePop.setOnExamExitClickListener(this);

        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        payType = getIntent().getStringExtra(Constant.PAY_TYPE);
        // payType is dereferenced directly, so the PAY_TYPE extra must be present; a value
        // matching none of the three constants leaves the label as the layout set it.
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_wechat));
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_account_way));
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            payTypeTv.setText(getString(R.string.pay_alipay));
        }
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        // Any other order type loads no extras, and the back button, back key and pay button then
        // do nothing.
        if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
            commonOrderEvent();
        } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
            accountOrderEvent();
        }
    }

    /**
     * 账户充值订单
     */
    private void accountOrderEvent() {
        // 隐藏账户余额
        sureAccountLayout.setVisibility(View.GONE);
        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        // No balance is deducted here: the order price and the still-to-pay price both show the
        // same realPrice.
        realPrice = getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, -1);
        sureOrderNum.setText(orderNo);
        sureOrderPrice.setText(String.valueOf(realPrice));
        sureStillPrice.setText(String.valueOf(realPrice));
    }

    /**
     * 普通商品订单
     */
    private void commonOrderEvent() {
        // The balance is shown exactly as the caller passed it; the course fields below are read
        // only so they can be forwarded on success.
        String accountBanlance = getIntent().getStringExtra(Constant.ACCOUNT_BANLANCE);
        sureAccountPrice.setText(accountBanlance);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        realPrice = getIntent().getDoubleExtra(Constant.ORDER_PRICE_KEY, -1);
        shopData = getIntent().getStringExtra(Constant.SHOP_DATA);
        sureOrderNum.setText(orderNo);
        sureOrderPrice.setText(String.valueOf(realPrice));
        sureStillPrice.setText(String.valueOf(realPrice));
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
        useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }


    @Override
    public void showDataSuccess(PaySuccessEntity paySuccessEntity) {
        // The returned entity is not read; reaching this callback is enough to move on.
        ToPaySuccessActivity();
    }

    private void ToPaySuccessActivity() {
        // Carries this order's fields to the success screen; for a top-up the course values are
        // still their defaults.
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        bundle.putInt(Constant.COURSE_NUM, courseNum);
        bundle.putInt(Constant.USE_NUM, useNum);
        bundle.putString(Constant.CLASS_ID_KEY, classId);
        bundle.putString(Constant.ORDER_TYPE_KEY, orderType);
        startActivity(PaySuccessActivity.class, bundle);
        // Closing this screen means back from the success screen does not return to this
        // confirmation.
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * 本页面的控件监听
     *
     * @param view
     */
    @OnClick({R.id.my_order_back, R.id.order_pay_now})
    public void onViewClicked(View view) {
        // The back button opens a confirm popup rather than closing at once; the two pay branches
        // differ only in the order-type constant passed.
        switch (view.getId()) {
            case R.id.my_order_back:
                if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
                    exitOrderPop.showPopupWindow();
                } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
                    exitRechargePop.showPopupWindow();
                }
                break;
            case R.id.order_pay_now:
                if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
                    sureOrderPresenter.gotoPay(shopData, "", orderNo, Constant.ORDER_COMMON_TYPE, payType);
                } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
                    sureOrderPresenter.gotoPay(shopData, "", orderNo, Constant.ORDER_ACCOUNT_TYPE, payType);
                }
                break;
        }
    }

    @Override
    public void showPayResult(GoToPayEntity data) {
        if (payType.equals(Constant.WEIXIN_TYPE)) {//微信支付
            // The appid from the server's WeChat data is stored in the shared static
            // Constant.WECHAT_PAY_APPID before WechatPay is set up with it, so any code reading
            // that constant later sees this value; the result returns through the onWechatPay
            // callbacks.
            LinkedHashMap<String, String> weixinInfo = data.getWeixinInfo();
            Constant.WECHAT_PAY_APPID = weixinInfo.get("appid");
            WechatPay.init(this, Constant.WECHAT_PAY_APPID);
            WechatPay.getInstance().doPay(weixinInfo, this);
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {//储值卡支付
            ToPaySuccessActivity();
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {//支付宝支付
            // The server-built order string is handed to AliPayTools unchanged, and the result
            // comes back through onAlipaySuccess or onAlipayError.
            orderInfo = data.getOrderInfo();
            Log.i("alipay", "点击支付!");
            AliPayTools.aliPay(SureOrderActivity.this, orderInfo, SureOrderActivity.this);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same popup as the back button; the method returns false for every
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
                exitOrderPop.showPopupWindow();
            } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
                exitRechargePop.showPopupWindow();
            }
        }
        return false;
    }

    @Override
    public void onOrderExitClick(int index) {
        // Index 1 leaves without paying, and index 2 resends the payment request as a common
        // order; any other index is ignored.
        switch (index) {
            case 1:
                finish();
                break;
            case 2:
                sureOrderPresenter.gotoPay(shopData, "", orderNo, Constant.ORDER_COMMON_TYPE, payType);
                break;
        }
    }

    @Override
    public void onRechargeExitClick(int index) {
        // Same choices as the order popup, but a retry is sent as an account top-up.
        switch (index) {
            case 1:
                finish();
                break;
            case 2:
                sureOrderPresenter.gotoPay(shopData, "", orderNo, Constant.ORDER_ACCOUNT_TYPE, payType);
                break;
        }
    }

    @Override
    public void onAlipaySuccess(String info) {
        // Success moves on to the result screen, while failure is only logged and the user stays
        // here and can pay again.
        Log.i("alipay", "支付成功!---" + info);
        ToPaySuccessActivity();
    }

    @Override
    public void onAlipayError(String info) {
        Log.i("alipay", "支付失败!---" + info);
    }

    /**
     * Being sticky, a Message posted before this subscriber was registered is still delivered once
     * it registers, on the main thread; only what == 121 leads to the success screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(Message message) {
        switch (message.what) {
            case 121:
                ToPaySuccessActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWechatPaySuccess() {
        // finish() inside ToPaySuccessActivity does not end this method, so the log line still
        // runs.
        ToPaySuccessActivity();
        Log.i("wechat", "支付成功!---");
    }

    @Override
    public void onWechatPayError(int error_code) {
        // Failure and cancel only show a toast, so the user stays on this screen with the order
        // data intact.
        showShortToast("支付失败");
        Log.i("wechat", "支付失败!---" + error_code);
    }

    @Override
    public void onWechatPayCancel() {
        showShortToast("取消支付");
        Log.i("wechat", "支付取消!---");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where the activity is destroyed before initData created
        // the popups.
        if (exitOrderPop != null) {
            exitOrderPop.dismiss();
        }
        if (exitRechargePop != null) {
            exitRechargePop.dismiss();
        }
    }

    @Override
    public void setAdapter() {

    }

}
