/*
 * Calls the exam endpoints for one user: loading a page of questions and the answer card, starting
 * a record or a course practice, and saving single answers, practice results and the whole record.
 * Each method follows the same order: reset the shared ParameterUtils, put the request fields,
 * take the map and sign it, then pass the sign, the map's timestamp and the same values to
 * ExamBeginModel. Results return through the view. Failures show an error text or the retry view,
 * or, for the answer card, are only logged.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ExamBeginContract;
import com.talrivel.newdemo.exam.entity.ExamQusDetailsEntity;
import com.talrivel.newdemo.exam.model.ExamBeginModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamBeginPresenter extends BasePresenter<ExamBeginContract.View> implements ExamBeginContract.Presenter {

    private final ExamBeginModel examBeginModel = new ExamBeginModel();
    /**
     * Read once at construction, falling back to USERDEFAULTID; being final, it keeps that value
     * for the presenter's lifetime.
     */
    private final String userId;

    public ExamBeginPresenter(Context context) {
        mContext = context;
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 获取考试记录下的试题(分页)
     *
     * @param examId   考试记录id
     * @param type     考试类型
     * @param courseId 页码
     */
    @Override
    public void getExamQuestion(int examId, int type, int courseId) {
        // Reset first: ParameterUtils holds one shared parameter set, and leftovers from another
        // request would change the sign.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("type", String.valueOf(type));
        ParameterUtils.putParams("examRecordId", String.valueOf(examId));
        // The page number arrives in courseId and is signed as currentPage.
        ParameterUtils.putParams("currentPage", String.valueOf(courseId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getExamQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, String.valueOf(type), String.valueOf(examId), String.valueOf(courseId))
                .subscribe(entity -> {
                    // On success, leaving the loading state is up to the view's setExamQuestion;
                    // only a refusal calls showContentView here.
                    if (entity.isSuccess()) {
                        mView.setExamQuestion(entity);
                    } else {
                        mView.showContentView();
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    // A transport failure offers the retry view instead of an error text.
                    Log.e("zqerror", "获取考试试题异常" + e.getMessage());
                    mView.showRetryView();
                }));
    }

    @Override
    public void getExamCard(int examId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", String.valueOf(examId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getExamCard(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, String.valueOf(examId))
                .subscribe(entity -> {
                    // A server refusal shows its message; transport failures for the card are only
                    // logged.
                    if (entity.isSuccess()) {
                        mView.setExamCard(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> Log.e("zqerror", "获取答题卡异常" + e.getMessage())));
    }

    @Override
    public void saveQuestionRecord(String examId, String questionId, String answer) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examId);
        // questionId is signed and sent as questionRecordId.
        ParameterUtils.putParams("questionRecordId", questionId);
        ParameterUtils.putParams("userAnswer", answer);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveQuestionRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, examId, questionId, answer)
                .subscribe(entity -> {
                    // Saving is silent on success; only refusals and failures reach the view.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError("保存答案异常:" + e.getMessage())));
    }

    /**
     * 保存考试记录
     *
     * @param totalTimes  已用时间(秒)
     * @param courseSetId 记录状态: 1未交卷 2交卷
     */
    @Override
    public void saveExamRecord(String examId, String totalTimes, String courseSetId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examId);
        ParameterUtils.putParams("examTime", totalTimes);
        // courseSetId is signed and sent as status, and totalTimes as examTime.
        ParameterUtils.putParams("status", courseSetId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveExamRecord(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, examId, totalTimes, courseSetId)
                .subscribe(entity -> {
                    // Loading is cleared before either outcome, and the failure branch clears it
                    // too.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.saveExamRecordSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> {
                    mView.showContentView();
                    mView.showDataError("交卷异常:" + e.getMessage());
                }));
    }

    /**
     * 课程下的在线练习
     *
     * @param classListId 节点id
     * @param subjectId   未用
     */
    @Override
    public void getCourseExam(String courseId, String classListId, String subjectId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // classListId is sent as catalogId, and subjectId is neither signed nor sent.
        ParameterUtils.putParams("catalogId", classListId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.getNewCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), courseId, classListId, userId)
                .subscribe(this::showExam, e -> mView.showRetryView()));
    }

    /**
     * 保存课程下的在线练习
     *
     * @param answer 节点id
     */
    @Override
    public void saveCourseExam(String examId, String answer, String courseId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // answer is signed and sent as catalogId.
        ParameterUtils.putParams("catalogId", answer);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examBeginModel.saveCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), courseId, answer, userId, examId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.saveCourseExam(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, e -> mView.showDataError("保存练习异常:" + e.getMessage())));
    }

    @Override
    public void startExam(String examId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // Shares showExam and the retry fallback with getCourseExam.
        addSubscription(examBeginModel.startExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                treeMap.get(Constant.TIME_STAMP), userId, examId)
                .subscribe(this::showExam, e -> mView.showRetryView()));
    }

    /**
     * On success the view gets the entity as is. On refusal, loading is cleared and the whole
     * entity, not just its message, goes to showExamErrorData.
     */
    private void showExam(ExamQusDetailsEntity entity) {
        if (entity.isSuccess()) {
            mView.showDataSuccess(entity);
        } else {
            mView.showContentView();
            mView.showExamErrorData(entity);
        }
    }
}
