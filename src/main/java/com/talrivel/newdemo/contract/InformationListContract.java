/*
 * Declares the view and presenter for information lists in two requests: getTypeList loads the
 * types, and getDataList takes a type id with status and time filters, each result having its own
 * view callback.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.InformationDataListEntity;
import com.talrivel.newdemo.entity.InformationTypeListEntity;

public interface InformationListContract {
    interface View extends BaseViewI<InformationTypeListEntity> {
        void showTypeListSuccess(InformationTypeListEntity entity);

        void showDataListSuccess(InformationDataListEntity entity);
    }

    interface Presenter {
        void getTypeList();

        void getDataList(String status, String time, int typeId);
    }
}
