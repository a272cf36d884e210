package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.GiftCardEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GiftCardModel {

    public GiftCardModel(){ }

    public Observable<GiftCardEntity> getGiftCardDatas(String code, String sign, String timestamp, String currentPage, String userId){
        return RetrofitUtil.getDemoApi().getGiftCardList(code, sign, timestamp, currentPage, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GiftCardEntity> activationCard(String code, String sign, String timestamp, String cardNumber, String typeCode, String userId, String siteId){
        return RetrofitUtil.getDemoApi().activationCard(code, sign, timestamp, cardNumber, typeCode, userId,siteId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
