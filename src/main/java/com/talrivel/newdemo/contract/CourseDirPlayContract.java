/*
 * Contract for a course's catalog and playback. The Presenter loads the directory, checks whether
 * a catalog item may be played, and fetches a video's play code. The View gets the directory, a
 * PlayInfoEntity or a PlayCodeInfoEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;
import com.talrivel.newdemo.entity.PlayInfoEntity;

/**
 * 课程目录与播放
 */
public interface CourseDirPlayContract {
    interface View extends BaseViewI<CourseDetailEntity> {

        void showCourseDirData(CourseDetailEntity.DirectoryEntity entity);

        void checkPlaySuccess(PlayInfoEntity playInfoEntity);

        void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity);
    }

    interface Presenter {
        void getCourseDirectory(String courseId, String courseType);

        void getVideoPlayCode(String id);

        void checkPlay(String courseId, String catalogId, String buyCourseId, String prevCatalogId);
    }
}
