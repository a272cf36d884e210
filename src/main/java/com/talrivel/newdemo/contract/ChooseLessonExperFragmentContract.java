/*
 * Contract for the paged expert list; the page number is passed as a string and the View is typed
 * on ExperListEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ExperListEntity;

/**
 * 专家(讲师)列表
 */
public interface ChooseLessonExperFragmentContract {
    interface View extends BaseViewI<ExperListEntity> {
    }

    interface Presenter {
        void getExperListData(String currentPage);
    }
}
