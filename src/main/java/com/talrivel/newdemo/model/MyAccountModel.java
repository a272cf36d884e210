/*
 * Loads a user's account summary and one page of account history as two signed requests, then zips
 * them into one MyAccountDataEntity. requestMyAccountData builds each sign through ParameterUtils
 * and calls the two lower-level methods. It switches to the Android main thread only after the
 * zip.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.entity.MyAccountDataEntity;
import com.talrivel.newdemo.entity.MyAccountEntity;
import com.talrivel.newdemo.entity.MyAccountListEntity;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class MyAccountModel {

    public MyAccountModel(){

    }

    //获取我的账户
    public Observable<MyAccountEntity> myAccount(String code, String sign, String timestamp, String userId){
        // Only subscribeOn is applied, so the reply stays off the main thread until the caller
        // adds observeOn; requestMyAccountData does that after zipping.
        return RetrofitUtil.getDemoApi().myAccount(code,sign,timestamp,userId)
                .subscribeOn(Schedulers.io());
    }

    //获取账户历史
    public Observable<MyAccountListEntity> queryUserAccountHistories(String code, String sign, String timestamp, String userId,
                                                                     String currentPage){
        return RetrofitUtil.getDemoApi().queryUserAccountHistories(code,sign,timestamp,userId,currentPage)
                .subscribeOn(Schedulers.io());
    }

    //整合获取MyAccountData数据
    public Observable<MyAccountDataEntity> requestMyAccountData(String userId, String currentPage){
        // ParameterUtils keeps its parameters between calls, so a reset before each sign stops
        // values from one request entering the other's sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        TreeMap<String,String> sequenceMap = ParameterUtils.getParamsMap();
        Observable<MyAccountEntity> myAccountData = myAccount(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(sequenceMap),sequenceMap.get(Constant.TIME_STAMP),userId);

        // The first sign and timestamp were already evaluated into myAccountData's arguments, so
        // this reset does not change them.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("currentPage",currentPage);
        // Parsed before the history request is built. A non-numeric currentPage throws
        // NumberFormatException here. For example, "2" becomes 2 and is stored in the combined
        // entity.
        final int page = Integer.parseInt(currentPage);
        sequenceMap = ParameterUtils.getParamsMap();
        Observable<MyAccountListEntity> queryUserAccountHistoriesData = queryUserAccountHistories(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(sequenceMap),sequenceMap.get(Constant.TIME_STAMP),userId,currentPage);
        // zip waits until both requests have replied before building the entity. If either fails,
        // the combined Observable fails.
        return Observable.zip(myAccountData, queryUserAccountHistoriesData, new BiFunction<MyAccountEntity, MyAccountListEntity, MyAccountDataEntity>() {
            @Override
            public MyAccountDataEntity apply(MyAccountEntity myAccountEntity, MyAccountListEntity myAccountListEntity) throws Exception {
                return new MyAccountDataEntity(myAccountEntity, myAccountListEntity,page);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
