/*
 * Declares a view and presenter that load the user's academic data and add a subject by id, with a
 * separate callback for the add result.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.LearningEntity;
import com.talrivel.newdemo.entity.PublicEntity;

public interface LearningContract {

    interface View extends BaseViewI<LearningEntity> {
        void showSaveAddSuccessData(PublicEntity entity);
    }

    interface Presenter {
        void myAcademic();

        void userAddSubject(String subjectId);
    }


}
