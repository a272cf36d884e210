/*
 * Declares the view and presenter for free custom exam records. The presenter loads group exam
 * records, fetches the user's chosen subject on first entry, and starts a custom exam from a
 * newIds string. Results go to showExam and showUserCustomSubject.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamSelectSubject;
import com.talrivel.newdemo.exam.entity.GroupExamRecordEntity;

public interface ExamFreeRecordContract {

    interface View extends BaseViewI<GroupExamRecordEntity> {
        //考试流程显示
        void showExam(CreateCustomExamEntity createCustomExamEntity);

        void showUserCustomSubject(ExamSelectSubject createCustomExamEntity);
    }

    interface Presenter {

        void getGroupExamRecord();

        void startExamFreeCustom(String newIds);

        //用户第一次进来 获取用户选择的科目
        void getExamFreeCustomSubject();
    }
}
