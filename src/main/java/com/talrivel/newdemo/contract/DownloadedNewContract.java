/*
 * Contract for downloaded courses. Its View is typed on the directory part of CourseDetailEntity,
 * which is loaded per course and type.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.CourseDetailEntity;

/**
 * 已下载的课程
 */
public interface DownloadedNewContract {
    interface View extends BaseViewI<CourseDetailEntity.DirectoryEntity> {
    }

    interface Presenter {
        void getCourseDirectory(String courseId, String courseType);
    }
}
