/*
 * Loads one page of the signed-in user's study history and routes the server reply to the view.
 * getDataList reads the user id stored in preferences and builds the parameter set through the
 * static ParameterUtils calls. It signs that set, asks the model for the page, and the callback
 * chooses between the data, empty and error states of the view. The public isLoad flag records
 * whether the last successful reply held rows, which the caller can check before asking for
 * another page.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MyPlayHistoryContract;
import com.talrivel.newdemo.model.MyPlayHistoryModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 学习记录
 */
public class MyPlayHistoryPresenter extends BasePresenter<MyPlayHistoryContract.View> implements MyPlayHistoryContract.Presenter {
    private final MyPlayHistoryModel model = new MyPlayHistoryModel();
    /**
     * True after a reply with a non-empty list and false after a successful reply with no rows; a
     * failed reply or a thrown error leaves it as it was.
     */
    public boolean isLoad;

    public MyPlayHistoryPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getDataList(final String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        // Reset must come before the puts, because the sign and the timestamp are both read from
        // whatever ParameterUtils holds at this point; without it a key left over from another
        // request would land in the signed map.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getDataList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                            && !entity.getEntity().getList().isEmpty()) {
                        isLoad = true;
                        mView.showDataSuccess(entity);
                    } else if (entity.isSuccess()) {
                        isLoad = false;
                        // Only page "1" switches to the empty view; for a later empty page the
                        // rows already shown stay, and in both cases showDataError still receives
                        // the server message.
                        if ("1".equals(currentPage)) {
                            mView.showEmptyView("暂无学习记录");
                        }
                        mView.showDataError(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取学习记录异常:" + throwable.getMessage())));
    }
}
