/*
 * Gets the download address for one chapter in two chained requests. First a play sign is fetched
 * using the course, chapter, purchased-course and previous-chapter ids. Then that sign is
 * exchanged for the play code, which is passed to the view. The second request is issued inside
 * the first one's success handler, and both are registered through addSubscription.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.DownloadSelectContract;
import com.talrivel.newdemo.model.CourseDirPlayModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 选择下载的章节: 先校验播放权限, 再取章节的播放(下载)地址
 */
public class DownloadSelectPresenter extends BasePresenter<DownloadSelectContract.View> implements DownloadSelectContract.Presenter {
    private final CourseDirPlayModel model = new CourseDirPlayModel();

    public DownloadSelectPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getResDownloadCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // All five ids, including the stored user id, are signed. A refused check stops here with
        // the server message, and no second request is made.
        addSubscription(model.getVideoPlaySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, buyCourseId, prevCatalogId).subscribe(playInfo -> {
            if (!playInfo.isSuccess()) {
                mView.showDataError(playInfo.getMessage());
                return;
            }
            String palySign = playInfo.getEntity().getSign();
            // The shared parameters are reset and rebuilt with palySign alone before the second
            // request is signed.
            ParameterUtils.resetParams();
            ParameterUtils.putParams("palySign", palySign);
            TreeMap<String, String> codeMap = ParameterUtils.getParamsMap();
            // This request has its own error handler with a download-address label, separate from
            // the permission-check label on the outer request.
            addSubscription(model.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(codeMap), codeMap.get(Constant.TIME_STAMP),
                    palySign).subscribe(playCode -> {
                if (playCode.isSuccess()) {
                    mView.onCodeSuccess(playCode);
                } else {
                    mView.showDataError(playCode.getMessage());
                }
            }, throwable -> mView.showDataError("获取下载地址异常:" + throwable.getMessage())));
        }, throwable -> mView.showDataError("校验下载权限异常:" + throwable.getMessage())));
    }
}
