/*
 * Contract for a class's detail screen. The Presenter loads the details, a paged topic list and a
 * course's info, and joins the class. The View receives each result through its own callback, with
 * separate callbacks for the empty case and for a failed join.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassDetailEntity;
import com.talrivel.newdemo.entity.ClassTopicListEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;

/**
 * 班级详情
 */
public interface ClassDetailsContract {
    interface View extends BaseViewI<ClassDetailEntity> {

        void onTopicListResult(ClassTopicListEntity classTopicListEntity);

        void onEmpty();

        void onAddClassSuccess(AddClassEntity addClassEntity);

        void onAddClassFailed();

        void onCourseInfoSuccess(CourseDetailEntity.DetailEntity detailEntity);
    }

    interface Presenter {
        void getClassDetails(String classId);

        void getClassTopicList(String classId, int currentPage);

        void addClass(String classId, int index);

        void getCourseInfo(String courseId);
    }
}
