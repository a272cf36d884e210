/*
 * Supports posting a topic: loading a class's topic types, uploading multipart parts and
 * submitting the topic itself. Every method returns the API Observable with subscription on the io
 * scheduler and delivery on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PublishTopicEntity;
import com.talrivel.newdemo.entity.TopicTypeEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class PublishTopicModel {
    public Observable<PublishTopicEntity> publishTopic(String userId, String signature, String timestamp, String classId, String topicTypeId, String title,
                                                       String content, String imageUrl, String isAnonymous, String remark, String extra) {
        // All eleven values are positional Strings, so swapping two of them, such as title and
        // content, still compiles but sends them in each other's place; imageUrl is a String, not
        // the uploaded parts.
        return RetrofitUtil.getDemoApi().publishTopic(userId, signature, timestamp, classId, topicTypeId, title,
                content, imageUrl, isAnonymous, remark, extra).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        return RetrofitUtil.getDemoApi().updateImg(parts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TopicTypeEntity> getClassesTopicType(String userId, String signature, String timestamp, String classId) {
        return RetrofitUtil.getDemoApi().getClassesTopicType(userId, signature, timestamp, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
