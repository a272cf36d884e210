/*
 * Contract for sending app feedback with a contact email and text; the View is typed on
 * PublicEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;

/**
 * 意见反馈
 */
public interface SysFeedBackContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void putSysFeedback(String feedBackEmail, String context);
    }
}
