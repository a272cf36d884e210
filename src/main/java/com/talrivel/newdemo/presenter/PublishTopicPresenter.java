/*
 * Publishes a new topic in a class, uploads topic images as a multipart form, and fetches the
 * topic types a class offers. Each call rebuilds the static ParameterUtils set and signs it. It
 * passes the signature and its timestamp to PublishTopicModel along with the raw values. Results
 * go back through PublishTopicContract.View, and server-side failures are shown with the server's
 * message. The user id is read once from preferences in the constructor and reused by every
 * request.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.PublishTopicContract;
import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PublishTopicEntity;
import com.talrivel.newdemo.entity.TopicTypeEntity;
import com.talrivel.newdemo.model.PublishTopicModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发表话题逻辑主导
 */

public class PublishTopicPresenter extends BasePresenter<PublishTopicContract.View> implements PublishTopicContract.Presenter{
    private final Context mContext;
    private PublishTopicModel model;
    /**
     * Fixed at construction, so a user change after this presenter is created is not seen by it.
     */
    private String userId;

    public PublishTopicPresenter(Context context) {
        super();
        mContext=context;
        model=new PublishTopicModel();
        // PreferencesUtils.getInt reads the id stored under Constant.USERIDKEY, and String.valueOf
        // gives the string form that every request sends.
        userId= String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
    }

    /**
     * @param content 话题内容
     * @param title 话题标题
     * @param classesId 所在班级的id
     * @param classify 话题类型
     * @param replyPermission 回帖权限
     * @param topicImages 帖子图片
     * @param lookPermission 查看权限
     */
    @Override
    public void publishTopic(String content, String title, String classesId, String classify, String replyPermission, String topicImages, String lookPermission) {
        // All fields must be put after the reset and before getParamsMap, because the signed map
        // is whatever ParameterUtils holds at that moment.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("content",content);
        ParameterUtils.putParams("title",title);
        ParameterUtils.putParams("classesId",classesId);
        ParameterUtils.putParams("classify",classify);
        ParameterUtils.putParams("replyPermission",replyPermission);
        // topicImages joins the signed set only when non-empty, so a topic without pictures is
        // signed over the other fields alone; the model still receives the value as passed.
        if (!TextUtils.isEmpty(topicImages)){
            ParameterUtils.putParams("topicImages",topicImages);
        }
        ParameterUtils.putParams("lookPermission",lookPermission);
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        addSubscription(model.publishTopic(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),userId,content,title,
                classesId,classify,replyPermission,topicImages,lookPermission)
                .subscribe(new Consumer<PublishTopicEntity>() {
                    @Override public void accept(PublishTopicEntity publishTopicEntity) throws Exception {
                        // A reply with isSuccess false shows the server's own message; only
                        // transport or parsing errors reach the throwable branch below.
                        if (publishTopicEntity.isSuccess()){
                            mView.showDataSuccess(publishTopicEntity);
                        }else {
                            mView.showDataError(publishTopicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("发表话题异常,请稍后重试"+throwable.getMessage());
                        Log.e("zqerror","发表话题异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }

    /**
     * The signature covers only params and userId. Those same values go out as form fields,
     * together with privateKey, sign and the timestamp under the field name "timestamps".
     */
    @Override public void updateImg(ArrayList<File> imgFiles) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("params","topicImg");
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The "params" value here is "topicImg", the same value that was put into the signed set
        // just above; both places carry it.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(treeMap))
                .addFormDataPart("timestamps", treeMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "topicImg");
        // Each file becomes its own part under the repeated field name "fileupload", keeping its
        // file name. For example, a.jpg and b.jpg give two "fileupload" parts after the five text
        // parts, and an empty list sends only the text parts.
        for (int i = 0; i < imgFiles.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imgFiles.get(i));
            builder.addFormDataPart("fileupload", imgFiles.get(i).getName(), body);
        }
        // The model receives the list of built parts rather than a request body.
        List<MultipartBody.Part> parts = builder.build().parts();
        addSubscription(model.updateImg(parts)
                .subscribe(new Consumer<ImgEntity>() {
                    @Override public void accept(ImgEntity imgEntity) throws Exception {
                        // On success the whole ImgEntity goes to the view's updateImg; otherwise
                        // only the server message is shown.
                        if (imgEntity.isSuccess()){
                            mView.updateImg(imgEntity);
                        }else {
                            mView.showDataError(imgEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        mView.showDataError("发表话题上传图片异常,请稍后重试"+throwable.getMessage());
                        Log.e("zqerror","发表话题上传图片异常:"+throwable.getMessage());
                        mView.showContentView();
                    }
                })
        );
    }

    /**
     * The signed set here holds only classesId, which is also passed to the model as its own
     * argument.
     */
    @Override public void getClassesTopicType(String classesId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("classesId",classesId);
        TreeMap<String,String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getClassesTopicType(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),classesId)
                .subscribe(new Consumer<TopicTypeEntity>() {
                    @Override public void accept(TopicTypeEntity topicTypeEntity) throws Exception {
                        mView.showContentView();
                        // The type list reaches the view only when the call succeeded and the list
                        // is non-null and non-empty. In every other case, only the content view
                        // change above happens.
                        if (topicTypeEntity.isSuccess() && topicTypeEntity.getEntity() != null && !topicTypeEntity.getEntity().isEmpty()){
                            mView.setClassesTopicType(topicTypeEntity.getEntity());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        // Errors here are only logged and followed by the content view; no message
                        // is shown to the user.
                        Log.i("wtf","getClassesTopicType Throwable:"+throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
