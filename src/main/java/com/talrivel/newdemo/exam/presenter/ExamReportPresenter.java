/*
 * Loads a finished exam's report and its questions page by page, and starts a new attempt from an
 * exam record, passing each result to the report view. Each call rebuilds the static
 * ParameterUtils map from the stored user id and its own arguments, signs it, and hands the sign,
 * the map's timestamp and the same values to ExamReportModel. getExamReport and getExamQuestion
 * move the view between loading, content and retry states. The two restart calls only report the
 * new exam or an error.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ExamReportContract;
import com.talrivel.newdemo.exam.entity.SelfEvaluationEntity;
import com.talrivel.newdemo.exam.model.ExamReportModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ExamReportPresenter extends BasePresenter<ExamReportContract.View> implements
        ExamReportContract.Presenter {

    private final Context mContext;
    private final ExamReportModel examReportModel;
    private final String userId;

    public ExamReportPresenter(Context mContext) {
        this.mContext = mContext;
        examReportModel = new ExamReportModel();
        // Fixed at construction from preferences, defaulting to Constant.USERDEFAULTID when no id
        // is saved.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    @Override
    public void getExamReport(String examRecordId) {
        // The map must be reset and filled before getParamsMap and getSign, since the signature
        // and timestamp come from exactly these entries.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("examRecordId",examRecordId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The model receives examRecordId before userId here, the reverse of the argument order
        // used by the other calls in this class.
        addSubscription(
                examReportModel.getExamReport(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(treeMap),
                        treeMap.get(Constant.TIME_STAMP),examRecordId,userId)
                .subscribe(
                        new Consumer<SelfEvaluationEntity>() {
                            @Override
                            public void accept(SelfEvaluationEntity selfEvaluationEntity) throws Exception {
                                // Both outcomes end on the content view; only a successful entity
                                // is passed to showDataSuccess.
                                if (selfEvaluationEntity.isSuccess()) {
                                    mView.showDataSuccess(selfEvaluationEntity);
                                    mView.showContentView();
                                } else {
                                    mView.showDataError(selfEvaluationEntity.getMessage());
                                    mView.showContentView();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("zqerror","获取练习报告异常"+throwable.getMessage());
                                // A thrown error shows only the retry view, with no message,
                                // unlike a failed response, which shows the server message.
                                mView.showRetryView();
                            }
        }));
    }

    @Override
    public void startAgainExam(String  examRecordId) {
        // startAgainExam and startNumAgainExam differ only in the key they sign (examRecordId
        // versus recordId) and the model method they call. Both hand the new exam to showExam, and
        // neither touches the loading or content state.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("examRecordId",examRecordId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel
                .startAgainExam(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(treeMap),treeMap.get(Constant.TIME_STAMP),userId,examRecordId)
                .subscribe(createCustomExamEntity -> {
                    if (createCustomExamEntity.isSuccess()){
                        mView.showExam(createCustomExamEntity);
                    }else {
                        mView.showDataError(createCustomExamEntity.getMessage());
                    }
                },e->mView.showDataError(e.getMessage()))
        );
    }

    @Override
    public void startNumAgainExam(String recordId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("recordId",recordId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(examReportModel
                .startNumAgainExam(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(treeMap),treeMap.get(Constant.TIME_STAMP),userId,recordId)
                .subscribe(createCustomExamEntity -> {
                    if (createCustomExamEntity.isSuccess()){
                        mView.showExam(createCustomExamEntity);
                    }else {
                        mView.showDataError(createCustomExamEntity.getMessage());
                    }
                },e->mView.showDataError(e.getMessage()))
        );
    }

    @Override
    public void getExamQuestion(int type, int examRecordId, int currentPage) {
        // Loading is shown first, and every callback, including the error one, switches back to
        // the content view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        // Ints are converted with String.valueOf both here and in the model call, so the signed
        // values equal the sent ones; for example type 2, record 15 and page 1 become "2", "15"
        // and "1".
        ParameterUtils.putParams("type",String.valueOf(type));
        ParameterUtils.putParams("examRecordId",String.valueOf(examRecordId));
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                examReportModel
                        .getExamQuestion(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(treeMap),
                                treeMap.get(Constant.TIME_STAMP),userId,String.valueOf(type),String.valueOf(examRecordId),
                                String.valueOf(currentPage))
                        .subscribe(examQuestionEntity -> {
                            if (examQuestionEntity.isSuccess()){
                                mView.setExamQuestion(examQuestionEntity);
                                mView.showContentView();
                            }else {
                                mView.showDataError(examQuestionEntity.getMessage());
                                mView.showContentView();
                            }
                        },e->{
                            mView.showContentView();
                            // Errors are logged at info level only, and no message reaches the
                            // user.
                            Log.i("zqerror","获取考试试题异常"+e.getMessage());
                        })
        );
    }
}
