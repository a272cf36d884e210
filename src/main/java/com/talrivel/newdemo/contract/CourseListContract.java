/*
 * Contract for the course list and course search, which also lists and joins classes and loads
 * vocation data. The View has one callback for each result type.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassAllEntity;
import com.talrivel.newdemo.entity.CourseListEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;

/**
 * 课程列表 / 搜索课程
 */
public interface CourseListContract {
    interface View extends BaseViewI<CourseListEntity> {

        void showClassListData(ClassAllEntity entity);

        void onAddClassSuccess(AddClassEntity entity);

        void showVocationData(VocationNewEntity vocationNewEntity);
    }

    interface Presenter {
        /**
         * All filters, including the page number, are passed as strings.
         */
        void getCourseListData(String currentPage, String orderType, String courseName, String subjectId,
                               String currentYear, String courseTypeKey);

        void getVocationData();

        /**
         * Unlike getCourseListData, this method takes the page number as an int.
         */
        void getClassAllList(String searchWord, int currentPage);

        void addClass(String classId);
    }
}
