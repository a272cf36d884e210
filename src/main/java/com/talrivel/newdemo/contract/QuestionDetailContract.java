/*
 * Declares the view and presenter for a question's detail page: loading the question, its look
 * list and a paged comment list, plus asking again, liking and commenting, each action with its
 * own success callback.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.QuestionAttendEntity;
import com.talrivel.newdemo.entity.QuestionListEntity;
import com.talrivel.newdemo.entity.QuestionTeacherDetailEntity;

public interface QuestionDetailContract {
    interface View extends BaseViewI<PublicEntity> {
        void showAttendData(QuestionAttendEntity questionAttendEntity);

        void showQuestionListData(QuestionListEntity questionListEntity);

        void showAgainAskSuccess(PublicEntity publicEntity);

        void showLikeSuccess(PublicEntity publicEntity);

        void showCommentSuccess(PublicEntity publicEntity);

        void showQuestionTeacherData(QuestionTeacherDetailEntity questionTeacherDetailEntity);
    }

    interface Presenter {


        void getQuestionDetailData(String id);

        void getLookListByQuestionId(String id);

        void getCommentListByQuestionId(int page, String id);

        void againAsk(String id, String content);

        void questionLike(String id, String likeOpinion);

        /**
         * Besides the content it takes a user id and a type string, unlike againAsk, which needs
         * only the question id and content.
         */
        void comment(String id, String content, String userId, String mType);
    }
}
