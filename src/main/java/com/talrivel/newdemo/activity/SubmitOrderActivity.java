/*
 * Drives the order confirmation and payment screen, either for a new order described by intent
 * extras or for paying an existing order again. initData asks the presenter for enabled payment
 * methods and order data, and the presenter calls back into the show* methods to fill the view.
 * Those callbacks set the shared price and balance fields, which choose the default payment
 * checkbox. The pay button reads the checked box and calls createAppOrder for a new order or
 * gotoPay for a repeat payment. Results lead to the success screen, the confirm screen, or the
 * Alipay and WeChat SDKs, with shopData, orderNo, activityId and couponCode carried between calls.
 */
package com.talrivel.newdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.newdemo.R;
import com.talrivel.newdemo.adapter.SubmitChildOrderAdapter;
import com.talrivel.newdemo.alipay.tools.AliPayTools;
import com.talrivel.newdemo.base.BaseActivity;
import com.talrivel.newdemo.contract.SubmitOrderContract;
import com.talrivel.newdemo.entity.CreatOrderEntity;
import com.talrivel.newdemo.entity.GoToPayEntity;
import com.talrivel.newdemo.entity.MyOrderEntity;
import com.talrivel.newdemo.entity.PayAgainEnity;
import com.talrivel.newdemo.entity.PaySuccessEntity;
import com.talrivel.newdemo.entity.QueryPayTypeEntity;
import com.talrivel.newdemo.entity.RefreshPriceEntity;
import com.talrivel.newdemo.entity.SubmitOrderEntity;
import com.talrivel.newdemo.presenter.SubmitOrderPresenter;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.MathUtils;
import com.talrivel.newdemo.widget.RechargePop;
import com.talrivel.qianye.wxapi.WechatPay;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.talrivel.newdemo.util.Constant.*;

