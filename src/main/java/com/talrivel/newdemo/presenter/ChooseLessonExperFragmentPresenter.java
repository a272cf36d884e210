/*
 * Loads one page of the expert list and tells the view which state to show. Every outcome except a
 * non-empty success also calls applyResult, so the view gets it whether the page was empty,
 * refused or failed to load.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ChooseLessonExperFragmentContract;
import com.talrivel.newdemo.model.ChooseLessonExperFragmentModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 专家(讲师)列表
 */
public class ChooseLessonExperFragmentPresenter extends BasePresenter<ChooseLessonExperFragmentContract.View>
        implements ChooseLessonExperFragmentContract.Presenter {
    private final ChooseLessonExperFragmentModel model = new ChooseLessonExperFragmentModel();

    public ChooseLessonExperFragmentPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getExperListData(final String currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getExperListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), currentPage)
                .subscribe(entity -> {
                    mView.showContentView();
                    // Data counts only when the entity, its list and at least one item are all
                    // present; if any of them is missing, control falls to the empty branch.
                    if (entity.isSuccess() && entity.getEntity() != null && entity.getEntity().getList() != null
                            && !entity.getEntity().getList().isEmpty()) {
                        mView.showDataSuccess(entity);
                    } else if (entity.isSuccess()) {
                        // The page number is compared as a string, so the empty view appears only
                        // for page "1"; an empty later page just ends loading through applyResult.
                        if ("1".equals(currentPage)) {
                            mView.showEmptyView("暂无专家");
                        }
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                        mView.applyResult();
                    }
                }, throwable -> {
                    // A thrown error replaces the content with a retry view instead of showing a
                    // message.
                    mView.showRetryView();
                    mView.applyResult();
                }));
    }
}
