package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.CheckAgentAccountEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PreSettlementAccountModel {
    public Observable<CheckAgentAccountEntity> queryAgentUserAccount(String userId, String signature, String timestamp, String agentUser) {
        return RetrofitUtil.getDemoApi().queryAgentUserAccount(userId, signature, timestamp, agentUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
