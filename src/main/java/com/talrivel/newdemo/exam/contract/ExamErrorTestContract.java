/*
 * Declares the view and presenter for practising wrong answers. The presenter's startErrorExam
 * takes a subject id and a token, and the view's showErrorExam receives a CreateCustomExamEntity.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.QuestionContentEntity;

public interface ExamErrorTestContract {
    interface View extends BaseViewI<QuestionContentEntity> {

        /**
         * 显示试题集合
         *
         * @param createCustomExamEntity
         */
        void showErrorExam(CreateCustomExamEntity createCustomExamEntity);
    }

    interface Presenter {
        /**
         * 错题练习
         *
         * @param subjectId
         */
        void startErrorExam(String subjectId, String token);
    }
}
