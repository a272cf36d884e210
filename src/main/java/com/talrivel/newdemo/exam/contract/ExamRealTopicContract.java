/*
 * Declares the view and presenter for past real exams and related lists. The presenter starts an
 * exam from a card id, lists exams by five string filters, and loads vocation data, check-in exam
 * lists and course grades. It also creates free orders. Every view method except showTrueExam has
 * an empty default body, so implementers override only the callbacks they need.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamListEntity;

public interface ExamRealTopicContract {
    interface View extends BaseViewI<ExamListEntity> {
        //考试流程显示
        void showTrueExam(CreateCustomExamEntity createCustomExamEntity);

        default void showVocationData(VocationNewEntity entity) {
        }

        default void freeJoinSuccess(String entity) {
        }

        /**
         * This overload adds isFree and courseId; both overloads do nothing by default, and
         * neither calls the other.
         */
        default void freeJoinSuccess(String entity, boolean isFree, int courseId) {
        }
        /**
         * 测试课目 //签到
         */
        default void setClassCheckExamList(ExamListEntity classListEntity) {
        }

        default void setClassGrade(ClassGradeEntity classGradeEntity) {
        }
    }

    interface Presenter {

        void startTrueExam(String cardId);

        /**
         * All five filters are strings, including the ids and the year.
         */
        void getExamListData(String searchName, String category, String year, String areaId, String subjectId);

        void getVocationData();

        /**
         * 签到
         */
        void getClassCheckExamList(int userId, int examId);

        void getClassGrade();

        void createFreeOrder(String productId, String couponCode, String buyCount, String courseSetId, int price);
    }
}
