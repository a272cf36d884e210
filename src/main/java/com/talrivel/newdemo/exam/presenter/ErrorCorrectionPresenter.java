/*
 * Sends question error reports and their images to the server through ErrorCorrectionModel and
 * passes the outcome to the view. Both calls build a signed parameter set with the shared
 * ParameterUtils, which must be reset first so values from an earlier request do not enter the
 * signature. Image upload and text submission are separate calls, and errorCurrection passes its
 * images string through unchanged.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ErrorCorrectionContract;
import com.talrivel.newdemo.exam.model.ErrorCorrectionModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 试题纠错: 上传图片, 提交纠错内容
 */
public class ErrorCorrectionPresenter extends BasePresenter<ErrorCorrectionContract.View> implements ErrorCorrectionContract.Presenter {
    private final ErrorCorrectionModel model = new ErrorCorrectionModel();

    public ErrorCorrectionPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void errorCurrection(String questionId, String content, String images) {
        // Empty content stops here with a message, before any loading view or request.
        if (TextUtils.isEmpty(content)) {
            mView.showDataError("请输入纠错内容");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", questionId);
        ParameterUtils.putParams("content", content);
        // images is signed and sent only when non-null; an empty string is still included.
        if (images != null) {
            ParameterUtils.putParams("images", images);
        }
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        mView.showLoadingView();
        // The timestamp read from the signed map is sent with the sign, so both refer to the same
        // parameter set.
        addSubscription(model.errorCurrection(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, questionId, content, images).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.applyResult();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError("提交纠错异常:" + throwable.getMessage());
        }));
    }

    @Override
    public void updateImg(ArrayList<File> files) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // Only params and userId are signed; the files are not part of the sign.
        ParameterUtils.putParams("params", "imageStr");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(map))
                .addFormDataPart("timestamps", map.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "imageStr");
        for (File file : files) {
            // Each file becomes its own "fileupload" part, so several files go in one request; an
            // empty list sends only the form fields.
            builder.addFormDataPart("fileupload", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        mView.showLoadingView();
        addSubscription(model.updateImg(builder.build().parts()).subscribe(imgEntity -> {
            // The success path does not call showContentView here; it hands the entity to the
            // view's updateImg.
            if (imgEntity.isSuccess()) {
                mView.updateImg(imgEntity);
            } else {
                mView.showContentView();
                mView.showDataError(imgEntity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.showDataError("纠错图片上传异常:" + throwable.getMessage());
        }));
    }
}
