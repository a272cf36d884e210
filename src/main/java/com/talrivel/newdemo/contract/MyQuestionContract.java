/*
 * Declares a view and presenter that load a user's questions, filtered by a name string.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.MyQuestionEntity;

public interface MyQuestionContract {
    interface View extends BaseViewI<MyQuestionEntity> {

    }

    interface Presenter {

        void getMyQuestionData(String userId,String name);
    }
}
