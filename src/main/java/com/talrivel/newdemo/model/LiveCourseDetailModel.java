/*
 * Serves a live course detail screen: course and classroom detail data, two kinds of encrypted
 * video play credentials, and a check before entering a live classroom. Each method passes its
 * arguments to the Retrofit API call of the same name, runs it on the IO scheduler and observes on
 * the Android main thread. The ids here are int values rather than the strings most models use.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.CheckToClassEntity;
import com.talrivel.newdemo.entity.LiveCourseDetailEntity;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;
import com.talrivel.newdemo.entity.PlayInfoEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveCourseDetailModel {

    //请求课程详情数据
    public Observable<LiveCourseDetailEntity> getLiveDetailData(String code, String sign, String time, int liveId, int userId){
        return RetrofitUtil.getDemoApi().getLiveDetailData(code,sign,time,liveId,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //请求加密播放凭证sign(视频)
    public Observable<PlayInfoEntity> getVideoPlaySign(String code, String sign, String time, String source, String videoId,
                                                       String videoTranscodes, String filterTransTypeUpScope, String filterTransTypeDownScope){
        // The five request-specific arguments, from source to filterTransTypeDownScope, are passed
        // on in declaration order after the shared code, sign and time.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(code,sign,time,source,videoId,videoTranscodes,
                filterTransTypeUpScope,filterTransTypeDownScope).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //请求加密播放凭证PLAY_CODE(视频)
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String code, String sign, String time, String videoId){
        return RetrofitUtil.getDemoApi().getVideoPlayCode(code,sign,time,videoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //请求教室直播详情数据
    public Observable<LiveCourseDetailEntity> getClassroomLiveDetail(String code, String sign, String time, int id, int userId){
        // Returns LiveCourseDetailEntity, the same type as getLiveDetailData, but calls a separate
        // endpoint keyed by id and userId.
        return RetrofitUtil.getDemoApi().getClassroomLiveDetail(code,sign,time,id,userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //请求进入直播教室
    public Observable<CheckToClassEntity> checkToClass(String code, String sign, String time, int id, int userId){
        return RetrofitUtil.getDemoApi().checkToClass(code,sign,time,id,userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
