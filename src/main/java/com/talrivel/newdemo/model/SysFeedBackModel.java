/*
 * Sends a feedback text, with an email and the user id, to the demo API as an Observable that runs
 * on the io scheduler and emits on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SysFeedBackModel {

    /**
     * No length or format check is done here on the email or the text.
     */
    public Observable<PublicEntity> putSysFeedback(String code, String sign, String timestamp, String userId, String feedBackEmail, String context) {
        return RetrofitUtil.getDemoApi().putSysFeedback(code, sign, timestamp, userId, feedBackEmail, context)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
