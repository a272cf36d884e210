/*
 * Fetches one article by id for the information detail screen. The id is the only signed
 * parameter. A response switches the view to content and either delivers the entity or shows the
 * server message; a thrown error switches to the retry view.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.InformationListFragmentContract;
import com.talrivel.newdemo.model.InformationListFragmentModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 资讯详情
 */
public class InformationListFragmentPresenter extends BasePresenter<InformationListFragmentContract.View>
        implements InformationListFragmentContract.Presenter {
    private final InformationListFragmentModel model = new InformationListFragmentModel();

    public InformationListFragmentPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getInformationList(String articleId) {
        ParameterUtils.resetParams();
        // The request carries no user id; articleId alone is signed and sent.
        ParameterUtils.putParams("articleId", articleId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getInformationListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), articleId)
                .subscribe(entity -> {
                    mView.showContentView();
                    // A success with a null entity is treated as an error and shows the server's
                    // message.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showRetryView()));
    }
}
