/*
 * Declares the view and presenter for choosing subjects: the presenter queries child subjects
 * under the given parent ids and saves a user's subject data, and the view shows the child
 * subjects.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.AllChildSubjectEntity;
import com.talrivel.newdemo.entity.PublicEntity;

public interface GuideChooseLessonContract {
    interface View extends BaseViewI<PublicEntity> {
        void showAllChildData(AllChildSubjectEntity allChildSubjectEntity);
    }

    interface Presenter {
        void querySubjectByParentIds(String parentIds);

        void setUserSubjectData(String mUserId, String toString);
    }
}
