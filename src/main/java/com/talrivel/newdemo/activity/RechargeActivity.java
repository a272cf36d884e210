/*
 * Lets the user top up an account balance. It builds shopData from an amount, asks
 * SubmitOrderPresenter for order data, and shows the returned real price. The user picks one of
 * two pay checkboxes. Pressing pay creates an order, whose number, pay type, shopData and real
 * price are handed to SureOrderActivity before this screen closes. The amount comes first from the
 * intent extra, then from RechargePop picks, and each pick rebuilds shopData and asks again. A
 * coupon picked in OrderCouponActivity comes back through onActivityResult, and the repriced
 * totals arrive in showRefreshPriceData.
 */
package com.talrivel.newdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.SubmitOrderContract;
import com.talrivel.newdemo.entity.CreatOrderEntity;
import com.talrivel.newdemo.entity.GoToPayEntity;
import com.talrivel.newdemo.entity.PayAgainEnity;
import com.talrivel.newdemo.entity.PaySuccessEntity;
import com.talrivel.newdemo.entity.QueryPayTypeEntity;
import com.talrivel.newdemo.entity.RefreshPriceEntity;
import com.talrivel.newdemo.entity.SubmitOrderEntity;
import com.talrivel.newdemo.presenter.SubmitOrderPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.widget.RechargePop;

import java.io.Serializable;
import java.util.List;

/**
 * It implements RechargePop.OnRechargeItemClickLister so that amount picks in the popup land in
 * onRechargeItemClick.
 */
public class RechargeActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderContract.View, RechargePop.OnRechargeItemClickLister {

    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    private SubmitOrderPresenter submitOrderPresenter;
    /**
     * Real price from the latest showDataSuccess. Only that method writes it.
     */
    private double price;
    /**
     * Coupons sent to OrderCouponActivity. The coupon button does nothing while this is null or
     * empty.
     */
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * shopData always has the form "0-ACCOUNT-<amount>". couponCode and couponName are filled only
     * from a matching coupon result.
     */
    private String shopData, couponCode, couponName;////商品的拼接字符串  优惠卷码   优惠卷名称
    private RechargePop rechargePop;
    /**
     * Request code for the coupon picker. onActivityResult accepts a result only when its
     * requestCode equals this.
     */
    private int REQUESTCODE = 701;

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        // Keeps the presenter in submitOrderPresenter, which initView and every later call
        // dereference, so it must be set before them.
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    protected void initView() {
        // Attaches this screen to the presenter before initData sends the first request.
        submitOrderPresenter.attachView(this, this);
        // Starts with the discount row hidden and tv1 showing the no-discount text.
        // showRefreshPriceData reverses both once a coupon is applied.
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        tv1.setText("无优惠");

        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);
        // One pay type is preselected, so pressing pay with no changes still creates an order.
        payAlipayCkb.setChecked(true);
    }

    @Override
    protected void initData() {

        // A double concatenates as Java prints it. An extra of 50.0 gives "0-ACCOUNT-50.0", and a
        // missing key falls back to 0.00, giving "0-ACCOUNT-0.0".
        shopData = "0-ACCOUNT-" + getIntent().getExtras().getDouble(Constant.RECHARGE_PRICE, 0.00);
        submitOrderPresenter.getOrderData(shopData);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showPayType(QueryPayTypeEntity entity) {

    }

    @Override
    public void showDataSuccess(SubmitOrderEntity entity) {
        // The same real price goes into all four price views. A price of 50.0 shows "50.0" in each
        // until a coupon reprices the order.
        price = entity.getEntity().getOrderPrice().getRealPrice();
        commodityPrice.setText(String.valueOf(price));
        commodityPrice1.setText(String.valueOf(price));
        commodityPrice2.setText(String.valueOf(price));
        commodityPrice3.setText(String.valueOf(price));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request code and the result code match. Any other result is
        // ignored and the prices stay as they are.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            // Asks again with the unchanged shopData plus the chosen coupon code. The answer comes
            // back in showRefreshPriceData.
            submitOrderPresenter.getCommodityPrice(shopData, null, couponCode);
        }
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity entity) {
        // After a coupon is applied, commodityPrice1 shows the discount, and commodityPrice2 and
        // commodityPrice3 show the discounted total. commodityPrice keeps the earlier real price.
        tv2.setVisibility(View.VISIBLE);
        commodityPrice1.setVisibility(View.VISIBLE);
        tv1.setText("已优惠: ");
        commodityPrice1.setText(String.valueOf(entity.getEntity().getSumDiscountPrice()));
        commodityPrice2.setText(String.valueOf(entity.getEntity().getSumRealPrice()));
        commodityPrice3.setText(String.valueOf(entity.getEntity().getSumRealPrice()));
        // couponName was set in onActivityResult just before the reprice request.
        hasCoupon.setText(couponName);
    }

    @Override
    public void showPayResult(GoToPayEntity entity) {

    }

    @Override
    public void showCreatOrderData(CreatOrderEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.ORDER_NUM_KEY, entity.getEntity().getOrderNo());///设置订单号
        String payType;
        // The WeChat checkbox is checked first, so it wins if both are set. If neither is checked,
        // the pay type passed on is an empty string.
        if (payWechatCkb.isChecked()) {
            payType = Constant.WEIXIN_TYPE;
        } else if (payAlipayCkb.isChecked()) {
            payType = Constant.ALIPAY_TYPE;
        } else {
            payType = "";
        }
        bundle.putString(Constant.PAY_TYPE, payType);
        bundle.putString(Constant.SHOP_DATA, shopData);
        // The price handed on is the created order's real price from the entity, not the price
        // field.
        bundle.putDouble(Constant.ORDER_PRICE_KEY, entity.getEntity().getRealPrice());///添加实际价格
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ACCOUNT_TYPE);
        startActivity(SureOrderActivity.class, bundle);
        // Closes this screen, so going back from SureOrderActivity does not return here.
        finish();
    }

    @Override
    public void showPayAgain(PayAgainEnity enity) {

    }

    @Override
    public void showPaySuccess(PaySuccessEntity entity) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @OnClick({R.id.order_back, R.id.recharge_change_price, R.id.pay_alipay_btn, R.id.pay_wechat_btn, R.id.pay_now_btn, R.id.pay_coupon_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.recharge_change_price:
                // The popup is anchored at the line view. A pick calls onRechargeItemClick.
                rechargePop.showPopupWindow(line);
                break;
            case R.id.pay_alipay_btn:
                // These two branches keep the two checkboxes mutually exclusive.
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_now_btn:
                // With neither box checked no order is created. That can only happen if a checkbox
                // is changed outside these two buttons.
                if (payWechatCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.WEIXIN_TYPE, shopData, "0", null);
                } else if (payAlipayCkb.isChecked()) {
                    submitOrderPresenter.createAppOrder(Constant.ALIPAY_TYPE, shopData, "0", null);
                }
                break;
            case R.id.pay_coupon_btn:
                // Opens the coupon picker only when there are coupons to show. The result returns
                // to onActivityResult under REQUESTCODE.
                if (null != couponCodeList && 0 != couponCodeList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                }
                break;
        }
    }

    @Override
    public void onRechargeItemClick(double price) {
        // A pick of 100.0 gives "0-ACCOUNT-100.0". The new order data arrives in showDataSuccess,
        // which overwrites all four price views.
        shopData = "0-ACCOUNT-" + price;
        submitOrderPresenter.getOrderData(shopData);
    }
}
