/*
 * Shows a promoter's total income and pages through the income records. The user id is read once
 * in the constructor. Both requests sign it through the shared static ParameterUtils store and
 * pass it to TotalIncomeModel. Replies choose between the content, error and paging callbacks,
 * while network errors show the retry view and are logged.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.TotalIncomeContract;
import com.talrivel.newdemo.model.TotalIncomeModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 推广总收益
 */
public class TotalIncomePresenter extends BasePresenter<TotalIncomeContract.View> implements TotalIncomeContract.Presenter {
    private final TotalIncomeModel totalIncomeModel = new TotalIncomeModel();
    /**
     * Read once in the constructor, so both requests use the id stored when this presenter was
     * created.
     */
    private final String userId;

    public TotalIncomePresenter(Context context) {
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void queryAgentIncome() {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.queryAgentIncome(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(bean -> {
                    mView.showContentView();
                    if (bean.isSuccess() && bean.getEntity() != null) {
                        mView.showDataSuccess(bean);
                    } else {
                        mView.showDataError(bean.getMessage());
                    }
                }, throwable -> {
                    mView.showRetryView();
                    Log.e("zqerror", "查询推广收益异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void queryIncomeInfoList(String currentPage) {
        ParameterUtils.resetParams();
        // The same user id is signed here under the key agentUserId, while the model receives it
        // as its userId argument.
        ParameterUtils.putParams("agentUserId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(totalIncomeModel.queryIncomeInfoList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(bean -> {
                    mView.showContentView();
                    // Unlike the other paged lists, an empty or missing list on any page,
                    // including page "1", only calls applyResult and shows no list. For example, a
                    // first page with zero records yields applyResult alone.
                    if (!bean.isSuccess()) {
                        mView.showDataError(bean.getMessage());
                    } else if (bean.getEntity() == null || bean.getEntity().getList() == null || bean.getEntity().getList().isEmpty()) {
                        mView.applyResult();
                    } else {
                        mView.showIncomeList(bean);
                    }
                }, throwable -> {
                    // Network errors do not reach showDataError; they show the retry view and go
                    // only to the log.
                    mView.showRetryView();
                    Log.e("zqerror", "查询收益明细异常:" + throwable.getMessage());
                }));
    }
}
