/*
 * Reads a class's comments and posts a comment on a topic through the shared demo API. Each call
 * is subscribed on the io scheduler and emits on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.AllCommentEntity;
import com.talrivel.newdemo.entity.TopicCommentEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassCommentModel {

    public Observable<AllCommentEntity> getAllComment(String siteId, String time, String userId, String type,String classId,int category) {
        return RetrofitUtil.getDemoApi()
                .getAllComment(siteId,time,userId,type,classId,category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * replyId and commentId are longs and the rest are strings. They are forwarded in declared
     * order, with reply between userId and replyId.
     */
    public Observable<TopicCommentEntity> commentTopic(String siteId, String time, String topicId, String userId, String reply, long replyId, String type, long commentId) {
        return RetrofitUtil.getDemoApi()
                .commentTopic(siteId,time,topicId,userId,reply,replyId,type,commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
