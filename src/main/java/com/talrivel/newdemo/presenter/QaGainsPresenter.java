/*
 * Loads the current user's Q&A earnings page by page and requests withdrawal of those earnings,
 * passing results to QaGainsContract.View. Both calls sign a parameter set holding the user id,
 * which is read once from preferences in the constructor. The list call also updates the public
 * isLoadMore flag from each successful reply, recording whether pages remain beyond the one just
 * loaded.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.QaGainsContract;
import com.talrivel.newdemo.model.QaGainsModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.TreeMap;

public class QaGainsPresenter extends BasePresenter<QaGainsContract.View> implements QaGainsContract.Presenter {

    private String userId;
    private QaGainsModel qaGainsModel;
    /**
     * Holds its last value when a request fails or the server reports failure, since only the
     * success branch assigns it.
     */
    public boolean isLoadMore;

    public QaGainsPresenter(Context context) {
        super();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        qaGainsModel = new QaGainsModel();
    }

    /**
     * @param page 页码
     */
    @Override
    public void getQaGainsList(final int page) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(qaGainsModel.getQaGainsList(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, page)
                .subscribe(qaGainsListEntity -> {
                    if (qaGainsListEntity.isSuccess()) {
                        // The server's page count is compared with the requested page. For
                        // example, with 3 pages, page 2 gives true and page 3 gives false.
                        isLoadMore = qaGainsListEntity.getEntity().getPages() > page;
                        // A null or empty list shows the empty view with its message and then
                        // calls applyResult; the list is only passed on when it has entries.
                        if (null != qaGainsListEntity.getEntity().getList() && !qaGainsListEntity.getEntity().getList().isEmpty()) {
                            mView.setQaGainsList(qaGainsListEntity.getEntity());
                        } else {
                            mView.showEmptyView("目前还没有收益哦");
                            mView.applyResult();
                        }
                    } else {
                        mView.showDataError(qaGainsListEntity.getMessage());
                    }

                }, throwable -> {
                    mView.showDataError(throwable.getMessage());
                    Log.i("wtf", "throwable：" + throwable.getMessage());
                }));
    }

    @Override
    public void getQaGains() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(qaGainsModel.getQaGains(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(qaGainsEntity -> {
                    if (qaGainsEntity.isSuccess()) {
                        // Only one exact success message is passed to setQaGains. Any other
                        // message in a successful reply is shown as a short toast instead.
                        if (qaGainsEntity.getEntity().getMessage().equals("围观收益提取成功")) {
                            mView.setQaGains(qaGainsEntity.getEntity().getMessage());
                        } else {
                            ToastUtil.showShort(qaGainsEntity.getEntity().getMessage());
                        }
                    }else{
                        // Server failure calls applyResult and toasts the server message; a
                        // network error only calls applyResult, with no message shown.
                        mView.applyResult();
                        ToastUtil.showShort(qaGainsEntity.getMessage());
                    }
                },throwable -> mView.applyResult()));
    }
}
