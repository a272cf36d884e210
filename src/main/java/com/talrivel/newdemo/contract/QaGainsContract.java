/*
 * Declares a view and presenter for Q&A gains: a total delivered as a string and a paged list of
 * entries.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.QaGainsEntity;

public interface QaGainsContract {

    interface View extends BaseViewI<QaGainsEntity> {

        void setQaGains(String num);

        void setQaGainsList(QaGainsEntity.EntityBean entity);
    }

    interface Presenter {

        void getQaGains();

        void getQaGainsList(int page);

    }
}
