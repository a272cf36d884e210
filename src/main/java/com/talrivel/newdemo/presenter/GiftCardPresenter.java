/*
 * Shows the stored user's gift cards page by page and activates a card by id, code and password.
 * Both requests build and sign their parameters through the static ParameterUtils helpers before
 * calling GiftCardModel. In the list flow, applyResult is called on every path except a page that
 * delivered cards, so the view's finishing hook runs whether the page was empty, rejected or
 * failed.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.GiftCardContract;
import com.talrivel.newdemo.model.GiftCardModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 礼品卡: 列表与激活
 */
public class GiftCardPresenter extends BasePresenter<GiftCardContract.View> implements GiftCardContract.Presenter {
    private final GiftCardModel model = new GiftCardModel();

    public GiftCardPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getGiftCardList(final String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // currentPage is kept as text and is both signed and sent.
        addSubscription(model.getGiftCardDatas(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, currentPage).subscribe(entity -> {
            mView.showContentView();
            // Data is shown only when the entity is non-null and its list has at least one card.
            if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                    && !entity.getEntity().getList().isEmpty()) {
                mView.showGiftCardData(entity);
            } else if (entity.isSuccess()) {
                // On a successful empty page, only page "1" shows the empty view; a later page
                // such as "4" goes straight to applyResult.
                if ("1".equals(currentPage)) {
                    mView.showEmptyView("暂无礼品卡");
                }
                mView.applyResult();
            } else {
                // A server failure shows its message and still calls applyResult, so the list is
                // not left waiting.
                mView.showDataError(entity.getMessage());
                mView.applyResult();
            }
        }, throwable -> {
            // A thrown error shows the retry view and also calls applyResult.
            mView.showRetryView();
            mView.applyResult();
        }));
    }

    @Override
    public void activationCard(String id, String code, String codePwd) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // The user id, card id, code and password all go into the signed map, so the signature
        // covers every value the model sends.
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("id", id);
        ParameterUtils.putParams("code", code);
        ParameterUtils.putParams("codePwd", codePwd);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.activationCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, id, code, codePwd).subscribe(entity -> {
            // Success is passed on without checking the payload for null.
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("激活礼品卡异常:" + throwable.getMessage())));
    }
}
