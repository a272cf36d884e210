/*
 * Loads the information screen: first the list of columns, then the articles in one column, page
 * by page. Both requests reset and sign the static ParameterUtils parameters before calling
 * InformationListModel. getTypeList manages the content and retry states. getDataList only
 * delivers data, an error, or an end-of-list signal through applyResult.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.InformationListContract;
import com.talrivel.newdemo.model.InformationListModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 资讯: 栏目与栏目下的文章
 */
public class InformationListPresenter extends BasePresenter<InformationListContract.View> implements InformationListContract.Presenter {
    private final InformationListModel model = new InformationListModel();

    public InformationListPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getTypeList() {
        ParameterUtils.resetParams();
        // No parameters are put, so the signature covers only what the map holds after reset.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getTypeList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    mView.showContentView();
                    // Success is passed on without checking the payload for null.
                    if (entity.isSuccess()) {
                        mView.showTypeListSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showRetryView()));
    }

    @Override
    public void getDataList(String currentPage, String typeId, int page) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        ParameterUtils.putParams("typeId", typeId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // This request never calls showContentView, so the view's state is left as the caller set
        // it.
        addSubscription(model.getDataList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), currentPage, typeId)
                .subscribe(entity -> {
                    if (!entity.isSuccess() || entity.getEntity() == null) {
                        mView.showDataError(entity.getMessage());
                    } else if (page > 1 && (entity.getEntity().getList() == null || entity.getEntity().getList().isEmpty())) {
                        mView.applyResult();
                    } else {
                        mView.showDataListSuccess(entity);
                    }
                }, throwable -> mView.showDataError("获取资讯列表异常:" + throwable.getMessage())));
    }
}
