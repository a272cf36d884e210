/*
 * Declares the gift-card view and presenter: loading a user's cards and activating one by card
 * number and password, with GiftCardEntity results for the view.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.GiftCardEntity;

public interface GiftCardContract {
    interface View extends BaseViewI<GiftCardEntity> {

        void showGiftCardData(GiftCardEntity giftCardEntity);


    }

    interface Presenter {
        void getGiftCardList(String userId);

        void activationCard(String userId, String cardNumber, String cardPassword);
    }
}
