/*
 * Sends two remote calls used in error reporting: a multipart file upload and a correction
 * submission. Each call is returned as an Observable whose work runs on the io scheduler, and
 * whose result or error is delivered on the Android main thread.
 */
package com.talrivel.newdemo.exam.model;

import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class ErrorCorrectionModel {
    /**
     * An empty list is forwarded as it is, because nothing here checks its size. Every part in the
     * list goes out in this one call.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> fileList) {
        return RetrofitUtil.getDemoApi().updateImg(fileList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> errorCurrection( String paperId,String testId,String questionId,String content,String userId,String school,String qualification){
        return RetrofitUtil.getDemoApi().errorCurrection(paperId,testId,questionId,content,userId,school,qualification).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
