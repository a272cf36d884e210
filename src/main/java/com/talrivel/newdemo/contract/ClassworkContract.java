/*
 * Contract for class homework. The Presenter pages homework lists, starts and checks a homework,
 * and loads its questions. The View answers each of these requests with its own callback.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ClassworkEntity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;

import java.util.List;

/**
 * 班级作业
 */
public interface ClassworkContract {
    interface View extends BaseViewI<ClassworkEntity> {

        void getClassworkError(String error);

        void setClassworkList(List<ClassworkEntity.EntityBean.ListBean> list, boolean hasNextPage);

        /**
         * Reports whether entering the homework with this id succeeded, along with a message.
         */
        void gotoClasswork(int classworkId, boolean result, String msg);

        void checkClasswork(int classworkId, boolean success, String msg);

        void setExamQuestion(ExamQuestionEntity result);
    }

    interface Presenter {
        void getClassworkList(int studentId, int courseId, int currentPage);

        void gotoClasswork(int studentId, int examId);

        void checkClasswork(int studentId, int examId);

        void getExamQuestion(int userId, int type, int recordId, int currentPage);
    }
}
