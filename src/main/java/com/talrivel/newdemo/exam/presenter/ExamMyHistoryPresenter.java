/*
 * Drives the exam history screen: paged history records, the report and question analysis for one
 * record, restarting a past exam, and same-level class lists and their grades. Every request is
 * built the same way: reset the shared ParameterUtils set, put the request values as strings, sign
 * the resulting map, read the timestamp back from it, and pass these with the values to
 * ExamMyHistoryModel. Results reach the view through mView; the user ID is fixed from preferences
 * at construction, and the class-list and grade requests do not include it.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ExamMyHistoryContract;
import com.talrivel.newdemo.exam.model.ExamMyHistoryModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 我的历史考试记录
 */

public class ExamMyHistoryPresenter extends BasePresenter<ExamMyHistoryContract.View>
        implements ExamMyHistoryContract.Presenter {

    private final Context mContext;
    private final ExamMyHistoryModel examMyHistoryModel;
    private final String userId;


    public ExamMyHistoryPresenter(Context context) {
        this.mContext = context;
        examMyHistoryModel = new ExamMyHistoryModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 获取历史考试记录
     */
    @Override
    public void getExamHistory(String currentPage,
                               int order, int type, String gradeId, String disciplineId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed only to choose the failure handling below; a currentPage that is not a decimal
        // integer throws NumberFormatException here, before any request is made.
        int page = Integer.parseInt(currentPage);
        ParameterUtils.putParams("order", String.valueOf(order));
        ParameterUtils.putParams("type", String.valueOf(type));
        // A null gradeId or disciplineId is left out of the signed map, while the model call below
        // still receives the null value.
        if (gradeId != null)
            ParameterUtils.putParams("gradeId", gradeId);
        if (disciplineId != null)
            ParameterUtils.putParams("disciplineId", disciplineId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.getExamHistory(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId, currentPage, String.valueOf(order),
                String.valueOf(type), gradeId, disciplineId).subscribe(examMyHistoryEntity -> {
            if (examMyHistoryEntity.isSuccess()) {
                mView.showDataSuccess(examMyHistoryEntity);
            } else {
                mView.showDataError(examMyHistoryEntity.getMessage());
                // The retry view appears only when the first page fails; with currentPage "3",
                // page is 3 and a failure just shows the message.
                if (page == 1) {
                    mView.showRetryView();
                }
            }
        }, throwable -> {
            // A thrown error shows a fixed message instead of the throwable's text, with the same
            // first-page rule for the retry view.
            Log.e("wtf", "历史考试记录列表异常:" + throwable.getMessage());
            mView.showDataError("考试记录异常");
            if (page == 1) {
                mView.showRetryView();
            }
        }));
    }

    /**
     * 历史考试记录 =========  》查看报告
     */
    @Override
    public void getExamReport(String examRecordId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.getExamReport(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                examRecordId, userId).subscribe(examAnalysisEntity -> {
            if (examAnalysisEntity.isSuccess()) {
                mView.showExamAnalysisData(examAnalysisEntity);
            } else {
                mView.showDataError(examAnalysisEntity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "获取历史考试记录查看报告异常:" + throwable.getMessage());
            // On failure the connection state picks the feedback: with no network the user gets a
            // text asking them to check it, otherwise the retry view is shown.
            if (!NetWorkUtils.isNetConnected(mContext)) {
                mView.showDataError("没有网络连接,请检查网络!");
            } else {
                mView.showRetryView();
            }
        }));
    }

    /**
     * 历史考试记录再次开始
     */
    @Override
    public void startAgainExam(String examRecordId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.startAgainExam(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId, examRecordId).subscribe(createCustomExamEntity -> {
            // No loading view is raised for this request, so the outcomes only pass the paper or a
            // message to the view.
            if (createCustomExamEntity.isSuccess()) {
                mView.showExam(createCustomExamEntity);
            } else {
                mView.showDataError(createCustomExamEntity.getMessage());
            }
        }, throwable -> {
            mView.showDataError(throwable.getMessage());
        }));
    }

    /*
     * 获取考卷试题列表解析
     */
    @Override
    public void getExamQuestion(int position, int examRecordId, int isRight) {
        Log.i("wtf", "examRecordId:" + examRecordId);
        Log.i("wtf", "type:" + position);
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The position argument is sent as "type" and isRight as "currentPage", in both the signed
        // map and the model call, so the two must stay in step.
        ParameterUtils.putParams("type", String.valueOf(position));
        ParameterUtils.putParams("examRecordId", String.valueOf(examRecordId));
        ParameterUtils.putParams("currentPage", String.valueOf(isRight));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.getExamQuestion(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                userId, String.valueOf(position), String.valueOf(examRecordId), String.valueOf(isRight)).subscribe(examQuestionEntity -> {
            // The content view is restored on every outcome, but only a successful response
            // updates the questions; the other outcomes give no message.
            if (examQuestionEntity.isSuccess()) {
                mView.setExamQuestion(examQuestionEntity);
                mView.showContentView();
            } else {
                mView.showContentView();
            }
        }, throwable -> {
            mView.showContentView();
            Log.i("zqerror", "获取试题解析异常" + throwable.getMessage());
        }));
    }

    /**
     * 获取同层次班级列表
     */
    @Override
    public void getClassListByLevel(int gradeId, int disciplineId, int levelId, int currentPage) {
        // The loading view goes up first, and both callbacks below take it down.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("gradeId", String.valueOf(gradeId));
        ParameterUtils.putParams("disciplineId", String.valueOf(disciplineId));
        ParameterUtils.putParams("levelId", String.valueOf(levelId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();

        // The response is only logged; showContentView removes the loading view whether or not the
        // call succeeds.
        addSubscription(examMyHistoryModel.getClassListByLevel(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP), gradeId, disciplineId, levelId, currentPage)
                .subscribe(listEntity -> {
                    mView.showContentView();
                    if (listEntity.isSuccess()) {
                        Log.i("demoError", "获取同层次班级列表成功：" + listEntity.getMessage());
                    } else {
                        Log.i("demoError", "获取同层次班级列表失败：" + listEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    Log.i("demoError", "获取同层次班级列表异常：" + throwable.getMessage());
                }));
    }

    /**
     * 获取同层次班级列表年级
     */
    @Override
    public void getClassGrade() {
        ParameterUtils.resetParams();
        // No request values are added, so the map holds only the entries ParameterUtils supplies
        // itself, such as the timestamp read below.
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(examMyHistoryModel.getClassGrade(
                Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP))
                .subscribe(classGradeEntity -> {
                    // The entity goes to the view without an isSuccess check, and the error
                    // handler is empty, so a failed request leaves the view unchanged.
                    mView.setClassGrade(classGradeEntity);
                }, throwable -> {

                }));
    }

}
