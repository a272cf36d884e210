/*
 * Contract for hot topics and the user's own topics. When the data is empty, the View gets a
 * separate callback with the entity, plus the user's name.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ClassTopicListEntity;

/**
 * 热门话题 / 我的话题
 */
public interface ClassHotContract {
    interface View extends BaseViewI<ClassTopicListEntity> {

        void onDataEmpty(ClassTopicListEntity classTopicListEntity);

        void setUserName(String userName);
    }

    interface Presenter {
        void getMyTopic(int which, int currentPage);

        void getHotClassList(String currentPage);
    }
}
