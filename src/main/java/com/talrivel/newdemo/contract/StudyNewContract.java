/*
 * Contract for the study home page. Six no-argument Presenter requests load live courses, majors,
 * free lives, the banner, unread messages and play history. Each request has a View callback that
 * takes its own entity.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ChooseBannerEntity;
import com.talrivel.newdemo.entity.LastPlayHistoryEntity;
import com.talrivel.newdemo.entity.StudyNewEntity;
import com.talrivel.newdemo.entity.StudyNewFreeLiveEntity;
import com.talrivel.newdemo.entity.StudyNewMajorEntity;
import com.talrivel.newdemo.entity.UserUnreadMsgEntity;

/**
 * 学习首页
 */
public interface StudyNewContract {
    interface View extends BaseViewI<StudyNewEntity> {

        /**
         * Live courses arrive as a StudyNewEntity, the same type the View is bound to.
         */
        void showLiveCourseListSuccess(StudyNewEntity indexInfo);

        void showMajorListSuccess(StudyNewMajorEntity indexInfo);

        void showFreeLiveSuccess(StudyNewFreeLiveEntity indexInfo);

        void showBannerSuccess(ChooseBannerEntity indexInfo);

        void showHistorySuccess(LastPlayHistoryEntity indexInfo);

        /**
         * The play history is the only request with its own error callback.
         */
        void showHistoryError();

        void showUserUnReadMsg(UserUnreadMsgEntity userUnreadMsgEntity);
    }

    interface Presenter {
        void getLiveCourseListData();

        void getMajorList();

        void getFreeLive();

        void getBanner();

        void getUserUnReadMsg();

        void getPlayHistory();
    }
}
