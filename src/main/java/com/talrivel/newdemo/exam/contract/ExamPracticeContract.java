/*
 * Declares the view and presenter for practice by exam point. getExamPractice loads the points for
 * a subject into a view typed on ExamSitesEntity, and startPointExam's result type matches
 * showPointExam.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamSitesEntity;

public interface ExamPracticeContract {

    interface View extends BaseViewI<ExamSitesEntity> {
        void showPointExam(CreateCustomExamEntity customEntity);
    }

    interface Presenter {
        //获取练习考点数据
        void getExamPractice(String subjectId);
        //创建考点练习数据

        void startPointExam(String pointId, String pointName);
    }
}
