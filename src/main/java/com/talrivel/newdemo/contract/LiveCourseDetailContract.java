/*
 * Declares the view and presenter for a live course detail page: loading details by class and
 * course id, fetching video play codes, creating a free order and checking entry into a class.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.LiveCourseDetailEntity;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;

import java.util.List;

public interface LiveCourseDetailContract {

    interface View extends BaseViewI<LiveCourseDetailEntity> {

        void showBuyFeeResult();
        void onPlayCodeSuccess(PlayCodeInfoEntity entity);
        /**
         * Has an empty default body, so an implementing view compiles without handling this
         * overload with the lesson list.
         */
        default void onPlayCodeSuccess(PlayCodeInfoEntity entity, List<String> lessoins) {}

        default void checkToClassResult(boolean success, int classId, int courseId, String errorMsg) {}
    }

    interface Presenter {

        void getLiveDetailData(int classId, int Courseld);

        void getClassroomLiveDetail(int classId, int Courseld);

        void getVideoPlayCode(String userId, String courseId, String classesId, String type);
        /**
         * Also an empty default, so a presenter that does not implement it compiles, and calling
         * it then does nothing.
         */
        default void getSegmentedVideoPlayCode(String userId, String czareCourseId, String czareClassId, String lessoinId, List<String> classIds) {}

        void  createFreeOrder(String userId, String courseId,String classId);
        default void checkToClass(int classId, int courseId) {}

     
    }

}
