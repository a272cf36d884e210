/*
 * Lists free live classes for one calendar day and books a place in one. getFreeLiveList sends
 * year, month, date and page through the signed ParameterUtils map to FreeLiveModel, then picks
 * one of four view outcomes. reservation posts a booking for the stored user. The class id travels
 * under two names: openId in the signed map and classId in the model call.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.FreeLiveContract;
import com.talrivel.newdemo.model.FreeLiveModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 免费公开课: 某天的直播列表与预约
 */
public class FreeLivePresenter extends BasePresenter<FreeLiveContract.View> implements FreeLiveContract.Presenter {
    private final FreeLiveModel model = new FreeLiveModel();

    public FreeLivePresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getFreeLiveList(String year, String month, String date, final String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("year", year);
        ParameterUtils.putParams("month", month);
        ParameterUtils.putParams("date", date);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // A thrown error switches the view to its retry state rather than showing a message.
        addSubscription(model.getFreeLiveListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                year, month, date, currentPage).subscribe(entity -> {
            mView.showContentView();
            // A non-empty list shows the data. A successful empty first page shows the empty view
            // and also sends Constant.FREE_EMPTY through showDataError. A successful empty later
            // page, for example "2", only calls applyResult. A server failure shows its message.
            if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                    && !entity.getEntity().getList().isEmpty()) {
                mView.showDataSuccess(entity);
            } else if (entity.isSuccess() && "1".equals(currentPage)) {
                mView.showEmptyView("暂无直播");
                mView.showDataError(Constant.FREE_EMPTY);
            } else if (entity.isSuccess()) {
                mView.applyResult();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showRetryView()));
    }

    @Override
    public void reservation(String classId, String type) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("openId", classId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // type is passed to the model but is not put into the signed map; only openId and userId
        // are signed.
        addSubscription(model.saveCourseOpenBespeak(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                classId, type, userId).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showReservationSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("预约异常:" + throwable.getMessage())));
    }
}
