/*
 * Loads the promotion center: summary data, the main promotion figures, and a paged list of
 * courses that can be promoted. Unlike most presenters in this package, the user id comes from the
 * caller rather than from preferences. getPromotionCenterData calls the model with the id and a
 * fixed second argument and does no signing. The other two methods build signed parameter maps
 * through ParameterUtils.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.PromotionCenterContract;
import com.talrivel.newdemo.model.PromotionCenterModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 推广中心: 推广员数据与可推广的课程
 */
public class PromotionCenterPresenter extends BasePresenter<PromotionCenterContract.View> implements PromotionCenterContract.Presenter {
    private final PromotionCenterModel model = new PromotionCenterModel();

    public PromotionCenterPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getPromotionCenterData(String userId) {
        // There is no isSuccess check: any reply goes to showDataSuccess, and only a thrown error
        // brings up the retry view.
        addSubscription(model.getPromotionData(userId, "1").subscribe(entity -> {
            mView.showContentView();
            mView.showDataSuccess(entity);
        }, throwable -> mView.showRetryView()));
    }

    @Override
    public void extension(String userId, final String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.extension(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, currentPage)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                            && !entity.getEntity().getList().isEmpty()) {
                        mView.setExtension(entity);
                    } else if (entity.isSuccess()) {
                        // An empty first page still goes to setExtension when the entity exists,
                        // so the view receives that page's entity even without rows; later empty
                        // pages skip setExtension.
                        if ("1".equals(currentPage) && entity.getEntity() != null) {
                            mView.setExtension(entity);
                        }
                        // applyResult is called only for successful replies with no rows, not
                        // after a non-empty page or a failure.
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("获取推广课程异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void getPopularizeMainData(String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getPopularizeMainData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Both success and a non-null entity are required; a successful reply with no
                    // entity goes to showDataError with its message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.setPopularizeMainData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取推广数据异常:" + throwable.getMessage())));
    }
}
