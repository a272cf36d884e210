/*
 * Lists one day's live classes from the open-class calendar and books a place in one for the
 * stored user. getHistoryList signs year, date, month, user id and page through ParameterUtils,
 * then calls HistoryLiveModel. It then shows the data, ends the page, or shows an error.
 * reservation signs the class id under the key openId and passes it to the model as classId.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.HistoryLiveListContract;
import com.talrivel.newdemo.model.HistoryLiveModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 公开课日历: 某天的直播列表与预约
 */
public class HistoryLiveListPresenter extends BasePresenter<HistoryLiveListContract.View> implements HistoryLiveListContract.Presenter {
    private final HistoryLiveModel model = new HistoryLiveModel();

    public HistoryLiveListPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getHistoryList(String year, String date, String month, String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("date", date);
        ParameterUtils.putParams("month", month);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // A thrown error switches the view to its retry state rather than showing a message.
        addSubscription(model.getHistoryLiveList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                year, date, month, userId, currentPage).subscribe(entity -> {
            mView.showContentView();
            // A non-empty list shows the data. A successful empty page, on the first or any later
            // page, only calls applyResult, because this screen has no empty-view branch. A server
            // failure shows its message.
            if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                    && !entity.getEntity().getList().isEmpty()) {
                mView.showDataSuccess(entity);
            } else if (entity.isSuccess()) {
                mView.applyResult();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showRetryView()));
    }

    @Override
    public void reservation(String classId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("openId", classId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // Unlike the free live booking, this call takes no type; only classId and userId are sent
        // and signed.
        addSubscription(model.saveCourseOpenBespeak(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                classId, userId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showReservationSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("预约异常:" + throwable.getMessage())));
    }
}