public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements
        SubmitOrderContract.View, RechargePop.OnRechargeItemClickLister, AliPayTools.OnRequestListener, WechatPay.WXPayResultCallBack {
    @BindView(R.id.order_toolbar)
    Toolbar orderToolbar;
    @BindView(R.id.submit_order_title)
    TextView submitOrderTitle;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.has_coupon)
    TextView hasCoupon;
    @BindView(R.id.pay_account_banlance)
    TextView payAccountBanlance;
    @BindView(R.id.pay_account_ckb)
    CheckBox payAccountCkb;
    @BindView(R.id.pay_account_recharge_btn)
    LinearLayout payAccountRechargeBtn;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.commodity_price_1)
    TextView commodityPrice1;
    @BindView(R.id.commodity_price_2)
    TextView commodityPrice2;
    @BindView(R.id.commodity_price_3)
    TextView commodityPrice3;
    @BindView(R.id.pay_alipay_ckb)
    CheckBox payAlipayCkb;
    @BindView(R.id.pay_alipay_btn)
    LinearLayout payAlipayBtn;
    @BindView(R.id.pay_wechat_ckb)
    CheckBox payWechatCkb;
    @BindView(R.id.pay_wechat_btn)
    LinearLayout payWechatBtn;
    @BindView(R.id.pay_activity_btn)
    RelativeLayout payActivityBtn;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.member_layout)
    LinearLayout memberLayout;
    @BindView(R.id.activity_submit_order)
    LinearLayout activitySubmitOrder;
    @BindView(R.id.again_pay_recyclerView)
    RecyclerView againPayRecyclerView;
    @BindView(R.id.pay_coupon_btn)
    RelativeLayout payCouponBtn;
    @BindView(R.id.has_activity)
    TextView hasActivity;
    @BindView(R.id.member_price)
    TextView memberPrice;
    @BindView(R.id.single_rl)
    RelativeLayout singleRl;
    /**
     * Request code for the coupon picker; onActivityResult acts only when it comes back with
     * result code 702.
     */
    private int REQUESTCODE = 701;
    /**
     * Request code for the activity picker; it is paired with result code 602 in onActivityResult.
     */
    private int ACREQUESTCODE = 601;//活动
    /**
     * Records the chosen method when paying, so the success screen can be told how the order was
     * paid.
     */
    private String payType;
    private RechargePop rechargePop;
    private SubmitOrderPresenter submitOrderPresenter;
    /**
     * Account balance from the server, compared with price to decide between paying from the
     * account and showing the recharge popup.
     */
    private double balance;
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    private List<SubmitOrderEntity.EntityBean.ActivityBean> activityList;
    /**
     * Set to true only by showPayType when the server reports a method as "on"; used to pick the
     * default checkbox when the balance is too low.
     */
    private boolean canAlipay, canWechat;
    private int courseId, examId, memberId, questionId, attendId;
    private String orderType;
    private String courseType;
    private int courseNum, useNum;
    /**
     * 0 means no activity chosen: the price calls then send null, while createAppOrder sends
     * String.valueOf, which gives "0".
     */
    private long activityId;
    private String activityName, couponName, couponCode;
    private List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean> childOrderData;
    private String orderName;
    private String orderNo;
    private boolean isPayAgain;
    private String classId;
    /**
     * Goods string sent to the presenter as id-type-count entries joined by commas, for example
     * course 12 gives "12-<type>-1".
     */
    private String shopData;
    private double realPrice;//实际产品价格
    private double freightPrice;//运费
    /**
     * Amount to pay, goods price plus freight; compared with balance at several points.
     */
    private double price;//总共待支付的
    /**
     * Set just before opening a picker, so onRestart knows the return is from a picker and keeps
     * the current selection.
     */
    private boolean isToCoupon;
    private boolean isToActivity;


    @Override
    public SubmitOrderPresenter getPresenter() {
        // Kept in a field so initView, initData and every callback can reach the same presenter
        // instance.
        submitOrderPresenter = new SubmitOrderPresenter(this);
        return submitOrderPresenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.order_stateView);

    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initView() {
        // The presenter must have its view attached before initData makes the first requests.
        submitOrderPresenter.attachView(this, this);
        // Starts in the "no discount" state, with the discount row hidden until
        // showRefreshPriceData reports a discount above zero.
        tv1.setText("无优惠");
        tv2.setVisibility(View.GONE);
        commodityPrice1.setVisibility(View.GONE);
        // One popup is built and reused; a chosen amount comes back through onRechargeItemClick.
        rechargePop = new RechargePop(this);
        rechargePop.setOnRechargeItemClickLister(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected void initData() {
        // This flag selects between the repeat-payment mode and the new-order mode for the rest of
        // the screen.
        isPayAgain = getIntent().getBooleanExtra(IS_PAY_AGAIN, false);
        classId = getIntent().getStringExtra(CLASS_ID_KEY);
        // Payment methods are queried in both modes, and showPayType reveals the buttons that are
        // switched on.
        submitOrderPresenter.queryPayTypeList();
        showLoadingView();
        if (isPayAgain) {
            singleRl.setVisibility(View.GONE);
            againPayRecyclerView.setVisibility(View.VISIBLE);
            submitOrderTitle.setText("重新支付订单");
            // Vertical scrolling is turned off so the child-order list lays out at full height
            // inside the page instead of scrolling by itself.
            againPayRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            orderNo = getIntent().getStringExtra(ORDER_NUM_KEY);
            childOrderData = (List<MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean>) getIntent().getSerializableExtra(ORDER_CHILD_DATA_KEY);
            // Coupons and activities are hidden because the existing order's price is fixed;
            // queryOrderData ends in showPayAgain, which rebuilds shopData and orderNo.
            payCouponBtn.setVisibility(View.GONE);
            payActivityBtn.setVisibility(View.GONE);
            commodityName.setText(orderName);
            SubmitChildOrderAdapter submitOrderAdapter = new SubmitChildOrderAdapter(R.layout.item_submit_child_order, childOrderData);
            againPayRecyclerView.setAdapter(submitOrderAdapter);
            submitOrderPresenter.queryOrderData(orderNo);
        } else {
            singleRl.setVisibility(View.VISIBLE);
            againPayRecyclerView.setVisibility(View.GONE);
            orderType = getIntent().getStringExtra(ORDER_TYPE_KEY);
            // shopData has to be built before getOrderData, and again before any later price or
            // order call that reads it.
            shopData = handleData(orderType);
            submitOrderPresenter.getOrderData(shopData);
        }
    }


    /**
     * On return from the recharge screen or any screen other than a picker, all boxes are cleared
     * and the order data is reloaded, so the new balance and price select a fresh default. Picker
     * returns skip this step because onActivityResult reprices instead. Both flags are then reset
     * so the next restart reloads again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isToCoupon == false && isToActivity == false) {
            payAccountCkb.setChecked(false);
            payAlipayCkb.setChecked(false);
            payWechatCkb.setChecked(false);
            submitOrderPresenter.getOrderData(shopData);
        }
        isToCoupon = false;
        isToActivity = false;
    }

    /**
     * 根据类型分类
     */
    private String handleData(String orderType1) {
        // Builds a single "id-type-1" entry for the recognised order type and reads its id extra,
        // which is -1 when missing. For example, course 12 gives "12-" + ORDER_COURSE + "-1". A
        // type that matches no branch returns an empty string.
        StringBuilder sb = new StringBuilder();
        if (orderType1.equals(ORDER_COURSE)) {
            //课程
            courseId = getIntent().getIntExtra(COURSEID, -1);
            sb.append(courseId);
            sb.append("-");
            sb.append(orderType1);
            sb.append("-");
            sb.append("1");
            // Only course orders store the course type and the counts; ToSuccessActivity and
            // showCreatOrderData pass them on.
            courseType = getIntent().getStringExtra(COURSE_TYPE_KEY);
            courseNum = getIntent().getIntExtra(COURSE_NUM, -1);
            useNum = getIntent().getIntExtra(USE_NUM, -1);
        } else if (orderType1.equals(ORDER_EXAM)) {
            //考试
            examId = getIntent().getIntExtra(EXAM_TRUE_ID, -1);
            sb.append(examId);
            sb.append("-");
            sb.append(orderType1);
            sb.append("-");
            sb.append("1");
        } else if (orderType1.equals(ORDER_MEMBER)) {
            //会员
            memberId = getIntent().getIntExtra(MEMBER_ID_KEY, -1);
            sb.append(memberId);
            sb.append("-");
            sb.append(orderType1);
            sb.append("-");
            sb.append("1");
        } else if (orderType1.equals(ORDER_QA)) {
            //问答
            questionId = getIntent().getIntExtra(QUESTIONID_KEY, -1);
            sb.append(questionId);
            sb.append("-");
            sb.append(orderType1);
            sb.append("-");
            sb.append("1");
        } else if (orderType1.equals(ORDER_ATTEND)) {
            //集训营
            attendId = getIntent().getIntExtra(QUESTIONID_KEY, -1);
            sb.append(attendId);
            sb.append("-");
            sb.append(orderType1);
            sb.append("-");
            sb.append("1");
        }
        return sb.toString();
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void showDataError(String errorString) {
        // A message equal to the logout string resource opens the logout dialog. ONLY_ACCOUNT
        // hides both third-party buttons so that only the account balance can pay. Any other
        // message is shown as a toast.
        String logout = getResources().getString(R.string.logout);
        if (logout.equals(errorString)) {
            showLogoutDialog();
        } else {
            if (errorString.equals(Constant.ONLY_ACCOUNT)) {
                payAlipayBtn.setVisibility(View.GONE);
                payWechatBtn.setVisibility(View.GONE);
            } else {
                showShortToast(errorString);
            }
        }
    }


    @Override
    public void showDataSuccess(SubmitOrderEntity data) {
        // Only the first shop entry's name is shown as the product name.
        String orderDetails = data.getEntity().getShopVoList().get(0).getShopName();
        commodityName.setText(orderDetails);
        //判断是否有优惠券
        if (data.getEntity().getCouponCodeList() != null) {
            couponCodeList = data.getEntity().getCouponCodeList();
            // The coupon text changes only for a non-empty list; otherwise the layout's default
            // text stays.
            if (couponCodeList.size() != 0) {
                hasCoupon.setText("有" + couponCodeList.size() + "张可用");
                hasCoupon.setTextColor(getResources().getColor(R.color.col_f40002));
            }
        }
        if (data.getEntity().getActivityList() != null) {
            activityList = data.getEntity().getActivityList();
            if (activityList.size() != 0) {
                hasActivity.setText("选择优惠活动");
                hasActivity.setTextColor(getResources().getColor(R.color.col_3e83e5));
            }
        }
        // The member discount row appears only when the discount is non-zero and is shown as a
        // negative amount.
        if (data.getEntity().getOrderPrice().getMemberSubPrice() != 0.0) {
            memberLayout.setVisibility(View.VISIBLE);
            memberPrice.setText(String.format("-¥%s", data.getEntity().getOrderPrice().getMemberSubPrice()));

        }
        //获取余额
        if (data.getEntity().getUserAccount() != null) {
            // The balance keeps its previous value when the response carries no user account.
            balance = data.getEntity().getUserAccount().getBalance();
        }
        // Requests the price with the current activity (null when none is chosen) and coupon; the
        // answer arrives in showRefreshPriceData.
        submitOrderPresenter.getCommodityPrice(shopData, activityId == 0 ? null : String.valueOf(activityId), couponCode);
    }


    @OnClick({R.id.order_back, R.id.pay_coupon_btn, R.id.pay_account_btn
            , R.id.pay_account_recharge_btn, R.id.pay_alipay_btn, R.id.pay_wechat_btn, R.id.pay_activity_btn,
            R.id.pay_now_btn})
    public void onViewClicked(View view) {
        // The three payment rows act as a radio group: each one checks its own box and clears the
        // other two.
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_coupon_btn:
                // The picker opens only when there is something to choose. The flag tells
                // onRestart not to reset the screen when the picker returns.
                if (couponCodeList != null && couponCodeList.size() != 0) {
                    isToCoupon = true;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ORDER_TO_COUPON_DATA, (Serializable) couponCodeList);
                    startActivityForResult(OrderCouponActivity.class, bundle, REQUESTCODE);
                }
                break;
            case R.id.pay_activity_btn:   //活动
                if (activityList != null && activityList.size() != 0) {
                    isToActivity = true;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ORDER_TO_ACTIVITY_DATA, (Serializable) activityList);
                    startActivityForResult(ACActivity.class, bundle, ACREQUESTCODE);
                }
                break;
            case R.id.pay_account_btn:
                payAccountCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_account_recharge_btn:
                rechargePop.showPopupWindow(line);
                break;
            case R.id.pay_wechat_btn:
                payWechatCkb.setChecked(true);
                payAccountCkb.setChecked(false);
                payAlipayCkb.setChecked(false);
                break;
            case R.id.pay_alipay_btn:
                payAlipayCkb.setChecked(true);
                payWechatCkb.setChecked(false);
                payAccountCkb.setChecked(false);
                break;
            case R.id.pay_now_btn:
                if (isPayAgain) {
                    // The order of checks matters. When the account box is checked and price is
                    // above balance, the recharge popup opens instead of a payment, for example
                    // price 50 against balance 30. When no box is checked, nothing happens.
                    if (price > balance && payAccountCkb.isChecked() == true) {
                        //弹出充值框
                        rechargePop.showPopupWindow(line);
                    } else if (price <= balance && payAccountCkb.isChecked() == true) {
                        payType = ACCOUNT_TYPE;
                        //重新支付代表用余额支付
                        submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                    } else if (payWechatCkb.isChecked() == true) {
                        //重新支付微信
                        payType = WEIXIN_TYPE;
                        submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                    } else if (payAlipayCkb.isChecked() == true) {
                        //重新支付支付宝
                        payType = ALIPAY_TYPE;
                        submitOrderPresenter.gotoPay(shopData, null, orderNo, orderType, payType);
                    }
                } else {
                    if (price > balance && payAccountCkb.isChecked() == true) {
                        //弹出充值框
                        rechargePop.showPopupWindow(line);
                    } else if (price <= balance && payAccountCkb.isChecked() == true) {
                        // A new order is created with the chosen method, the selected activity id
                        // and the coupon code; the result arrives in showCreatOrderData.
                        submitOrderPresenter.createAppOrder(ACCOUNT_TYPE, shopData, String.valueOf(activityId), couponCode);
                        payType = ACCOUNT_TYPE;
                    } else if (payWechatCkb.isChecked() == true) {
                        //微信支付
                        submitOrderPresenter.createAppOrder(WEIXIN_TYPE, shopData, String.valueOf(activityId), couponCode);
                        payType = WEIXIN_TYPE;
                    } else if (payAlipayCkb.isChecked() == true) {
                        //支付宝支付
                        submitOrderPresenter.createAppOrder(ALIPAY_TYPE, shopData, String.valueOf(activityId), couponCode);
                        payType = ALIPAY_TYPE;
                    }
                }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A coupon result stores its code and name and reprices while keeping any selected
        // activity.
        if (resultCode == 702 && requestCode == REQUESTCODE) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            couponName = data.getStringExtra(Constant.COUPON_NAME);
            hasCoupon.setText(couponName);
            submitOrderPresenter.getCommodityPrice(shopData, activityId == 0 ? null : String.valueOf(activityId), couponCode);
        }
        // An activity result reads its id, which is -1 if the extra is missing, and reprices with
        // it and the current coupon.
        if (resultCode == 602 && requestCode == ACREQUESTCODE) {
            activityName = data.getStringExtra(Constant.ACTIVITY_NAME);
            hasActivity.setText(activityName);
            activityId = data.getLongExtra(Constant.ACTIVITY_ID, -1);
            submitOrderPresenter.getCommodityPrice(shopData, String.valueOf(activityId), couponCode);
        }
    }

    @Override
    public void showRefreshPriceData(RefreshPriceEntity data) {
        // The goods price comes from the first shop entry and is added to freight through
        // MathUtils with scale 2, for example 99.9 + 10 gives 109.9.
        realPrice = data.getEntity().getShopVoList().get(0).getRealPrice();
        freightPrice = data.getEntity().getOrderPrice().getFreightPrice();
        price = MathUtils.add(realPrice, freightPrice, 2);

        double yhPrice = data.getEntity().getOrderPrice().getYhPrice();
        // The discount line and amount are shown only for a positive discount; otherwise the
        // screen goes back to "no discount".
        if (yhPrice > 0) {
            tv2.setVisibility(View.VISIBLE);
            commodityPrice1.setVisibility(View.VISIBLE);
            tv1.setText("已优惠");
            commodityPrice1.setText(String.valueOf(yhPrice));
        } else {
            tv2.setVisibility(View.GONE);
            commodityPrice1.setVisibility(View.GONE);
            tv1.setText("无优惠");
        }
        commodityPrice.setText(String.valueOf(realPrice));
        commodityPrice2.setText(String.valueOf(price));
        // The last price label shows the order-level real price from the server rather than the
        // locally computed total.
        commodityPrice3.setText(String.valueOf(data.getEntity().getOrderPrice().getRealPrice()));
        payAccountBanlance.setText(String.valueOf(balance));
        // When the balance cannot cover the price, the recharge button appears and Alipay is
        // preselected if enabled, then WeChat, and otherwise the account. When it can, the account
        // is preselected. This only sets one box, so onRestart clears all three before it reloads.
        if (price > balance) {
            payAccountRechargeBtn.setVisibility(View.VISIBLE);
            if (canAlipay == true && canWechat == true) {
                payAlipayCkb.setChecked(true);
            } else if (canAlipay == true && canWechat == false) {
                payAlipayCkb.setChecked(true);
            } else if (canAlipay == false && canWechat == true) {
                payWechatCkb.setChecked(true);
            } else {
                payAccountCkb.setChecked(true);
            }
        } else {
            payAccountRechargeBtn.setVisibility(View.GONE);
            payAccountCkb.setChecked(true);
        }
        // Clears the picker flags once the new price is shown.
        isToCoupon = false;
        isToActivity = false;
    }

    @Override
    public void showCreatOrderData(CreatOrderEntity creatOrderEntity) {
        // "SUCCESS" means the order was settled when it was created, so the screen goes straight
        // to the success page with the stored payType.
        if ("SUCCESS".equals(creatOrderEntity.getEntity().getOrderStatus())) {//成功后
            Bundle bundle = new Bundle();
            bundle.putString(ORDER_NUM_KEY, creatOrderEntity.getEntity().getOrderNo());
            bundle.putString(PAY_TYPE, payType);
            bundle.putString(COURSE_TYPE_KEY, courseType);
            bundle.putInt(COURSE_NUM, courseNum);
            bundle.putInt(USE_NUM, useNum);
            bundle.putString(CLASS_ID_KEY, classId);
            bundle.putString(ORDER_TYPE_KEY, orderType);
            startActivity(PaySuccessActivity.class, bundle);
            finish();
        } else {
            // Otherwise the new order number is kept and the confirm screen receives the balance
            // text, shopData, price and the method read from the checkboxes.
            orderNo = creatOrderEntity.getEntity().getOrderNo();
            Log.i("zq", "初始化获取订单号" + orderNo);
            Bundle bundle = new Bundle();
            bundle.putString(ACCOUNT_BANLANCE, payAccountBanlance.getText().toString());
            bundle.putString(ORDER_NUM_KEY, orderNo);
            bundle.putString(SHOP_DATA, shopData);
            // This local hides the field; it is taken from the checkboxes in the order WeChat,
            // account, Alipay, and stays empty when none is checked.
            String payType = "";
            if (payWechatCkb.isChecked()) {
                payType = WEIXIN_TYPE;
            } else if (payAccountCkb.isChecked()) {
                payType = ACCOUNT_TYPE;
            } else if (payAlipayCkb.isChecked()) {
                payType = ALIPAY_TYPE;
            }
            bundle.putString(COURSE_TYPE_KEY, courseType);
            bundle.putInt(COURSE_NUM, courseNum);
            bundle.putString(CLASS_ID_KEY, classId);
            bundle.putInt(USE_NUM, useNum);
            bundle.putString(Constant.PAY_TYPE, payType);
            bundle.putString(ORDER_TYPE_KEY, ORDER_COMMON_TYPE);
            bundle.putDouble(ORDER_PRICE_KEY, price);
            startActivity(SureOrderActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void showPayAgain(PayAgainEnity payAgainEnity) {
        // Repeat payments rebuild shopData from the server's order details, so later gotoPay and
        // reload calls describe the same goods.
        shopData = handlePayAgainData(payAgainEnity.getEntity().getOrder().getOrderDetailsList());
        orderNo = payAgainEnity.getEntity().getOrder().getOrderNo();
        orderType = payAgainEnity.getEntity().getOrder().getOrderType();
        balance = payAgainEnity.getEntity().getUserAccount().getBalance();
        payAccountBanlance.setText(String.valueOf(balance));
        double realPrice = payAgainEnity.getEntity().getOrder().getRealPrice();
        double freightPrice = payAgainEnity.getEntity().getOrder().getFreightPrice();
        // Total is goods price plus freight, and it uses the same default-checkbox rule as
        // showRefreshPriceData.
        price = realPrice + freightPrice;
        if (price > balance) {
            payAccountRechargeBtn.setVisibility(View.VISIBLE);
            if (canAlipay == true && canWechat == true) {
                payAlipayCkb.setChecked(true);
            } else if (canAlipay == true && canWechat == false) {
                payAlipayCkb.setChecked(true);
            } else if (canAlipay == false && canWechat == true) {
                payWechatCkb.setChecked(true);
            } else {
                payAccountCkb.setChecked(true);
            }
        } else {
            payAccountRechargeBtn.setVisibility(View.GONE);
            payAccountCkb.setChecked(true);
        }

        if (payAgainEnity.getEntity().getOrder().getYhPrice() > 0) {
            tv2.setVisibility(View.VISIBLE);
            commodityPrice1.setVisibility(View.VISIBLE);
            tv1.setText("已优惠");
            commodityPrice1.setText(payAgainEnity.getEntity().getOrder().getYhPrice() + "");
        } else {
            tv2.setVisibility(View.GONE);
            commodityPrice1.setVisibility(View.GONE);
            tv1.setText("无优惠");
        }

        commodityPrice.setText(String.valueOf(realPrice));
        commodityPrice2.setText(String.valueOf(price));
        // Both total labels show the same computed price in this mode.
        commodityPrice3.setText(String.valueOf(price));
        payAccountBanlance.setText(String.valueOf(balance));
    }


    @Override
    public void showPayResult(GoToPayEntity goToPayEntity) {
        // The method is chosen from the checked box at the moment the result arrives.
        if (payWechatCkb.isChecked()) {
            payType = WEIXIN_TYPE;
            LinkedHashMap<String, String> weixinInfo = goToPayEntity.getWeixinInfo();
            // The app id from the server's WeChat map is stored globally and used to initialise
            // WechatPay before doPay, so init must come first. Success comes back through
            // wechatPayEvent.
            Constant.WECHAT_PAY_APPID = weixinInfo.get("appid");
            WechatPay.init(this, Constant.WECHAT_PAY_APPID);
            //调起微信支付
            WechatPay.getInstance().doPay(weixinInfo, SubmitOrderActivity.this);
        } else if (payAccountCkb.isChecked()) {
            payType = ACCOUNT_TYPE;
            // Account payments are complete when the server answers, so the screen goes straight
            // to the success page.
            ToSuccessActivity();
        } else if (payAlipayCkb.isChecked()) {
            payType = ALIPAY_TYPE;
            //调起支付宝支付
            String data = goToPayEntity.getOrderInfo();
            // The order info string from the server goes to the Alipay SDK; success comes back
            // through onAlipaySuccess.
            AliPayTools.aliPay(this, data, this);
        }

    }


    @Override
    public void showPaySuccess(PaySuccessEntity data) {
        ToSuccessActivity();
    }

    /**
     * 跳转到支付成功界面
     */
    private void ToSuccessActivity() {
        // Shared by account, Alipay and WeChat success. It finishes this screen so Back does not
        // return to an order that is already paid.
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_NUM_KEY, orderNo);
        bundle.putString(PAY_TYPE, payType);
        bundle.putString(COURSE_TYPE_KEY, courseType);
        bundle.putString(CLASS_ID_KEY, classId);
        bundle.putInt(COURSE_NUM, courseNum);
        bundle.putInt(USE_NUM, useNum);
        bundle.putString(ORDER_TYPE_KEY, Constant.ORDER_COMMON_TYPE);
        startActivity(PaySuccessActivity.class, bundle);
        finish();
    }


    @Override
    public void showPayType(QueryPayTypeEntity queryPayTypeEntity) {
        // Buttons are only ever made visible here. A method that is not "on" keeps its layout
        // visibility and its flag stays false.
        if (TextUtils.equals("on", queryPayTypeEntity.getEntity().getAlipayStatus())) {
            canAlipay = true;
            payAlipayBtn.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("on", queryPayTypeEntity.getEntity().getWeixinStatus())) {
            canWechat = true;
            payWechatBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新支付时拼接订单明细数据
     */
    private String handlePayAgainData(List<PayAgainEnity.EntityBean.OrderBean.OrderDetailsListBean> orderDetailsList) {
        // Joins each detail as shopId-shopType-buyNum with a trailing comma, then removes the last
        // comma. For example, details (5, A, 1) and (8, B, 2) give "5-A-1,8-B-2".
        StringBuilder sb = new StringBuilder();
        for (PayAgainEnity.EntityBean.OrderBean.OrderDetailsListBean orderDetailsListBean : orderDetailsList) {
            sb.append(orderDetailsListBean.getShopId());
            sb.append("-");
            sb.append(orderDetailsListBean.getShopType());
            sb.append("-");
            sb.append(orderDetailsListBean.getBuyNum());
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    @Override
    public void onRechargeItemClick(double totalPrice) {
        // Opens the recharge screen with the chosen amount; coming back runs onRestart, which
        // reloads the balance.
        Bundle bundle = new Bundle();
        bundle.putDouble(Constant.RECHARGE_PRICE, totalPrice);
        startActivity(RechargeActivity.class, bundle);
    }

    @Override
    public void onAlipaySuccess(String code) {
        ToSuccessActivity();
    }

    @Override
    public void onAlipayError(String errorMsg) {

    }

    /**
     * Sticky main-thread EventBus subscriber. EventBus delivers a sticky message even if it was
     * posted before this screen subscribed, and a message with what 121 leads to the success page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void wechatPayEvent(Message message) {
        if (message.what == 121) {
            ToSuccessActivity();
        }
    }


    /**
     * Only logs; navigation after a WeChat payment happens in wechatPayEvent.
     */
    @Override
    public void onWechatPaySuccess() {
        Log.i("wechat", "支付成功!---");
    }

    @Override
    public void onWechatPayError(int errorCode) {
        Log.i("wechat", "支付失败!---" + errorCode);
    }


    @Override
    public void onWechatPayCancel() {
        Log.i("wechat", "支付取消!---");
    }

    @Override
    public void applyResult() {

    }


}
