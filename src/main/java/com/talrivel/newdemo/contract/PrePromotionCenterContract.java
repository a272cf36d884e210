/*
 * Declares a view and presenter for opening extension or agent accounts, with results as an
 * integer BaseBean.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.BaseBean;

public interface PrePromotionCenterContract {
    interface View extends BaseViewI<BaseBean<Integer>> {
    }

    interface Presenter {
        void openExtension();
        void openAgentUser();
    }
}
