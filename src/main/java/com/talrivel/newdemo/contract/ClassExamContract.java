/*
 * Contract for class exams. The Presenter pages exam lists, signs up for exams and starts them
 * using int user ids. The View gets the list with a has-next-page flag, an error text, or a
 * success flag with a message.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ClassExamEntity;

import java.util.List;

/**
 * 班级考试
 */
public interface ClassExamContract {
    interface View extends BaseViewI<ClassExamEntity> {

        void getClassExamError(String error);

        void setClassExamList(List<ClassExamEntity.EntityBean.ListBean> list, boolean hasNextPage);

        void examSignUpResult(boolean result, String resultStr);

        void examBegin(int examId, boolean result, String resultStr);
    }

    interface Presenter {
        void getClassExamList(int userId, int classId, int currentPage);

        void examSignUp(int userId, String payType, String shopData, String orderForm);

        void examBegin(int userId, int examId);
    }
}
