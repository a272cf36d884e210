/*
 * Declares the view and presenter for a paged list of the user's classes, with a separate error
 * callback and a check before entering a class reported with its class and course ids and an error
 * message.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.MyClassEntity;

import java.util.List;

public interface MyClassContract {
    interface View extends BaseViewI<MyClassEntity> {
        void setMyClassList(List<MyClassEntity.EntityBean.ListBean> list, boolean isOne);

        void getMyClassListError(String errorMsg);

        void checkToClassResult(boolean success, int classId, int courseId, String errorMsg);
    }

    interface Presenter {
        void getMyClassList(int userId, int page);

        void checkToClass(int classId, int courseId);
    }
}
