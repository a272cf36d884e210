/*
 * Loads the classroom kind list and the paged live list. Each method refills the shared
 * ParameterUtils set, signs the map and passes the sign and timestamp to the model, registering
 * the subscription with addSubscription. Kind list failures are only logged, while live list
 * outcomes always reach the view, with the retry view chosen by page and failure type.
 */
package com.talrivel.newdemo.presenter;

import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ClassRoomListContract;
import com.talrivel.newdemo.model.ClassRoomListModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

public class ClassRoomListPresenter extends BasePresenter<ClassRoomListContract.View> implements ClassRoomListContract.Presenter {

    private ClassRoomListModel model = new ClassRoomListModel();

    @Override
    public void getKindList() {
        ParameterUtils.resetParams();
        // This request carries no fields of its own, yet the map is still built so that a sign and
        // a timestamp can be sent.
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getKindList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // An unsuccessful response leaves the view unchanged.
                    if (entity.isSuccess()) {
                        mView.setKindList(entity.getEntity());
                    }
                }, throwable -> Log.i("wtf", "throwable：" + throwable.getMessage())));
    }

    @Override
    public void getLiveList(String subjectId, int orderType, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("subjectIds", subjectId);
        // courseName is empty both in the signed map and in the model call, keeping the sign and
        // the sent values consistent.
        ParameterUtils.putParams("courseName", "");
        ParameterUtils.putParams("orderType", String.valueOf(orderType));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(model.getClassRoomLiveList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), currentPage, subjectId, "", orderType)
                .subscribe(entity -> {
                    // Content is shown first for every response, successful or not.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        // Only a failed first page shows the retry view; later pages just get
                        // setLiveListError.
                        if (currentPage == 1) mView.showRetryView();
                        mView.setLiveListError();
                    }
                }, throwable -> {
                    // Unlike an unsuccessful response, a thrown error shows the retry view on any
                    // page.
                    mView.showRetryView();
                    mView.setLiveListError();
                }));
    }
}
