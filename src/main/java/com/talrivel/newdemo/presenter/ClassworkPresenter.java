/*
 * Drives classwork screens: a paged list, starting a classwork, checking one, and loading exam
 * question analysis. Every method refills the shared ParameterUtils set, signs the map and sends
 * the sign and timestamp together with the same values as call arguments, registering each
 * subscription through addSubscription. Except for the list, each method shows the loading view
 * first, and all their outcome paths return to the content view. gotoClasswork and checkClasswork
 * report success and failure through one view method with a boolean flag.
 */
package com.talrivel.newdemo.presenter;

import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ClassworkContract;
import com.talrivel.newdemo.entity.ClassworkEntity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.model.ClassworkModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassworkPresenter extends BasePresenter<ClassworkContract.View> implements ClassworkContract.Presenter {

    private ClassworkModel mModel = new ClassworkModel();

    @Override
    public void getClassworkList(int studentId, int courseId, int currentPage) {
        ParameterUtils.resetParams();
        // The student id goes into the signed map under the key userId.
        ParameterUtils.putParams("userId", String.valueOf(studentId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.getClassworkList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), studentId, courseId, currentPage)
                .subscribe(new Consumer<ClassworkEntity>() {
                    @Override
                    public void accept(ClassworkEntity entity) throws Exception {
                        mView.showContentView();
                        if (entity.isSuccess()) {//网络请求成功
                            // The server's hasNextPage flag is passed along with the list, so the
                            // view gets the paging state from the response.
                            mView.setClassworkList(entity.getEntity().getList(), entity.getEntity().isHasNextPage());
                        } else {
                            //仅第一页才显示重试页面
                            if (currentPage == 1) {
                                mView.showRetryView();
                            }
                            // The server message is passed on for a failure on any page, after the
                            // optional retry view.
                            mView.getClassworkError(entity.getMessage());
                        }
                    }
                }, throwable -> {
                    // The throwable's text is only logged; the view gets a fixed message.
                    Log.i("demoError", "获取班级作业列表异常：" + throwable.getMessage());
                    mView.showContentView();
                    //仅第一页才显示重试页面
                    if (currentPage == 1) {
                        mView.showRetryView();
                    }
                    mView.getClassworkError("班级作业列表异常");
                }));
    }


    @Override
    public void gotoClasswork(int studentId, int examId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(studentId));
        ParameterUtils.putParams("examId", String.valueOf(examId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // Ids are sent as strings, the same String.valueOf values that were put into the signed
        // map.
        addSubscription(mModel.gotoClasswork(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                String.valueOf(studentId), String.valueOf(examId)).subscribe(entity -> {
            mView.showContentView();
            if (entity.isSuccess()) {
                // On success the response entity is the first argument; both failure paths pass 0
                // with false.
                mView.gotoClasswork(entity.getEntity(), true, entity.getMessage());
            } else {
                mView.gotoClasswork(0, false, entity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.gotoClasswork(0, false, "作业异常，请稍后");
        }));
    }

    @Override
    public void checkClasswork(int studentId, int examId) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(studentId));
        ParameterUtils.putParams("examId", String.valueOf(examId));
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(mModel.checkClasswork(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), String.valueOf(studentId), String.valueOf(examId)).subscribe(baseEntity -> {
            mView.showContentView();
            if (baseEntity.isSuccess()) {
                // The view receives the requested examId on every path, not a value from the
                // response.
                mView.checkClasswork(examId, true, baseEntity.getMessage());
            } else {
                mView.checkClasswork(examId, false, baseEntity.getMessage());
            }
        }, throwable -> {
            mView.showContentView();
            mView.checkClasswork(examId, false, "验证异常，请稍后");
        }));
    }

    @Override
    public void getExamQuestion(int userId, int type, int recordId, int currentPage) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("type", String.valueOf(type));
        // recordId is sent under the key examRecordId.
        ParameterUtils.putParams("examRecordId", String.valueOf(recordId));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getExamQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), String.valueOf(userId), String.valueOf(type), String.valueOf(recordId), String.valueOf(currentPage))
                .subscribe(new Consumer<ExamQuestionEntity>() {
                    @Override
                    public void accept(ExamQuestionEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.setExamQuestion(entity);
                            mView.showContentView();
                        } else {
                            // An unsuccessful response only restores the content view; nothing
                            // else is reported.
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error only restores content and logs; the view gets no message.
                        mView.showContentView();
                        Log.i("zqerror", "获取试题解析异常" + throwable.getMessage());
                    }
                }));
    }
}
