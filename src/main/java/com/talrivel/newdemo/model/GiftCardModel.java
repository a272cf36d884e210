/*
 * Lists a user's gift cards page by page and activates one card. Both return GiftCardEntity from
 * the Retrofit API, with the network work on the IO scheduler and delivery on the Android main
 * thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.GiftCardEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GiftCardModel {

    public GiftCardModel(){ }

    public Observable<GiftCardEntity> getGiftCardDatas(String privateKey, String sign, String timestamps, String userId, String currentPage){
        return RetrofitUtil.getDemoApi().getGiftCardList(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Activation names the card by both id and code, plus codePwd. Its reply has the same
     * GiftCardEntity type as the list call.
     */
    public Observable<GiftCardEntity> activationCard(String privateKey, String sign, String timestamps, String userId, String id, String code, String codePwd){
        return RetrofitUtil.getDemoApi().activationCard(privateKey, sign, timestamps, userId, id, code,codePwd)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
