/*
 * Lists the stored user's messages page by page, marks one as read and deletes messages. Each call
 * resets and fills the static ParameterUtils parameters and signs them before calling MyMsgModel.
 * Several outcomes reach the view through showDataError. Some carry a server message and others a
 * fixed marker string, so the view must tell these apart.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.MyMsgContract;
import com.talrivel.newdemo.model.MyMsgModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的消息: 列表, 标为已读, 删除
 */
public class MyMsgPresenter extends BasePresenter<MyMsgContract.View> implements MyMsgContract.Presenter {
    private final MyMsgModel model = new MyMsgModel();

    public MyMsgPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getMsgList(final String currentPage) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getMsgList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    // The content view is shown before the outcome is checked, so loading ends on
                    // every response.
                    mView.showContentView();
                    if (!entity.isSuccess() || entity.getEntity() == null) {
                        mView.showDataError(entity.getMessage());
                    } else if ("1".equals(currentPage) && (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty())) {
                        mView.showEmptyView("暂无消息");
                        // Besides the empty view, the marker "no_msg" is sent through the error
                        // channel.
                        mView.showDataError("no_msg");
                    } else {
                        mView.showDataSuccess(entity);
                    }
                }, throwable -> mView.showRetryView()));
    }

    /**
     * Here the user id comes from the caller rather than from preferences; whatever value is given
     * is both signed and sent.
     */
    @Override
    public void changeMsgStatus(String id, String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("id", id);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.changeMsgStatus(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), id, userId)
                .subscribe(entity -> mView.showDataError(entity.isSuccess() ? "update_list" : entity.getMessage()),
                        throwable -> mView.showDataError("标记已读异常:" + throwable.getMessage())));
    }

    @Override
    public void removeMsg(String messageIds) {
        ParameterUtils.resetParams();
        // messageIds is signed under the key id, the same key changeMsgStatus uses for a single
        // id.
        ParameterUtils.putParams("id", messageIds);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.removeMsg(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), messageIds)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        // Success calls applyResult and passes no data.
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("删除消息异常:" + throwable.getMessage())));
    }
}
