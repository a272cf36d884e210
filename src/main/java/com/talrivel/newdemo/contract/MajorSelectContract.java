/*
 * Declares the view and presenter for choosing a major: vocation data arrives through BaseViewI
 * and the full subject list through showAllData; the Model interface declares nothing.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.AllSubjectEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;

public interface MajorSelectContract {
    interface View extends BaseViewI<VocationNewEntity> {
        void showAllData(AllSubjectEntity allSubjectEntity);
    }

    interface Presenter {
        void getVocationData();
        void querySubjectList();
    }

    interface Model {

    }
}
