/*
 * Declares the view and presenter for choosing an exam subject; the ExamSelectSubject type is
 * shared by the view's data and by showSetSubjectSuccess.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.exam.entity.ExamSelectSubject;

public interface ExamSitesContract {
  interface View extends BaseViewI<ExamSelectSubject> {
    void showSetSubjectSuccess(ExamSelectSubject subject);
  }

  interface Presenter {

    void getExamSubject();

    void setSubject(String subjectId, String subjectName);
  }
}
