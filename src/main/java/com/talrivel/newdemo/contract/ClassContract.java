/*
 * Contract for classes whose View and Presenter add no methods of their own; the View is typed on
 * PublicEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;

/**
 * 班级
 */
public interface ClassContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
    }
}
