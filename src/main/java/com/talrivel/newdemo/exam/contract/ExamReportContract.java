/*
 * Declares the view and presenter for an exam report. The presenter fetches the report and
 * restarts an exam by card id in two variants. It also loads the question that follows a given
 * question id. showExam and setExamQuestion take those data types.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.SelfEvaluationEntity;

public interface ExamReportContract {


    interface View extends BaseViewI<SelfEvaluationEntity> {

        //考试流程显示
        void showExam(CreateCustomExamEntity createCustomExamEntity);


        void setExamQuestion(ExamQuestionEntity examQuestionEntity);
    }


    interface Presenter {

        void startAgainExam(String cardId);

        void startNumAgainExam(String cardId);
        //获取报告  测试

        void getExamReport(String examId);

        /**
         * 获取考试 或者课程下的多试题
         *
         * @param examId
         * @param questionId 上一个试题id
         * @param mType      0 单选   判断  1 多选
         */
        void getExamQuestion(int examId, int questionId, int mType);


    }


}
