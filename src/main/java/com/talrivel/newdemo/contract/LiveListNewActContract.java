/*
 * Declares the view and presenter for a live course list page: vocation data loads on its own
 * request, and the course list is paged by type, vocation id and user id.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.LiveCourseListEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;

public interface LiveListNewActContract {

    interface View extends BaseViewI<LiveCourseListEntity> {

        void showVocationData(VocationNewEntity vocationNewEntity);
    }

    interface Presenter {
        void getVocationData();

        void getLiveCourseList(String type, String vocationId, int userId, int page);
    }
}
