/*
 * Wraps six settlement and income requests: agent account lookup, available income total, income
 * summary, paged settlement list, a single settlement and its paged income entries. Each method
 * forwards its arguments unchanged to the same-named method on the API object from
 * RetrofitUtil.getDemoApi(), subscribes on the io scheduler and delivers on the Android main
 * thread. From countAvailableIncome onward the first parameter is named code rather than userId,
 * and the user or agent id travels in a later position.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.CheckAgentAccountEntity;
import com.talrivel.newdemo.entity.InComeListBean;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.SettlementIncomeEntity;
import com.talrivel.newdemo.entity.SettlementListEntity;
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

    /**
     * Emits a BaseBean wrapping a Double, the only numeric payload type in this class.
     */
    public Observable<BaseBean<Double>> countAvailableIncome(String code, String signature, String timestamp, String userId) {
        return RetrofitUtil.getDemoApi().countAvailableIncome(code, signature, timestamp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * settlementFrom is the one int argument in this class and is passed through without
     * conversion.
     */
    public Observable<SettlementIncomeEntity> settlementIncomeInfo(String code, String signature, String timestamp, String userId, int settlementFrom) {
        return RetrofitUtil.getDemoApi().settlementIncomeInfo(code, signature, timestamp, userId, settlementFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SettlementListEntity> querySettlementList(String code, String signature, String timestamp, String agentId, String currentPage) {
        return RetrofitUtil.getDemoApi().querySettlementList(code, signature, timestamp, agentId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> findSettlementById(String code, String signature, String timestamp, String settlementId, String userId) {
        return RetrofitUtil.getDemoApi().findSettlementById(code, signature, timestamp, settlementId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseBean<InComeListBean>> settlementInfoList(String code, String signature, String timestamp, String settlementId,
                                                                   String currentPage, String userId) {
        // Takes both settlementId and currentPage, in the order settlementId, currentPage, userId,
        // so the page number applies within the chosen settlement.
        return RetrofitUtil.getDemoApi().settlementInfoList(code, signature, timestamp, settlementId, currentPage, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
