/*
 * Loads the separate blocks of the study home screen: live courses, majors, free live sessions,
 * banners, the unread message count and the last played item. Each public method is its own
 * request. It builds and signs parameters through params in the shared static ParameterUtils
 * store, sends them, and calls the matching view method. Only the free live, unread message and
 * history requests carry the user id. Errors mostly go to showDataError with a prefixed message,
 * except history, which has its own error callback.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.StudyNewContract;
import com.talrivel.newdemo.model.MeFragmentModel;
import com.talrivel.newdemo.model.StudyNewModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 学习首页: 直播与课程, 专业与资讯, 免费直播, 轮播图, 未读消息, 上次学习
 */
public class StudyNewPresenter extends BasePresenter<StudyNewContract.View> implements StudyNewContract.Presenter {
    private final StudyNewModel model = new StudyNewModel();
    /**
     * Unread messages are fetched through MeFragmentModel; every other request here goes through
     * StudyNewModel.
     */
    private final MeFragmentModel meFragmentModel = new MeFragmentModel();

    public StudyNewPresenter(Context context) {
        mContext = context;
    }

    /**
     * Read from preferences on every call and turned into a string, so each request uses the id
     * stored at that moment.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * Resets the shared store and adds userId only when one is given. The course, major and banner
     * requests pass null, so no userId key is signed for them.
     */
    private TreeMap<String, String> params(String userId) {
        ParameterUtils.resetParams();
        if (userId != null) {
            ParameterUtils.putParams("userId", userId);
        }
        return ParameterUtils.getParamsMap();
    }

    @Override
    public void getLiveCourseListData() {
        TreeMap<String, String> map = params(null);
        addSubscription(model.getMainNewLiveCourseList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // The content view is shown only for a valid reply, while applyResult runs
                    // after every outcome, network errors included.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showContentView();
                        mView.showLiveCourseListSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                    mView.applyResult();
                }, throwable -> {
                    mView.showDataError("获取首页课程异常:" + throwable.getMessage());
                    mView.applyResult();
                }));
    }

    @Override
    public void getMajorList() {
        TreeMap<String, String> map = params(null);
        addSubscription(model.getMajorList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showMajorListSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取首页专业异常:" + throwable.getMessage())));
    }

    @Override
    public void getFreeLive() {
        String userId = userId();
        TreeMap<String, String> map = params(userId);
        addSubscription(model.getFreeLive(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showFreeLiveSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取免费直播异常:" + throwable.getMessage())));
    }

    @Override
    public void getBanner() {
        TreeMap<String, String> map = params(null);
        addSubscription(model.getBanner(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showBannerSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取轮播图异常:" + throwable.getMessage())));
    }

    @Override
    public void getUserUnReadMsg() {
        String userId = userId();
        TreeMap<String, String> map = params(userId);
        addSubscription(meFragmentModel.getUserUnreadMsg(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Only isSuccess is checked here, so a successful reply with a null entity
                    // still reaches showUserUnReadMsg; the history request below behaves the same
                    // way.
                    if (entity.isSuccess()) {
                        mView.showUserUnReadMsg(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取用户未读消息异常:" + throwable.getMessage())));
    }

    @Override
    public void getPlayHistory() {
        String userId = userId();
        TreeMap<String, String> map = params(userId);
        addSubscription(model.getLastPlayHisTory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // History failures, from the reply or the network, both go to showHistoryError
                    // with no text, so this block never sends a message to showDataError.
                    if (entity.isSuccess()) {
                        mView.showHistorySuccess(entity);
                    } else {
                        mView.showHistoryError();
                    }
                }, throwable -> mView.showHistoryError()));
    }
}
