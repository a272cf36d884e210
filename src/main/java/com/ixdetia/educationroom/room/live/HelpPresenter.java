/*
 * Sends a question, given as a map of string parameters, through the HelpApi service built by
 * NetManager, and hands the outcome to the HelpInterface screen.
 */
package com.ixdetia.educationroom.room.live;

import com.ixdetia.educationroom.api.HelpApi;
import com.ixdetia.educationroom.base.BaseObserver;
import com.ixdetia.educationroom.base.BasePresenter;
import com.ixdetia.educationroom.base.BaseResponse;
import com.ixdetia.educationroom.net.NetManager;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpPresenter extends BasePresenter<HelpInterface>{
    /**
     * 添加uiInterface，在请求结束时通知ui
     *
     * @param uiInterface ui接口
     */
    protected HelpPresenter(HelpInterface uiInterface) {
        super(uiInterface);
    }

    public void sendQuestion(Map<String, String> params) {
        // The request runs on the IO scheduler and its result arrives on the Android main thread,
        // so the UI callbacks may touch views.
        Observable<BaseResponse<Object>> observable = NetManager.getInstance()
                .create(HelpApi.class)
                .sendQuestion(params).onBackpressureDrop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // The subscription is passed to addSubscription in the base presenter. Responses that
        // BaseObserver routes to onDataCode are reported to the UI as onSendFailed.
        addSubscription(observable.subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> baseResponse) {
                getUiInterface().onSendSuccess(baseResponse);

            }

            @Override
            public void onDataCode(BaseResponse<Object> response) {
                getUiInterface().onSendFailed(response);
            }
        }));
    }
}
