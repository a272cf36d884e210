/*
 * Declares the view and presenter for the user's exams: a paged list filtered by vocation, name
 * and status, class grades, starting an exam and free joining.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.entity.MyExamEntity;

import java.util.List;

public interface MyExamContract {
    interface View extends BaseViewI<MyExamEntity> {
        void setMyExamList(List<MyExamEntity.EntityBean.ListBean> list, boolean isOne);

        void setClassGrade(ClassGradeEntity examEntity);

        void examStart(int examId, boolean isSuccess, String msg);

        void freeJoin(boolean isSuccess, String msg, int courseId);

        void getMyExamListError(String errorMsg);
    }

    interface Presenter {
        void getMyExamList(String userId, String vocationId, String name, int status, int page);

        void getClassGrade();

        void examStart(int uid, int taskLibraryId);

        /**
         * The view's freeJoin callback carries a course id as well, so a result can be tied back
         * to the course given here.
         */
        void freeJoin(int uid, String joinUrl, String userId, String type, int courseId);
    }
}
