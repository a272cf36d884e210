/*
 * Declares a view and presenter that load the information entries for one type id as
 * InformationListEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.InformationListEntity;

public interface InformationListFragmentContract {
    interface View extends BaseViewI<InformationListEntity> {

    }

    interface Presenter {

        void getInformationList(String informationTypeId);
    }
}
