/*
 * Loads and edits the signed-in user's profile. It covers fetching the profile, uploading image
 * files, saving an avatar path, and changing nickname, gender and birthday. The user id is read
 * from preferences once in the constructor and reused by every request. Both updataUserAvatar and
 * updateUserInfo call getUserInfo after a successful save, so fresh profile data reaches the view
 * through showDataSuccess.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.PersonalCenterContract;
import com.talrivel.newdemo.model.ChangeUserInfoModel;
import com.talrivel.newdemo.model.PersonalCenterModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.View> implements PersonalCenterContract.Presenter {

    private final PersonalCenterModel personalCenterModel;
    private final ChangeUserInfoModel changeUserInfoModel;
    /**
     * Fixed at construction; if a different id is stored later, this presenter keeps sending the
     * old one until it is created again.
     */
    private final String userId;

    public PersonalCenterPresenter(Context context) {
        mContext = context;
        personalCenterModel = new PersonalCenterModel();
        changeUserInfoModel = new ChangeUserInfoModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getUserInfo() {
        // getUserInfo is also called from the success callbacks of the save methods, so it resets
        // and rebuilds the parameter set itself rather than reusing what those methods left in
        // ParameterUtils.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(personalCenterModel.getPersonalData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    // Errors are logged and only switch to the retry view; no message is passed to
                    // the view.
                    Log.e("zqerror", "获取个人信息异常:" + e.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void updateImg(ArrayList<File> mFile) {
        // The loading view goes up before the upload; every failure path below switches back to
        // the content view, while success calls view.updateImg and leaves the loading view as it
        // is here.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // Only params and userId are signed; the files are not part of the signed map.
        ParameterUtils.putParams("params", "imageStr");
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // Builds a multipart form: privateKey, sign, timestamps, userId and params go first as
        // plain fields, and each file follows as its own "fileupload" part under its file name. An
        // empty list sends the form with no file parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("privateKey", Address.AUTHORIZATION_CODE)
                .addFormDataPart("sign", ParameterUtils.getSign(treeMap))
                .addFormDataPart("timestamps", treeMap.get(Constant.TIME_STAMP))
                .addFormDataPart("userId", userId)
                .addFormDataPart("params", "imageStr");
        for (File file : mFile) {
            builder.addFormDataPart("fileupload", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        // The model receives the list of parts rather than the built body, so each field and file
        // travels as a separate part.
        addSubscription(personalCenterModel.updateImg(builder.build().parts())
                .subscribe(imgEntity -> {
                    if (imgEntity.isSuccess()) {
                        mView.updateImg(imgEntity);
                    } else {
                        mView.showContentView();
                        mView.showDataError(imgEntity.getMessage());
                    }
                }, e -> {
                    mView.showContentView();
                    mView.showDataError("头像上传异常:" + e.getMessage());
                }));
    }

    @Override
    public void updataUserAvatar(String iconPath) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("avatar", iconPath);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(personalCenterModel.updateUserAvatar(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, iconPath)
                .subscribe(entity -> {
                    // The server message is toasted on both outcomes; on success the profile is
                    // reloaded, and getUserInfo's callback then shows the content view.
                    ToastUtil.showShort(entity.getMessage());
                    if (entity.isSuccess()) {
                        getUserInfo();
                    } else {
                        mView.showContentView();
                    }
                }, e -> {
                    mView.showContentView();
                    mView.showDataError("修改头像异常:" + e.getMessage());
                }));
    }

    //只改昵称、性别和生日, 其余字段不传
    @Override
    public void updateUserInfo(String nickName, String sex, String birthday) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("nickname", nickName);
        ParameterUtils.putParams("gender", sex);
        ParameterUtils.putParams("birthday", birthday);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The two null arguments fill the model's other profile fields, which are also kept out of
        // the signed map.
        addSubscription(changeUserInfoModel.updateUserInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, nickName, null, sex, birthday, null)
                .subscribe(entity -> {
                    ToastUtil.showShort(entity.getMessage());
                    if (entity.isSuccess()) {
                        getUserInfo();
                    }
                }, e -> mView.showDataError("修改个人信息异常:" + e.getMessage())));
    }
}
