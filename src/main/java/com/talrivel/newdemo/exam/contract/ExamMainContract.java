/*
 * Declares the view and presenter for the exam home page; the view adds no methods of its own and
 * is typed on ExamMainEntity.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.exam.entity.ExamMainEntity;

public interface ExamMainContract {
    interface View extends BaseViewI<ExamMainEntity> {


    }

    interface Presenter {
        /**
         * 获取考试首页数据
         */
        void getExamData();
    }
}
