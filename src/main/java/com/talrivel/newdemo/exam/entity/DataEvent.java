/*
 * Wraps a list of exam question list items so they can be passed as one object; the constructor
 * keeps the list reference as given.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class DataEvent {

    List<ExamQuestionEntity.EntityBean.ListBean> data;

    public DataEvent(List<ExamQuestionEntity.EntityBean.ListBean> data) {
        this.data = data;
    }

    public List<ExamQuestionEntity.EntityBean.ListBean> getData() {
        return data;
    }

}
