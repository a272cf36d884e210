/*
 * Declares the view and presenter for the user's exam history. The presenter pages the history by
 * subject with a search name and category, reloads questions, and fetches a report. It also
 * restarts an exam and loads course grades and classes by level. The view receives data through
 * setExamQuestion, showExamAnalysisData, showExam and setClassGrade.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamMyHistoryEntity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.SelfEvaluationEntity;

public interface ExamMyHistoryContract {
    interface View extends BaseViewI<ExamMyHistoryEntity> {

        void setExamQuestion(ExamQuestionEntity examQuestionEntity);

        void showExamAnalysisData(SelfEvaluationEntity selfEvaluationEntity);

        void showExam(CreateCustomExamEntity entity);
        void setClassGrade(ClassGradeEntity classGradeEntity);


        /**
         * Takes no parameters, unlike the view's other callbacks, so no data is passed through it.
         */
        void setClassListByLevel();
    }


    interface Presenter {
        /**
         * 获取用户考试的历史记录
         *
         * @param subjectId 科目id
         * @param pageNum   当前页
         * @param pageSize  页数
         */
        void getExamHistory(String subjectId, int pageNum, int pageSize, String searchName, String category);

        /**
         * 练习记录
         *
         * @param subjectId 练习记录
         */
        void getExamQuestion(int subjectId, int type, int position);


        //获取报告  测试

        void getExamReport(String examId);

        /**
         * Takes the subject id as a string, while getExamQuestion takes an int subjectId.
         */
        void startAgainExam(String subjectId);
        /**
         * 获取课程大类
         */
        void getClassGrade();

        /**
         * 点击课程大类显示课程数据
         */
        void getClassListByLevel(int level, int id, int pageSize, int pageNo);


    }
}
