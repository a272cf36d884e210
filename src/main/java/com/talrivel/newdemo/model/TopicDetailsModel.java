/*
 * Wraps three topic requests of the demo API: the topic itself, one page of its comments, and a
 * like. Each returns an Observable that sends the request on the io scheduler and emits on the
 * Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.LikeTopicEntity;
import com.talrivel.newdemo.entity.TopicDetailsEntity;
import com.talrivel.newdemo.entity.TopicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TopicDetailsModel {

    public Observable<TopicEntity> getTopicDetails(String code, String sign, String timestamp, String userId, String topicId) {
        return RetrofitUtil.getDemoApi().getTopicDetails(code, sign, timestamp, userId, topicId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other page parameters in these models, currentPage is an int here, not a String.
     */
    public Observable<TopicDetailsEntity> getTopicDetailsComment(String code, String sign, String timestamp, String topicId, int currentPage) {
        return RetrofitUtil.getDemoApi().getTopicDetailsComment(code, sign, timestamp, topicId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each subscription sends a separate like request; the model does not guard against repeats.
     */
    public Observable<LikeTopicEntity> likeTopic(String code, String sign, String timestamp, String userId, String topicId) {
        return RetrofitUtil.getDemoApi().likeTopic(code, sign, timestamp, userId, topicId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
