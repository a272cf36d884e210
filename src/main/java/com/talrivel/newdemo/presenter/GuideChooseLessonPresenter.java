/*
 * Supports guided course picking: it loads child subjects under the chosen parents, then saves the
 * user's picks. The subject query goes through LearningModel and uses the stored user id. The save
 * goes through GuideChooseLessonModel and identifies the user by a stored session id instead. Both
 * methods sign their parameters through ParameterUtils and report either success or a message to
 * the view.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.GuideChooseLessonContract;
import com.talrivel.newdemo.model.GuideChooseLessonModel;
import com.talrivel.newdemo.model.LearningModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 引导选课: 二级科目与保存所选科目
 */
public class GuideChooseLessonPresenter extends BasePresenter<GuideChooseLessonContract.View> implements GuideChooseLessonContract.Presenter {
    /**
     * Used only for saving the chosen subjects.
     */
    private final GuideChooseLessonModel model = new GuideChooseLessonModel();
    /**
     * Used only for the child-subject query.
     */
    private final LearningModel learningModel = new LearningModel();

    public GuideChooseLessonPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void querySubjectByParentIds(String parentIds) {
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // parentIds is sent as one string in whatever format the caller built; it is not split or
        // checked here.
        ParameterUtils.putParams("parentIds", parentIds);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(learningModel.querySubjectByParentIds(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map),
                map.get(Constant.TIME_STAMP), userId, parentIds).subscribe(entity -> {
            // Success is passed on without checking the payload for null.
            if (entity.isSuccess()) {
                mView.showAllChildData(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("获取科目异常:" + throwable.getMessage())));
    }

    @Override
    public void setUserSubjectData(String parentId, String childIds) {
        // The save is keyed by session id, not user id, and the value read here is sent without
        // any check.
        String sessionId = PreferencesUtils.getString(mContext, Constant.SESSIONID, "");
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("parentId", parentId);
        // childIds, like parentIds above, is one caller-built string that is signed and sent
        // unchanged.
        ParameterUtils.putParams("childIds", childIds);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.setUserSubjectData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                sessionId, parentId, childIds).subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("保存科目异常:" + throwable.getMessage())));
    }
}
