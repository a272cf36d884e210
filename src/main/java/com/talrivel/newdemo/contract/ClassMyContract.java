/*
 * Contract for the user's own classes, paged. The View gets the user name when the list is empty
 * and the entity otherwise.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ClassAllEntity;

/**
 * 我的班级
 */
public interface ClassMyContract {
    interface View extends BaseViewI<ClassAllEntity> {

        void onDataEmpty(String userName);

        void onDataNoEmpty(ClassAllEntity entity);
    }

    interface Presenter {
        void getMyClassList(int currentPage);
    }
}
