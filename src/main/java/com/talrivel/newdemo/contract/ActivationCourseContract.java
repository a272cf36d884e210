/*
 * Pairs a View typed on ActivationEntity with a Presenter that loads a record's activation list
 * and activates the chosen courses; activation success has its own callback.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ActivationEntity;

/**
 * 激活课程套餐
 */
public interface ActivationCourseContract {
    interface View extends BaseViewI<ActivationEntity> {

        void activationSuccess(ActivationEntity entity);
    }

    interface Presenter {
        void getActivationList(String recordId);

        void activationComb(String courseIds, String recordId);
    }
}
