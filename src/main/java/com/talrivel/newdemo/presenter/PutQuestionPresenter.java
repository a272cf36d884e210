/*
 * Supports asking a teacher a question. It loads that teacher's question categories, uploads
 * question images as a multipart form, and submits the question with optional package, course and
 * catalog ids. Every request resets the static ParameterUtils set, fills and signs it, and hands
 * the signature and timestamp to PutQuestionModel with the raw values. Failures are reported
 * through showDataError. The user id is read once from preferences at construction.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.PutQuestionContract;
import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PutQuestionEntity;
import com.talrivel.newdemo.entity.QuestionClassificationEntity;
import com.talrivel.newdemo.model.PutQuestionModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 问答提问
 */
public class PutQuestionPresenter extends BasePresenter<PutQuestionContract.View> implements PutQuestionContract.Presenter {

    private final Context mContext;
    private final PutQuestionModel putQuestionModel;
    /**
     * Final and set once in the constructor from the integer stored under Constant.USERIDKEY.
     */
    private final String userId;

    public PutQuestionPresenter(Context context) {
        super();
        mContext=context;
        putQuestionModel=new PutQuestionModel();
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * Calls the model's getQuestionDetailData with a signed set holding only teacherId.
     */
    @Override public void getQuestionClassification(String teacherId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId",teacherId);
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        addSubscription(putQuestionModel.getQuestionDetailData(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),teacherId)
                .subscribe(new Consumer<QuestionClassificationEntity>() {
                    @Override public void accept(QuestionClassificationEntity questionClassificationEntity) throws Exception {
                        // Both outcomes end with showContentView, closing the loading view shown
                        // at the start of this method.
                        if (questionClassificationEntity.isSuccess()) {
                            mView.showDataSuccess(questionClassificationEntity);
                            mView.showContentView();
                        }else {
                            mView.showDataError(questionClassificationEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("获取提问分类异常"+throwable.getMessage());
                        Log.e("zqerror","获取提问分类异常"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    @Override public void updateImg(ArrayList<File> imgFiles) {
        // This upload shows the loading view first. On success only the view's updateImg is called
        // here; on failure the content view is also requested.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // "imageStr" is both signed as the params value and sent as a form field below, so the two
        // must stay equal.
        ParameterUtils.putParams("params","imageStr");
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(treeMap))
                .addFormDataPart("timestamps", treeMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "imageStr");
        // One "fileupload" part per file, named after the file; for example, three files give
        // three parts after the five text parts.
        for (int i = 0; i < imgFiles.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imgFiles.get(i));
            builder.addFormDataPart("fileupload", imgFiles.get(i).getName(), body);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(putQuestionModel.updateImg(parts)
                .subscribe(new Consumer<ImgEntity>() {
                    @Override public void accept(ImgEntity imgEntity) throws Exception {
                        if (imgEntity.isSuccess()){
                                mView.updateImg(imgEntity);
                        }else {
                            mView.showDataError(imgEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("提问图片上传异常:"+throwable.getMessage());
                        Log.e("zqerror","提问图片上传异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                })
        );
    }

    @Override
    public void putQuestion(String privacy, String typeId, String teacherId, String context, String imgStr, String packageId, String courseId, String catalogId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("privacy",privacy);
        ParameterUtils.putParams("typeId",typeId);
        ParameterUtils.putParams("teacherId",teacherId);
        //需要判断内容长度
        if (context!=null){
            if (StringUtils.signTextLength(context)>200){
                mView.showDataError("问题描述不能超过200字");
                mView.showContentView();
                return;
            }else{
                ParameterUtils.putParams("context",context);
            }
        }
        // imgStr is added whenever it is non-null, even when empty. The three ids below are added
        // only when they are non-empty text.
        if (imgStr!=null){
            ParameterUtils.putParams("imageStr",imgStr);
        }
        //如果有课程id和目录id和套餐id时，需要加上
        if (!TextUtils.isEmpty(packageId)){
            ParameterUtils.putParams("packageId",packageId);
        }
        if (!TextUtils.isEmpty(courseId)){
            ParameterUtils.putParams("courseId",courseId);
        }
        if (!TextUtils.isEmpty(catalogId)){
            ParameterUtils.putParams("catalogId",catalogId);
        }
        // Put order does not matter for the result, since the params map is a TreeMap, which
        // orders entries by key rather than by insertion.
        ParameterUtils.putParams("userId",userId);
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        addSubscription(putQuestionModel.putQuestion(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),privacy,typeId,
                teacherId,context,imgStr,userId,packageId,courseId,catalogId)
                .subscribe(new Consumer<PutQuestionEntity>() {
                    @Override public void accept(PutQuestionEntity putQuestionEntity) throws Exception {
                        // Success goes to showPutQuestionSuccess. A server failure only shows its
                        // message, without a showContentView call, unlike the throwable branch
                        // below.
                        if (putQuestionEntity.isSuccess()){
                            mView.showPutQuestionSuccess(putQuestionEntity);
                        }else {
                            mView.showDataError(putQuestionEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("提问异常:"+throwable.getMessage());
                        Log.e("zqerror","提问异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

}
