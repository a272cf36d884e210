/*
 * Contract for the exam home page. It loads the major list and the user's exam counts, each
 * delivered by a separate View callback.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ExamMajorTvEntity;
import com.talrivel.newdemo.exam.entity.MyExamCountEntity;

/**
 * 考试首页
 */
public interface ExamMainNewContract {
    interface View extends BaseViewI<ExamMajorTvEntity> {

        void onMajorTvSuccess(ExamMajorTvEntity entity);

        void onExamDataSuccess(MyExamCountEntity examCountEntity);
    }

    interface Presenter {
        void getMajorTv();

        void getExamData();
    }
}
