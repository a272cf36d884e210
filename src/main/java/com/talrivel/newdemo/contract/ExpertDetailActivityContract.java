/*
 * Contract for an expert's page. The Presenter loads paged questions, the teacher's info and a
 * paged course list, all by teacher id. The View gets the info, the courses, and a separate empty
 * case.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.CourseListEntity;
import com.talrivel.newdemo.entity.ExpertQuestionListEntity;
import com.talrivel.newdemo.entity.TeacherInfoEntity;

/**
 * 专家详情
 */
public interface ExpertDetailActivityContract {
    interface View extends BaseViewI<ExpertQuestionListEntity> {

        void showExperAmmountEmpty();

        void showTeacherInfoSuccess(TeacherInfoEntity entity);

        void showTeacherCourseListSuccess(CourseListEntity entity);
    }

    interface Presenter {
        void getExperDetailData(String teacherId, String currentPage);

        void getExperInfoData(String teacherId);

        void getTeacherCourseListData(String teacherId, String currentPage);
    }
}
