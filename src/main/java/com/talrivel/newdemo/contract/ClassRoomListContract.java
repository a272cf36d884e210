/*
 * Contract for the live class list. The Presenter loads the kinds and paged live lists by subject
 * and order type. The View receives the kinds as a string-keyed map of lists.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ClassRoomKindEntity;
import com.talrivel.newdemo.entity.LiveCourseListEntity;

import java.util.List;
import java.util.Map;

/**
 * 课堂直播列表
 */
public interface ClassRoomListContract {
    interface View extends BaseViewI<LiveCourseListEntity> {

        void setLiveListError();

        void setKindList(Map<String, List<ClassRoomKindEntity.EntityBean>> map);
    }

    interface Presenter {
        void getKindList();

        void getLiveList(String subjectId, int orderType, int currentPage);
    }
}
