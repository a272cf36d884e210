/*
 * Declares the view and presenter for a paged list of past live classes filtered by user, type and
 * vocation id; the outer interface itself extends BasePresenterI, unlike the nested Presenter.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BasePresenterI;
import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.FreeLiveEntity;
import com.talrivel.newdemo.entity.PublicEntity;

public interface HistoryLiveListContract extends BasePresenterI {
    interface View extends BaseViewI<FreeLiveEntity> {

        void showReservationSuccess(PublicEntity publicEntity);

    }

    interface Presenter {

        void getHistoryList(String userId, String type, String page, String vocationId);

        void reservation(String classId);


    }
}
