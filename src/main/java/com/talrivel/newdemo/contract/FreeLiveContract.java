/*
 * Declares the view and presenter for a paged list of free live classes; the view gets
 * FreeLiveEntity data through BaseViewI and a separate PublicEntity result after a reservation.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.FreeLiveEntity;
import com.talrivel.newdemo.entity.PublicEntity;

public interface FreeLiveContract {
    interface View extends BaseViewI<FreeLiveEntity> {
        void showReservationSuccess(PublicEntity publicEntity);
    }

    interface Presenter {
        void getFreeLiveList(String mUserId, String mvacationId, String type, String mPage);

        void reservation(String classId, String userId);
    }
}
