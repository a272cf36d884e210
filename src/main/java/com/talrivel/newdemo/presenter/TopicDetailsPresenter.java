/*
 * Backs the topic detail screen: it loads the topic, pages its comments, likes it and posts
 * comments. The user id is read once in the constructor and reused by every request, so a user
 * change after construction is not seen by this presenter. Each method resets and fills the shared
 * static ParameterUtils store, signs it, and calls TopicDetailsModel with the same values, or
 * ClassCommentModel when posting. Like and comment replies are toasted whatever their outcome, and
 * only a success triggers the view callback.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.TopicDetailsContract;
import com.talrivel.newdemo.model.ClassCommentModel;
import com.talrivel.newdemo.model.TopicDetailsModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;

import java.util.TreeMap;

public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.View> implements TopicDetailsContract.Presenter {

    private final TopicDetailsModel topicDetailsModel = new TopicDetailsModel();
    private final ClassCommentModel classCommentModel = new ClassCommentModel();
    /**
     * Set once in the constructor from preferences and used by the topic, like and comment
     * requests.
     */
    private final String userId;

    public TopicDetailsPresenter(Context context) {
        mContext = context;
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getTopicDetails(String topicId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // A network error only shows the retry view, while a failed reply shows the content view
        // before the server message.
        addSubscription(topicDetailsModel.getTopicDetails(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, topicId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showRetryView()));
    }

    @Override
    public void getTopicComment(String topicId, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        // The page is signed as a string but sent to the model as an int; both spell the same
        // number, so 2 becomes "2".
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(topicDetailsModel.getTopicDetailsComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), topicId, currentPage)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showCommentList(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                    // applyResult runs after success, after a failed reply and after a network
                    // error, so the view receives it on every outcome.
                    mView.applyResult();
                }, e -> {
                    mView.showDataError(e.getMessage());
                    mView.applyResult();
                }));
    }

    @Override
    public void likeTopic(String topicId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(topicDetailsModel.likeTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, topicId)
                .subscribe(entity -> {
                    // The server message is toasted before the success check, so failures are
                    // toasted too and reach no view method. Only network errors go to
                    // showDataError.
                    ToastUtil.showShort(entity.getMessage());
                    if (entity.isSuccess()) {
                        mView.likeSuccess();
                    }
                }, e -> mView.showDataError(e.getMessage())));
    }

    @Override
    public void commentTopic(String topicId, long targetId, String content, long rootId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        // targetId and rootId are longs turned into decimal strings for signing, so 0 becomes "0",
        // while the model receives the raw longs.
        ParameterUtils.putParams("targetId", String.valueOf(targetId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(classCommentModel.commentTopic(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, topicId, targetId, content, rootId)
                .subscribe(entity -> {
                    ToastUtil.showShort(entity.getMessage());
                    if (entity.isSuccess()) {
                        mView.commentSuccess();
                    }
                }, e -> mView.showDataError(e.getMessage())));
    }
}
