/*
 * Lists the stored user's orders page by page and cancels an order. The list request signs the
 * user id and page through ParameterUtils, calls MyOrderModel, and ends every path that delivered
 * no orders with applyResult. The cancel request signs only the order id, and on success hands the
 * caller's list position back to the view.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MyOrderContract;
import com.talrivel.newdemo.model.MyOrderModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的订单: 列表与取消订单
 */
public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {
    private final MyOrderModel model = new MyOrderModel();

    public MyOrderPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getMyOrderList(final String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // currentPage is kept as text and is both signed and sent.
        addSubscription(model.getMyOrderList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    mView.showContentView();
                    // Data is shown only when the entity is non-null and its list has at least one
                    // order.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                            && !entity.getEntity().getList().isEmpty()) {
                        mView.showDataSuccess(entity);
                    } else if (entity.isSuccess()) {
                        // On a successful empty page, only page "1" shows the empty view; a later
                        // page such as "2" goes straight to applyResult.
                        if ("1".equals(currentPage)) {
                            mView.showEmptyView("暂无订单");
                        }
                        mView.applyResult();
                    } else {
                        // A server failure shows its message and still calls applyResult.
                        mView.showDataError(entity.getMessage());
                        mView.applyResult();
                    }
                }, throwable -> {
                    // A thrown error shows the retry view and also calls applyResult, so each path
                    // without data ends the same way.
                    mView.showRetryView();
                    mView.applyResult();
                }));
    }

    @Override
    public void cancelOrder(int orderId, final int position) {
        ParameterUtils.resetParams();
        // The int id is turned into text here and again for the model, giving the same string in
        // the signed map and in the request, for example 58 becomes "58".
        ParameterUtils.putParams("orderId", String.valueOf(orderId));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.cancelOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), String.valueOf(orderId))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // position is never sent to the server; it is handed back unchanged to
                        // cancelOrderSuccess.
                        mView.cancelOrderSuccess(position);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("取消订单异常:" + throwable.getMessage())));
    }
}
