/*
 * Contract for rating a course or catalog item; the scores and the comment are all passed as
 * strings.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;

/**
 * 课程评价
 */
public interface FeedBackContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void commentCourse(String courseId, String catalogId, String quality, String teach, String comment,
                           String feel);
    }
}
