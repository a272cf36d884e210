/*
 * Contract for a topic: loading it and its paged comments, liking it, and commenting on it, with a
 * View callback for each.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.TopicDetailsEntity;
import com.talrivel.newdemo.entity.TopicEntity;

/**
 * 话题详情
 */
public interface TopicDetailsContract {
    interface View extends BaseViewI<TopicEntity> {

        void showCommentList(TopicDetailsEntity topicDetailsEntity);

        void likeSuccess();

        void commentSuccess();
    }

    interface Presenter {
        void getTopicDetails(String topicId);

        void getTopicComment(String topicId, int currentPage);

        void likeTopic(String topicId);

        /**
         * Besides the topic id, a comment carries two long ids, targetId and rootId.
         */
        void commentTopic(String topicId, long targetId, String content, long rootId);
    }
}
