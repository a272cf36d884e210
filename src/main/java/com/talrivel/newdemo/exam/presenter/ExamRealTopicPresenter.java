/*
 * Drives the public past-exam screen. It loads the category and grade lists, pages through the
 * exam list with optional filters, enrols the user in an exam and starts a practice session, then
 * tells the view which state to show for each outcome. Every request uses the static
 * ParameterUtils map in the same order: reset, put this request's values, read the map, sign it
 * and take its timestamp. The sign, the timestamp and the raw values then go to a model call whose
 * subscription is passed to addSubscription. Results and errors reach the screen only through
 * mView.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ExamRealTopicContract;
import com.talrivel.newdemo.exam.model.ExamRealTopicModel;
import com.talrivel.newdemo.model.CLClassificationFragmentModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.NetWorkUtils;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 功能：查看公共真题presenter层
 */

public class ExamRealTopicPresenter extends BasePresenter<ExamRealTopicContract.View> implements
        ExamRealTopicContract.Presenter {

    private final Context mContext;
    private final ExamRealTopicModel examRealTopicModel;
    /**
     * Used only by getVocationData; every other request goes through examRealTopicModel.
     */
    private final CLClassificationFragmentModel clClassificationFragmentModel;
    private final String userId;

    public ExamRealTopicPresenter(Context mContext) {
        this.mContext = mContext;
        examRealTopicModel = new ExamRealTopicModel();
        clClassificationFragmentModel = new CLClassificationFragmentModel();
        // Read once from preferences at construction, falling back to Constant.USERDEFAULTID when
        // none is saved, so this instance keeps that id for its lifetime.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 获取分类数据
     */
    @Override
    public void getVocationData() {
        // Reset comes before noParams and getParamsMap because the map read next supplies both the
        // signature and the timestamp, so it must hold only this request's entries.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(clClassificationFragmentModel
                .getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP))
                .subscribe(vocationNewEntity -> {
                    if (vocationNewEntity.getSuccess()) {
                        mView.showVocationData(vocationNewEntity);
                    } else {
                        mView.showDataError(vocationNewEntity.getMessage());
                    }
                }, e -> {
                    Log.e("zqerror", "获取真题列表---分类数据异常:" + e.getMessage());
                    // When the device is offline the user gets a network message; otherwise the
                    // failure is only logged and the view is switched to its content state without
                    // any message.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showContentView();
                    }
                })
        );
    }

    /**
     * 获取公共真题列表
     */
    @Override
    public void getExamListData(String currentPage, String order, String year,
                                String gradeId, String disciplineId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", currentPage);
        // Parsed up front so the callbacks can branch on page one; a non-numeric currentPage makes
        // Integer.parseInt throw NumberFormatException here, before anything is sent.
        int currentPageInt = Integer.parseInt(currentPage);
        // Null filters are left out of the signed map, although the same null values are still
        // passed as arguments to the model call below.
        if (order != null) {
            ParameterUtils.putParams("order", order);
        }

        if (year != null) {
            ParameterUtils.putParams("year", year);
        }

        if (gradeId != null) {
            ParameterUtils.putParams("gradeId", gradeId);
        }

        if (disciplineId != null) {
            ParameterUtils.putParams("disciplineId", disciplineId);
        }
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                examRealTopicModel.getExamListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap),
                        treeMap.get(Constant.TIME_STAMP), currentPage, order, year, userId, gradeId, disciplineId)
                        .subscribe(examListEntity -> {
                            // There are four outcomes. A non-empty page is shown. An empty or
                            // missing page after page one only ends paging. An empty page one
                            // shows the empty view. A failed response shows the server message,
                            // plus the retry view when it was page one.
                            if (examListEntity.isSuccess() && examListEntity.getEntity() != null &&
                                    examListEntity.getEntity().getList().size() != 0) {
                                mView.showContentView();
                                mView.showDataSuccess(examListEntity);
                            } else if (examListEntity.isSuccess() &&
                                    (examListEntity.getEntity() == null || examListEntity.getEntity().getList().size() == 0)
                                    && currentPageInt != 1) {
                                // Example: currentPage "3" with a successful empty list calls
                                // applyResult here and shows content, and then applyResult runs
                                // again at the end of the callback.
                                mView.applyResult();
                                mView.showContentView();
                            } else if (examListEntity.isSuccess() &&
                                    (examListEntity.getEntity() == null || examListEntity.getEntity().getList().size() == 0)
                                    && currentPageInt == 1) {
                                mView.showEmptyView("暂无公共试题");
                            } else {
                                if (currentPage.equals("1")) {
                                    mView.showRetryView();
                                }
                                mView.showDataError(examListEntity.getMessage());
                            }
                            // Runs after every branch of a received response, so the view gets
                            // applyResult whatever the entity held.
                            mView.applyResult();
                        }, e -> {
                            // A thrown error calls applyResult first, then reports a fixed
                            // message; only a failed first page also switches to the retry view.
                            mView.applyResult();
                            Log.e("zqerror", "获取真题列表异常:" + e.getMessage());
                            mView.showDataError("公共试题异常");
                            if (currentPage.equals("1")) {
                                mView.showRetryView();
                            }
                        })
        );
    }

    /**
     * 开始公共真题练习操作
     */
    @Override
    public void startTrueExam(String examId) {
        // Loading is shown before the request, and both callbacks switch back to the content view
        // before reporting the result or the error.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examId", examId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel
                .startTrueExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                        userId, examId)
                .subscribe(createCustomExamEntity -> {
                    mView.showContentView();
                    if (createCustomExamEntity.isSuccess()) {
                        mView.showTrueExam(createCustomExamEntity);
                    } else {
                        mView.showDataError(createCustomExamEntity.getMessage());
                    }
                }, e -> {
                    mView.showContentView();
                    mView.showDataError(e.getMessage());
                }));
    }

    /**
     * 真题练习报名操作
     */
    @Override
    public void createFreeOrder(String examId, String payType, String shopData, String orderForm, int position) {
        // position is carried unchanged into every freeJoinSuccess call so the view can tell which
        // item the enrolment result belongs to.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel
                .createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                        userId, payType, shopData, orderForm)
                .subscribe(createCustomExamEntity -> {
                    mView.showContentView();
                    if (createCustomExamEntity.isSuccess()) {
                        // On success the view gets two calls: first a fixed success text, then the
                        // server message with true and the position.
                        mView.freeJoinSuccess("报名成功！");
                        mView.freeJoinSuccess(createCustomExamEntity.getMessage(), true, position);
                    } else {
                        mView.showDataError(createCustomExamEntity.getMessage());
                        mView.freeJoinSuccess(createCustomExamEntity.getMessage(), false, position);
                    }
                }, e -> {
                    mView.showDataError(e.getMessage());
                    mView.showContentView();
                    // A thrown error still reports false with the same position, matching the
                    // unsuccessful-response branch.
                    mView.freeJoinSuccess("报名异常", false, position);
                })
        );
    }

    /**
     * 全部试卷或按班级试卷
     */
    @Override
    public void getClassCheckExamList(int userId, int examId) {
        // The int userId parameter shadows the stored String field, so this request signs and
        // sends the caller's id rather than the one read from preferences.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("examId", String.valueOf(examId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examRealTopicModel
                .getClassCheckExamList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),
                        userId, examId)
                .subscribe(examListEntity -> {
                    // The content view and applyResult run before success is checked; the error
                    // callback only reports the message and calls neither.
                    mView.showContentView();
                    mView.applyResult();
                    if (examListEntity.isSuccess()) {
                        mView.setClassCheckExamList(examListEntity);
                    } else {
                        mView.showDataError(examListEntity.getMessage());
                    }
                }, e -> mView.showDataError(e.getMessage())));
    }

    /**
     * 获取年级信息
     */
    @Override
    public void getClassGrade() {
        ParameterUtils.resetParams();
        // noParams after reset means the signed map carries no business parameters, only what
        // ParameterUtils itself adds, such as the timestamp read below.
        ParameterUtils.noParams();
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The entity goes to setClassGrade without a success check, and the error consumer is
        // empty, so a failed request leaves the view unnotified.
        addSubscription(examRealTopicModel
                .getClassGrade(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP))
                .subscribe(classGradeEntity -> mView.setClassGrade(classGradeEntity), e -> {
                }));
    }
}
