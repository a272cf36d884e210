/*
 * Handles self-grading of an exam record: loading its answer card, sending a score for each item,
 * and submitting the finished self-evaluation. Each method resets the static ParameterUtils map,
 * puts the stored user id and its arguments, signs the map, and passes the sign, the timestamp and
 * the raw values to ExamSelfEvalModel. examMark and getExamCard report to the view, while
 * examMarkScore only logs its outcome.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.exam.contract.ExamSelfEvalContract;
import com.talrivel.newdemo.exam.model.ExamSelfEvalModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;

import java.util.TreeMap;

public class ExamSelfEvalPresenter extends BasePresenter<ExamSelfEvalContract.View> implements
        ExamSelfEvalContract.Presenter {

    private final Context mContext;
    private final ExamSelfEvalModel examSelfEvalModel;
    private final String userId;

    public ExamSelfEvalPresenter(Context mContext) {
        this.mContext = mContext;
        examSelfEvalModel = new ExamSelfEvalModel();
        // Read once here from preferences, falling back to Constant.USERDEFAULTID when none is
        // saved.
        userId = String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /**
     * 自评完成提交
     */
    @Override
    public void examMark(String examRecordId) {
        // Reset precedes the puts so the signature covers only userId and examRecordId plus what
        // ParameterUtils adds.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("examRecordId",examRecordId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                examSelfEvalModel.examMark(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(treeMap),treeMap.get(Constant.TIME_STAMP),userId,examRecordId)
                .subscribe(publicEntity -> {
                    // Success, failure and the error callback all end on showContentView; the
                    // error path first shows the exception message.
                    if (publicEntity.isSuccess()) {
                        mView.showDataSuccess(publicEntity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(publicEntity.getMessage());
                        mView.showContentView();
                    }
                }, throwable -> {
                    Log.e("zqerror","自评完成提交异常:"+throwable.getMessage());
                    mView.showDataError(throwable.getMessage());
                    mView.showContentView();
                })
        );
    }

    /**
     * 自评提交
     */
    @Override
    public void examMarkScore(String id, String type, String index, String score) {
        // These five keys are the ones signed, and the same strings are passed to the model in the
        // same order after userId, so the sent values match the signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("id",id);
        ParameterUtils.putParams("type",type);
        ParameterUtils.putParams("index",index);
        ParameterUtils.putParams("score",score);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                examSelfEvalModel
                        .examMarkScore(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(treeMap),treeMap.get(Constant.TIME_STAMP),
                                userId,id,type,index,score)
                        .subscribe(publicEntity -> {
                            // Neither the result nor an error reaches mView; the outcome only
                            // appears in the log.
                            if (publicEntity.isSuccess()){
                                Log.e("zqerror","自评完成提交成功");
                            }else{
                                Log.e("zqerror","自评完成提交失败:"+publicEntity.getMessage());
                            }
                        },e-> Log.e("zqerror","自评提交异常:"+e.getMessage()))
        );
    }

    @Override
    public void getExamCard(int examRecordId) {
        // Loading is shown first, and all three paths return to the content view; a thrown error
        // shows no message to the user.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("examRecordId",String.valueOf(examRecordId));
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(
                examSelfEvalModel
                        .getExamCard(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(treeMap),treeMap.get(Constant.TIME_STAMP),userId,
                                String.valueOf(examRecordId))
                        .subscribe(examCardEntity2 -> {
                            if (examCardEntity2.isSuccess()){
                                mView.setExamCard(examCardEntity2);
                                mView.showContentView();
                            }else{
                                mView.showDataError(examCardEntity2.getMessage());
                                mView.showContentView();
                            }
                        },e->{
                            mView.showContentView();
                            Log.i("zqerror","获取解析答题卡异："+e.getMessage());
                        })
        );
    }
}
