/*
 * Serves the question detail screen with six Observables: the detail itself, its comment page, the
 * look list, a follow-up ask, a comment post and a like action. Each forwards its arguments
 * positionally to the same-named method on the API object from RetrofitUtil.getDemoApi(),
 * subscribes on the io scheduler and observes on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.QuestionAttendEntity;
import com.talrivel.newdemo.entity.QuestionListEntity;
import com.talrivel.newdemo.entity.QuestionTeacherDetailEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionDetailModel {
    /**
     * Takes both qaId and bingId and forwards them in that order.
     */
    public Observable<QuestionTeacherDetailEntity> getQuestionDetailData(String userId, String signature, String timestamp, String qaId,String bingId) {
        return RetrofitUtil.getDemoApi().getQuestionDetailData(userId, signature, timestamp, qaId,bingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Here currentPage stays an int, while the String source is the argument that comes before it.
     */
    public Observable<QuestionListEntity> getCommentListByQuestionId(String userId, String signature, String timestamp, String source,int currentPage) {
        return RetrofitUtil.getDemoApi().getCommentListByQuestionId(userId, signature, timestamp, source ,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<QuestionAttendEntity> getLookListByQuestionId(String userId, String signature, String timestamp, String bingId) {
        return RetrofitUtil.getDemoApi().getLookListByQuestionId(userId, signature, timestamp, bingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * againAsk, comment and questionLike all emit the generic PublicEntity rather than a
     * screen-specific type.
     */
    public Observable<PublicEntity> againAsk(String userId, String signature, String timestamp, String bingId, String questionId,String extraInfo) {
        return RetrofitUtil.getDemoApi().againAsk(userId, signature, timestamp, bingId, questionId,extraInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> comment(String userId, String signature, String timestamp, String bingId, String content,String imageUrl,String remark,String extra) {
        return RetrofitUtil.getDemoApi().comment(userId, signature, timestamp, bingId, content,imageUrl,remark,extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * isLiked is a String passed as given; no boolean conversion happens here.
     */
    public Observable<PublicEntity> questionLike(String userId, String signature, String timestamp, String bingId,String isLiked) {
        return RetrofitUtil.getDemoApi().questionLike(userId, signature, timestamp, bingId, isLiked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
