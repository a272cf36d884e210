/*
 * Drives the order screen: it reads pay types, an existing order, order details and the live
 * price, then creates an order and starts payment. Each method builds signed parameters through
 * params, which resets the shared static ParameterUtils store and adds name/value pairs. It then
 * passes the same values to SubmitOrderModel, so the sent fields line up with the signed ones.
 * orderType derives the order kind from shopData for the detail, price and create calls, while
 * gotoPay takes the type from its caller. Creating an order brackets the request with the loading
 * and content views.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.SubmitOrderContract;
import com.talrivel.newdemo.model.SubmitOrderModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 提交订单 / 充值: 支付方式, 订单确认, 价格, 创建订单, 去支付, 重新支付
 */
public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.View> implements SubmitOrderContract.Presenter {
    private final SubmitOrderModel model = new SubmitOrderModel();

    public SubmitOrderPresenter(Context context) {
        mContext = context;
    }

    /**
     * Read from preferences on each call and converted to a string for signing.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /** 充值的商品是"0-ACCOUNT-金额", 其他都是普通订单 */
    private String orderType(String shopData) {
        // shopData must not be null, since contains would throw. The type only matches when it
        // sits between two dashes, as in the shape in the comment above. If it is the first or
        // last segment, it has a dash on one side only and the order counts as common.
        return shopData.contains("-" + Constant.ORDER_ACCOUNT_TYPE + "-") ? Constant.ORDER_ACCOUNT_TYPE : Constant.ORDER_COMMON_TYPE;
    }

    /** 按字段名与值的顺序放入签名参数; 为null的字段不会发送, 也不签名 */
    private TreeMap<String, String> params(String... fields) {
        // Fields must come in name/value pairs. An odd count makes fields[i + 1] run past the
        // array end and throws ArrayIndexOutOfBoundsException. With no arguments, as
        // queryPayTypeList calls it, the store is just reset and its map returned.
        ParameterUtils.resetParams();
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                ParameterUtils.putParams(fields[i], fields[i + 1]);
            }
        }
        return ParameterUtils.getParamsMap();
    }

    @Override
    public void queryPayTypeList() {
        TreeMap<String, String> map = params();
        addSubscription(model.queryPayTypeList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // Any failure, from the reply or the network, sends the fixed
                    // Constant.ONLY_ACCOUNT text instead of a server message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showPayType(entity);
                    } else {
                        mView.showDataError(Constant.ONLY_ACCOUNT);
                    }
                }, throwable -> mView.showDataError(Constant.ONLY_ACCOUNT)));
    }

    @Override
    public void queryOrderData(String orderId) {
        // An existing order is loaded by id alone, and success is reported through showPayAgain; a
        // network error only shows the retry view.
        TreeMap<String, String> map = params("orderId", orderId);
        addSubscription(model.queryOrderData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), orderId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showPayAgain(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showRetryView()));
    }

    @Override
    public void getOrderData(String shopData) {
        String userId = userId();
        String orderType = orderType(shopData);
        // orderType is worked out from shopData before signing, so the signed and sent order type
        // are always the same value.
        TreeMap<String, String> map = params("userId", userId, "orderType", orderType, "shopData", shopData);
        addSubscription(model.getOrderData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, orderType, shopData, null).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showRetryView()));
    }

    @Override
    public void getCommodityPrice(String shopData, String activityId, String couponCode) {
        String userId = userId();
        String orderType = orderType(shopData);
        // activityId and couponCode may be null, and params then leaves them out of the signed map
        // while the model still receives the nulls. For example, with no coupon only userId,
        // orderType, shopData and activityId are signed.
        TreeMap<String, String> map = params("userId", userId, "orderType", orderType, "shopData", shopData,
                "activityId", activityId, "couponCode", couponCode);
        addSubscription(model.getCommodityPrice(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, orderType, shopData, activityId, couponCode).subscribe(entity -> {
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showRefreshPriceData(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("获取订单价格异常:" + throwable.getMessage())));
    }

    @Override
    public void createAppOrder(String payType, String shopData, String activityId, String couponCode) {
        String userId = userId();
        String orderType = orderType(shopData);
        TreeMap<String, String> map = params("userId", userId, "payType", payType, "orderType", orderType, "shopData", shopData,
                "activityId", activityId, "couponCode", couponCode);
        // The loading view goes up before the request. Both the reply path and the error path call
        // showContentView to take it down.
        mView.showLoadingView();
        addSubscription(model.createAppOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, payType, orderType, shopData, activityId, couponCode).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess() && entity.getEntity() != null) {
                mView.showCreatOrderData(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError("创建订单异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType) {
        String userId = userId();
        // payFormClient is signed as "APP", and the same literal is passed to the model, so the
        // two must change together. Only isSuccess decides between showPayResult and
        // showDataError.
        TreeMap<String, String> map = params("userId", userId, "shopData", shopData, "shareKey", shareKey, "orderNo", orderNo,
                "orderType", orderType, "payType", payType, "payFormClient", "APP");
        addSubscription(model.gotoPay(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, shopData, shareKey, orderNo, orderType, payType, "APP").subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showPayResult(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("支付异常:" + throwable.getMessage())));
    }
}
