/*
 * Sends the agent's account, account type and real name to the demo API as an Observable that runs
 * on the io scheduler and emits on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeChatBindingModel {

    /** Binds or changes the agent's settlement account (api/agent/user/bindAccount). */
    public Observable<PublicEntity> bindAccount(String code, String sign, String timestamp, String userId, String account, String accountType, String realName) {
        // bindAccount forwards to saveOrUpdateAccount with the arguments in the same order.
        return RetrofitUtil.getDemoApi().saveOrUpdateAccount(code, sign, timestamp, userId, account, accountType, realName)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
