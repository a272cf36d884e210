/*
 * Contract for choosing chapters to download. The Presenter requests a download code for one
 * catalog item, and the View receives it as a PlayCodeInfoEntity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;

/**
 * 选择下载的章节
 */
public interface DownloadSelectContract {
    interface View extends BaseViewI<CourseDetailEntity> {

        void onCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity);
    }

    interface Presenter {
        void getResDownloadCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId);
    }
}
