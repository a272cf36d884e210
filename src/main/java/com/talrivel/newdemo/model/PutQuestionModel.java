/*
 * Backs the ask-a-question flow with three Observables: question classification for a class,
 * question submission and multipart upload. Each subscribes on the io scheduler and delivers on
 * the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PutQuestionEntity;
import com.talrivel.newdemo.entity.QuestionClassificationEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class PutQuestionModel {
    /**
     * Although the method is named getQuestionDetailData, it calls getQuestionClassification and
     * emits a QuestionClassificationEntity.
     */
    public Observable<QuestionClassificationEntity> getQuestionDetailData(String userId, String signature, String timestamp, String classId) {
        return RetrofitUtil.getDemoApi().getQuestionClassification(userId, signature, timestamp, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PutQuestionEntity> putQuestion(String userId, String signature, String timestamp, String bingId, String questionTypeId, String title,
                                                     String content, String imageUrl, String taxis, String likeNumber,
                                                     String commentNumber, String remark) {
        // All twelve arguments are Strings forwarded in declaration order, including taxis,
        // likeNumber and commentNumber, so no numeric checks happen here.
        return RetrofitUtil.getDemoApi().putQuestion(userId, signature, timestamp, bingId, questionTypeId, title, content, imageUrl, taxis,
                likeNumber, commentNumber, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Matches updateImg in PersonalCenterModel and PublishTopicModel: it sends only the parts
     * list, with no signature or timestamp.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        return RetrofitUtil.getDemoApi().updateImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
