/*
 * Wraps one sub-trunk item of a course exam question as a row for the adapter library's section
 * lists, or makes a header row carrying a title string.
 */
package com.talrivel.newdemo.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CourseExamSection extends SectionEntity<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean> {

    /**
     * Header row: the library leaves the wrapped item null here.
     */
    public CourseExamSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CourseExamSection(CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean subTrunksBean) {
        super(subTrunksBean);
    }
}
