/*
 * Serves the personal-center screen with three calls: loading user info, uploading multipart
 * parts, and saving an avatar value together with a grade id. Each Observable subscribes on the io
 * scheduler and emits on the Android main thread.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class PersonalCenterModel {
    /**
     * Although the method is named getPersonalData, it calls getUserInfo, forwarding bingId as the
     * fourth argument.
     */
    public Observable<PublicEntity> getPersonalData(String userId, String signature, String timestamp, String bingId) {
        return RetrofitUtil.getDemoApi().getUserInfo(userId, signature, timestamp, bingId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Takes a prebuilt list of multipart parts and no signature or timestamp, so the caller
     * assembles the whole request body.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> parts) {
        return RetrofitUtil.getDemoApi().updateImg(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> updateUserAvatar(String userId, String signature, String timestamp, String avatar, String gradeId) {
        return RetrofitUtil.getDemoApi().updateUserAvatar(userId, signature, timestamp, avatar, gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
