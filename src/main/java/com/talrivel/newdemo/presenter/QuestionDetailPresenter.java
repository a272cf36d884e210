/*
 * Drives a question detail screen: the question itself, the list shown through showAttendData,
 * paged comments, follow-up questions, likes, and comments or replies. The acting user's id is
 * read once in the constructor. Each method resets and fills the static parameter set, signs it,
 * subscribes to the model call and sends a failed reply's message to showDataError. Only the
 * detail load switches views, showing content on a reply and the retry view on an error.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.QuestionDetailContract;
import com.talrivel.newdemo.model.QuestionDetailModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

public class QuestionDetailPresenter extends BasePresenter<QuestionDetailContract.View> implements QuestionDetailContract.Presenter {

    private final QuestionDetailModel questionDetailModel = new QuestionDetailModel();
    /**
     * The acting user for every request here; in comment, the userId parameter is the user being
     * replied to, so this field is referenced there as this.userId.
     */
    private final String userId;

    public QuestionDetailPresenter(Context context) {
        mContext = context;
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getQuestionDetailData(String id) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", id);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.getQuestionDetailData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, id)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showQuestionTeacherData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showRetryView()));
    }

    @Override
    public void getLookListByQuestionId(String id) {
        ParameterUtils.resetParams();
        // Only questionId is signed here, with no user id.
        ParameterUtils.putParams("questionId", id);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.getLookListByQuestionId(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), id)
                .subscribe(entity -> {
                    // A failed reply is dropped without any call to the view; only thrown errors
                    // reach showDataError.
                    if (entity.isSuccess()) {
                        mView.showAttendData(entity);
                    }
                }, e -> mView.showDataError(e.getMessage())));
    }

    @Override
    public void getCommentListByQuestionId(int page, String id) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("questionId", id);
        // The page is signed as its decimal text while the model receives the int; page 2 is
        // signed as "2".
        ParameterUtils.putParams("currentPage", String.valueOf(page));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.getCommentListByQuestionId(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), id, page)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showQuestionListData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                    // applyResult runs after every reply and on the error path too, so the view
                    // gets it however the request ends.
                    mView.applyResult();
                }, e -> {
                    mView.showDataError(e.getMessage());
                    mView.applyResult();
                }));
    }

    @Override
    public void againAsk(String id, String content) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", id);
        // The follow-up text is signed under the key "addContext" and passed to the model as a
        // plain argument.
        ParameterUtils.putParams("addContext", content);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.againAsk(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, id, content)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showAgainAskSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError(e.getMessage())));
    }

    @Override
    public void questionLike(String id, String likeOpinion) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("questionId", id);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(questionDetailModel.questionLike(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, id)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showLikeSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError(e.getMessage())));
    }

    /**
     * 评论或回复
     *
     * @param userId 被回复的用户id, 评论问题时为null
     * @param mType  被回复的回复id, 评论问题时为null
     */
    @Override
    public void comment(String id, String content, String userId, String mType) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", this.userId);
        ParameterUtils.putParams("questionId", id);
        ParameterUtils.putParams("replyContext", content);
        // mType selects comment or reply: when it is null, parentId and toUserId stay out of the
        // signed map; otherwise both are added.
        if (mType != null) {
            ParameterUtils.putParams("parentId", mType);
            ParameterUtils.putParams("toUserId", userId);
        }
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The model arguments follow the same rule: the reply target is sent as null whenever
        // mType is null, even if a userId was passed. For example, comment(q, "hi", "7", null)
        // neither signs nor sends a reply target.
        addSubscription(questionDetailModel.comment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), this.userId, id, content, mType, mType == null ? null : userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showCommentSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError(e.getMessage())));
    }
}
