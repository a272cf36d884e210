/*
 * Declares the presenter and view pair for taking the questions of an exam or a course. The
 * presenter fetches questions and the answer card, saves per-question and whole-exam records, and
 * starts or saves course exams. The view receives question, card, save and error data through
 * separate callbacks. The view is typed on ExamQusDetailsEntity, the same type that
 * showExamErrorData takes.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ExamForCourseEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.exam.entity.ExamCardEntity2;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.ExamQusDetailsEntity;


public interface ExamBeginContract {


    interface Presenter {
        /**
         * 获取考试或者课程 下的试题
         *
         * @param examId
         * @param type     0 是考试  1课程
         * @param courseId 课程 id
         */
        void getExamQuestion(int examId, int type, int courseId);


        /**
         * 获取考试 或者课程下的多试题
         *
         * @param examId
         */
        void getExamCard(int examId);


        /**
         * 保存考试或者课程下的 试题记录
         *
         * @param examId     考试/课程 id
         * @param questionId 试题id
         * @param answer     答案
         */
        void saveQuestionRecord(String examId, String questionId, String answer);

        //保存考试记录
        void saveExamRecord(String examId, String totalTimes, String courseSetId);

        /**
         * Takes course, class list and subject ids as strings, while getExamQuestion takes int
         * ids.
         */
        void getCourseExam(String courseId, String classListId, String subjectId);

        /**
         * The view declares a saveCourseExam of its own, which takes an ExamForCourseEntity
         * instead of ids.
         */
        void saveCourseExam(String examId, String answer, String courseId);

        void startExam(String examId);
    }

    interface View extends BaseViewI<ExamQusDetailsEntity> {

        /**
         * Takes an ExamQuestionEntity, which differs from the ExamQusDetailsEntity that the view
         * is typed on.
         */
        void setExamQuestion(ExamQuestionEntity examQuestionEntity);

        void saveCourseExam(ExamForCourseEntity examForCourseEntity);

        void saveExamRecordSuccess(PublicEntity publicEntity);

        //错误数据来了
        void showExamErrorData(ExamQusDetailsEntity examQuestionEntities);

        /**
         * Takes the same ExamCardEntity2 type that the self-evaluation view's setExamCard uses.
         */
        void setExamCard(ExamCardEntity2 allQuestionCardEntity);
    }


}
