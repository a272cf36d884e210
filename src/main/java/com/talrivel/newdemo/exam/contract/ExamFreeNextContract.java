/*
 * Declares the view and presenter for a free custom exam step. The presenter loads question types
 * and starts an exam from a newIds string, and the view shows a CreateCustomExamEntity.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.QuestionType;

public interface ExamFreeNextContract {
    interface View extends BaseViewI<QuestionType> {
        //考试流程显示
        void showExam(CreateCustomExamEntity createCustomExamEntity);
    }

    interface Presenter {

        void getExamQuestionType();

        void startExamFreeCustom(String newIds);
    }

}
