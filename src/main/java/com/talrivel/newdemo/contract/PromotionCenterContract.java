/*
 * Declares the view and presenter for the promotion center: loading promotion data and main
 * popularize data for a user, and an extension request by user id and type, each with its own view
 * callback.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ExtensionEntity;
import com.talrivel.newdemo.entity.PromotionDataEntity;
import com.talrivel.newdemo.entity.PublicEntity;

public interface PromotionCenterContract {
    interface View extends BaseViewI<PromotionDataEntity> {

        void setExtension(ExtensionEntity extensionEntity);

        void setPopularizeMainData(PublicEntity entity);
    }

    interface Presenter {
        void getPromotionCenterData(String userId);

        void extension(String userId, String type);

        void getPopularizeMainData(String userId);
    }
}
