/*
 * Declares a view and presenter that fetch the courses bound to a class id; the view receives them
 * as a list of entity beans.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.LiveInteractiveEntity;

import java.util.List;

public interface LiveInteractiveContract {
    interface View extends BaseViewI<LiveInteractiveEntity> {
        void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> entity);
    }



    interface Presenter {
        void getClassBindingCourse(String czareClassId);
    }
}
