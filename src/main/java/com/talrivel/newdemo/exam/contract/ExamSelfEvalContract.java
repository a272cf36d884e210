package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.exam.entity.ExamCardEntity2;

/**
 * Self-marking flow: marking results come back as PublicEntity, and the answer card for an exam
 * arrives through setExamCard.
 */
public interface ExamSelfEvalContract {
    interface View extends BaseViewI<PublicEntity> {
        void setExamCard(ExamCardEntity2 doExamCardEntity);
    }

    interface Presenter {
        /**
         * 自测批阅
         *
         * @param examId 考试记录表id
         */

        void examMark(String examId);

        /**
         * 给自测题目 打分
         *
         * @param examRecordId  考试记录表id
         * @param questionsId   题目id
         * @param fillIn1       theQuestionsType fill 填空  answer 简答/论述
         * @param theQuestions1 0 填空  1 简答/论述
         */

        void examMarkScore(String examRecordId, String questionsId, String fillIn1, String theQuestions1);

        void getExamCard(int examId);
    }
}
