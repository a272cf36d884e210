/*
 * Declares the view and presenter for publishing a topic: images upload separately and come back
 * as ImgEntity, topic types load per class id, and publishTopic sends the name and content with
 * course, class and user ids.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PublishTopicEntity;
import com.talrivel.newdemo.entity.TopicTypeEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface PublishTopicContract {

    interface View extends BaseViewI<PublishTopicEntity> {
        void updateImg(ImgEntity imgEntity);

        void setClassesTopicType(List<TopicTypeEntity.EntityBean> list);
    }

    interface Presenter {
        void updateImg(ArrayList<File> mFile);

        void publishTopic(String name, String content, String postId, String czareCourseId, String czareClassId, String czareUserId, String beginSrc);

        void getClassesTopicType(String classesId);
    }
}
