/*
 * Declares the view and presenter for the user's courses, plus a separate request for recommended
 * courses delivered through recommendCourseEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.MyCourseEntity;
import com.talrivel.newdemo.entity.RecommendEntity;

public interface MyCourseContract {

    interface View extends BaseViewI<MyCourseEntity> {
        void recommendCourseEntity(RecommendEntity recommendEntity);
    }

    interface Presenter {

        void getMyCourseList(String userId);

        void getRecommendCourseList();

    }
}
