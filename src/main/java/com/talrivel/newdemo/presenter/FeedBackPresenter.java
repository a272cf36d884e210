/*
 * Submits a course review for the stored user. The comment text is checked on the device first. If
 * it is present, the ids, scores and text all go into the signed ParameterUtils map and are sent
 * through CourseDetailModel.commentCourse. The view is then told of success, or shown the server
 * message or the exception message.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.FeedBackContract;
import com.talrivel.newdemo.model.CourseDetailModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 课程评价
 */
public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    private final CourseDetailModel model = new CourseDetailModel();

    public FeedBackPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void commentCourse(String courseId, String catalogId, String quality, String teach, String comment, String feel) {
        // An empty or null comment stops here with a prompt and no request. quality, teach, feel
        // and catalogId are not checked and are sent as given.
        if (TextUtils.isEmpty(comment)) {
            mView.showDataError("请输入评价内容");
            return;
        }
        String userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("quality", quality);
        ParameterUtils.putParams("teach", teach);
        ParameterUtils.putParams("comment", comment);
        ParameterUtils.putParams("feel", feel);
        // Every value later passed to the model also appears in this signed map, so the signature
        // covers the whole review.
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.commentCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                courseId, catalogId, userId, quality, teach, comment, feel).subscribe(entity -> {
            // Success is passed to the view without checking the payload for null.
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> mView.showDataError("评价异常:" + throwable.getMessage())));
    }
}
